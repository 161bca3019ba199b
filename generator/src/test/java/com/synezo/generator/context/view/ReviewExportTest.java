/*
 * Generates a review export once for a prototype whose extra screen "kinds" holds one component of
 * each kind, then parses the written pages with JDOM and checks the index, the canvas pages, the
 * style sheets, the include files and the copied resources. The class setup builds that prototype,
 * runs the review into a temporary folder and keeps the output folder and the parsed kinds page in
 * static fields that the first three tests read. The last two tests each run their own generation
 * into a fresh folder with changed settings. Small helpers walk the JDOM tree depth-first to find
 * elements by id or name, split class lists and collapse text. component() asserts that an element
 * is present and carries the expected classes before returning it.
 */
package com.synezo.generator.context.view;

import static com.synezo.generator.GeneratorTestSupport.find;
import static com.synezo.generator.GeneratorTestSupport.read;
import static com.synezo.generator.GeneratorTestSupport.review;
import static com.synezo.generator.GeneratorTestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.synezo.evc.model.EVCPoint;
import com.synezo.evc.model.actions.Button;
import com.synezo.evc.model.actions.Callout;
import com.synezo.evc.model.actions.Cell;
import com.synezo.evc.model.actions.DataCell;
import com.synezo.evc.model.actions.DataGrid;
import com.synezo.evc.model.actions.DataList;
import com.synezo.evc.model.actions.EVCAudio;
import com.synezo.evc.model.actions.EVCFont;
import com.synezo.evc.model.actions.EVCImage;
import com.synezo.evc.model.actions.Ellipse;
import com.synezo.evc.model.actions.GroupContainer;
import com.synezo.evc.model.actions.Image;
import com.synezo.evc.model.actions.ImageMap;
import com.synezo.evc.model.actions.Index;
import com.synezo.evc.model.actions.Input;
import com.synezo.evc.model.actions.Label;
import com.synezo.evc.model.actions.Line;
import com.synezo.evc.model.actions.RadioButtonDataView;
import com.synezo.evc.model.actions.Rectangle;
import com.synezo.evc.model.actions.RichText;
import com.synezo.evc.model.actions.Row;
import com.synezo.evc.model.actions.SVGImage;
import com.synezo.evc.model.actions.Screen;
import com.synezo.evc.model.actions.Select;
import com.synezo.evc.model.actions.Summary;
import com.synezo.evc.model.actions.Tab;
import com.synezo.evc.model.actions.TabbedBox;
import com.synezo.evc.model.actions.Table;
import com.synezo.evc.model.actions.Template;
import com.synezo.evc.model.actions.TextCell;
import com.synezo.evc.model.actions.Triangle;
import com.synezo.evc.model.actions.folders.AbstractFolder;
import com.synezo.evc.model.actions.folders.CanvasFolder;
import com.synezo.evc.model.actions.folders.Folder;
import com.synezo.evc.model.actions.navigationComponents.Menu;
import com.synezo.evc.model.actions.navigationComponents.MenuNode;
import com.synezo.evc.model.actions.navigationComponents.NavigationTree;
import com.synezo.evc.model.actions.navigationComponents.TreeNode;
import com.synezo.evc.model.businessLogic.DataMaster;
import com.synezo.evc.model.customComponents.CustomComponent;
import com.synezo.evc.model.customComponents.CustomComponentItem;
import com.synezo.evc.model.files.EVCDirectory;
import com.synezo.evc.model.items.BrowserItem;
import com.synezo.evc.model.items.Document;
import com.synezo.evc.model.items.FlashItem;
import com.synezo.evc.model.items.Html;
import com.synezo.evc.model.items.Url;
import com.synezo.evc.model.items.WebsiteItem;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.evc.model.projects.SimulationSettings;
import com.synezo.evc.model.actions.AbstractCanvas;
import com.synezo.evc.model.scenarios.Scenario;
import com.synezo.generator.GeneratorTestSupport;
import com.synezo.generator.application.review.ReviewGenerator;
import com.synezo.generator.application.review.TestScript;
import com.synezo.generator.engine.Generator;
import com.synezo.prototyper.api.ui.StyleProperty;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;
import com.synezo.siteXmlDef.Igu.model.requirements.Requirement;
import com.synezo.siteXmlDef.Igu.model.requirements.RequirementModel;
import com.synezo.prototyper.api.ui.component.IInput.ApiInputType;
import com.synezo.prototyper.api.ui.component.ILayout;
import com.synezo.prototyper.api.ui.component.ISelect.ApiSelectType;
import com.synezo.prototyper.api.ui.component.LineMarkerType;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The review export's index page, canvas pages and include files, read from the files a review
 * generation writes for a prototype holding every component kind of the stand-ins.
 */
public class ReviewExportTest {

    @ClassRule
    public static final TemporaryFolder FOLDER = new TemporaryFolder();

    /** The output of the generation shared by the tests. */
    private static File site;

    /** The page of the screen holding every component kind. */
    private static Element kinds;

    /**
     * Runs once before all tests, and the fields it fills are shared, so no test may change the
     * files under site or the parsed kinds tree.
     */
    @BeforeClass
    public static void generate() throws Exception {
        final File project = FOLDER.newFolder("project");
        site = FOLDER.newFolder("site");
        // review() from the support class writes the whole export for the prototype into site;
        // kindsPrototype() also writes the resource files into project first.
        review(kindsPrototype(project), site);
        // The page path follows the screen id "kinds" under review/screens, and parsing it once
        // lets kind() and component() look up elements without reading the file again.
        kinds = parse(new File(site, "review/screens/kinds.html"));
    }

