/*
 * Exercises static helpers of ControllerUtils and TypeAdaptor on small canvases held in fields:
 * ids prefixed by canvas kind, names of canvases and components, script names of events and
 * effects, SVG scoping, layout lookup and component-kind resolution. JUnit 4 builds a new instance
 * for each test method, so components one test adds to home, template or master are gone in the
 * next.
 */
package com.synezo.generator.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.synezo.evc.model.actions.Button;
import com.synezo.evc.model.actions.Callout;
import com.synezo.evc.model.actions.Cell;
import com.synezo.evc.model.actions.DataCell;
import com.synezo.evc.model.actions.DataList;
import com.synezo.evc.model.actions.GroupContainer;
import com.synezo.evc.model.actions.HeaderRow;
import com.synezo.evc.model.actions.Input;
import com.synezo.evc.model.actions.Label;
import com.synezo.evc.model.actions.Rectangle;
import com.synezo.evc.model.actions.RichText;
import com.synezo.evc.model.actions.Row;
import com.synezo.evc.model.actions.Screen;
import com.synezo.evc.model.actions.Select;
import com.synezo.evc.model.actions.Tab;
import com.synezo.evc.model.actions.TabbedBox;
import com.synezo.evc.model.actions.Table;
import com.synezo.evc.model.actions.Template;
import com.synezo.evc.model.actions.TextCell;
import com.synezo.evc.model.actions.WidgetCanvas;
import com.synezo.evc.model.businessLogic.DataField;
import com.synezo.evc.model.businessLogic.DataMaster;
import com.synezo.evc.model.businessLogic.Variable;
import com.synezo.evc.model.customComponents.CustomComponent;
import com.synezo.evc.model.items.Document;
import com.synezo.evc.model.items.FlashItem;
import com.synezo.evc.model.items.Url;
import com.synezo.generator.engine.modeladaptor.TypeAdaptor;
import com.synezo.generator.engine.modeladaptor.TypeAdaptor.ComponentType;
import com.synezo.prototyper.api.ui.component.IInput.ApiInputType;
import com.synezo.prototyper.api.ui.component.ILayout.ApiLayoutType;
import com.synezo.prototyper.api.ui.component.ISelect.ApiSelectType;
import com.synezo.prototyper.api.ui.event.EventType;
import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.effect.IEffect.ApiEffectType;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jdom.Element;
import org.junit.Test;

/**
 * The ids, names and kinds the controllers give to the prototype's elements.
 */
public class ControllerUtilsTest {

    /**
     * A template, a screen on it, and a master: one canvas of each kind, giving the "t-", "s-" and
     * "m-" prefixes.
     */
    private final Template template = new Template("tpl", "Default");
    private final Screen home = new Screen("home", "Home", template);
    private final CustomComponent master = new CustomComponent("menu", "Menu");

    /** The master's uuid starts with 1a2b3c4d. */
    public ControllerUtilsTest() {
        // The ids below use the eight characters before the first hyphen of this uuid.
        master.setUuid("1a2b3c4d-0000-0000-0000-000000000000");
    }

    /**
     * A component's id is prefixed by its canvas kind; master components add the master's uuid
     * start (except the root and the master itself); a component without id uses its uuid start.
     */
    @Test
    public void idsArePrefixedByTheirCanvasKind() {
        // The screen and the master both hold a button with the id "buy"; the prefixes keep their
        // ids apart.
        final Button screenButton = home.getApiRoot().add(new Button("buy", "Buy"));
        final Label header = template.getApiRoot().add(new Label("header", "Shop"));
        final Button masterButton = master.getApiRoot().add(new Button("buy", "Buy"));
        final Label screenUnnamed = home.getApiRoot().add(new Label(null, "x"));
        // The unnamed components get a uuid so that their ids can come from it.
        screenUnnamed.setUuid("abcdef12-0000-0000-0000-000000000000");
        final Label masterUnnamed = master.getApiRoot().add(new Label(null, "x"));
        masterUnnamed.setUuid("98765432-0000-0000-0000-000000000000");

        assertEquals("s-buy", ControllerUtils.getID(screenButton));
        assertEquals("t-header", ControllerUtils.getID(header));
        // Built as "m-" + "1a2b3c4d" + "-" + "buy".
        assertEquals("m-1a2b3c4d-buy", ControllerUtils.getID(masterButton));
        // The master's root and the master itself both use the master's own id, without the uuid
        // part.
        assertEquals("m-menu", ControllerUtils.getID(master.getApiRoot()));
        assertEquals("m-menu", ControllerUtils.getID(master));
        assertEquals("s-home", ControllerUtils.getID(home));
        // The canvas prefix plus "abcdef12", the start of the label's uuid.
        assertEquals("s-abcdef12", ControllerUtils.getID(screenUnnamed));
        // Both uuid starts appear: the master's, then the label's.
        assertEquals("m-1a2b3c4d-98765432", ControllerUtils.getID(masterUnnamed));
        // Null gives the empty string instead of failing.
        assertEquals("", ControllerUtils.getID(null));
    }

