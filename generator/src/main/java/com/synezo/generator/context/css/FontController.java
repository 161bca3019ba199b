/*
 * Builds the font-face stylesheet for the generated prototype and writes it through the FontRules
 * template. generate walks the root component of each generable canvas twice. First it recurses
 * through the component tree for fonts set on text-bearing components. Then it scans the canvas
 * events for fonts set by change-style actions. Finally, if embedding is enabled, it adds the
 * project's embedded font resources. generatedFontList is shared by the two per-canvas passes, so
 * each original font name gets at most one rule across all canvases, and the first pass to meet a
 * name is the one that creates its rule.
 */
package com.synezo.generator.context.css;

import com.synezo.evc.model.actions.AttributeForm;
import com.synezo.evc.model.actions.EVCFont;
import com.synezo.evc.model.actions.RichText;
import com.synezo.evc.model.actions.RootComponent;
import com.synezo.evc.model.actions.TextBox;
import com.synezo.evc.model.actions.TextRange;
import com.synezo.evc.model.actions.navigationComponents.NavigationItem;
import com.synezo.evc.model.events.StyleElementActionEvent;
import com.synezo.evc.model.lookAndFeel.FontResource;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.generator.engine.Paths;
import com.synezo.generator.engine.modeladaptor.TypeAdaptor;
import com.synezo.generator.engine.modeladaptor.TypeAdaptor.ActionType;
import com.synezo.generator.engine.modeladaptor.TypeAdaptor.ComponentType;
import com.synezo.prototyper.api.ui.IStyle;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.IRootComponent;
import com.synezo.prototyper.api.ui.event.IBlock;
import com.synezo.prototyper.api.ui.event.ICase;
import com.synezo.prototyper.api.ui.event.IEvent;
import com.synezo.prototyper.api.ui.event.action.IAction;

import java.util.ArrayList;
import java.util.List;

import org.stringtemplate.v4.ST;

public class FontController extends CssController {

    /**
     * Path of the StringTemplate group file returned by getGroupURL; TEMPLATE names the template
     * inside it that renders the font rules.
     */
    private static final String GROUP_URL = "com/synezo/generator/context/css/CssView.stg";
    private static final String TEMPLATE = "FontRules";

    /**
     * Original font names that already have a rule in the current generate call. It is recreated
     * at the start of each call, and the two per-canvas passes use it to skip duplicates.
     */
    private List<String> generatedFontList;

    public FontController(final ApplicationContext applicationContext) {
        super(applicationContext);
    }

    @Override
    protected String getGroupURL() {
        return GROUP_URL;
    }

    @Override
    public void generate() throws GeneratorException {
        // Resetting here keeps names recorded by an earlier call from suppressing rules in this
        // one.
        generatedFontList = new ArrayList<>();
        List<FontRule> cssRules = new ArrayList<>();

        //for each canvas collect font rules from its components and its events
        for (ICanvas canvas : getGenerableCanvases()) {
            IRootComponent root = canvas.getApiRoot();
            // Component fonts are collected before event fonts, so a font used in both places gets
            // its rule from the component pass only.
            cssRules.addAll(processCssFontRules(root, root.getApiStyle()));
            cssRules.addAll(processCssEventFontRules(root, root.getApiStyle()));
        }

        // Embedded project fonts are added without checking generatedFontList, so the same family
        // can also appear among the rules above.
        if (applicationContext.getEmbedFonts()) {
            cssRules.addAll(processCssCustomFontRules());
        }

        //publish output
        String fileName = Paths.getFontFaceOutput(paths.output,
                applicationContext.getTime());

        ST context = group.getInstanceOf(TEMPLATE);

        // With no rules, the rules attribute is never set on the template, so the template sees it
        // as absent rather than as an empty list.
        if (!cssRules.isEmpty()) {
            context.add("rules", cssRules);
        }

        generatedFontList.clear();

        outputEngine.write(fileName, context, strategy);
    }

