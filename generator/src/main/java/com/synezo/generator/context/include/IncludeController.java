/*
 * Builds ordered lists of stylesheet and script references for a generated prototype and writes
 * them as four include files through StringTemplate: a main style list, two style lists whose file
 * names carry "ie" and "ie8", and a script list. generate() fills four insertion-ordered sets from
 * the optimize flag, the prototype's canvas devices, the append-JS property and the simulation
 * scale settings. It then renders each set with one of two templates from the group file and
 * empties the sets again. addMobileResources() runs inside generate() after the core file list and
 * before the prototype data files, so device entries sit between those two groups in every output.
 * The sets are instance state shared by both methods, which is why generate() clears them both
 * before filling and after writing.
 */
package com.synezo.generator.context.include;

import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.application.review.ReviewPaths;
import com.synezo.generator.context.ContextController;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.generator.engine.Paths;
import com.synezo.generator.engine.attributerenderer.StringRenderer;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.stringtemplate.v4.ST;

/**
 * Generation controller that works directly on state inherited from ContextController: the
 * template group, the path settings, the optimize flag, the prototype, the output engine and the
 * write strategy.
 */
public class IncludeController extends ContextController {

    /**
     * Public names for the include files; generate() builds its own output paths through the Paths
     * helpers and does not read these constants.
     */
    public static final String INCLUDE_CSS = "include.css";
    public static final String INCLUDE_IE_CSS = "include-ie.css";
    public static final String INCLUDE_MOBILE_CSS = "include-mobile.css";
    public static final String INCLUDE_IE_MOBILE_CSS = "include-mobile-ie.css";
    public static final String INCLUDE_SCRIPT = "include.js";

    /**
     * Classpath resource returned by getGroupURL(); the template names and attribute names below
     * must match what this group file defines.
     */
    private static final String GROUP_URL = "com/synezo/generator/context/include/Include.stg";

    /**
     * The style template renders all three style files; only the set passed to it differs.
     */
    private static final String TEMPLATE_STYLE = "IncludeStyle";
    private static final String TEMPLATE_SCRIPT = "IncludeScript";

    private static final String STYLES = "styles";
    private static final String SCRIPTS = "scripts";

    /**
     * LinkedHashSet keeps first-insertion order, which becomes the order of the emitted tags, and
     * drops repeats; for example, when both ANDROID_PHONE and IPHONE5 add jim-mobile-min.css it
     * appears once, at the position of the first device processed.
     */
    private final transient Set<String> styleIncludes = new LinkedHashSet<>();
    private final transient Set<String> styleIEIncludes = new LinkedHashSet<>();
    private final transient Set<String> styleIE8Includes = new LinkedHashSet<>();
    private final transient Set<String> scriptIncludes = new LinkedHashSet<>();
    /**
     * Field initializers run after the superclass constructor, so these prefixes are taken from
     * the inherited paths once per controller and reused for every library CSS and JS entry.
     */
    private final transient String cssResources = paths.cssResourcesReference;
    private final transient String jsResources = paths.resourcesReference + "javascript/";

    /**
     * Controller that generates the style and script include files.
     *
     * @param applicationContext {@link ApplicationContext}
     */
    public IncludeController(ApplicationContext applicationContext) {
        super(applicationContext);
        // Every String the templates render, here each include path, passes through this renderer.
        group.registerRenderer(String.class, new StringRenderer());
    }

    @Override
    protected String getGroupURL() {
        return GROUP_URL;
    }

