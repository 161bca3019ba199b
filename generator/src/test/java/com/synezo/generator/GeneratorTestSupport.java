package com.synezo.generator;

import com.synezo.evc.model.actions.Button;
import com.synezo.evc.model.actions.Image;
import com.synezo.evc.model.actions.Input;
import com.synezo.evc.model.actions.Label;
import com.synezo.evc.model.actions.Screen;
import com.synezo.evc.model.actions.Template;
import com.synezo.evc.model.actions.folders.AbstractFolder;
import com.synezo.evc.model.actions.folders.CanvasFolder;
import com.synezo.evc.model.actions.folders.Folder;
import com.synezo.evc.model.events.Event;
import com.synezo.evc.model.events.EventBlock;
import com.synezo.evc.model.events.EventCase;
import com.synezo.evc.model.events.InternalNavigationActionEvent;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.generator.application.review.ReviewGenerator;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.prototyper.api.ui.component.IInput;
import com.synezo.prototyper.api.ui.event.EventType;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What the tests share: the host's installation folder, a small prototype built as the host builds
 * it and screens to add to it, a review generation into a folder, and writing and reading files.
 */
public final class GeneratorTestSupport {

    private GeneratorTestSupport() {
    }

    /** The stand-in installation folder, with the trailing separator the generator needs. */
    public static String install() {
        return folder(new File("../stubs/install"));
    }

    /** A folder's absolute path with the trailing separator the generator needs. */
    public static String folder(final File file) {
        return file.getAbsolutePath().replace('\\', '/') + "/";
    }

    /**
     * The prototype Shop: two web screens, home and cart, on the template template1 (with a header
     * label); home holds the label welcome, the button toCart (its click navigates to cart), the
     * image logo and the text input name. The folder tree has the folders Screens and Templates.
     */
    public static EVCProjectModel prototype(final File projectFolder) {
        return prototype(projectFolder, "Shop");
    }

    /** The prototype above under another name. */
    public static EVCProjectModel prototype(final File projectFolder, final String name) {
        final EVCProjectModel prototype = new EVCProjectModel(folder(projectFolder), name);
        final Template template = new Template("template1", "Default");
        template.getApiRoot().add(new Label("header", "Example shop")).setBounds(10, 10, 300, 30);
        final Screen home = new Screen("home", "Home", template);
        final Screen cart = new Screen("cart", "Cart", template);
        home.getApiRoot().add(new Label("welcome", "Welcome to the shop")).setBounds(10, 50, 300, 20);
        final Button button = home.getApiRoot().add(new Button("toCart", "Go to cart"));
        button.setBounds(10, 80, 120, 30);
        home.getApiRoot().add(new Image("logo", "logo.png")).setBounds(340, 50, 60, 60);
        final Input input = home.getApiRoot().add(new Input("name", IInput.ApiInputType.TEXT));
        input.setBounds(10, 120, 200, 25);
        input.setPlaceholder("Your name");
        cart.getApiRoot().add(new Label("cartTitle", "Your cart")).setBounds(10, 50, 300, 20);
        final Event click = new Event(EventType.ON_CLICK, button);
        click.addCase(new EventCase(new EventBlock(new InternalNavigationActionEvent(cart))));
        button.addEvent(click);

        prototype.getApiTemplates().add(template);
        prototype.getApiScreens().add(home);
        prototype.getApiScreens().add(cart);
        prototype.setInitialScreen(home);
        final AbstractFolder root = prototype.getFolderManager().getRootFolder();
        final Folder screens = root.addChild(new Folder("Screens"));
        screens.addChild(new CanvasFolder(home));
        screens.addChild(new CanvasFolder(cart));
        root.addChild(new Folder("Templates")).addChild(new CanvasFolder(template));
        return prototype;
    }

    /** Adds a screen on the prototype's template, for a device and size, and returns it. */
    public static Screen screen(final EVCProjectModel prototype, final String id, final SimulationDevice device,
            final int width, final int height) {
        final Screen screen = new Screen(id, id, (Template) prototype.getApiTemplates().get(0));
        screen.setDevice(device);
        screen.setCanvasSize(width, height);
        prototype.getApiScreens().add(screen);
        return screen;
    }

    /** The review generator of a prototype into a folder, as the host builds it, not started. */
    public static ReviewGenerator generator(final EVCProjectModel prototype, final File output) {
        return new ReviewGenerator(prototype, install(), folder(output), false, TimeZone.getTimeZone("UTC"), Locale.ENGLISH, true);
    }

    /** Runs the review export of a prototype into a folder, as the host calls it. */
    public static ReviewGenerator review(final EVCProjectModel prototype, final File output) throws GeneratorException {
        final ReviewGenerator generator = generator(prototype, output);
        generator.startGeneration(true);
        return generator;
    }

    /** Writes a text file, with its folders, and returns it. */
    public static File write(final File file, final String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The text of a file. */
    public static String read(final File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * The file of a folder whose name starts and ends as given, whatever generation time stands
     * between (e.g. "home-" and ".css"); null when there is none.
     */
    public static File find(final File folder, final String prefix, final String suffix) {
        final File[] files = folder.listFiles();
        if (files != null) {
            for (final File file : files) {
                final String name = file.getName();
                if (name.startsWith(prefix) && name.endsWith(suffix)
                        && name.substring(prefix.length(), name.length() - suffix.length()).matches("\\d+")) {
                    return file;
                }
            }
        }
        return null;
    }
}