    /**
     * The index links the include files, the navigation tree links the canvas pages, the pages
     * link their style sheets, and the host's and the prototype's resources are copied. Without a
     * banner, a scale, mobile canvases or comments there is no banner, no scale or scroll file and
     * an empty comment list; the external tools script lists the canvases.
     */
    @Test
    public void reviewWritesTheIndexTheCanvasPagesTheIncludesAndTheResources() throws Exception {
        // The index is read twice: parsed for structure, and as raw text so attribute values can
        // be matched exactly as they were written.
        final Element index = parse(new File(site, "index.html"));
        final String indexText = read(new File(site, "index.html"));
        assertEquals("Shop", all(index, "title").get(0).getText());
        final Element body = all(index, "body").get(0);
        assertTrue(classes(body).containsAll(Arrays.asList("review", "offline", "showComments")));
        assertFalse(classes(body).contains("showBanner"));
        // With no banner user type set, the attribute is still written, but empty.
        assertEquals("", body.getAttributeValue("data-user-type"));
        assertNull(byId(index, "banner"));
        assertEquals("review/screens/home.html", body.getAttributeValue("data-initial-canvas"));
        final File includes = new File(site, "review/includes");
        // Include names carry a generated part between "include-" and the suffix, so each is
        // located with find(). The index must then reference that exact name through a quoted,
        // relative "./review/includes/" attribute.
        for (String suffix : new String[] {".css", "-ie.css", "-ie8.css", ".js"}) {
            final File include = find(includes, "include-", suffix);
            assertNotNull(suffix, include);
            assertTrue(indexText.contains("=\"./review/includes/" + include.getName() + "\""));
        }
        final String styles = read(find(includes, "include-", ".css"));
        // The import path is relative to the includes folder, which is two levels below site, so
        // the next line resolves the same path from there to prove the imported sheet was copied.
        assertTrue(styles.contains("@import url(\"../../resources/jim/css/function-jim-common.css\");"));
        assertTrue(new File(includes, "../../resources/jim/css/function-jim-common.css").isFile());
        final String scripts = read(find(includes, "include-", ".js"));
        // The Java literal "<\\/script>" is "<\/script>" in the file. The include writes script
        // tags through document.write with paths relative to the index.
        assertTrue(scripts.contains("document.write('<script type=\"text/javascript\" "
                + "src=\"./resources/jim/javascript/function-jim-main.js\"><\\/script>');"));
        // The prototype has no requirements, so the index carries no requirements element at all.
        assertNull(byId(index, "requirements"));

        // Folder entries link to "#". Every other link in the navigation tree must name a page
        // file that exists relative to site.
        for (Element link : all(byId(index, "navigationtree"), "a")) {
            final String href = link.getAttributeValue("href");
            assertTrue(href, "#".equals(href) || new File(site, href).isFile());
        }
        assertTrue(indexText.contains("href=\"review/screens/kinds.html\""));

        final Element screenRoot = kind("s-kinds");
        assertTrue(classes(screenRoot).containsAll(Arrays.asList("screen", "canvas", "s-kinds")));
        // The second child element of the screen root is the one that lists the canvas content.
        // The template's component comes first, then the screen's first component, the label.
        final Element alignment = (Element) screenRoot.getChildren().get(1);
        assertEquals("t-template1", ((Element) alignment.getChildren().get(0)).getAttributeValue("id"));
        assertEquals("s-lbl", ((Element) alignment.getChildren().get(1)).getAttributeValue("id"));
        final String page = read(new File(site, "review/screens/kinds.html"));
        // The screen sheet name carries a generated part after "kinds-". The template sheet path
        // is built from it by swapping the folder and prefix, for example
        // "./resources/screens/kinds-X.css" becomes "./resources/templates/template1-X.css", so
        // both sheets must carry the same part.
        final String sheet = "./resources/screens/" + find(new File(site, "resources/screens"), "kinds-", ".css").getName();
        assertTrue(page.contains("href=\"" + sheet + "\""));
        assertTrue(page.contains("href=\"" + sheet.replace("/screens/kinds-", "/templates/template1-") + "\""));
        // The master's page is written too, because the kinds screen holds an instance of it.
        assertTrue(new File(site, "review/masters/master1.html").isFile());

        // The list mixes canvas pages, the prototype's resources (copied under images, fonts,
        // audio and websites) and the host's resources under resources/jim and
        // resources/extensions.
        for (String copied : new String[] {"review/screens/home.html", "review/screens/cart.html",
            "review/templates/template1.html", "images/photo.png", "images/vector.svg", "fonts/Face.ttf", "audio/beep.mp3",
            "websites/site/index.html", "resources/jim/javascript/function-jim-main.js", "resources/jim/images/common/cross.svg",
            "resources/jim/images/common/transparent.gif", "resources/jim/html/blank.html",
            "resources/extensions/synezo_extension.crx"}) {
            assertTrue(copied, new File(site, copied).isFile());
        }
        // Only the listed host files are checked as copied; the minified common sheet must not
        // appear in the output.
        assertFalse(new File(site, "resources/jim/css/jim-min.css").exists());

        final File resources = new File(site, "resources");
        // Scale and scroll files are only looked up by prefix and suffix, since any of them would
        // carry a generated name part.
        assertNull(find(resources, "scale-", ".css"));
        assertNull(find(resources, "scale-", ".js"));
        assertNull(find(resources, "scroll-", ".js"));
        // The comment list must be an empty JSON array; whitespace is allowed inside and after the
        // brackets.
        assertTrue(read(new File(site, "comments/comments.json")).matches("\\[\\s*\\]\\s*"));
        final String tools = read(new File(resources, "external_tools.js"));
        // The tools script starts with a variable holding the project name and a time value, with
        // newlines and a two-space indent. The time itself is not checked.
        assertTrue(tools, tools.startsWith("var jimExternalTools = {\n  \"name\": \"Shop\",\n  \"time\": "));
        assertTrue(tools, tools.contains("{\"id\": \"home\", \"name\": \"Home\", \"url\": \"screens/home\"},\n"));
        assertTrue(tools, tools.contains("{\"id\": \"template1\", \"name\": \"Default\", \"url\": \"templates/template1\"},\n"));
        // The master entry is the only one not followed by a comma, so it is the last element of
        // the canvas list, which closes the object.
        assertTrue(tools, tools.contains("{\"id\": \"master1\", \"name\": \"Master\", \"url\": \"masters/master1\"}\n  ]\n};"));
    }