    /**
     * Canvases are named by their name, browser components by their canvas and id, fields with
     * their double quotes escaped, data masters, variables and other components by their id.
     */
    @Test
    public void namesOfCanvasesComponentsAndData() {
        // A document, a URL and a flash item, one on each kind of canvas, each turned into a
        // browser page name.
        final Document document = home.getApiRoot().add(new Document("terms", "<p>Terms</p>"));
        final Url url = template.getApiRoot().add(new Url("site", "http://example.com"));
        final FlashItem flash = master.getApiRoot().add(new FlashItem("anim", new Element("object")));
        final Label label = home.getApiRoot().add(new Label("welcome", "Hi"));

        assertEquals("Home", ControllerUtils.getName(home));
        assertEquals("Default", ControllerUtils.getName(template));
        assertEquals("Menu", ControllerUtils.getName(master));
        // Canvas name "Home", an underscore, the component id "s-terms", then ".html".
        assertEquals("Home_s-terms.html", ControllerUtils.getName(document));
        assertEquals("Default_t-site.html", ControllerUtils.getName(url));
        // The master's full component id is used, including its uuid start.
        assertEquals("Menu_m-1a2b3c4d-anim.html", ControllerUtils.getName(flash));
        assertEquals("welcome", ControllerUtils.getName(label));
        // Once a double quote is present, both kinds of quote come back with a backslash before
        // them.
        assertEquals("say \\\"hi\\\" it\\'s", ControllerUtils.getName(new DataField("say \"hi\" it's")));
        // With no double quote in the name, the apostrophe stays as it is.
        assertEquals("it's", ControllerUtils.getName(new DataField("it's")));
        assertEquals("Customers", ControllerUtils.getName(new DataMaster("Customers")));
        assertEquals("total", ControllerUtils.getName(new Variable("total", "0")));
        assertEquals("", ControllerUtils.getName(null));
    }

    /** Event and effect names as the runtime script knows them. */
    @Test
    public void typeNamesForTheScripts() {
        // The ON_ prefix and the underscores are dropped and the rest is lower-cased.
        assertEquals("mouseover", ControllerUtils.typeToString(EventType.ON_MOUSE_OVER));
        assertEquals("swipeleftup", ControllerUtils.typeToString(EventType.ON_SWIPE_LEFTUP));
        assertEquals("multiselectionlist", ControllerUtils.typeToString(ComponentType.MULTISELECTIONLIST));
        // The direction variants of an effect all collapse to the base effect name.
        assertEquals("slide", ControllerUtils.normalizeEffectType(ApiEffectType.SLIDE_LEFT));
        assertEquals("slide", ControllerUtils.normalizeEffectType(ApiEffectType.SLIDE_DOWN));
        assertEquals("fade", ControllerUtils.normalizeEffectType(ApiEffectType.FADE));
    }

    /**
     * An inline SVG gets its classes and ids scoped to the component, and stretches unless its
     * aspect ratio is kept.
     */
    @Test
    public void svgTextIsScopedToItsComponent() {
        // A class rule in a style block, a gradient id, and a url(#grad) reference to it.
        final String svg = "<svg width=\"10\"><style>.st0 {fill:red}</style>"
                + "<defs><linearGradient id=\"grad\"/></defs><rect class=\"st0\" fill=\"url(#grad)\"/></svg>";
        // The last argument is false, so the aspect ratio is not kept.
        final String stretched = ControllerUtils.cleanSVGText(svg, "s-logo", false);
        // Adds preserveAspectRatio='none' right after "<svg", prefixes the style rule with
        // "#s-logo ", and renames the id and its url reference to "s-logo-grad". The class
        // attribute stays as it is.
        assertEquals("<svg preserveAspectRatio='none' width=\"10\"><style>#s-logo .st0 {fill:red}</style>"
                + "<defs><linearGradient id=\"s-logo-grad\"/></defs><rect class=\"st0\" fill=\"url(#s-logo-grad)\"/></svg>",
                stretched);
        // With the aspect ratio kept, no preserveAspectRatio attribute is added.
        assertFalse(ControllerUtils.cleanSVGText(svg, "s-logo", true).contains("preserveAspectRatio"));
        // A short id is renamed where it is referenced whole, not in the colours, the longer ids
        // and the scoping id that start with it.
        assertEquals("<svg><style>#s-logo .st0 {fill:#a0a0a0}</style><g id=\"s-logo-s\"/><path id=\"s-logo-a\" "
                + "fill=\"url(#s-logo-a)\" stroke=\"#a0a0a0\"/><use id=\"s-logo-ab\" href=\"#s-logo-ab\"/></svg>",
                ControllerUtils.cleanSVGText("<svg><style>.st0 {fill:#a0a0a0}</style><g id=\"s\"/><path id=\"a\" "
                + "fill=\"url(#a)\" stroke=\"#a0a0a0\"/><use id=\"ab\" href=\"#ab\"/></svg>", "s-logo", true));

        // An XML prolog before a complete svg and a trailing newline after it are accepted.
        assertTrue(ControllerUtils.isValidSVGFile("<?xml version=\"1.0\"?>\n" + svg + "\n"));
        // A document without its closing </svg> is rejected.
        assertFalse(ControllerUtils.isValidSVGFile("<svg><rect/>"));
    }