    /**
     * Iterates all elements and collects all EVCFonts for Font-Face definition texts.
     */
    private List<FontRule> processCssFontRules(ICanvasComponent component,
                                            IStyle style) {
        // Child rules and this component's own font rules collect here; fontList holds only this
        // component's own fonts before they become rules.
        List<FontRule> rules = new ArrayList<>();

        ComponentType type = TypeAdaptor.getComponentType(component);
        List<EVCFont> fontList = new ArrayList<>();

        // The component type decides the cast below, so a component reported as RICHTEXT, for
        // example, must really be a RichText. Types not listed add nothing and are not descended
        // into.
        switch (type) {
            case MASTERINSTANCE:
            case GROUP:
            case DYNAMICPANEL:
            case PANEL:
            case TABLE:
            case ROW:
            case CELLCONTAINER:
            case DATAGRID:
            case GRIDCELL:
            case DATALIST:
            case DATAROW:
            case DATACELL:
                rules.addAll(processChildrenFont(component));
                break;

            case TEXTCELL:
            case RICHTEXT:
            case BUTTON:
            case LABEL:
            case RECTANGLE:
            case ELLIPSE:
            case TRIANGLE:
            case CALLOUT:

                // Gathers the font of the whole text plus the font of each styled text range,
                // skipping any that are null.
                RichText richText = (RichText) component;
                if (richText.getLookNFeel().getFontStyle().getEVCFont() != null) {
                    fontList.add(richText.getLookNFeel().getFontStyle().getEVCFont());
                }
                for (TextRange range : richText.getRanges()) {
                    if (range.getLookNFeel().getFontStyle().getEVCFont() != null) {
                        fontList.add(range.getLookNFeel().getFontStyle().getEVCFont());
                    }
                }

                break;

            case INDEX:
            case SUMMARY:
                TextBox textBox = (TextBox) component;
                if (textBox.getLookNFeel().getFontStyle().getEVCFont() != null) {
                    fontList.add(textBox.getLookNFeel().getFontStyle().getEVCFont());
                }
                break;

            case DATE:
            case TIME:
            case DATETIME:
            case FILE:
            case TEXT:
            case PASSWORD:
            case TEXTAREA:
            case SELECTIONLIST:
            case MULTISELECTIONLIST:
            case DROPDOWN:
            case CHECKBOXLIST:
            case RADIOBUTTONLIST:
                AttributeForm attForm = (AttributeForm) component;
                if (attForm.getLookNFeel().getFontStyle().getEVCFont() != null) {
                    fontList.add(attForm.getLookNFeel().getFontStyle().getEVCFont());
                }
                break;

            // Only the root of a SCREEN, TEMPLATE or MASTER canvas is descended into. Roots of
            // other canvas kinds contribute no rules.
            case ROOTCOMPONENT:
                //if root component of a SCREEN, TEMPLATE or MASTER canvas, iterate its children.
                final ICanvas canvas = ((IRootComponent) component).getApiCanvas();
                switch (TypeAdaptor.getComponentType(canvas)) {
                    case SCREEN:
                    case TEMPLATE:
                    case MASTER:
                        rules.addAll(processChildrenFont(component));
                        break;
                    default:
                        break;
                }
                break;

            case MENUNODE:
            case TREENODE:
                NavigationItem navigationItem = (NavigationItem) component;
                if (navigationItem.getLookNFeel().getFontStyle().getEVCFont() != null) {
                    fontList.add(navigationItem.getLookNFeel().getFontStyle().getEVCFont());
                }
                break;
        }

        if (fontList.size() >= 0) {
            for (EVCFont font : fontList) {

                // Worked example: a font whose original name is Foo gives family Foo and the
                // source URL ../fonts/Foo, listed as EOT and TTF with no OTF.
                FontRule fontCon = new FontRule();
                fontCon.setFamilyName(font.getNameOriginal());

                String url = new StringBuilder("../fonts/").append(fontCon.getFamilyName()).toString();
                fontCon.addEOT(url);
                fontCon.addTTF(url);
                fontCon.setHasOTF(false);

                /*   If the font is already in the generatedFontList, it will not generate a duplicate rule.  */
                if (!generatedFontList.contains(font.getNameOriginal())) {
                    // Recording the name before adding the rule makes later occurrences, in this
                    // canvas or in any later one, skip the font.
                    generatedFontList.add(font.getNameOriginal());

                    addRule(rules, fontCon);
                }

            }
        }

        return rules;
    }

    /**
     * Recurses through processCssFontRules for each direct child and concatenates their rules in
     * child order.
     */
    protected List<FontRule> processChildrenFont(ICanvasComponent component) {
        List<FontRule> rules = new ArrayList<>();
        for (ICanvasComponent child : component.getApiChildren()) {
            rules.addAll(processCssFontRules(child, child.getApiStyle()));
        }
        return rules;
    }

