/*
 * Parses the command line, builds a two-screen prototype in memory and runs one generator mode on
 * it. The output and install arguments are first turned into absolute, slash-separated folder
 * paths ending in "/", and the prototype's project path is the output folder plus "project". The
 * first argument picks the mode: "simulation" runs the simulation generator from the initial
 * screen, "comments" writes the review comment JSON, and any other word runs the full review
 * generation.
 */
package com.synezo.example;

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
import com.synezo.generator.application.simulation.SimulationGenerator;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.prototyper.api.ui.StyleProperty;
import com.synezo.prototyper.api.ui.component.IInput;
import com.synezo.prototyper.api.ui.event.EventType;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Plays the host program's part: builds a small prototype with the stand-in model and calls the
 * generator on it.
 * <p>
 * Usage: {@code ExampleHost review|simulation|comments <output folder> [<install folder>]}; the
 * install folder defaults to {@code stubs/install/}.
 */
public final class ExampleHost {

    private ExampleHost() {
    }

    public static void main(final String[] args) throws GeneratorException {
        // With fewer than two arguments the usage is printed and the process exits with status 2
        // before any folder is resolved.
        if (args.length < 2) {
            System.err.println("usage: ExampleHost review|simulation|comments <output folder> [<install folder>]");
            System.exit(2);
        }
        final String output = folder(args[1]);
        final String install = folder(args.length > 2 ? args[2] : "stubs/install");
        // folder() already ends the output path with "/", so an output of "C:\work\out" gives the
        // project path "C:/work/out/project".
        final EVCProjectModel prototype = buildPrototype(output + "project");

        switch (args[0]) {
            case "simulation":
                // The simulation starts at the screen set by setInitialScreen in buildPrototype,
                // here the home screen.
                new SimulationGenerator(prototype, install, output).startGeneration(prototype.getApiInitialScreen(), output, false);
                break;
            case "comments":
                new ReviewGenerator(prototype, install, output, false, TimeZone.getDefault(), Locale.ENGLISH, false).createCommentJSON();
                break;
            // Any mode word other than the two above, including a misspelt one, falls through to
            // the review generation.
            default:
                new ReviewGenerator(prototype, install, output, false, TimeZone.getDefault(), Locale.ENGLISH, false).startGeneration(true);
                break;
        }
        System.out.println(args[0] + " written to " + output);
    }

    /**
     * Two web screens on a template; the first has a text, a button, an image and an input, and
     * the button navigates to the second screen.
     */
    private static EVCProjectModel buildPrototype(final String path) {
        final EVCProjectModel prototype = new EVCProjectModel(path, "Example");

        final Template template = new Template("template1", "Default");
        // add returns the component it was given, so its bounds (x, y, width, height) can be set
        // in the same expression.
        template.getApiRoot().add(new Label("header", "Example shop")).setBounds(10, 10, 300, 30);

        final Screen home = new Screen("home", "Home", template);
        final Screen cart = new Screen("cart", "Cart", template);

        final Label text = home.getApiRoot().add(new Label("welcome", "Welcome to the shop"));
        text.setBounds(10, 50, 300, 20);
        text.getStyle().setProperty(StyleProperty.COLOR, "#333333");
        final Button button = home.getApiRoot().add(new Button("toCart", "Go to cart"));
        button.setBounds(10, 80, 120, 30);
        home.getApiRoot().add(new Image("logo", "logo.png")).setBounds(340, 50, 60, 60);
        final Input input = home.getApiRoot().add(new Input("name", IInput.ApiInputType.TEXT));
        input.setBounds(10, 120, 200, 25);
        input.setPlaceholder("Your name");
        cart.getApiRoot().add(new Label("cartTitle", "Your cart")).setBounds(10, 50, 300, 20);

        final Event click = new Event(EventType.ON_CLICK, button);
        // The click event gets one case whose single block navigates to the cart screen.
        click.addCase(new EventCase(new EventBlock(new InternalNavigationActionEvent(cart))));
        button.addEvent(click);

        prototype.getApiTemplates().add(template);
        prototype.getApiScreens().add(home);
        prototype.getApiScreens().add(cart);
        prototype.setInitialScreen(home);

        // The folder tree puts both screens under a "Screens" folder and the template under
        // "Templates", each wrapped in a CanvasFolder.
        final AbstractFolder root = prototype.getFolderManager().getRootFolder();
        final Folder screens = root.addChild(new Folder("Screens"));
        screens.addChild(new CanvasFolder(home));
        screens.addChild(new CanvasFolder(cart));
        root.addChild(new Folder("Templates")).addChild(new CanvasFolder(template));
        return prototype;
    }

    /**
     * The absolute path of a folder with the trailing separator that the generator's paths need.
     */
    private static String folder(final String name) {
        // Backslashes become "/" so Windows paths use the same separator as the generator's paths;
        // a relative "out" run from "/home/app" gives "/home/app/out/".
        return new File(name).getAbsolutePath().replace('\\', '/') + "/";
    }
}
