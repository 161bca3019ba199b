package com.synezo.generator.context.css;

import static com.synezo.generator.GeneratorTestSupport.find;
import static com.synezo.generator.GeneratorTestSupport.prototype;
import static com.synezo.generator.GeneratorTestSupport.read;
import static com.synezo.generator.GeneratorTestSupport.review;
import static com.synezo.generator.GeneratorTestSupport.screen;
import static com.synezo.generator.GeneratorTestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.synezo.evc.model.actions.Button;
import com.synezo.evc.model.actions.EVCFont;
import com.synezo.evc.model.actions.Ellipse;
import com.synezo.evc.model.actions.GroupContainer;
import com.synezo.evc.model.actions.Label;
import com.synezo.evc.model.actions.Rectangle;
import com.synezo.evc.model.actions.Screen;
import com.synezo.evc.model.actions.Tab;
import com.synezo.evc.model.actions.TabbedBox;
import com.synezo.evc.model.customComponents.CustomComponent;
import com.synezo.evc.model.lookAndFeel.FontResource;
import com.synezo.evc.model.lookAndFeel.Style;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.evc.model.projects.SimulationSettings;
import com.synezo.prototyper.api.ui.StyleProperty;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;

import java.io.File;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The canvas style sheets (standard, IE 9 and IE 8), the font faces and the scale and mobile files
 * a review writes, and the rules of the sheets: which element of each component kind carries which
 * properties, and the borders with their rounded corners.
 */
public class StyleSheetsTest {

    /** A declaration line of a rule: "  property: value;". */
    private static final Pattern DECLARATION = Pattern.compile("  -?[a-z][a-z-]*: [^;{}]+;");

    @ClassRule
    public static final TemporaryFolder FOLDER = new TemporaryFolder();

    /** The resources folder of the review shared by the tests. */
    private static File resources;

    /** The standard sheet of the screen home. */
    private static String css;

