package com.synezo.generator.context;

import com.synezo.generator.engine.modeladaptor.TypeAdaptor;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.ICellContainer;
import com.synezo.prototyper.api.ui.component.ILayout;
import com.synezo.prototyper.api.ui.component.IPanel;
import com.synezo.prototyper.api.ui.component.IRootComponent;
import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.siteXmlDef.Igu.model.AbstractModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility constant fields and methods for the controller classes.
 *
 */
public final class ControllerUtils
{

    /**
     * Matches the whole text: anything, an opening svg tag, anything, a closing svg tag, then only
     * optional whitespace.
     */
    public static final transient Pattern svgRegexp = Pattern.compile(".*<\\s*svg[^>]*>.*</\\s*svg\\s*>\\s*", Pattern.DOTALL);
    public static final String EXT_CSSIE = "-ie.css";
    public static final String EXT_CSSIE8 = "-ie8.css";
    public static final String EXT_CSS = ".css";
    public static final String EXT_JS = ".js";

    // avoid instantiation
    private ControllerUtils()
    {
        // utility class don't instantiate!
    }

    /**
     * Prepare svg for effects.
     *
     * @param svg                  the input svg.
     * @param id                   the id to use as prefix for the generated svg
     * @param isPreserveAspectRatio the aspect ratio
     * @return scalable svg.
     */
    public static String cleanSVGText(String svg, String id, Boolean isPreserveAspectRatio)
    {
        String finalSvg = svg;
        // A null flag throws on unboxing. Only the first "<svg" gets the attribute.
        if (!isPreserveAspectRatio)
        {
            finalSvg = finalSvg.replaceFirst("<svg", "<svg preserveAspectRatio='none'");
        }

        // Scopes class rules to the element, e.g. ".st0 {" with id "a1" becomes "#a1 .st0 {".
        finalSvg = finalSvg.replaceAll("(\\.[a-z0-9A-Z\\-_]+\\s*\\{)", "#" + id + " " + "$1");
        List<String> allMatches = new ArrayList<String>();

        // Only double-quoted ids made of letters, digits, '-' and '_' are collected and renamed.
        Pattern pat = Pattern.compile("id=\"([a-z0-9A-Z\\-_]+)\"");
        Matcher m = pat.matcher(finalSvg);
        while (m.find())
        {
            allMatches.add(m.group(1));
        }

        // replaceAll resets the matcher, so it must follow the collecting loop. With id "a1",
        // id="grad" becomes id="a1-grad".
        finalSvg = m.replaceAll("id=\"" + id + "-" + "$1" + "\"");

        for (String current : allMatches)
        {
            // Rewrites whole references to renamed ids, e.g. "url(#grad)" becomes "url(#a1-grad)";
            // a longer name that starts with the id, such as a colour or the scoping id, is kept.
            finalSvg = finalSvg.replaceAll("#" + current + "(?![a-z0-9A-Z\\-_])", "#" + id + "-" + current);
        }
        return finalSvg;
    }

    public static boolean isValidSVGFile(String svg)
    {
        return svgRegexp.matcher(svg).matches();
    }

    /**
     * Get the name to use for the passed component.
     *
     * @param target the component.
     * @return the name to use.
     */
    public static String getName(ITarget target)
    {
        // A null target yields an empty string.
        StringBuilder name = new StringBuilder();
        if (target != null)
        {
            switch (TypeAdaptor.getComponentType(target))
            {
                case MASTER:
                case TEMPLATE:
                case SCREEN:
                    name.append(((ICanvas) target).getApiName());
                    break;
                case DOCUMENT:
                case HTML:
                case URL:
                case WEBSITE:
                case FLASH:
                    ICanvasComponent browser = (ICanvasComponent) target;
                    name.append(getName(browser.getApiCanvas()));
                    // E.g. canvas "Home" and component id "s-frame1" give "Home_s-frame1.html".
                    name.append("_").append(getID(browser)).append(".html");
                    break;
                case NONE:
                    break;
                case FIELD:
                    String escapedName = target.getApiId();

                    // Quotes are escaped only if a double quote is present, e.g. a"b becomes a\"b.
                    // Single quotes alone stay as they are.
                    if (escapedName.contains("\"")) {
                        escapedName = escapedName.replaceAll("\"","\\\\\"");
                        escapedName = escapedName.replaceAll("'","\\\\'");
                    }
                    name.append(escapedName);
                    break;
                default:
                    name.append(target.getApiId());
                    break;
            }
        }
        return name.toString();
    }

    /**
     * Returns the temporary identifier (the id of the component or a generated id with the type+uuid_start).
     *
     * @param component the component analyzed
     * @return a valid identifier for the component.
     */
    public static String getID(ICanvasComponent component)
    {
        StringBuilder identity = new StringBuilder();
        if (component != null)
        {
            // The prefix comes from the owning canvas type. Master components other than the root
            // and the master itself add the first 8 uuid characters, e.g. "m-1a2b3c4d-btn".
            switch (TypeAdaptor.getComponentType(component.getApiCanvas()))
            {
                case MASTER:
                    if (TypeAdaptor.getComponentType(component) != TypeAdaptor.ComponentType.ROOTCOMPONENT &&
                            TypeAdaptor.getComponentType(component) != TypeAdaptor.ComponentType.MASTER)
                    {
                        identity.append("m-").append(((AbstractModel) component.getApiCanvas()).getUuid().substring(0, 8)).append("-");
                    }
                    else
                    {
                        identity.append("m-");
                    }
                    break;
                case TEMPLATE:
                    identity.append("t-");
                    break;
                case SCREEN:
                    identity.append("s-");
                    break;
                default:
                    break;
            }

            // Without an api id, the first 8 uuid characters are used. The object must be an
            // AbstractModel with a uuid of at least 8 characters.
            if (component.getApiId() == null)
            {
                identity.append(((AbstractModel) component).getUuid().substring(0, 8));
            }
            else
            {
                identity.append(component.getApiId());
            }
        }
        return identity.toString();
    }

    public static String typeToString(Enum<?> type)
    {
        // E.g. ON_MOUSE_OVER becomes "mouseover". Only the first "on_" is removed, wherever it
        // occurs.
        return type.toString().toLowerCase(Locale.ENGLISH).replaceFirst("on_", "").replaceAll("_", "");
    }

    public static String normalizeEffectType(Enum<?> type)
    {
        String sType = typeToString(type);
        if (sType.startsWith("slide"))
        {
            return "slide";
        }
        else
        {
            return sType;
        }
    }

    /**
     * Obtains the layout of the component.
     *
     * @param component the component.
     * @return the component's layout.
     */
    public static ILayout getLayout(ICanvasComponent component)
    {
        // Walks up parents until a root, panel or cell container is found. Returns null if none is
        // found. The component must not be null.
        ILayout layout = null;
        if (component instanceof IRootComponent)
        {
            layout = ((IRootComponent) component).getApiLayout();
        }
        else if (component instanceof IPanel)
        {
            layout = ((IPanel) component).getApiLayout();
        }
        else if (component instanceof ICellContainer)
        {
            layout = ((ICellContainer) component).getApiLayout();
        }
        else
        {
            ICanvasComponent parent = component.getApiParent();
            if (parent != null)
            {
                layout = getLayout(parent);
            }
        }
        return layout;
    }
}
