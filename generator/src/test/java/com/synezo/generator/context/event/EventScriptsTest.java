package com.synezo.generator.context.event;

import static com.synezo.generator.GeneratorTestSupport.find;
import static com.synezo.generator.GeneratorTestSupport.folder;
import static com.synezo.generator.GeneratorTestSupport.install;
import static com.synezo.generator.GeneratorTestSupport.prototype;
import static com.synezo.generator.GeneratorTestSupport.read;
import static com.synezo.generator.GeneratorTestSupport.review;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.synezo.evc.model.actions.CanvasComponent;
import com.synezo.evc.model.actions.DataGrid;
import com.synezo.evc.model.actions.DataList;
import com.synezo.evc.model.actions.Input;
import com.synezo.evc.model.actions.Screen;
import com.synezo.evc.model.businessLogic.DataMaster;
import com.synezo.evc.model.businessLogic.FBOData;
import com.synezo.evc.model.businessLogic.FPaginationData;
import com.synezo.evc.model.businessLogic.FunctionData;
import com.synezo.evc.model.businessLogic.Variable;
import com.synezo.evc.model.businessLogic.values.ExpressionConstant;
import com.synezo.evc.model.businessLogic.values.ExpressionProperty;
import com.synezo.evc.model.events.BackwardNavigationActionEvent;
import com.synezo.evc.model.events.Event;
import com.synezo.evc.model.events.EventBlock;
import com.synezo.evc.model.events.EventCase;
import com.synezo.evc.model.events.EventCondition;
import com.synezo.evc.model.events.ExternalNavigationActionEvent;
import com.synezo.evc.model.events.InternalNavigationActionEvent;
import com.synezo.evc.model.events.PaginationActionEvent;
import com.synezo.evc.model.events.PauseActionEvent;
import com.synezo.evc.model.events.RecordActionEvent;
import com.synezo.evc.model.events.SetValueActionEvent;
import com.synezo.evc.model.events.StyleElementActionEvent;
import com.synezo.evc.model.lookAndFeel.Style;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.evc.model.scenarios.Scenario;
import com.synezo.generator.application.review.ReviewGenerator;
import com.synezo.prototyper.api.ui.StyleProperty;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.IInput;
import com.synezo.prototyper.api.ui.event.EventType;
import com.synezo.prototyper.api.ui.event.FunctionType;
import com.synezo.prototyper.api.ui.event.IConstant;
import com.synezo.prototyper.api.ui.event.MutablePropertyType;
import com.synezo.prototyper.api.ui.event.action.IAction;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The interaction scripts: resources/<folder>/<id>-<t>.js per canvas with events, the links
 * (resources/scenarios/function-jim-links<t>.js), the look-up (resources/lookup-<t>.js) and the
 * simulation data (resources/simulationdata-<t>.js), or all of them in resources/prototype-<t>.js
 * when APPENDJS is on.
 */
public class EventScriptsTest {

    @ClassRule
    public static final TemporaryFolder TEMP = new TemporaryFolder();

    /** The resources folder of the review shared by the tests. */
    private static File resources;

    /** The script of the screen home in that review. */
    private static String home;

    /** The literal of an action run sequentially without delay. */
    private static String action(final String name, final String parameter) {
        return "{\"action\": \"" + name + "\", \"parameter\": " + parameter + ", \"exectype\": \"sequential\", \"delay\": 0}";
    }

    /** A component of the root of a canvas, by id. */
    @SuppressWarnings("unchecked")
    private static <T extends ICanvasComponent> T component(final EVCProjectModel prototype, final int screen, final String id) {
        for (ICanvasComponent child : prototype.getApiScreens().get(screen).getApiRoot().getApiChildren()) {
            if (child.getApiId().equals(id)) {
                return (T) child;
            }
        }
        throw new IllegalArgumentException(id);
    }

    /** Adds an event with one case of one block to a component. */
    private static void on(final EventType type, final ICanvasComponent firer, final EventBlock block) {
        final Event event = new Event(type, firer);
        event.addCase(new EventCase(block));
        ((CanvasComponent) firer).addEvent(event);
    }

    /** Adds an event whose one block runs the actions unconditionally. */
    private static void on(final EventType type, final ICanvasComponent firer, final IAction... actions) {
        on(type, firer, new EventBlock(actions));
    }