    /**
     * Every id the screen's style sheet selects under its root is an element of the page (but the sub-menus of
     * menu nodes without sub-nodes), and every component identifier it selects as a class (inside
     * data views) is a class of one.
     */
    @Test
    public void everyIdAndClassTheStyleSheetSelectsIsInThePage() throws Exception {
        final String css = read(
                find(new File(site, "resources/screens"), "kinds-", ".css"));
        // "(?m)" makes "^" match at every line start. Group 1 is the selector text before "{" on
        // one line, with no braces or newlines in it.
        final Matcher rule = Pattern.compile("(?m)^([^{}\\n]+)\\{").matcher(css);
        // Splits a selector into id and class tokens; for example "#s-kinds .s-lbl .text" gives
        // ("#","s-kinds"), (".","s-lbl") and (".","text").
        final Pattern token = Pattern.compile("([#.])([A-Za-z0-9_-]+)");
        final List<String> classes = new ArrayList<String>();
        // A null name makes all() return every element of the page. The guard skips elements
        // without a class attribute, which classes() could not split.
        for (Element element : all(kinds, null)) {
            if (element.getAttributeValue("class") != null) {
                classes.addAll(classes(element));
            }
        }
        int selected = 0;
        while (rule.find()) {
            // Only rules rooted at the kinds screen are checked; rules for the template or other
            // canvases in the same sheet are skipped.
            if (!rule.group(1).startsWith("#s-kinds")) {
                continue;
            }
            final Matcher name = token.matcher(rule.group(1));
            while (name.find()) {
                if ("#".equals(name.group(1))) {
                    // Ids ending in "-submenu" are exempt because the menu node "m2" has no
                    // sub-nodes, yet the sheet still selects its sub-menu.
                    assertTrue(rule.group(1), name.group(2).endsWith("-submenu") || kind(name.group(2)) != null);
                    selected++;
                } else if (name.group(2).startsWith("s-")) {
                    assertTrue(rule.group(1), classes.contains(name.group(2)));
                }
            }
        }
        // Counts id tokens, including the root "#s-kinds" of each rule, so a regex that matched
        // nothing, which would let the loop pass without checking anything, fails here.
        assertTrue(selected > 100);
    }