    @Override
    public void generate() throws GeneratorException {
        // A run stopped by abortGeneration never reached the clean-up at its end.
        clearCache();
        // jim-ie.css is the one entry in the "ie" list that does not depend on devices, and adding
        // it first makes it lead that file.
        styleIEIncludes.add(cssResources + "jim-ie.css");
        // With optimize on, one minified stylesheet and one minified script bundle replace the
        // long per-file lists in the else branch.
        if (optimize) {
            styleIncludes.add(cssResources + paths.cssMinFile);
            // minified script bundle, multi-device variant when needed
            if (applicationContext.isMultiDevice()) {
                scriptIncludes.add(jsResources + paths.jsMultiMinFile);
            } else {
                scriptIncludes.add(jsResources + paths.jsMinFile);
            }
        } else {
            // css dependencies files, CORE first
            styleIncludes.add(cssResources + "function-external-jquery-ui.css");
            // core files
            styleIncludes.add(cssResources + "function-jim-common.css");
            styleIncludes.add(cssResources + "function-jim-layout.css");
            styleIncludes.add(cssResources + "function-jim-highlight.css");
            styleIncludes.add(cssResources + "function-jim-scenarios.css");
            styleIncludes.add(cssResources + "function-jim-annotation.css");
            styleIncludes.add(cssResources + "function-jim-transition.css");
            // components css files
            styleIncludes.add(cssResources + "component-jim-navigationtree.css");

            // js dependencies files, EXTERNAL-JQUERY first
            scriptIncludes.add(jsResources + "function-external-jquery.js");
            scriptIncludes.add(jsResources + "function-external-jquery-ui.js");

            // The set's insertion order is the tag order in the output, so moving any of these
            // lines changes the load order in the page.
            scriptIncludes.add(jsResources + "function-external-doT.js");
            scriptIncludes.add(jsResources + "function-external-form.js");
            scriptIncludes.add(jsResources + "function-external-autogrowtextarea.js");
            scriptIncludes.add(jsResources + "function-external-event-drag.js");
            scriptIncludes.add(jsResources + "function-external-highlight.js");

            scriptIncludes.add(jsResources + "function-jim-scenarios.js");

            // Components JS
            scriptIncludes.add(jsResources + "function-external-jquery-browser.js");
            scriptIncludes.add(jsResources + "component-external-datetime.js");
            scriptIncludes.add(jsResources + "component-jim-navigationtree.js");

            // core files
            scriptIncludes.add(jsResources + "function-jim-util.js");
            scriptIncludes.add(jsResources + "function-jim-layout.js");
            scriptIncludes.add(jsResources + "function-jim-annotation.js");
            scriptIncludes.add(jsResources + "function-jim-highlight.js");
            scriptIncludes.add(jsResources + "function-jim-main.js");
            scriptIncludes.add(jsResources + "function-jim-history.js");
            scriptIncludes.add(jsResources + "function-jim-transition.js");
            scriptIncludes.add(jsResources + "function-jim-data.js");

            // linking event files
            scriptIncludes.add(jsResources + "function-jim-event.js");
            scriptIncludes.add(jsResources + "function-jim-event-base.js");
            scriptIncludes.add(jsResources + "function-jim-event-function.js");
            scriptIncludes.add(jsResources + "function-jim-event-action.js");
            scriptIncludes.add(jsResources + "function-jim-event-data.js");

            // COMPONENTS JS files
            scriptIncludes.add(jsResources + "component-jim-datagrid.js");
            scriptIncludes.add(jsResources + "component-jim-menu.js");
            scriptIncludes.add(jsResources + "component-jim-tree.js");
            scriptIncludes.add(jsResources + "component-jim-dropdown.js");
            scriptIncludes.add(jsResources + "component-jim-selectionlist.js");

            // PRIVATE COMPONENTS JS files
            scriptIncludes.add(jsResources + "function-jim-shapes.js");
            scriptIncludes.add(jsResources + "function-jim-rendercomponent.js");
            scriptIncludes.add(jsResources + "function-jim-responsive.js");
            scriptIncludes.add(jsResources + "function-jim-pin.js");

            // COMPONENT JS Sliders
            scriptIncludes.add(jsResources + "component-external-customSelect.js");
            scriptIncludes.add(jsResources + "component-jim-customSlider.js");

            scriptIncludes.add(jsResources + "function-jim-device.js");
            scriptIncludes.add(jsResources + "function-jim-webdevice.js");
        }
        // add scenario links loading always
        scriptIncludes.add("./resources/scenarios/function-jim-links" + applicationContext.getTime() + ".js");

        // Called at this point so that device-specific files follow the core lists and come before
        // the prototype data, font and scale entries added below.
        addMobileResources();
        /*
		* Append JS Code
		*/
        final Object appendJS = applicationContext.getProperties().get(ApplicationContext.PropertyType.APPENDJS);
        // append js unless the property is explicitly false
        final boolean append = appendJS instanceof Boolean ? (Boolean) appendJS : true;

        // Without appending, each generated piece is listed on its own: the data file only when
        // the prototype has variables or data masters, the lookup file always, and one script per
        // generable canvas that has events; three canvases with events on only one of them yield a
        // single canvas entry.
        if (!append) {
            if (!prototype.getApiVariables().isEmpty() || !prototype.getApiDataMasters().isEmpty()) {
                scriptIncludes.add(Paths.getDataOutput(paths.base, applicationContext.getTime()));
            }
            scriptIncludes.add(Paths.getLookUpOutput(paths.base, applicationContext.getTime()));
            for (ICanvas canvas : getGenerableCanvases()) {
                if (!canvas.getApiAllEvents().isEmpty()) {
                    // The canvas output path is returned without an extension, so ".js" is
                    // appended before it is converted to a string.
                    scriptIncludes.add(Paths.getCanvasOutput(paths.base, canvas, applicationContext.getTime()).append(".js").toString());
                }
            }
        } else {
            // appended prototype script
            scriptIncludes.add(ReviewPaths.getPrototypeOutput(paths.base, applicationContext.getTime()));
        }

        // The font-face stylesheet is always listed and uses a "../../" relative path rather than
        // the cssResources prefix.
        styleIncludes.add(Paths.getFontFaceOutput("../../", applicationContext.getTime()));

        // Scale files are needed only when the simulation is not at its natural size: a scale of
        // 75 adds both the scale script and the scale style, while a scale of 100 without
        // fit-to-screen adds neither.
        if (prototype.getApiSimulationSettings().getApiScale() != 100 || prototype.getApiSimulationSettings().hasApiFitScreen()) {
            scriptIncludes.add(Paths.getScaleOutput("./", applicationContext.getTime()));
            styleIncludes.add(Paths.getScaleStyleOutput("../../", applicationContext.getTime()));
        }

        // Each set gets its own template instance and is written to a time-stamped path under the
        // HTML output folder using the inherited write strategy.
        final ST styleCon = group.getInstanceOf(TEMPLATE_STYLE);
        styleCon.add(STYLES, styleIncludes);
        outputEngine.write(Paths.getIncludeStyleOutput(paths.output, paths.folderHTML, applicationContext.getTime()), styleCon, strategy);

        final ST styleIECon = group.getInstanceOf(TEMPLATE_STYLE);
        styleIECon.add(STYLES, styleIEIncludes);
        outputEngine.write(Paths.getIncludeStyleIEOutput(paths.output, paths.folderHTML,applicationContext.getTime()), styleIECon, strategy);

        final ST styleIE8Con = group.getInstanceOf(TEMPLATE_STYLE);
        styleIE8Con.add(STYLES, styleIE8Includes);
        outputEngine.write(Paths.getIncludeStyleIE8Output(paths.output, paths.folderHTML, applicationContext.getTime()), styleIE8Con, strategy);

        final ST scriptCon = group.getInstanceOf(TEMPLATE_SCRIPT);
        scriptCon.add(SCRIPTS, scriptIncludes);
        outputEngine.write(Paths.getIncludeScriptOutput(paths.output, paths.folderHTML, applicationContext.getTime()), scriptCon, strategy);

        // Emptying the sets after writing means the next call starts from nothing even when the
        // earlier call's clear happens to be skipped.
        clearCache();
    }