    /** Checks with node, when it is installed, that each script parses. */
    private static void assertParse(final File... scripts) throws Exception {
        for (final File script : scripts) {
            final Process node;
            try {
                node = new ProcessBuilder("node", "--check", script.getPath()).redirectErrorStream(true).start();
            } catch (IOException e) {
                Assume.assumeNoException("node checks the scripts", e);
                return;
            }
            final String output = new String(node.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(script.getName() + ": " + output, 0, node.waitFor());
        }
    }

    /**
     * The shared prototype (the button toCart of home navigates to cart on click) with: the pointer
     * over the button turns it red; the Enter key in the input name, when its value is
     * 'John "Jr"', sets the variable visits to that value, and the key down checks it as a URL;
     * the data master people with two records; the scenario sc1; the data grid grid of people,
     * whose click adds to and removes from people and shows the next and the previous page. The
     * logo has a double click, a key down, a data change, a key up whose blocks check a drop
     * target, any key and Shift+A, and a click with external navigations; the label welcome a
     * toggle of two cases and a drag.
     */
    @BeforeClass
    public static void generate() throws Exception {
        final EVCProjectModel prototype = prototype(TEMP.newFolder("project"));
        final ICanvasComponent button = component(prototype, 0, "toCart");
        final Input input = component(prototype, 0, "name");
        final Style red = new Style();
        red.setProperty(StyleProperty.BACKGROUND_COLOR, "#ff0000");
        on(EventType.ON_MOUSE_OVER, button, new StyleElementActionEvent(red, button));
        final Variable visits = new Variable("visits", "0");
        prototype.getApiVariables().add(visits);
        final ExpressionProperty value = new ExpressionProperty(input, MutablePropertyType.VALUE);
        final EventCondition isJohn = new EventCondition(new FunctionData(FunctionType.FEQUALS, value,
                new ExpressionConstant(IConstant.ApiConstantType.TEXT, "John \"Jr\"")));
        isJohn.setKey(13, false, false, false);
        on(EventType.ON_KEY_UP, input, new EventBlock(isJohn, new SetValueActionEvent(value, visits)));
        on(EventType.ON_KEY_DOWN, input, new EventBlock(new EventCondition(new FunctionData(FunctionType.FREGEXP, value,
                new ExpressionConstant(IConstant.ApiConstantType.IS_URL, null))), new PauseActionEvent(14)));
        final DataMaster people = new DataMaster("people");
        people.addField("name");
        people.addField("age");
        people.addRecord("Ann", "31");
        people.addRecord("Bob");
        prototype.getApiDataMasters().add(people);
        prototype.getApiScenarios().add(new Scenario("sc1", "Buying"));
        final DataGrid grid = ((Screen) prototype.getApiScreens().get(0)).getApiRoot().add(new DataGrid("grid"));
        grid.setDataMaster(people);
        final ExpressionProperty rows = new ExpressionProperty(grid, MutablePropertyType.VALUE);
        final ExpressionProperty records = new ExpressionProperty(people, MutablePropertyType.VALUE);
        on(EventType.ON_CLICK, grid, new RecordActionEvent(new FBOData(FunctionType.FADDTO, people, rows, records)),
                new RecordActionEvent(new FBOData(FunctionType.FREMOVEFROM, people, rows, records)),
                new PaginationActionEvent(new FPaginationData(FunctionType.FNEXTPAGE, grid)),
                new PaginationActionEvent(new FPaginationData(FunctionType.FPREVIOUSPAGE, grid)));

        final ICanvasComponent logo = component(prototype, 0, "logo");
        final ICanvasComponent welcome = component(prototype, 0, "welcome");
        on(EventType.ON_DOUBLE_CLICK, logo, new PauseActionEvent(1));
        final Event toggle = new Event(EventType.ON_TOGGLE, welcome);
        toggle.addCase(new EventCase(new EventBlock(new PauseActionEvent(2))));
        toggle.addCase(new EventCase(new EventBlock(new PauseActionEvent(3))));
        ((CanvasComponent) welcome).addEvent(toggle);
        on(EventType.ON_KEY_DOWN, logo, new PauseActionEvent(4));
        on(EventType.ON_DRAG, welcome, new PauseActionEvent(5));
        on(EventType.ON_DATA_CHANGE, logo, new PauseActionEvent(6));
        final EventCondition drop = new EventCondition();
        drop.setDropTarget(button);
        drop.setKey(13, true, true, true);
        final EventCondition anyKey = new EventCondition();
        anyKey.setKey(EventCondition.API_ANYKEY, true, false, false);
        final EventCondition shiftA = new EventCondition();
        shiftA.setKey(65, false, true, false);
        final Event keyUp = new Event(EventType.ON_KEY_UP, logo);
        keyUp.addCase(new EventCase(new EventBlock(drop, new PauseActionEvent(11)), new EventBlock(anyKey, new PauseActionEvent(12)),
                new EventBlock(shiftA, new PauseActionEvent(13))));
        ((CanvasComponent) logo).addEvent(keyUp);
        on(EventType.ON_CLICK, logo, new ExternalNavigationActionEvent("www.example.com/?q=\"a\""),
                new ExternalNavigationActionEvent("https://example.com/shop"), new ExternalNavigationActionEvent("mailto:info@example.com"),
                new ExternalNavigationActionEvent("tel:+34600000000"));
        final File out = TEMP.newFolder("out");
        review(prototype, out);
        resources = new File(out, "resources");
        home = read(find(new File(resources, "screens"), "home-", ".js"));
    }

    /**
     * Only canvases with events get a script; it holds the events with their targets, actions and
     * values; the links, the look-up and the data get their own scripts, and every script parses.
     */
    @Test
    public void theScriptsHoldTheEventsTheirTargetsActionsAndValues() throws Exception {
        assertNull("cart has no events, so no script", find(new File(resources, "screens"), "cart-", ".js"));
        assertTrue(home, home.contains("jQuery(document).on(\"click\", \".s-home .click, .s-home.click\", function(event, data) {"));
        assertTrue(home, home.contains("if (jFirer.is(\"#s-toCart\")) {"));
        assertTrue(home, home.contains(action("jimInternalnavigation", "{\"target\": \"screens/cart\"}")));
        // The mouse over: its actions on entering, undone on leaving.
        assertTrue(home, home.contains("jQuery(document).on(\"mouseenter dragenter\", \".s-home .mouseenter, .s-home.mouseenter\""));
        assertTrue(home, home.contains(action("jimChangestyle", "[{\"selector\": \"#s-home #s-toCart \\u003E .backgroundLayer\", "
                + "\"attributes\": {\"background-color\": \"#ff0000\"}}, {\"selector\": \"#s-home #s-toCart \\u003E .backgroundLayer\", "
                + "\"attributes_ie\": {\"background-color\": \"#ff0000\"}}, {\"selector\": \"#s-home #s-toCart \\u003E .backgroundLayer\", "
                + "\"attributes_ie_lte8\": {\"background-color\": \"#ff0000\"}}]")) && home.contains("jEvent.launchMouseOverCases(cases);"));
        assertTrue(home, home.contains("jQuery(document).on(\"mouseleave dragleave\", \".s-home .mouseleave, .s-home.mouseleave\""));
        assertTrue(home, home.contains("jEvent.undoMouseOverCases();"));
        // The key up with its condition on the input's value.
        final String property = "{\"datatype\": \"property\", \"target\": \"#s-name\", \"property\": \"value\"}";
        assertTrue(home, home.contains("jQuery(document).on(\"keyup.jim\", \".s-home .keyup, .s-home.keyup\""));
        assertTrue(home, home.contains("\"condition\": {\"which\": 13, \"ctrl\": false, \"shift\": false, \"alt\": false, \"expression\": "
                + "{\"action\": \"jimFequals\", \"parameter\": [" + property + ", \"John \\\"Jr\\\"\"]}},"));
        assertTrue(home, home.contains(action("jimSetvalue", "{\"variable\": [\"visits\"], \"value\": " + property + "}")));
        // The key down checks the value against the URL pattern, which takes several query parameters.
        final Matcher url = Pattern.compile("\"jimFregexp\", \"parameter\": \\[" + Pattern.quote(property) + ", \"(.+?)\"\\]").matcher(home);
        assertTrue(home, url.find());
        assertTrue(url.group(1), Pattern.matches(url.group(1).replace("\\\\", "\\").replace("\\u0026", "&"), "http://example.com/shop?a=1&b=2"));
        // Data actions and paginations are named after the function they run.
        final String sources = "[{\"datatype\": \"datagrid\", \"datamaster\": \"people\", \"element\": \"#s-grid\"}, "
                + "{\"datatype\": \"datamaster\", \"datamaster\": \"people\"}]";
        assertTrue(home, home.contains(action("jimFaddto", sources)) && home.contains(action("jimFremovefrom", sources)));
        assertTrue(home, home.contains(action("jimFnextpage", "{\"target\": [\"#s-grid\"]}"))
                && home.contains(action("jimFpreviouspage", "{\"target\": [\"#s-grid\"]}")));

        final File links = find(new File(resources, "scenarios"), "function-jim-links", ".js");
        assertTrue(read(links), read(links).contains("var jimLinks = {\n  \"home\": {\"toCart\": [\"cart\"]}\n};"));
        final File lookUp = find(resources, "lookup-", ".js");
        final String table = read(lookUp);
        assertTrue(table, table.contains("\"cart\": {\"page\": \"screens/cart\", \"name\": \"Cart\"}"));
        assertTrue(table, table.contains("\"template1\": {\"page\": \"templates/template1\", \"name\": \"Default\"}"));
        assertTrue(table, table.contains("\"sc1\": {\"page\": \"scenarios/sc1\", \"name\": \"Buying\"}"));
        final File dataFile = find(resources, "simulationdata-", ".js");
        final String data = read(dataFile);
        assertTrue(data, data.contains("jimData.variables[\"visits\"] = \"0\";"));
        assertTrue(data, data.contains("\"fields\": [\"name\", \"age\"],"));
        assertTrue(data, data.contains("{\"id\": 1, \"userdata\": {\"name\": \"Ann\", \"age\": \"31\"}},\n"
                + "    {\"id\": 2, \"userdata\": {\"name\": \"Bob\", \"age\": \"\"}}"));
        assertParse(find(new File(resources, "screens"), "home-", ".js"), links, lookUp, dataFile);
    }

    /** The file of a folder that a text names by a path matching the pattern. */
    private static File named(final File folder, final String text, final String pattern) {
        final Matcher name = Pattern.compile(pattern).matcher(text);
        assertTrue(pattern, name.find());
        return new File(folder, name.group());
    }

    /**
     * APPENDJS on (the review export with optimize): the script of every canvas, the look-up and
     * the data go into the prototype script, and none into its own file; the links keep theirs.
     * The same generator started again into the same folder (as after an abort) leaves an index
     * whose scripts hold each handler once. A data list row that navigates is named in the links.
     */
    @Test
    public void theAppendSwitchPutsEveryScriptIntoThePrototypeScript() throws Exception {
        final EVCProjectModel prototype = prototype(TEMP.newFolder());
        final Style sized = new Style();
        sized.setProperty(StyleProperty.WIDTH, "200");
        sized.setProperty(StyleProperty.HEIGHT, "40");
        sized.setProperty(StyleProperty.WIDTH_UNIT, "px");
        sized.setProperty(StyleProperty.HEIGHT_UNIT, "px");
        final ICanvasComponent title = component(prototype, 1, "cartTitle");
        on(EventType.ON_CLICK, title, new StyleElementActionEvent(sized, title), new BackwardNavigationActionEvent());
        prototype.getApiVariables().add(new Variable("visits", null));
        final DataList list = ((Screen) prototype.getApiScreens().get(1)).getApiRoot().add(new DataList("list"));
        on(EventType.ON_CLICK, list.getApiDataRow(), new InternalNavigationActionEvent(prototype.getApiScreens().get(0)));
        final File out = TEMP.newFolder();
        final ReviewGenerator generator = new ReviewGenerator(prototype, install(), folder(out), true, TimeZone.getTimeZone("UTC"),
                Locale.ENGLISH, true);
        generator.startGeneration(true);
        generator.startGeneration(true);

        final File resources = new File(out, "resources");
        final String includes = read(named(out, read(new File(out, "index.html")), "review/includes/include-\\d+\\.js"));
        final File scriptFile = named(out, includes, "resources/prototype-\\d+\\.js");
        final String script = read(scriptFile);
        assertTrue(script, script.split(Pattern.quote(".s-home .click")).length == 2 && script.contains(".s-cart .click"));
        assertTrue(script, script.split("var jimLookUp = \\{").length == 2 && script.contains("jimData.variables[\"visits\"] = \"\";"));
        final File linksFile = named(out, includes, "resources/scenarios/function-jim-links\\d+\\.js");
        final String links = read(linksFile);
        assertTrue(links, links.split("var jimLinks").length == 2 && links.contains("\"cart\": {\"list-row\": [\"home\"]}"));
        // A size set by an action is computed when it runs, in pixels.
        assertTrue(script, script.contains("\"expressions\": {\"width\": Math.max(200 - jimEvent.fn.getCurrentStyle('border-left-width', "
                + "'#s-cart #s-cartTitle')"));
        assertTrue(script, script.contains(",0) + 'px', \"height\": Math.max(40 - "));
        assertNull(find(new File(resources, "screens"), "home-", ".js"));
        assertNull(find(resources, "lookup-", ".js"));
        assertNull(find(resources, "simulationdata-", ".js"));
        assertParse(scriptFile, linksFile);
    }

    /**
     * Each event type lands in its delegate: its jQuery event names, the selector of its event
     * class and its firer.
     */
    @Test
    public void eachEventTypeLandsInItsDelegate() throws Exception {
        assertTrue(home, home.contains("jQuery(document).on(\"dblclick\", \".s-home .doubleclick, .s-home.doubleclick\""));
        assertTrue(home, home.contains("jQuery(document).on(\"click\", \".s-home .toggle, .s-home.toggle\""));
        // A toggle runs one case per click, in turn.
        assertTrue(home, home.contains("\"parameter\": {\"pause\": 2}") && home.contains("\"parameter\": {\"pause\": 3}")
                && home.contains("jEvent.launchCases([cases[toggle]]);"));
        assertTrue(home, home.contains("jQuery(document).on(\"keydown.jim\", \".s-home .keydown, .s-home.keydown\""));
        assertTrue(home, home.contains("jQuery(document).on(\"drag\", \".s-home .drag, .s-home.drag\", function(event, data) {\n"
                + "  var jEvent = jimEvent(event), jFirer = jQuery(this), cases;\n  jEvent.setDrag(data);"));
        assertTrue(home, home.contains("jQuery(document).on(\"dragend\", \".s-home .drag, .s-home.drag\", function(event, data) {\n"
                + "  jimEvent(event).restoreDrag(data);"));
        assertTrue(home, home.contains("  jimEvent(event).destroyDrag(data);"));
        assertTrue(home, home.contains("jQuery(document).on(\"datachange\", \".s-home .datachange, .s-home.datachange\"")
                && home.contains("jEvent.launchCases(cases, data);"));
    }

    /** Mobile canvases drop the mouse-only events and keep key up only on text inputs. */
    @Test
    public void mobileCanvasesDropTheMouseOnlyEvents() throws Exception {
        final EVCProjectModel mobile = prototype(TEMP.newFolder());
        ((Screen) mobile.getApiScreens().get(0)).setDevice(SimulationDevice.ANDROID_PHONE);
        final Input agree = ((Screen) mobile.getApiScreens().get(0)).getApiRoot().add(new Input("agree", IInput.ApiInputType.CHECKBOX));
        on(EventType.ON_MOUSE_DOWN, component(mobile, 0, "logo"), new PauseActionEvent(7));
        on(EventType.ON_MOUSE_OVER, component(mobile, 0, "logo"), new PauseActionEvent(8));
        on(EventType.ON_KEY_UP, agree, new PauseActionEvent(9));
        on(EventType.ON_KEY_UP, component(mobile, 0, "name"), new PauseActionEvent(10));
        final File out = TEMP.newFolder();
        review(mobile, out);
        final String phone = read(find(new File(out, "resources/screens"), "home-", ".js"));
        assertTrue(phone, phone.contains("\"target\": \"screens/cart\"") && phone.contains("\"pause\": 10"));
        assertFalse(phone, phone.contains("mousedown") || phone.contains("mouseenter") || phone.contains("\"pause\": 9"));
    }

    /**
     * A drop target comes before a key, which then is not checked; any key checks none; the
     * modifiers go with the key.
     */
    @Test
    public void conditionsWithKeysAndDropTargets() throws Exception {
        // The script without its line breaks and indentation.
        final String script = home.replaceAll("\\s*\n\\s*", "");
        assertTrue(script, script.contains("\"condition\": {\"droptarget\": \"#s-toCart\", \"expression\": true},"
                + "\"actions\": [" + action("jimPause", "{\"pause\": 11}")));
        assertTrue(script, script.contains("\"condition\": {\"expression\": true},\"actions\": [" + action("jimPause", "{\"pause\": 12}")));
        assertTrue(script, script.contains("\"condition\": {\"which\": 65, \"ctrl\": false, \"shift\": true, \"alt\": false, \"expression\": true},"));
    }

    /** A URL with a scheme is kept, any other gets "http://"; double quotes become single ones. */
    @Test
    public void externalUrlsAreKeptOrPrefixed() throws Exception {
        for (final String url : new String[] {"http://www.example.com/?q='a'", "https://example.com/shop", "mailto:info@example.com", "tel:+34600000000"}) {
            assertTrue(home, home.contains(action("jimExternalnavigation", "{\"isexternal\": true, \"target\": \"" + url + "\"}")));
        }
    }
}