    /**
     * The example's prototype with styles on its components, a rectangle, an ellipse, a group, a
     * dynamic panel, a box with rounded corners, an embedded and a custom font, a master, a scale
     * of 80, and an Android phone, a custom device and an Android tablet of two sizes and an
     * iPhone.
     */
    @BeforeClass
    public static void generate() throws Exception {
        final File project = FOLDER.newFolder("project");
        final EVCProjectModel prototype = prototype(project);
        final Screen home = (Screen) prototype.getApiScreens().get(0);
        final Label welcome = (Label) home.getApiRoot().getApiChildren().get(0);
        final Style style = welcome.getStyle();
        style.setProperty(StyleProperty.BACKGROUND_COLOR, "#FFCC00");
        style.setProperty(StyleProperty.COLOR, "#333333");
        style.setProperty(StyleProperty.FONT_FAMILY, "Lobster");
        style.setProperty(StyleProperty.FONT_SIZE, "16px");
        border(style, "1px", "solid", "#000000");
        welcome.getLookNFeel().getFontStyle().setEVCFont(new EVCFont("Lobster", Arrays.asList("fonts/Lobster.ttf")));
        final Style button = ((Button) home.getApiRoot().getApiChildren().get(1)).getStyle();
        for (StyleProperty gradient : new StyleProperty[] {StyleProperty.MOZILLA_BACKGROUND_GRADIENT,
            StyleProperty.WEBKIT_BACKGROUND_GRADIENT, StyleProperty.WEBKIT_OLD_BACKGROUND_GRADIENT,
            StyleProperty.OPERA_BACKGROUND_GRADIENT, StyleProperty.BACKGROUND_GRADIENT}) {
            button.setProperty(gradient, "linear-gradient(#FFFFFF, #000000)");
        }
        button.setProperty(StyleProperty.PIE_BACKGROUND_GRADIENT, "linear-gradient(#FFFFFF, #000000)");
        button.setProperty(StyleProperty.IE7_FILTER, "progid:DXImageTransform.Microsoft.gradient(startColorstr='#FFFFFF', endColorstr='#000000')");
        button.setProperty(StyleProperty.ROTATION_ANGLE, "rotate(45deg)");
        button.setProperty(StyleProperty.IE_ROTATION_ANGLE, "rotate(45deg)");

        final Rectangle rectangle = home.getApiRoot().add(new Rectangle("rect"));
        rectangle.setBounds(10, 200, 50, 40);
        border(rectangle.getStyle(), "2px", "solid", "#FF0000");
        final Ellipse ellipse = home.getApiRoot().add(new Ellipse("oval"));
        ellipse.setBounds(100, 200, 80, 40);
        ellipse.getStyle().setProperty(StyleProperty.BACKGROUND_COLOR, "#123456");
        border(ellipse.getStyle(), "3px", "dashed", "#654321");
        final GroupContainer group = home.getApiRoot().add(new GroupContainer("grp"));
        group.setBounds(200, 200, 100, 50);
        group.add(new Label("inGroup", "x")).setBounds(0, 0, 50, 20);
        final TabbedBox dynamicPanel = home.getApiRoot().add(new TabbedBox("dyn"));
        dynamicPanel.setBounds(300, 200, 100, 80);
        final Tab tab = dynamicPanel.add(new Tab("tab"));
        tab.setBounds(0, 0, 100, 80);
        tab.getStyle().setProperty(StyleProperty.BACKGROUND_COLOR, "#EEEEEE");
        final Label box = home.getApiRoot().add(new Label("box", "Rounded"));
        box.setBounds(10, 300, 120, 60);
        final Style rounded = box.getStyle();
        border(rounded, "2px", "solid", "#0000FF");
        rounded.setProperty(StyleProperty.BORDER_RIGHT_STYLE, "none");
        rounded.setProperty(StyleProperty.BORDER_BOTTOM_STYLE, "none");
        for (StyleProperty corner : new StyleProperty[] {StyleProperty.BORDER_TOP_LEFT_RADIUS, StyleProperty.BORDER_TOP_RIGHT_RADIUS,
            StyleProperty.BORDER_BOTTOM_RIGHT_RADIUS, StyleProperty.BORDER_BOTTOM_LEFT_RADIUS}) {
            rounded.setProperty(corner, "50");
        }

        final CustomComponent master = new CustomComponent("banner", "Banner");
        master.setUuid("1a2b3c4d-0000-0000-0000-000000000000");
        master.getApiRoot().add(new Label("slogan", "Buy now")).setBounds(5, 5, 100, 20);
        prototype.getApiMasters().add(master);
        prototype.getFontManager().getEmbedFontList().add(new FontResource("fonts/Open.ttf", "Open.ttf", "Open Sans", 700, "italic"));
        write(new File(project, "fonts/Open.ttf"), "Open.ttf");
        ((SimulationSettings) prototype.getApiSimulationSettings()).setScale(80);
        screen(prototype, "phone", SimulationDevice.ANDROID_PHONE, 360, 640);
        screen(prototype, "custom", SimulationDevice.MOBILECUSTOM, 360, 640);
        screen(prototype, "tablet", SimulationDevice.ANDROID_TABLET, 800, 1280);
        screen(prototype, "iphone", SimulationDevice.IPHONE6, 375, 667);
        final File out = FOLDER.newFolder("out");
        review(prototype, out);
        resources = new File(out, "resources");
        css = read(find(new File(resources, "screens"), "home-", ".css"));
    }