    /** A component takes the layout of its nearest root, panel or cell container. */
    @Test
    public void layoutIsTheNearestContainers() {
        // A cell nested in a row of a table on the screen's root, with its layout set to vertical.
        final Cell cell = home.getApiRoot().add(new Table("table")).add(new Row("row")).add(new Cell("cell"));
        cell.getApiLayout().setLayoutType(ApiLayoutType.VERTICAL);
        // A group sits between the label and the cell but is not one of the containers searched,
        // so the cell's layout applies.
        final Label inCell = cell.add(new GroupContainer("group")).add(new Label("inCell", "a"));
        // A tab inside a tabbed box, with a horizontal layout.
        final Tab tab = home.getApiRoot().add(new TabbedBox("panels")).add(new Tab("tab"));
        tab.getApiLayout().setLayoutType(ApiLayoutType.HORIZONTAL);
        final Label inTab = tab.add(new Label("inTab", "b"));
        final Label onRoot = home.getApiRoot().add(new Label("onRoot", "c"));

        assertSame(cell.getApiLayout(), ControllerUtils.getLayout(inCell));
        assertSame(tab.getApiLayout(), ControllerUtils.getLayout(inTab));
        assertSame(home.getApiRoot().getApiLayout(), ControllerUtils.getLayout(onRoot));
        // A cell asked for its own layout gets it, so a container counts itself.
        assertSame(cell.getApiLayout(), ControllerUtils.getLayout(cell));
        // A label with no parent finds no container and gets null.
        assertNull(ControllerUtils.getLayout(new Label("detached", "d")));
    }

    /**
     * The kinds whose interfaces overlap: the specific kind wins over the one it extends, and
     * selects and inputs are told apart by their type.
     */
    @Test
    public void specificKindsWinOverTheKindsTheyExtend() {
        // A LinkedHashMap keeps the listed order, and each failure names the class whose kind was
        // wrong.
        final Map<ITarget, ComponentType> kinds = new LinkedHashMap<ITarget, ComponentType>();
        kinds.put(template, ComponentType.TEMPLATE);
        kinds.put(master, ComponentType.MASTER);
        // A widget canvas counts as a screen.
        kinds.put(new WidgetCanvas("w", "W", template), ComponentType.SCREEN);
        // The data cell, plain cell and text cell each resolve to their own kind, not to a shared
        // one.
        kinds.put(new DataCell("dc"), ComponentType.DATACELL);
        kinds.put(new Cell("c"), ComponentType.CELLCONTAINER);
        kinds.put(new TextCell("tc", "t"), ComponentType.TEXTCELL);
        kinds.put(new DataList("dl"), ComponentType.DATALIST);
        // A header row resolves to DATAROW.
        kinds.put(new HeaderRow("hr"), ComponentType.DATAROW);
        kinds.put(new Button("b", "B"), ComponentType.BUTTON);
        kinds.put(new Label("l", "L"), ComponentType.LABEL);
        kinds.put(new Rectangle("rect"), ComponentType.RECTANGLE);
        kinds.put(new Callout("call"), ComponentType.CALLOUT);
        kinds.put(new RichText("rt", "R"), ComponentType.RICHTEXT);
        // The same Select and Input classes give different kinds depending on the type passed to
        // their constructor.
        kinds.put(new Select("dd", ApiSelectType.DROPDOWN), ComponentType.DROPDOWN);
        kinds.put(new Select("cl", ApiSelectType.CHECKBOXLIST), ComponentType.CHECKBOXLIST);
        kinds.put(new Input("url", ApiInputType.URL), ComponentType.INPUTURL);
        kinds.put(new DataField("f"), ComponentType.FIELD);
        // A variable whose value is null is still a VARIABLE.
        kinds.put(new Variable("v", null), ComponentType.VARIABLE);
        for (final Map.Entry<ITarget, ComponentType> kind : kinds.entrySet()) {
            assertEquals(kind.getKey().getClass().getSimpleName(), kind.getValue(),
                    TypeAdaptor.getComponentType(kind.getKey()));
        }
        // Null resolves to NONE.
        assertEquals(ComponentType.NONE, TypeAdaptor.getComponentType(null));
    }
}