    /**
     * Each component kind writes its element with its id, classes and text or value, and the
     * markup its kind and settings choose.
     */
    @Test
    public void everyComponentKindRendersItsMarkup() {
        // component() also checks the kind class ("label") and the setting class ("singleline"
        // from setSingleLine(true)).
        assertEquals("Single line", text(component("s-lbl", "label", "singleline")));
        assertEquals("Press", text(component("s-btn", "button")));
        component("s-rt", "richtext");
        // Each addText() call becomes its own run, with ids "rtr-s-rt_0" and "rtr-s-rt_1" in call
        // order. getText() returns "<world>" unescaped, so the markup escaped it for the page to
        // parse.
        assertEquals("Hello ", kind("rtr-s-rt_0").getText());
        assertEquals("<world>", kind("rtr-s-rt_1").getText());
        assertEquals("./images/photo.png", child(component("s-img", "image"), "img").getAttributeValue("src"));
        // With SVG_BACKGROUND set, the SVG file is inlined and its rect id "r" is prefixed with
        // the component id, giving "s-svgimg-r".
        assertNotNull(byId(child(component("s-svgimg", "image"), "svg"), "s-svgimg-r"));
        // The OVERLAY color becomes a style rule that fills every descendant of the inlined SVG,
        // scoped by the component's class.
        assertEquals(".s-svgimg > svg * { fill: #00ff00 !important; }", child(kind("s-svgimg"), "style").getText());

        // Each row holds the id, the kind class, the expected type attribute and the expected
        // value attribute. The file input's first input is a text field holding the name, and
        // checkbox and radio carry no value attribute, so null is expected.
        final String[][] inputs = {{"s-txt", "text", "text", "typed \"value\""}, {"s-pwd", "password", "password", "secret"},
            {"s-num", "number", "number", "42"}, {"s-mail", "email", "email", "a@b.c"},
            {"s-link", "inputurl", "url", "http://x.y"}, {"s-date", "date", "date", "2020-01-02"},
            {"s-time", "time", "time", "10:30"}, {"s-stamp", "datetime", "datetime-local", "2020-01-02T10:30"},
            {"s-upload", "file", "text", "file.txt"}, {"s-chk", "checkbox", "checkbox", null},
            {"s-radio", "radiobutton", "radio", null}};
        for (String[] input : inputs) {
            final Element element = all(component(input[0], input[1]), "input").get(0);
            assertEquals(input[0], input[2], element.getAttributeValue("type"));
            assertEquals(input[0], input[3], element.getAttributeValue("value"));
        }
        assertEquals("Type here", child(kind("s-txt"), "input").getAttributeValue("placeholder"));
        // setValue("true") on a checkbox input becomes the checked attribute rather than a value.
        assertEquals("checked", child(kind("s-chk"), "input").getAttributeValue("checked"));
        // The file input's second input element, at index 1, is the real file picker.
        assertEquals("file", child(kind("s-upload"), "input", 1).getAttributeValue("type"));
        // The text area keeps both the "<" and the newline of its value as element text.
        assertEquals("a<b\nc", child(component("s-area", "textarea"), "textarea").getText());
        for (String[] select : new String[][] {{"s-list", "selectionlist"}, {"s-multi", "multiselectionlist"},
            {"s-drop", "dropdown"}, {"s-native", "nativedropdown"}, {"s-checks", "checkboxlist"},
            {"s-radios", "radiobuttonlist"}}) {
            // text() collapses whitespace, so the option labels read "one two <three>". endsWith
            // allows any text that comes before them.
            assertTrue(select[0], text(component(select[0], select[1])).endsWith("one two <three>"));
        }

        component("s-table", "table");
        component("s-row1", "row");
        assertEquals("In a cell", text(byId(component("s-cell1", "cellcontainer"), "s-incell")));
        assertEquals("Cell text", text(component("s-tcell", "textcell")));
        // setSpan(2, 1) in kindsPrototype becomes colspan "2" on the cell.
        assertEquals("2", component("s-cell2", "cellcontainer").getAttributeValue("colspan"));
        assertEquals("Name", text(byId(component("s-dlist", "datalist"), "s-head")));
        // The bound input's value is a template expression that reads the field name from the row
        // data; it is rendered inside the data list's template element.
        assertEquals("{{!it.userdata[\"name\"]}}",
                child(byId(kind("s-dlist-template"), "s-field"), "input").getAttributeValue("value"));
        // Index and summary components name the data view they follow through data-dataview.
        assertEquals("s-dlist", component("s-pages", "index").getAttributeValue("data-dataview"));
        assertEquals("s-dlist", component("s-total", "summary").getAttributeValue("data-dataview"));
        component("s-dgrid", "datagrid");
        assertEquals("In the grid", text(byId(kind("s-dgrid-template"), "s-gridtext")));

        // A menu node with sub-nodes gets "has-submenu", and its label sits in an element whose id
        // ends in "-nodetext".
        assertEquals("File", byId(component("s-m1", "menunode", "has-submenu"), "s-m1-nodetext").getText());
        // The sub-node is nested in the parent's container with id "s-m1-submenu".
        assertEquals("Open", text(byId(byId(byId(component("s-menu", "menu"), "s-m1-submenu"), "s-m11"), "s-m11-nodetext")));
        // setOpen(true) on the tree node gives it the "open" class.
        assertEquals("Top", text(byId(component("s-n1", "treenode", "open"), "s-n1-nodecontent")));
        assertEquals("Leaf", text(byId(byId(component("s-tree", "tree"), "s-n11"), "s-n11-nodecontent")));
        // The tabbed box renders with the "dynamicpanel" class; the first tab is marked "default"
        // and the second "hidden".
        assertEquals("On a tab", text(byId(byId(component("s-dyn", "dynamicpanel"), "s-tab1"), "s-ontab")));
        component("s-tab1", "panel", "default");
        component("s-tab2", "panel", "hidden");
        assertEquals("In a group", text(byId(component("s-grp", "group"), "s-ingroup")));
        // The master instance wraps an element carrying the master's id "m-master1", which holds
        // the master's button.
        final Element master = byId(component("s-inst", "masterinstance"), "m-master1");
        assertTrue(classes(master).containsAll(Arrays.asList("master", "m-master1")));
        assertEquals("Master button", text(master));

        // Each row holds the id, the kind class, the element name, the attribute and its expected
        // value. HTML content is written to a file named from the screen name and the component
        // id, "Kinds_s-html.html".
        for (String[] web : new String[][] {{"s-html", "html", "iframe", "src", "./external/documents/Kinds_s-html.html"},
            {"s-url", "url", "iframe", "src", "http://example.org/"}, {"s-flash", "flash", "object", "data", "movie.swf"},
            {"s-doc", "document", "iframe", "src", "external/documents/doc.pdf"},
            {"s-site", "website", "iframe", "src", "http://example.net/"}}) {
            assertEquals(web[4], child(component(web[0], web[1]), web[2]).getAttributeValue(web[3]));
        }
        // Absolute embed paths are rewritten to "./external/documents/" plus the file name, for
        // example "C:/p/external/documents/intro.swf" becomes "./external/documents/intro.swf".
        assertEquals(Arrays.asList("./external/documents/intro.swf", "./external/documents/outro.swf"), Arrays.asList(
                child(kind("s-flash"), "embed").getAttributeValue("src"), child(kind("s-flash"), "embed", 1).getAttributeValue("src")));

        assertEquals("Boxed", text(component("s-rect", "rectangle")));
        // Shape text sits in a wrapper element whose id is "shapewrapper-" plus the component id.
        assertEquals("Round", text(kind("shapewrapper-s-ell")));
        // rx "20.0" is half the 40-pixel width that add() gives every component.
        assertEquals("20.0", child(component("s-ell", "ellipse", "shape"), "ellipse").getAttributeValue("rx"));
        // The path joins the triangle's points in order and closes it: (0,40), (20,0), (40,40)
        // give "M 0 40 L 20 0 L 40 40 Z".
        assertEquals("M 0 40 L 20 0 L 40 40 Z", child(component("s-tri", "triangle"), "path").getAttributeValue("d"));
        assertEquals("Said", text(kind("shapewrapper-s-callout")));
        assertEquals("M 0 0 L 40 0 L 20 20 Z", child(component("s-callout", "callout"), "path").getAttributeValue("d"));
        final Element line = component("s-line", "line");
        // The BLOCK end marker is referenced from the second path through an id local to the line,
        // and the marker element itself must be present.
        assertEquals("url(#s-line-endmarker)", child(line, "path", 1).getAttributeValue("marker-end"));
        assertNotNull(byId(line, "s-line-endmarker"));
        component("s-hotspot", "imagemap");

        // The dropdown renders one option per entry, and the native dropdown marks the second
        // option, "two", as selected.
        assertEquals(3, all(kind("s-drop"), "option").size());
        assertEquals("selected", all(kind("s-native"), "option").get(1).getAttributeValue("selected"));
        // The select carries exactly the screen class and "dropdown-options", in that order.
        assertEquals(Arrays.asList("s-kinds", "dropdown-options"), classes(child(kind("s-drop"), "select")));
        // The selection list renders one table row per option, and the row at index 1, "two",
        // carries "selected".
        final List<Element> rows = all(kind("s-list"), "tr");
        assertEquals(3, rows.size());
        assertTrue(classes(rows.get(1)).contains("selected"));
        assertEquals(3, all(kind("s-checks"), "tr").size());
        assertEquals("checkbox", child(kind("s-checks"), "input", 1).getAttributeValue("type"));
        // setHorizontal(true) puts all three radio options in one row, so the third input, at
        // index 2, is still a radio.
        assertEquals(1, all(kind("s-radios"), "tr").size());
        assertEquals("radio", child(kind("s-radios"), "input", 2).getAttributeValue("type"));

        // The label's second child is its padding layer and the button's second child is its
        // clipping layer.
        assertEquals("paddingLayer", ((Element) kind("s-lbl").getChildren().get(1)).getAttributeValue("class"));
        assertEquals("clipping", ((Element) kind("s-btn").getChildren().get(1)).getAttributeValue("class"));
        assertTrue(all(kind("s-svgimg"), "img").isEmpty());
        // "missing.svg" is not a resource, so the page falls back to an img with a ".png" path of
        // the same base name.
        assertEquals("./images/missing.png", child(kind("s-svgless"), "img").getAttributeValue("src"));
        // An empty image name renders the host's cross image instead.
        assertEquals("resources/jim/images/common/cross.svg", child(kind("s-blank"), "img").getAttributeValue("src"));

        assertTrue(classes(kind("s-n1")).contains("open"));
        // "n1" is not last because "n2" follows it. "n11" and "n2" each close their level, and
        // both have no children.
        assertFalse(classes(kind("s-n1")).contains("last"));
        assertTrue(classes(kind("s-n11")).containsAll(Arrays.asList("leaf", "last")));
        assertTrue(classes(kind("s-n2")).containsAll(Arrays.asList("leaf", "last")));

        final Element flag = child(kind("s-flag"), "input");
        // A checkbox bound to a field gets no checked attribute; its value comes from the row data
        // through data-value.
        assertEquals(Arrays.asList(null, "{{!it.userdata[\"vip\"]}}"),
                Arrays.asList(flag.getAttributeValue("checked"), flag.getAttributeValue("data-value")));
        // The bound field appears only in the template, and the template element is not inside the
        // data list element.
        assertNull(byId(kind("s-dlist"), "s-field"));
        assertEquals("template", kind("s-dlist-template").getName());
        assertEquals("template", kind("s-dgrid-template").getName());
        assertEquals("template", kind("s-dgrid-template-column").getName());
    }