    /**
     * Every canvas gets its three sheets, whose rules carry the styles; the IE sheets add their own
     * properties; the custom font gets its @font-face next to the embedded one, whose file is
     * copied; the scale and the mobile files are written, the custom-size sheet with one set of
     * rules per canvas size of the Android and custom-device canvases, with the case edge of the
     * first one (55px for an Android phone, 45px otherwise), and none for iOS canvases.
     */
    @Test
    public void reviewWritesTheSheetsFontsScaleAndMobileFiles() throws Exception {
        for (String canvas : new String[] {"screens/home", "screens/cart", "screens/phone", "templates/template1", "masters/banner"}) {
            final File canvasFolder = new File(resources, canvas.substring(0, canvas.indexOf('/')));
            final String prefix = canvas.substring(canvas.indexOf('/') + 1) + "-";
            for (String suffix : new String[] {".css", "-ie.css", "-ie8.css"}) {
                assertNotNull(canvas + suffix, find(canvasFolder, prefix, suffix));
                assertCss(read(find(canvasFolder, prefix, suffix)));
            }
        }
        final File screens = new File(resources, "screens");
        final String ie = read(find(screens, "home-", "-ie.css"));
        final String ie8 = read(find(screens, "home-", "-ie8.css"));
        assertRule(css, "#s-home #s-welcome", "position: absolute;", "top: 50px;", "left: 10px;", "width: 300px;",
            "height: 20px;", "font-size: 16px;", "font-family: 'Lobster',Arial;");
        assertRule(css, "#s-home #s-welcome > .backgroundLayer", "background-color: #FFCC00;",
            "border-top-width: 1px;", "border-top-style: solid;", "border-top-color: #000000;", "border-left-color: #000000;");
        assertRule(css, "#s-home #s-welcome span", "color: #333333;");
        assertRule(css, "#s-home #s-toCart > .backgroundLayer", "background-image: linear-gradient(#FFFFFF, #000000);");
        assertRule(css, "#s-home #s-toCart", "transform: rotate(45deg);");
        assertFalse(css.contains("-pie-background") || css.contains("filter:") || css.contains("-ms-transform"));
        assertRule(ie, "#s-home #s-toCart > .backgroundLayer", "-pie-background: linear-gradient(#FFFFFF, #000000);",
            "behavior: url('./resources/jim/javascript/PIE.htc');");
        assertRule(ie, "#s-home #s-toCart", "-ms-transform: rotate(45deg);");
        assertFalse(ie.contains("filter:"));
        assertRule(ie8, "#s-home #s-toCart > .backgroundLayer",
            "filter: progid:DXImageTransform.Microsoft.gradient(startColorstr='#FFFFFF', endColorstr='#000000');");
        assertFalse(ie8.contains("-pie-background") || ie8.contains("-ms-transform"));
        assertRule(read(find(new File(resources, "masters"), "banner-", ".css")), "#m-banner #m-1a2b3c4d-slogan",
            "top: 5px;", "left: 5px;", "width: 100px;");

        final String fonts = read(find(resources, "fonts-", ".css"));
        assertCss(fonts);
        assertTrue(fonts, fonts.contains("@font-face {\n  font-family: 'Lobster';\n  src: url('../fonts/Lobster.eot?#iefix') format('embedded-opentype'), "
            + "url('../fonts/Lobster.ttf') format('truetype');\n}"));
        assertTrue(fonts, fonts.contains("@font-face {\n  font-family: 'Open Sans';\n  src: url('../fonts/Open.ttf') format('truetype'), "
            + "url('../fonts/Open.otf') format('opentype');\n  font-weight: 700;\n  font-style: italic;\n}"));
        assertEquals("Open.ttf", read(new File(resources, "../fonts/Open.ttf")));

        final String scale = read(find(resources, "scale-", ".css"));
        assertRule(scale, "#simulation", "transform-origin: 0 0;", "transform: scale(0.8);", "-webkit-transform: scale(0.8);");
        assertTrue(read(find(resources, "scale-", ".js")).contains("\"factor\": 80 / 100,"));

        final String custom = read(find(new File(resources, "mobile"), "function-jim-custom-", ".css"));
        assertCss(custom);
        assertEquals(1, custom.split("\\.s360x640 #jim-case \\{", -1).length - 1);
        assertRule(custom, ".s360x640 #jim-case", "width: 470px;", "height: 750px;");
        assertTrue(custom, custom.contains(".s360x640 #jim-container.landscape {\n  position: absolute;\n  top: 55px;\n  left: 55px;\n"
            + "  width: 640px;\n  height: 360px;\n}"));
        assertTrue(custom, custom.contains(".s800x1280 #jim-case {\n  width: 890px;\n  height: 1370px;\n}"));
        assertFalse(custom, custom.contains(".s375x667"));
        assertTrue(read(find(resources, "scroll-", ".js")).startsWith("var jimScroll = "));
    }

    /**
     * Each kind puts its properties on its own elements: a text its box on the element, its
     * background and border on the background layer and its text on the span; a rectangle takes
     * the same path although it is a shape; an ellipse (SVG) is placed through its wrapper and
     * draws its border as a doubled stroke; a group only gets its box; a panel of a dynamic panel
     * no position; an input its text on the input and its placeholder colour per browser.
     */
    @Test
    public void eachKindStylesItsOwnElements() {
        assertRule(css, "#s-home #s-rect > .backgroundLayer", "border-top-width: 2px;", "border-top-color: #FF0000;");
        assertRule(css, "#s-home #s-rect", "top: 200px;", "left: 10px;");
        assertRule(css, "#s-home #shapewrapper-s-oval", "position: absolute;", "top: 200px;", "left: 100px;", "width: 80px;");
        assertRule(css, "#s-home #s-oval", "background-color: #123456;", "stroke-width: 6px;", "stroke-dasharray: 9,3;", "stroke: #654321;");
        assertFalse(rule(css, "#s-home #s-oval").contains(" top:") || rule(css, "#s-home #s-oval").contains("border-"));
        assertEquals("  position: absolute;\n  top: 200px;\n  left: 200px;\n  width: 100px;\n  height: 50px;", rule(css, "#s-home #s-grp"));
        assertRule(css, "#s-home #s-inGroup", "top: 0px;", "left: 0px;");
        assertRule(css, "#s-home #s-dyn", "top: 200px;", "left: 300px;");
        assertFalse(rule(css, "#s-home #s-tab").contains("position:") || rule(css, "#s-home #s-tab").contains(" top:"));
        assertRule(css, "#s-home #s-tab > .backgroundLayer", "background-color: #EEEEEE;");
        assertRule(css, "#s-home #s-tab > .layoutWrapper", "overflow-x: hidden;", "overflow-y: hidden;");
        assertRule(css, "#s-home #s-name input", "font-size: 12px;");
        assertRule(css, "#s-home #s-name", "cursor: text;");
        for (String placeholder : CssController.PLACEHOLDER_SELECTOR) {
            assertRule(css, "#s-home #s-name input" + placeholder, "color: #999999;");
        }
    }