    /**
     * Iterates all elements and collects all EVCFonts for Font-Face definition from changeStyleEvent objects.
     */
    private List<FontRule> processCssEventFontRules(ICanvasComponent component, IStyle style) {
        List<FontRule> rules = new ArrayList<>();

        //to collect all EVCFonts used by the actions.
        List<EVCFont> fontList = new ArrayList<>();

        // Expects the canvas root component, since it reads all events of that component's canvas.
        RootComponent rootComponent = (RootComponent) component;

        List<IEvent> events = rootComponent.getApiCanvas().getApiAllEvents();

        if (!events.isEmpty()) {
            for (IEvent event : events) {
                for (ICase eventCase : event.getApiCases()) {
                    for (IBlock block : eventCase.getApiBlocks()) {
                        for (IAction action : block.getApiActions()) {
                            // Only CHANGESTYLE actions can carry a font. Every other action type
                            // falls through the switch and is ignored.
                            ActionType type = TypeAdaptor.getActionType(action);
                            switch (type) {
                                case CHANGESTYLE:
                                    final StyleElementActionEvent styleAction = (StyleElementActionEvent) action;
                                    // The look-and-feel and font style of a style action may be
                                    // null, so each link is checked before reading the font.
                                    if (styleAction.getLookNFeel() != null && styleAction.getLookNFeel().getFontStyle() != null && styleAction.getLookNFeel().getFontStyle().getEVCFont() != null) {
                                        fontList.add(styleAction.getLookNFeel().getFontStyle().getEVCFont());
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        }


        if (fontList.size() >= 0) {
            for (EVCFont font : fontList) {

                // Built the same way as component font rules, with a ../fonts/ plus family-name
                // URL in EOT and TTF form.
                FontRule fontCon = new FontRule();
                fontCon.setFamilyName(font.getNameOriginal());

                String url = new StringBuilder("../fonts/").append(fontCon.getFamilyName()).toString();

                fontCon.addEOT(url);
                fontCon.addTTF(url);
                fontCon.setHasOTF(false);

                /*   If the font is already in the generatedFontList, it will not generate a duplicate rule.  */
                if (!generatedFontList.contains(font.getNameOriginal())) {
                    // Shares the duplicate check with the component pass, so a font already
                    // emitted for any component or earlier event gets no second rule.
                    generatedFontList.add(font.getNameOriginal());

                    addRule(rules, fontCon);
                }

            }
        }

        return rules;
    }

    /**
     * Produces one rule per embedded font resource that has a non-empty path. Each rule uses the
     * resource's declared family, weight and italic style.
     */
    private List<FontRule> processCssCustomFontRules() {
        List<FontRule> rules = new ArrayList<>();
        List<FontResource> listFonts = ((EVCProjectModel) prototype).getFontManager().getEmbedFontList();
        FontRule fontCon;
        for (FontResource fr : listFonts) {
            if (fr.getPath() != null && !fr.getPath().equals("")) {

                fontCon = new FontRule();

                String fontCompleteName = fr.getFileName();

                // The extension is cut at the last dot, so a file named Foo-Bold.ttf gives the URL
                // ../fonts/Foo-Bold. This relies on the file name containing a dot.
                int dotIndex = fontCompleteName.lastIndexOf(".");

                fontCompleteName = fontCompleteName.substring(0, dotIndex);

                // The family comes from the resource, not from the file name. Several files, such
                // as a bold and a regular one, can therefore share one family with different
                // weights.
                fontCon.setFamilyName(fr.getFamily());

                String url = new StringBuilder("../fonts/").append(fontCompleteName).toString();

                // Embedded fonts are referenced as TTF and OTF, unlike model fonts, which use EOT
                // and TTF.
                fontCon.addTTF(url);
                fontCon.addOTF(url);

                // A weight of -1 leaves the rule's weight unset, so the template omits it.
                if (fr.getWeight() != -1) {
                    fontCon.setFontWeight(String.valueOf(fr.getWeight()));
                }

                fontCon.setFontIStyle(fr.getItalicStyle());

                addRule(rules, fontCon);

            }
        }

        return rules;
    }

    /**
     * Every rule is added through this single protected method, so a subclass can override it to
     * change how rules are accepted.
     */
    protected void addRule(List<FontRule> rules, FontRule rule) {
        rules.add(rule);
    }

}