    /**
     * The index carries the run's settings: the test script's snippets, the banner and user type,
     * the hidden side panel, the app icon, the scenarios and the mobile controls the settings ask
     * for on a mobile prototype. In the navigation tree folders hold their canvases and link
     * nowhere, empty folders and canvases left out of the export are dropped, a canvas left out
     * that holds others is a disabled entry, and the last node of each level carries "last". The
     * requirements show the visible default fields in their fixed order, then the visible custom
     * fields, empty ones left out, every text escaped, and the components they are linked to; a
     * removed (null) component or scenario is passed over.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void indexCarriesTheSettingsTheNavigationTreeAndTheRequirements() throws Exception {
        // A fresh project and prototype keep this test's changes away from the shared generation.
        final File project = FOLDER.newFolder();
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(project);
        final Template template = (Template) prototype.getApiTemplates().get(0);
        final Screen extra = new Screen("extra", "Extra", template);
        final Screen left = new Screen("left", "Left out", template);
        prototype.getApiScreens().addAll(Arrays.asList(extra, left));
        final AbstractFolder screens = prototype.getFolderManager().getRootFolder().getChildFolders().get(0);
        // The second child folder of the Screens folder is the cart screen's entry, so "extra"
        // becomes a child of cart in the tree.
        screens.getChildFolders().get(1).addChild(new CanvasFolder(extra));
        screens.addChild(new CanvasFolder(left));
        // A folder with no canvases is added only to check that it is dropped.
        prototype.getFolderManager().getRootFolder().addChild(new Folder("Empty"));
        // Putting every canvas on a mobile device makes the prototype mobile, which enables the
        // mobile controls checked below.
        for (ICanvas canvas : prototype.getApiCanvases()) {
            ((AbstractCanvas) canvas).setDevice(SimulationDevice.IPHONE6);
        }
        final Scenario checkout = new Scenario("sc1", "Checkout");
        prototype.getApiScenarios().add(checkout);
        final SimulationSettings settings = (SimulationSettings) prototype.getApiSimulationSettings();
        // With filtering on, only the listed screens (home and extra) and the listed scenario are
        // exported. "left" is dropped, and cart is kept only as a disabled parent of extra.
        settings.setSimulationFiltered(true);
        settings.getApiScreenList().addAll(Arrays.asList(prototype.getApiScreens().get(0), extra));
        settings.getApiScenarioList().add(checkout);
        // The asserts below show that the controls for the first and third flags (top panel, tool
        // button) are written and those for the second and fourth (rotate, zoom) are not.
        settings.setMobileOptions(true, false, true, false);
        // The first name is the icon file in the project, written on the next line; the second is
        // the name it gets in the output, "appIcon/app.png".
        settings.setAppIcon("icon.png", "app.png");
        write(new File(project, "icon.png"), "png");
        // The title, the description and the custom field name and value hold markup characters so
        // that escaping is checked.
        final Requirement login = new Requirement("R1", "Log <in> & out");
        login.setAuthor("Ann");
        login.setType("Functional");
        login.setDescription("a\"b\" & c");
        // An empty Test value and the empty "Owner" value are both left out, although both fields
        // are visible.
        login.setTest("");
        login.setCustomFieldValue("Risk <level>", "<high>");
        login.setCustomFieldValue("Owner", "");
        login.getApiComponents().add(prototype.getApiScreens().get(0).getApiRoot().getApiChildren().get(0));
        // A null component in the list is passed over when the linked component ids are written.
        login.getApiComponents().add(null);
        prototype.getApiRequirements().add(new RequirementModel(login));
        final Requirement pay = new Requirement("R2", "Pay");
        // A scenario id that names no scenario is passed over too.
        pay.getApiScenariosIDs().add("removed");
        prototype.getApiRequirements().add(new RequirementModel(pay));
        // The visible fields are given as Test, Description, Author, but the output lists Author
        // before Description, because default fields keep a fixed order.
        prototype.getApiVisibleDefaultRequirementFields().addAll(Arrays.asList("Test", "Description", "Author"));
        prototype.getApiVisibleCustomRequirementFields().addAll(Arrays.asList("Risk <level>", "Owner"));
        final File out = FOLDER.newFolder();
        final ReviewGenerator generator = GeneratorTestSupport.generator(prototype, out);
        // FREE_BANNER gives the body the banner class, the banner element and the user type
        // "FREE".
        generator.setUserType(Generator.USER_TYPE.FREE_BANNER);
        // The three snippets go into the head, at the start of the body and at the end of the
        // body.
        generator.startGeneration(new TestScript("<script id=\"testhead\"></script>", "<div id=\"testtop\"></div>",
                "<div id=\"testbottom\"></div>"));

        final Element index = parse(new File(out, "index.html"));
        assertTrue(new File(out, "review/screens/home.html").isFile());
        final Element head = all(index, "head").get(0);
        assertNotNull(byId(head, "testhead"));
        final Element body = all(index, "body").get(0);
        // The snippets must be the very first and the very last child elements of the body.
        assertEquals("testtop", ((Element) body.getChildren().get(0)).getAttributeValue("id"));
        assertEquals("testbottom", ((Element) body.getChildren().get(body.getChildren().size() - 1)).getAttributeValue("id"));
        assertTrue(classes(body).containsAll(Arrays.asList("review", "showBanner")));
        assertFalse(classes(body).contains("showComments"));
        // A scenario is exported, so the body does not get "noScenarios".
        assertFalse(classes(body).contains("noScenarios"));
        assertEquals("FREE", body.getAttributeValue("data-user-type"));
        assertNotNull(byId(index, "banner"));
        // The side panel's only class is "hidden".
        assertEquals(Arrays.asList("hidden"), classes(byId(index, "sidepanel")));
        assertEquals("./appIcon/app.png", child(head, "link").getAttributeValue("href"));
        assertTrue(new File(out, "appIcon/app.png").isFile());
        // The only scenario entry links to its page under review/scenarios and shows the
        // scenario's name.
        final Element scenario = (Element) byId(index, "scenariotree").getChildren().get(0);
        assertEquals("sc1", scenario.getAttributeValue("data-scenario-id"));
        assertEquals("review/scenarios/sc1.html", child(scenario, "a").getAttributeValue("href"));
        assertEquals("Checkout", child(scenario, "a").getText());
        final Element mobile = byId(index, "mobileoptions");
        // The class list is exact: the device, the orientation and "mobile".
        assertEquals(Arrays.asList("iphone6", "portrait", "mobile"), classes(mobile));
        assertNotNull(byId(mobile, "toppanel"));
        assertNull(byId(mobile, "rotatebutton"));
        assertNotNull(byId(mobile, "toolbutton"));
        assertNull(byId(mobile, "zoombutton"));

        final List<Element> top = byId(index, "navigationtree").getChildren();
        // Screens and the template/master folder remain; the empty folder is dropped. The second
        // folder is the last top-level node, so it carries "last".
        assertEquals(2, top.size());
        assertEquals(Arrays.asList("folder", "closed"), classes(top.get(0)));
        assertEquals("#", child(top.get(0), "a").getAttributeValue("href"));
        assertEquals(Arrays.asList("folder", "closed", "last"), classes(top.get(1)));
        // Inside the first folder, only home and cart are left; "left" was filtered out.
        final List<Element> canvases = ((Element) top.get(0).getChildren("ul").get(0)).getChildren();
        assertEquals(2, canvases.size());
        assertEquals(Arrays.asList("leaf"), classes(canvases.get(0)));
        assertEquals("s-home", canvases.get(0).getAttributeValue("data-canvas-id"));
        final Element cart = canvases.get(1);
        // Cart is left out but holds extra, so it is a disabled, closed entry; its name is shown
        // in a span and its only link belongs to its child.
        assertEquals(Arrays.asList("closed", "last", "disabled"), classes(cart));
        assertTrue(all(cart, "a").size() == 1);
        assertEquals("Cart", child(cart, "span").getText());
        final Element inCart = (Element) ((Element) cart.getChildren("ul").get(0)).getChildren().get(0);
        assertEquals(Arrays.asList("leaf", "last"), classes(inCart));
        assertEquals("review/screens/extra.html", child(inCart, "a").getAttributeValue("href"));
        assertEquals("Extra", child(inCart, "a").getText());

        final List<Element> requirements = byId(index, "requirementtree").getChildren();
        assertEquals(2, requirements.size());
        final Element first = requirements.get(0);
        assertEquals("R1 - Log <in> & out", child(first, "span").getText());
        final List<String> fields = new ArrayList<String>();
        for (Object field : child(first, "dl").getChildren()) {
            fields.add(((Element) field).getText());
        }
        assertEquals(Arrays.asList("Author", "Ann", "Description", "a\"b\" & c", "Risk <level>", "<high>"), fields);
        assertEquals(Arrays.asList("welcome", "s-home", "Home"), Arrays.asList(first.getAttributeValue("data-component-ids"),
                first.getAttributeValue("data-screen-ids"), first.getAttributeValue("data-canvas-names")));
        assertEquals("R2 - Pay", child(requirements.get(1), "span").getText());
        // With no fields or components, R2 gets no field list and no component attribute.
        assertTrue(all(requirements.get(1), "dl").isEmpty());
        assertNull(requirements.get(1).getAttributeValue("data-component-ids"));
    }

    /** The trial user type gets the banner class, but neither the banner nor the FREE user type. */
    @Test
    public void trialUserTypeGetsTheBannerClassOnly() throws Exception {
        final File out = FOLDER.newFolder();
        final ReviewGenerator generator = GeneratorTestSupport.generator(GeneratorTestSupport.prototype(FOLDER.newFolder()), out);
        generator.setUserType(Generator.USER_TYPE.TRIAL_BANNER);
        // Runs its own generation into a fresh folder, so the shared output is untouched.
        generator.startGeneration(true);

        final Element index = parse(new File(out, "index.html"));
        final Element body = all(index, "body").get(0);
        // The trial type gets the banner class, and this run also keeps "showComments".
        assertTrue(classes(body).containsAll(Arrays.asList("showBanner", "showComments")));
        // Only FREE_BANNER writes a user type; the trial type leaves the attribute empty and
        // writes no banner element.
        assertEquals("", body.getAttributeValue("data-user-type"));
        assertNull(byId(index, "banner"));
    }

