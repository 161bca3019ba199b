package com.synezo.generator.context.scenarios;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.synezo.evc.model.actions.Screen;
import com.synezo.evc.model.actions.Template;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.evc.model.projects.SimulationSettings;
import com.synezo.evc.model.projects.Version;
import com.synezo.evc.model.scenarios.Scenario;
import com.synezo.evc.model.scenarios.ScenarioNote;
import com.synezo.evc.model.scenarios.ScenarioScreen;
import com.synezo.evc.model.scenarios.ScenarioTransition;
import com.synezo.generator.GeneratorTestSupport;
import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.application.review.ReviewGenerator;
import com.synezo.generator.application.review.ReviewPaths;
import com.synezo.generator.context.view.ModelIndex;
import com.synezo.generator.context.view.ViewControllerReview;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The scenario pages and their style sheets: review/scenarios/<id>.html and
 * resources/scenarios/<id>-<t>.css.
 */
public class ScenarioControllerTest {

    @ClassRule
    public static final TemporaryFolder TEMP = new TemporaryFolder();

    /** The output of the review shared by the tests. */
    private static File site;

    /**
     * The shared prototype (screens home and cart) with the scenario sc1 "Buy & pay": the screen
     * nodes n1 (home) and n2 (cart) joined by the transition e1 "Go on", the note n3 of two lines
     * and the screen node n4 of a screen removed from the prototype.
     */
    private static EVCProjectModel scenarioPrototype() throws Exception {
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(TEMP.newFolder());
        final Scenario scenario = new Scenario("sc1", "Buy & pay");
        final ScenarioScreen home = new ScenarioScreen("n1", prototype.getApiScreens().get(0), 100, 100, 200, 150);
        final ScenarioScreen cart = new ScenarioScreen("n2", prototype.getApiScreens().get(1), 500, 100, 200, 150);
        scenario.getApiNodes().add(home);
        scenario.getApiNodes().add(cart);
        scenario.getApiNodes().add(new ScenarioNote("n3", "Check the <cart>\n& pay", 100, 400, 120, 80));
        scenario.getApiNodes().add(new ScenarioScreen("n4", new Screen("removed", "Removed", (Template) prototype.getApiTemplates().get(0)),
                300, 300, 100, 80));
        new ScenarioTransition("e1", home, cart, "Go on");
        prototype.getApiScenarios().add(scenario);
        return prototype;
    }

    /**
     * The scenario prototype, made before 7.7.0 and generated offline, with the scenario sc2 of
     * transitions with and without bend points, and sc9 left out by the settings, which are
     * filtered to every screen and to sc1 and sc2; the shot of home is saved.
     */
    @BeforeClass
    public static void generate() throws Exception {
        final EVCProjectModel prototype = scenarioPrototype();
        prototype.setMadeWithVersion(new Version(7, 6, 9));
        GeneratorTestSupport.write(new File(prototype.getApiPath(), "scenarios/screens/home.jpg"), "jpg");
        final Screen home = (Screen) prototype.getApiScreens().get(0);
        final Scenario bends = new Scenario("sc2", "Bends");
        // Bounds start at (0, 0), so the page is shifted by the 10px margin.
        final ScenarioScreen a = new ScenarioScreen("a", home, 0, 0, 100, 100);
        final ScenarioScreen b = new ScenarioScreen("b", home, 256, 8, 100, 100);
        final ScenarioScreen c = new ScenarioScreen("c", home, 0, 260, 100, 100);
        bends.getApiNodes().add(a);
        bends.getApiNodes().add(b);
        bends.getApiNodes().add(c);
        new ScenarioTransition("straight", a, b, "");
        final ScenarioTransition bent = new ScenarioTransition("bent", a, c, "");
        bent.getApiBendPoints().add(228);
        bent.getApiBendPoints().add(54);
        bent.getApiBendPoints().add(228);
        bent.getApiBendPoints().add(310);
        bent.getApiTransitionText().setOffset(10, 4);
        prototype.getApiScenarios().add(bends);
        final Scenario other = new Scenario("sc9", "Other");
        other.getApiNodes().add(new ScenarioNote("n9", "Only a note", 0, 0, 100, 50));
        prototype.getApiScenarios().add(other);
        final SimulationSettings settings = (SimulationSettings) prototype.getApiSimulationSettings();
        settings.setSimulationFiltered(true);
        settings.getApiScreenList().addAll(prototype.getApiScreens());
        settings.getApiScenarioList().addAll(prototype.getApiScenarios().subList(0, 2));
        site = TEMP.newFolder("site");
        GeneratorTestSupport.review(prototype, site);
    }