    /**
     * Private method to empty the caches.
     */
    private void clearCache() {
        // Only the four sets are emptied; the cssResources and jsResources prefixes stay as
        // computed at construction.
        styleIncludes.clear();
        styleIEIncludes.clear();
        styleIE8Includes.clear();
        scriptIncludes.clear();
    }

    /**
     * Private method to add the mobile resources.
     */
    private void addMobileResources() {
        // The optimized branch adds minified per-device files and returns at its end, so the
        // unminified logic below runs only when optimize is off.
        if (optimize) {
            final List<SimulationDevice> prototypeDevices = applicationContext.getPrototype().getApiCanvasDevices();
            boolean minScriptIncludes = false;
            boolean hasCustom = false;
            // Per-device minified scripts are added only for single-device prototypes; in
            // multi-device mode generate() has already listed the multi-device bundle.
            if (!applicationContext.isMultiDevice()) {
                minScriptIncludes = true;
            }

            // Devices often add the same path, such as jim-mobile-min.css, the custom minified
            // script or the time-stamped scroll script; the sets keep one copy at the position
            // where it was first added.
            for (SimulationDevice sd : prototypeDevices) {
                switch (sd) {
                    case ANDROID_PHONE:
                        styleIncludes.add(cssResources + "mobile/" + "android/phone/" + "function-jim-android-phone.css");
                        styleIncludes.add(cssResources + "mobile/" + "jim-mobile-min.css");
                        styleIEIncludes.add(cssResources + "mobile/" + "function-jim-mobile-ie.css");
                        styleIE8Includes.add(cssResources + "mobile/" + "function-jim-mobile-ie8.css");
                        if (minScriptIncludes) {
                            scriptIncludes.add(jsResources + "mobile/" + "custom/jim-custom-min.js");
                        }
                        scriptIncludes.add(paths.base + "resources/" + "scroll-" + applicationContext.getTime() + ".js");
                        hasCustom = true;
                        break;
                    case ANDROID_TABLET:
                    case MOBILECUSTOM:
                    case GOOGLE_GLASS:
                        styleIncludes.add(cssResources + "mobile/" + "custom/" + "function-jim-custom.css");
                        styleIncludes.add(cssResources + "mobile/" + "jim-mobile-min.css");
                        styleIEIncludes.add(cssResources + "mobile/" + "function-jim-mobile-ie.css");
                        styleIE8Includes.add(cssResources + "mobile/" + "function-jim-mobile-ie8.css");
                        if (minScriptIncludes) {
                            scriptIncludes.add(jsResources + "mobile/" + "custom/jim-custom-min.js");
                        }
                        scriptIncludes.add(paths.base + "resources/" + "scroll-" + applicationContext.getTime() + ".js");
                        hasCustom = true;
                        break;
                    case IPHONE4:
                    case IPHONE5:
                    case IPHONE6:
                    case IPHONE6PLUS:
                        // IPHONE4 files come from the ios7 folder and the other three iPhones from
                        // ios8; the lower-cased device name forms both the folder and the file
                        // name, so a name of iPhone5 would give
                        // ios/ios8/iphone5/jim-iphone5-min.css.
                        final String iosVersion = sd.equals(SimulationDevice.IPHONE4) ? "ios7/" : "ios8/";
                        final String iPhoneDevice = sd.getName().toLowerCase();
                        styleIncludes.add(cssResources + "mobile/" + "jim-mobile-min.css");
                        styleIEIncludes.add(cssResources + "mobile/" + "function-jim-mobile-ie.css");
                        styleIE8Includes.add(cssResources + "mobile/" + "function-jim-mobile-ie8.css");

                        styleIncludes.add(cssResources + "mobile/" + "ios/" + "jim-ios-common-min.css");
                        styleIE8Includes.add(cssResources + "mobile/" + "ios/" + "jim-ios-common-ie8-min.css");

                        styleIncludes.add(cssResources + "mobile/" + "ios/" + iosVersion + iPhoneDevice + "/jim-" + iPhoneDevice + "-min.css");
                        styleIEIncludes.add(cssResources + "mobile/" + "ios/" + iosVersion + iPhoneDevice + "/function-jim-" + iPhoneDevice + "-ie.css");
                        styleIE8Includes.add(cssResources + "mobile/" + "ios/" + iosVersion + iPhoneDevice + "/jim-" + iPhoneDevice + "-ie8-min.css");

                        if (minScriptIncludes) {
                            scriptIncludes.add(jsResources + "mobile/" + "ios/" + iosVersion + "iphone/jim-iphone-min.js");
                        }
                        scriptIncludes.add(paths.base + "resources/" + "scroll-" + applicationContext.getTime() + ".js");
                        break;
                    case IPAD:
                        styleIncludes.add(cssResources + "mobile/" + "jim-mobile-min.css");
                        styleIEIncludes.add(cssResources + "mobile/" + "function-jim-mobile-ie.css");
                        styleIE8Includes.add(cssResources + "mobile/" + "function-jim-mobile-ie8.css");

                        styleIncludes.add(cssResources + "mobile/" + "ios/" + "jim-ios-common-min.css");
                        styleIE8Includes.add(cssResources + "mobile/" + "ios/" + "jim-ios-common-ie8-min.css");

                        styleIncludes.add(cssResources + "mobile/" + "ios/" + "ios8/ipad/" + "jim-ipad-min.css");
                        styleIEIncludes.add(cssResources + "mobile/" + "ios/" + "ios8/ipad/" + "function-jim-ipad-ie.css");
                        styleIE8Includes.add(cssResources + "mobile/" + "ios/" + "ios8/ipad/" + "jim-ipad-ie8-min.css");

                        if (minScriptIncludes) {
                            scriptIncludes.add(jsResources + "mobile/" + "ios/" + "ios8/ipad/" + "jim-ipad-min.js");
                        }
                        scriptIncludes.add(paths.base + "resources/" + "scroll-" + applicationContext.getTime() + ".js");
                        break;
                    // IPHONEX adds only to the main style list and the script list, from the ios11
                    // folder, and nothing to either "ie" list.
                    case IPHONEX:
                        final String iPhoneDeviceX = sd.getName().toLowerCase();
                        styleIncludes.add(cssResources + "mobile/" + "jim-mobile-min.css");
                        styleIncludes.add(cssResources + "mobile/" + "ios/" + "jim-ios-common-min.css");
                        styleIncludes.add(cssResources + "mobile/" + "ios/" + "ios11/" + iPhoneDeviceX + "/" + "jim-" + iPhoneDeviceX + "-min.css");
                        if (minScriptIncludes) {
                            scriptIncludes.add(jsResources + "mobile/" + "ios/" + "ios11/" + "iphone/" + "jim-iphone-min.js");
                        }
                        scriptIncludes.add(paths.base + "resources/" + "scroll-" + applicationContext.getTime() + ".js");
                        break;
                    // Devices without a case here add nothing to any list.
                    default:
                }
            }

            // Set by the Android, custom and glass cases; the time-stamped custom stylesheet is
            // added once after the loop, whichever of those devices are present.
            if (hasCustom) {
                styleIncludes.add("../../resources/mobile/function-jim-custom-" + applicationContext.getTime() + ".css");
            }
            return;
        }
        // add any mobile required resources
        if (applicationContext.isMobile()) {
            // add the general mobile css and js
            styleIncludes.add(cssResources + "mobile/" + "function-jim-mobile.css");
            styleIEIncludes.add(cssResources + "mobile/" + "function-jim-mobile-ie.css");
            styleIE8Includes.add(cssResources + "mobile/" + "function-jim-mobile-ie8.css");

            // add script for textarea caret mobile fix
            scriptIncludes.add(jsResources + "mobile/" + "function-jim-caret.js");
            // script for scrolling
            scriptIncludes.add(paths.base + "resources/" + "scroll-" + applicationContext.getTime() + ".js");
        }

        // The unoptimized loop lists the full, unminified file for each device and records flags
        // that decide which shared scripts are appended after the loop.
        final List<SimulationDevice> prototypeDevices = applicationContext.getPrototype().getApiCanvasDevices();
        boolean hasIOS = false;
        boolean hasCustom = false;

        for (SimulationDevice sd : prototypeDevices) {
            switch (sd) {
                case ANDROID_PHONE:
                    styleIncludes.add(cssResources + "mobile/" + "android/phone/" + "function-jim-android-phone.css");
                    hasCustom = true;
                    break;
                case ANDROID_TABLET:
                case MOBILECUSTOM:
                case GOOGLE_GLASS:
                    styleIncludes.add(cssResources + "mobile/" + "custom/" + "function-jim-custom.css");
                    hasCustom = true;
                    break;
                case IPHONE4:
                case IPHONE5:
                case IPHONE6:
                case IPHONE6PLUS:
                    // Same folder choice as the optimized branch: ios7 for IPHONE4, ios8 for the
                    // other iPhones, with the lower-cased device name as a subfolder and file-name
                    // part.
                    final String iosVersion = sd.equals(SimulationDevice.IPHONE4) ? "ios7/" : "ios8/";
                    final String iPhoneDevice = sd.getName().toLowerCase();
                    styleIncludes.add(cssResources + "mobile/" + "ios/" + iosVersion + iPhoneDevice + "/" + "function-jim-" + iPhoneDevice + ".css");
                    styleIEIncludes.add(cssResources + "mobile/" + "ios/" + iosVersion + iPhoneDevice + "/" + "function-jim-" + iPhoneDevice + "-ie.css");
                    styleIE8Includes.add(cssResources + "mobile/" + "ios/" + iosVersion + iPhoneDevice + "/" + "function-jim-" + iPhoneDevice + "-ie8.css");
                    // common file
                    styleIncludes.add(cssResources + "mobile/" + "ios/" + "function-jim-ios-common.css");
                    styleIE8Includes.add(cssResources + "mobile/" + "ios/" + "function-jim-ios-common-ie8.css");
                    scriptIncludes.add(jsResources + "mobile/" + "ios/" + iosVersion + "iphone/" + "function-jim-iphone.js");
                    hasIOS = true;
                    break;
                // IPHONEX lists only main-list stylesheets from the fixed ios11/iphonex folder
                // plus the ios11 iPhone script, with no "ie" entries.
                case IPHONEX:
                    styleIncludes.add(cssResources + "mobile/" + "ios/ios11/iphonex/" + "function-jim-iphonex.css");
                    // common file
                    styleIncludes.add(cssResources + "mobile/" + "ios/" + "function-jim-ios-common.css");
                    scriptIncludes.add(jsResources + "mobile/" + "ios/ios11/" + "iphone/" + "function-jim-iphone.js");
                    hasIOS = true;
                    break;
                case IPAD:
                    styleIncludes.add(cssResources + "mobile/" + "ios/ios8/ipad/" + "function-jim-ipad.css");
                    styleIEIncludes.add(cssResources + "mobile/" + "ios/ios8/ipad/" + "function-jim-ipad-ie.css");
                    styleIE8Includes.add(cssResources + "mobile/" + "ios/ios8/ipad/" + "function-jim-ipad-ie8.css");
                    // common file
                    styleIncludes.add(cssResources + "mobile/" + "ios/" + "function-jim-ios-common.css");
                    styleIE8Includes.add(cssResources + "mobile/" + "ios/" + "function-jim-ios-common-ie8.css");
                    scriptIncludes.add(jsResources + "mobile/" + "ios/ios8/ipad/" + "function-jim-ipad.js");
                    hasIOS = true;
                    break;
                default:
            }
        }

        // Shared iOS component scripts are appended once, after every device's own files, no
        // matter how many iOS devices the prototype uses.
        if (hasIOS) {
            // add script specifically for iOS
            scriptIncludes.add(jsResources + "mobile/" + "ios/" + "component-jim-ios-boolean.js");
            // select component for iOS
            scriptIncludes.add(jsResources + "mobile/" + "ios/" + "component-jim-ios-dropdown.js");
        }

        // Android and custom devices share one script and the time-stamped custom stylesheet,
        // added here once instead of inside each case.
        if (hasCustom) {
            scriptIncludes.add(jsResources + "mobile/" + "custom/" + "function-jim-custom.js");
            styleIncludes.add("../../resources/mobile/function-jim-custom-" + applicationContext.getTime() + ".css");
        }

        // Overscroll goes last in the script list; a prototype whose only device is IPAD ends the
        // list with the iOS boolean script, then the iOS dropdown script, then this one.
        if (hasIOS || hasCustom) {
            // overscroll support for mobile devices
            scriptIncludes.add(jsResources + "mobile/" + "function-external-overscroll.js");
        }
    }
}