    /**
     * The shared prototype of GeneratorTestSupport plus the screen "kinds" (in the Screens folder)
     * holding every component kind, and resource files on disk: an image, an SVG image, a font, a
     * sound and a folder.
     */
    private static EVCProjectModel kindsPrototype(final File project) throws IOException {
        // The support prototype's root folder lists Screens first, so the kinds screen goes into
        // that folder.
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(project);
        final Template template = (Template) prototype.getApiTemplates().get(0);
        final Screen screen = new Screen("kinds", "Kinds", template);
        prototype.getApiScreens().add(screen);
        prototype.getFolderManager().getRootFolder().getChildFolders().get(0).addChild(new CanvasFolder(screen));

        final Label label = add(screen, new Label("lbl", "Single line"));
        // Single-line labels get the "singleline" class that the test expects.
        label.setSingleLine(true);
        add(screen, new Button("btn", "Press"));
        final RichText rich = add(screen, new RichText("rt"));
        rich.addText("Hello ");
        rich.addText("<world>");
        add(screen, new Image("img", "photo.png"));
        final Image vector = add(screen, new Image("svgimg", "vector.svg"));
        vector.getStyle().setProperty(StyleProperty.SVG_BACKGROUND, "true");
        vector.getStyle().setProperty(StyleProperty.OVERLAY, "#00ff00");
        // No resource is registered for "missing.svg", which triggers the ".png" fallback.
        add(screen, new Image("svgless", "missing.svg"));
        // An empty image name leads to the host's cross image.
        add(screen, new Image("blank", new String("")));

        input(screen, "txt", ApiInputType.TEXT, "typed \"value\"").setPlaceholder("Type here");
        input(screen, "pwd", ApiInputType.PASSWORD, "secret");
        input(screen, "num", ApiInputType.NUMBER, "42");
        input(screen, "mail", ApiInputType.EMAIL, "a@b.c");
        input(screen, "link", ApiInputType.URL, "http://x.y");
        input(screen, "area", ApiInputType.TEXTAREA, "a<b\nc");
        input(screen, "date", ApiInputType.DATE, "2020-01-02");
        input(screen, "time", ApiInputType.TIME, "10:30");
        input(screen, "stamp", ApiInputType.DATETIME, "2020-01-02T10:30");
        input(screen, "upload", ApiInputType.FILE, "file.txt");
        // The string "true" on a checkbox becomes its checked state.
        input(screen, "chk", ApiInputType.CHECKBOX, "true");
        add(screen, new RadioButtonDataView("radio")).setValue("true");
        select(screen, "list", ApiSelectType.SELECTIONLIST);
        select(screen, "multi", ApiSelectType.MULTISELECTIONLIST);
        select(screen, "drop", ApiSelectType.DROPDOWN);
        select(screen, "native", ApiSelectType.NATIVEDROPDOWN);
        select(screen, "checks", ApiSelectType.CHECKBOXLIST);
        // A horizontal radio list renders its options in one row.
        select(screen, "radios", ApiSelectType.RADIOBUTTONLIST).setHorizontal(true);

        final Table table = add(screen, new Table("table"));
        final Row row = table.add(new Row("row1"));
        row.add(new Cell("cell1")).add(new Label("incell", "In a cell"));
        row.add(new TextCell("tcell", "Cell text"));
        final Row second = table.add(new Row("row2"));
        // The second row's cell spans two columns and one row.
        second.add(new Cell("cell2")).setSpan(2, 1);

        // One data master feeds both data views; addField() creates the fields "name" and "vip"
        // that the inputs bind to.
        final DataMaster master = new DataMaster("people");
        prototype.getApiDataMasters().add(master);
        final DataList list = add(screen, new DataList("dlist"));
        list.setDataMaster(master);
        // The header holds a plain label; the data row holds a text field and a checkbox, each
        // bound to a field.
        list.getApiHeader().add(new DataCell("hcell")).add(new Label("head", "Name"));
        final Input bound = list.getApiDataRow().add(new DataCell("dcell")).add(new Input("field", ApiInputType.TEXT));
        bound.setField(master.addField("name"));
        final Input flag = list.getApiDataRow().add(new DataCell("fcell")).add(new Input("flag", ApiInputType.CHECKBOX));
        flag.setField(master.addField("vip"));
        add(screen, new Index("pages", list));
        add(screen, new Summary("total", list));
        final DataGrid grid = add(screen, new DataGrid("dgrid"));
        grid.setDataMaster(master);
        // The grid cell gets a vertical layout and holds the label checked through the grid's
        // template.
        grid.getCellLayout().setLayoutType(ILayout.ApiLayoutType.VERTICAL);
        grid.getApiGridCell().add(new Label("gridtext", "In the grid"));

        final Menu menu = add(screen, new Menu("menu"));
        final MenuNode file = menu.add(new MenuNode("m1", "File"));
        // Only "m1" has a sub-node; "m2" has none, yet its sub-menu id is still selected by the
        // sheet.
        file.add(new MenuNode("m11", "Open"));
        menu.add(new MenuNode("m2", "Edit"));
        final NavigationTree tree = add(screen, new NavigationTree("tree"));
        final TreeNode top = tree.add(new TreeNode("n1", "Top"));
        // "n1" is open and has child "n11"; "n2" follows as the last top-level node.
        top.setOpen(true);
        top.add(new TreeNode("n11", "Leaf"));
        tree.add(new TreeNode("n2", "Second"));

        final TabbedBox dynamic = add(screen, new TabbedBox("dyn"));
        dynamic.add(new Tab("tab1")).add(new Label("ontab", "On a tab"));
        dynamic.add(new Tab("tab2"));
        add(screen, new GroupContainer("grp")).add(new Label("ingroup", "In a group"));
        final CustomComponent customComponent = new CustomComponent("master1", "Master");
        // The master button gets its own bounds inside the master, and the instance gets a fixed
        // position on the screen.
        customComponent.getApiRoot().add(new Button("mbtn", "Master button")).setBounds(5, 5, 80, 20);
        prototype.getApiMasters().add(customComponent);
        add(screen, new CustomComponentItem("inst", customComponent)).setFixedPosition(new EVCPoint(3, 4));

        add(screen, new Html("html", "<p>html</p>"));
        final Url url = add(screen, new Url("url", "http://example.org"));
        url.setContentType(BrowserItem.ContentType.URL);
        // The URL item's embedded iframe carries the address that the page writes as the iframe
        // src.
        url.setEmbeddedLink(new Element("iframe").setAttribute("src", "http://example.org/"));
        final Document document = add(screen, new Document("doc", "doc.pdf"));
        document.setContentType(BrowserItem.ContentType.FILE);
        document.setEmbeddedFile(new Element("iframe").setAttribute("src", "external/documents/doc.pdf"));
        // The flash object keeps its data attribute, while its two embeds use absolute paths that
        // the export rewrites.
        add(screen, new FlashItem("flash", new Element("object").setAttribute("data", "movie.swf")
                .addContent(new Element("embed").setAttribute("src", "C:/p/external/documents/intro.swf"))
                .addContent(new Element("embed").setAttribute("src", "C:/p/external/documents/outro.swf"))));
        add(screen, new WebsiteItem("site", new Element("iframe").setAttribute("src", "http://example.net/")));

        add(screen, new Rectangle("rect")).addText("Boxed");
        final Ellipse ellipse = add(screen, new Ellipse("ell"));
        ellipse.addText("Round");
        final Triangle triangle = add(screen, new Triangle("tri"));
        triangle.addPoint(0, 40);
        triangle.addPoint(20, 0);
        triangle.addPoint(40, 40);
        final Callout callout = add(screen, new Callout("callout"));
        callout.addText("Said");
        callout.addPoint(0, 0);
        callout.addPoint(40, 0);
        callout.addPoint(20, 20);
        final Line line = add(screen, new Line("line"));
        line.addPoint(0, 0);
        line.addPoint(50, 0);
        line.setMarkers(LineMarkerType.NONE, LineMarkerType.BLOCK);
        add(screen, new ImageMap("hotspot"));

        // write() creates the file and returns it. Each resource is registered under the UI filter
        // and copied to the folder of its kind: images, fonts, audio or websites.
        prototype.addResource(new EVCImage(write(new File(project, "images/photo.png"), "png").getPath(), "photo.png", 10, 10),
                EVCProjectModel.ResourceFilter.UI);
        prototype.addResource(new SVGImage(write(new File(project, "images/vector.svg"),
                "<svg xmlns=\"http://www.w3.org/2000/svg\"><rect id=\"r\" width=\"4\" height=\"4\"/></svg>").getPath(),
                "vector.svg", 10, 10), EVCProjectModel.ResourceFilter.UI);
        prototype.addResource(new EVCFont("Face", Arrays.asList(write(new File(project, "fonts/Face.ttf"), "ttf").getPath())),
                EVCProjectModel.ResourceFilter.UI);
        prototype.addResource(new EVCAudio(write(new File(project, "audio/beep.mp3"), "mp3").getPath(), "beep.mp3"),
                EVCProjectModel.ResourceFilter.UI);
        // The directory resource copies the whole "web/site" folder to websites/site.
        write(new File(project, "web/site/index.html"), "<p>site</p>");
        prototype.addResource(new EVCDirectory("websites", "site", new File(project, "web/site").getPath()),
                EVCProjectModel.ResourceFilter.UI);
        return prototype;
    }