    /**
     * Only visible borders are written; the radius, a share of the smaller side, rounds only the
     * corners where two visible borders meet, and moves the text in by half the radius; the IE 8
     * sheet draws the rounded border with PIE, the others do not need it.
     */
    @Test
    public void roundedCornersOnlyWhereTwoVisibleBordersMeet() throws Exception {
        final File screens = new File(resources, "screens");
        // min(120, 60) * 50 / 200 = 15px, on the top left corner only.
        final String layer = rule(css, "#s-home #s-box > .backgroundLayer");
        assertRule(css, "#s-home #s-box > .backgroundLayer", "border-top-width: 2px;", "border-left-style: solid;",
            "border-radius: 15px 0px 0px 0px;");
        assertFalse(layer.contains("border-right") || layer.contains("border-bottom") || layer.contains("behavior"));
        // Half the radius (8) plus the border (2) on the rounded sides; the size shrinks by both.
        assertRule(css, "#s-home #s-box > .clipping, #s-home #s-box > .paddingLayer", "height: 50px;", "width: 110px;",
            "padding-top: 10px;", "padding-bottom: 0px;", "padding-left: 10px;", "padding-right: 0px;");
        assertFalse(rule(read(find(screens, "home-", "-ie.css")), "#s-home #s-box > .backgroundLayer").contains("behavior"));
        assertRule(read(find(screens, "home-", "-ie8.css")), "#s-home #s-box > .backgroundLayer",
            "border-radius: 15px 0px 0px 0px;", "behavior: url('./resources/jim/javascript/PIE.htc');");
    }

    /**
     * Sets the four borders of a style.
     */
    private static void border(final Style style, final String width, final String borderStyle, final String color) {
        for (String side : new String[] {"TOP", "RIGHT", "BOTTOM", "LEFT"}) {
            style.setProperty(StyleProperty.valueOf("BORDER_" + side + "_WIDTH"), width);
            style.setProperty(StyleProperty.valueOf("BORDER_" + side + "_STYLE"), borderStyle);
            style.setProperty(StyleProperty.valueOf("BORDER_" + side + "_COLOR"), color);
        }
    }

    /**
     * The declarations of the first rule of a sheet with exactly this selector, one per line, or
     * null when there is none.
     */
    private static String rule(final String css, final String selector) {
        final Matcher matcher = Pattern.compile("(?m)^" + Pattern.quote(selector) + " \\{\n(.*?)\n?\\}$", Pattern.DOTALL).matcher(css);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Asserts that a sheet has a rule with this selector holding all the declarations.
     */
    private static void assertRule(final String css, final String selector, final String... declarations) {
        final String rule = rule(css, selector);
        assertNotNull(selector + " in\n" + css, rule);
        for (String declaration : declarations) {
            assertTrue(selector + " has " + declaration + " in\n" + rule, rule.contains("  " + declaration + "\n")
                || rule.endsWith("  " + declaration));
        }
    }

    /**
     * Asserts that a sheet is valid-looking: rules with balanced braces, each line inside a rule a
     * "property: value;" declaration (no "null" value).
     */
    private static void assertCss(final String css) {
        boolean inRule = false;
        for (String line : css.split("\n")) {
            if (line.endsWith("{")) {
                assertFalse(line, inRule);
                inRule = true;
            } else if ("}".equals(line)) {
                assertTrue(inRule);
                inRule = false;
            } else if (inRule) {
                assertTrue(line, DECLARATION.matcher(line).matches() && !line.endsWith(": null;"));
            } else {
                assertEquals("", line);
            }
        }
        assertFalse(inRule);
    }
}