    private static File page(final File out, final String id) {
        return new File(out, "review/scenarios/" + id + ".html");
    }

    /** Offline, even a project made before 7.7.0 gets its scenario drawn. */
    @Test
    public void aScenarioGetsItsPageAndItsStyleSheet() throws Exception {
        final String html = GeneratorTestSupport.read(page(site, "sc1"));
        final File css = GeneratorTestSupport.find(new File(site, "resources/scenarios"), "sc1-", ".css");
        assertNotNull("the scenario's style sheet", css);
        assertTrue(html, html.contains("href=\"./resources/scenarios/" + css.getName() + "\""));
        assertTrue(html, html.contains("class=\"scenario sc-sc1\" data-name=\"Buy &amp; pay\""));
        // Both screens are generated, so both nodes show a thumbnail and link their screen.
        assertTrue(html, html.contains("<div id=\"nn1\" class=\"scenarioNode page linked\" data-screen=\"home\" data-linked-screens=\"n2\">"));
        assertTrue(html, html.contains("<div id=\"nn2\" class=\"scenarioNode page linked\" data-screen=\"cart\""));
        assertTrue(html, html.contains("src=\"./resources/scenarios/screens/home.jpg\""));
        // The node of a removed screen shows its name alone.
        assertTrue(html, html.contains("<div id=\"nn4\" class=\"scenarioNode page\">\n  <div class=\"scenarioNodeName\">Removed</div>\n</div>"));
        assertTrue(new File(site, "resources/scenarios/screens/home.jpg").isFile());
        assertTrue(html, html.contains("<div class=\"noteText\">Check the &lt;cart&gt;\n&amp; pay</div>"));
        assertTrue(html, html.contains("<div id=\"te1\" class=\"transitionWrapper\">"));
        assertTrue(html, html.contains("<polyline points=\"210.0,85.0 403.0,85.0\""));
        assertTrue(html, html.contains("<span class=\"transitionName\">Go on</span>"));
        assertFalse(html, html.contains("scenarioImage"));

        final String rules = GeneratorTestSupport.read(css);
        assertTrue(rules, rules.contains(".sc-sc1 #nn1 {\n  left: 10px;\n  top: 10px;\n  width: 200px;\n  height: 150px;"));
        assertTrue(rules, rules.contains(".sc-sc1 #nn1 .scenarioScreenThumbnail {\n  height: 149px;\n  width: 199px;\n}"));
        assertTrue(rules, rules.contains(".sc-sc1 #nn3 {\n  left: 10px;\n  top: 310px;\n  width: 108px;\n  height: 68px;"));
        assertTrue(rules, rules.contains(".sc-sc1 #te1 .transitionNameContainer {\n  left: 308.0px;\n  top: 85.0px;"));
        assertTrue(rules, rules.contains("#te1.transitionWrapper > svg > polyline {\n  stroke: #434343;\n}"));
        assertTrue(rules, rules.contains("#scenarioWrapper {\n  width: 620px;\n  height: 400px;\n}"));
    }

    /**
     * Ends closer than 10px on an axis meet at their mean (no bend points) or at the first or last
     * bend point; the drawn end is pulled 7px back for the arrow; the label sits at the middle of
     * the path, its offset turned with the middle segment.
     */
    @Test
    public void transitionsRunThroughTheirBendPoints() throws Exception {
        final String html = GeneratorTestSupport.read(page(site, "sc2"));
        // Centres (60, 60) and (316, 68): the border crossings y 61.5625 and 66.4375 meet at 64.
        assertTrue(html, html.contains("<polyline points=\"110.0,64.0 259.0,64.0\""));
        // The ends take the y of the first and last bend points; the arrow end moves right,
        // towards the last bend point.
        assertTrue(html, html.contains("<polyline points=\"110.0,64.0 238,64 238,320 117.0,320.0\""));
        final String rules = GeneratorTestSupport.read(
                GeneratorTestSupport.find(new File(site, "resources/scenarios"), "sc2-", ".css"));
        // Middle of the 512px path: (238, 192) on the downward segment, which turns the offset
        // (10, 4) into (-4, 10); the label's left is 2px less.
        assertTrue(rules, rules.contains(".sc-sc2 #tbent .transitionNameContainer {\n  left: 232.0px;\n  top: 202.0px;"));
        assertTrue(rules, rules.contains(".sc-sc2 #tstraight .transitionNameContainer {\n  left: 186.0px;\n  top: 64.0px;"));
    }

