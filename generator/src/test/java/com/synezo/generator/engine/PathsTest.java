package com.synezo.generator.engine;

import static org.junit.Assert.assertEquals;

import com.synezo.evc.model.actions.Screen;
import com.synezo.evc.model.actions.Template;
import com.synezo.evc.model.actions.WidgetCanvas;
import com.synezo.evc.model.customComponents.CustomComponent;
import com.synezo.evc.model.scenarios.Scenario;
import com.synezo.generator.application.review.ReviewPaths;
import com.synezo.generator.application.simulation.SimulationPaths;

import org.junit.Test;

/**
 * The names of the output files and the references the pages use.
 */
public class PathsTest {

    private static final Long TIME = 42L;

    /**
     * Each canvas kind has its folder, in the page URL and in its resource files; a missing canvas
     * or scenario has no URL. (The time-stamped names of the other files are read by the tests
     * of the files written.)
     */
    @Test
    public void canvasesGoToTheFolderOfTheirKind() {
        final Template template = new Template("tpl", "Template");
        final Screen screen = new Screen("home", "Home", template);
        final WidgetCanvas widget = new WidgetCanvas("widget", "Widget", template);
        final CustomComponent master = new CustomComponent("menu", "Menu");

        assertEquals("out/resources/screens/home-42", Paths.getCanvasOutput("out/", screen, TIME).toString());
        assertEquals("out/resources/screens/widget-42", Paths.getCanvasOutput("out/", widget, TIME).toString());
        assertEquals("out/resources/templates/tpl-42", Paths.getCanvasOutput("out/", template, TIME).toString());
        assertEquals("out/resources/masters/menu-42", Paths.getCanvasOutput("out/", master, TIME).toString());

        assertEquals("screens/home", Paths.getCanvasURL(screen));
        assertEquals("templates/tpl", Paths.getCanvasURL(template));
        assertEquals("masters/menu", Paths.getCanvasURL(master));
        assertEquals("", Paths.getCanvasURL(null));
        assertEquals("scenarios/sc1", Paths.getScenarioURL(new Scenario("sc1", "Checkout")));
        assertEquals("", Paths.getScenarioURL(null));
    }

    /** An image without a path falls back to the host's placeholder, whatever the prefix. */
    @Test
    public void imagePathFallsBackToThePlaceholder() {
        final ReviewPaths paths = new ReviewPaths("/project/", "/opt/app/", "/out/");
        assertEquals("./images/logo.png", paths.getImagePath("logo.png"));
        assertEquals("../../images/logo.png", Paths.getImagePath(paths.getImagePathPrefix(true), "logo.png"));
        assertEquals("resources/jim/images/common/cross.svg", Paths.getImagePath("../../", null));
        assertEquals("resources/jim/images/common/cross.svg", paths.getImagePath(""));
    }

    /**
     * Review pages reference the copied resources relatively; the simulation references the
     * installation, and its output follows the folder each run names.
     */
    @Test
    public void reviewAndSimulationReferences() {
        final ReviewPaths review = new ReviewPaths("C:\\project\\", "C:\\app\\", "C:\\out\\");
        assertEquals("C:/app/resources/jim/", review.resources);
        assertEquals("C:/out/resources/jim/", review.outputResources);
        assertEquals("review/", review.folderHTML);
        assertEquals("./resources/jim/", review.resourcesReference);
        assertEquals("../../resources/jim/css/", review.cssResourcesReference);

        final SimulationPaths simulation = new SimulationPaths("C:\\project\\", "C:\\app\\", "C:\\first\\");
        assertEquals("file:///C:/app/resources/jim/", simulation.resourcesReference);
        assertEquals("file:///C:/app/resources/jim/css/", simulation.cssResourcesReference);
        assertEquals("./images/logo.png", simulation.getImagePath("logo.png"));
        simulation.updatePrototypePaths("D:\\other\\", "D:\\second\\");
        assertEquals("D:/other/", simulation.project);
        assertEquals("D:/second/", simulation.output);
        assertEquals("D:/second/resources/jim/", simulation.outputResources);
        assertEquals("C:/app/resources/jim/", simulation.resources);
    }
}