    /** Places a component on the screen's root, 40 by 20 at 10,10, and returns it. */
    private static <T extends com.synezo.evc.model.actions.CanvasComponent> T add(final Screen screen, final T component) {
        // Every component gets the same bounds, so they overlap on the screen; the ellipse's rx of
        // 20.0 comes from this width.
        screen.getApiRoot().add(component).setBounds(10, 10, 40, 20);
        return component;
    }

    /** An input with a value. */
    private static Input input(final Screen screen, final String id, final ApiInputType type, final String value) {
        final Input input = add(screen, new Input(id, type));
        input.setValue(value);
        return input;
    }

    /** A select with the options "one", "two" and "<three>", "two" selected. */
    private static Select select(final Screen screen, final String id, final ApiSelectType type) {
        final Select select = add(screen, new Select(id, type));
        // The third option holds markup characters to check that option labels are escaped.
        select.setOptions("one", "two", "<three>");
        select.setSelections("two");
        return select;
    }

    /** Parses a written page (its markup is well-formed). */
    private static Element parse(final File page) throws IOException, JDOMException {
        // The page is read as text and parsed as XML, so markup that is not well-formed throws
        // JDOMException and fails the test.
        return new SAXBuilder().build(new StringReader(read(page))).getRootElement();
    }

    /** The element of a page with an id, or null. */
    private static Element byId(final Element element, final String id) {
        // Depth-first and in document order, so the first element with the id is returned, and the
        // start element itself counts.
        if (id.equals(element.getAttributeValue("id"))) {
            return element;
        }
        for (Object child : element.getChildren()) {
            final Element found = byId((Element) child, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The elements of a page with a name (whatever their namespace; any name for null), in order. */
    private static List<Element> all(final Element element, final String name) {
        final List<Element> found = new ArrayList<Element>();
        // JDOM's getName() is the local name, so namespaced elements such as those of inlined SVG
        // match by their plain name.
        if (name == null || name.equals(element.getName())) {
            found.add(element);
        }
        for (Object child : element.getChildren()) {
            found.addAll(all((Element) child, name));
        }
        return found;
    }

    /** The element of the kinds page with an id, or null. */
    private static Element kind(final String id) {
        // Looks up only in the shared kinds page parsed in generate().
        return byId(kinds, id);
    }

    /** The classes of an element. */
    private static List<String> classes(final Element element) {
        // Splits on single spaces, so the element must carry a class attribute; the list keeps the
        // written order, which the exact-list asserts rely on.
        return Arrays.asList(element.getAttributeValue("class").split(" "));
    }

    /** The element with an id, after checking that it carries the classes given. */
    private static Element component(final String id, final String... classes) {
        final Element element = kind(id);
        assertNotNull(id, element);
        assertTrue(id + " " + classes(element), classes(element).containsAll(Arrays.asList(classes)));
        // Every component must also carry its own id as a class, which the style sheet check
        // relies on when it selects "s-" classes.
        assertTrue(id, classes(element).contains(id));
        return element;
    }

    /** The text of an element and its descendants, blanks collapsed. */
    private static String text(final Element element) {
        // getValue() joins the text of all descendants; whitespace runs become one blank, so
        // "one\n  two" reads "one two".
        return element.getValue().replaceAll("\\s+", " ").trim();
    }

    /** The first descendant of an element with a name. */
    private static Element child(final Element element, final String name) {
        return child(element, name, 0);
    }

    /** The descendant at an index among those of an element with a name. */
    private static Element child(final Element element, final String name, final int index) {
        // Fewer matches than the index throw IndexOutOfBoundsException, which fails the test.
        return all(element, name).get(index);
    }
}