    /**
     * Filtered settings generate only the listed scenarios; without scenarios in the settings
     * there are no scenario pages.
     */
    @Test
    public void theSettingsChooseTheScenarios() throws Exception {
        final String[] pages = new File(site, "review/scenarios").list();
        Arrays.sort(pages);
        assertArrayEquals(new String[] {"sc1.html", "sc2.html"}, pages);
        assertNull(GeneratorTestSupport.find(new File(site, "resources/scenarios"), "sc9-", ".css"));

        final EVCProjectModel prototype = scenarioPrototype();
        ((SimulationSettings) prototype.getApiSimulationSettings()).setIncludeScenarios(false);
        final File excluded = TEMP.newFolder("excluded");
        GeneratorTestSupport.review(prototype, excluded);
        assertTrue(new File(excluded, "index.html").exists());
        assertFalse(new File(excluded, "review/scenarios").exists());
    }

    /**
     * The index hides the scenarios when there are none to show: none in the filter, or only the
     * empty scenario named "default" that every prototype starts with.
     */
    @Test
    public void anEmptyDefaultScenarioHidesTheScenarios() throws Exception {
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(TEMP.newFolder());
        final Scenario scenario = new Scenario("def", "default");
        prototype.getApiScenarios().add(scenario);
        assertTrue(indexClasses(prototype).contains(" noScenarios"));

        scenario.getApiNodes().add(new ScenarioNote("n1", "Start here", 0, 0, 100, 50));
        assertFalse(indexClasses(prototype).contains("noScenarios"));

        final SimulationSettings settings = (SimulationSettings) prototype.getApiSimulationSettings();
        settings.setSimulationFiltered(true);
        settings.getApiScreenList().addAll(prototype.getApiScreens());
        assertTrue(indexClasses(prototype).contains(" noScenarios"));
    }

    /** The classes of the index page, as the review's view controller builds them. */
    private String indexClasses(final EVCProjectModel prototype) throws Exception {
        final ApplicationContext context = new ApplicationContext(prototype, false,
                new ReviewPaths(prototype.getApiPath(), GeneratorTestSupport.install(),
                        GeneratorTestSupport.folder(TEMP.newFolder())),
                new HashMap<ApplicationContext.PropertyType, Object>(), ApplicationContext.ApplicationType.REVIEW,
                true, true);
        /** Opens the index model of the view controller. */
        class IndexView extends ViewControllerReview {
            IndexView() {
                super(context);
            }

            ModelIndex index() {
                return processIndex();
            }
        }
        return new IndexView().index().getSimulationClasses();
    }

    /**
     * A project made before 7.7.0 and generated online shows its scenario as the saved picture with
     * its screen nodes over it: no notes and no transitions. The picture is copied, the scenario
     * screens folder is not. (Generated offline it is drawn: the shared run.)
     */
    @Test
    public void anOldProjectGeneratedOnlineShowsTheScenarioPicture() throws Exception {
        final EVCProjectModel prototype = scenarioPrototype();
        prototype.setMadeWithVersion(new Version(7, 6, 9));
        GeneratorTestSupport.write(new File(prototype.getApiPath(), "scenarios/sc1.png"), "png");
        GeneratorTestSupport.write(new File(prototype.getApiPath(), "scenarios/screens/shot.png"), "png");
        final File online = TEMP.newFolder("online");
        new ReviewGenerator(prototype, GeneratorTestSupport.install(), GeneratorTestSupport.folder(online), false,
                TimeZone.getTimeZone("UTC"), Locale.ENGLISH, true, true).startGeneration(true);

        final String html = GeneratorTestSupport.read(page(online, "sc1"));
        assertTrue(html, html.contains("<img class=\"scenarioImage\" src=\"./resources/scenarios/sc1.png\""));
        assertTrue(html, html.contains("<div id=\"nn1\" class=\"scenarioNode oldPage linked\" title=\"Home\" data-screen=\"home\""));
        assertFalse(html, html.contains("nn3"));
        assertFalse(html, html.contains("te1"));
        assertTrue(new File(online, "resources/scenarios/sc1.png").exists());
        assertFalse(new File(online, "resources/scenarios/screens/shot.png").exists());
        final String rules = GeneratorTestSupport.read(
                GeneratorTestSupport.find(new File(online, "resources/scenarios"), "sc1-", ".css"));
        assertTrue(rules, rules.contains(".sc-sc1 #nn1 {\n  left: 10px;\n  top: 10px;\n  width: 200px;\n  height: 150px;\n}"));
        assertFalse(rules, rules.contains("#nn3"));
        assertFalse(rules, rules.contains("#te1"));
    }
}
