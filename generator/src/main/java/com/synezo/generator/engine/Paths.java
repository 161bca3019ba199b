package com.synezo.generator.engine;

import com.synezo.prototyper.api.scenario.IScenario;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.canvas.IMaster;
import com.synezo.prototyper.api.ui.canvas.ITemplate;
import com.synezo.util.file.FileUtils;

/**
 * contains the paths for the files required during generation
 *
 */
public abstract class Paths {

    // --------------------------------------------------------
    // Normalised path elements
    // --------------------------------------------------------

    /** resources folder */
    public static final String FOLDER_RESOURCES = "resources/";

    /** application folder */
    public static final String FOLDER_APPLICATION = "jim/";

    // folder types

    /** css folder */
    public static final String FOLDER_CSS = "css/";

    /** image folder */
    public static final String FOLDER_IMAGES = "images/";

    /** font folder */
    public static final String FOLDER_FONTS = "fonts/";

    /** audio folder */
    public static final String FOLDER_AUDIO = "audio/";

    /** application icon folder */
    public static final String FOLDER_APPICON = "appIcon/";

    /** html folder */
    public static final String FOLDER_HTML = "html/";

    /** screens folder */
    public static final String FOLDER_SCREENS = "screens/";

    /** templates folder */
    public static final String FOLDER_TEMPLATES = "templates/";

    /** scenarios folder */
    public static final String FOLDER_SCENARIOS = "scenarios/";

    /** masters folder */
    public static final String FOLDER_MASTERS = "masters/";

    /** javascript folder */
    public static final String FOLDER_JAVASCRIPT = "javascript/";

    /** comments folder */
    public static final String FOLDER_COMMENTS = "comments/";

    /** attachments folder */
    public static final String FOLDER_ATTACHMENTS = FOLDER_COMMENTS + "attachments/";

    /** external folder */
    public static final String FOLDER_EXTERNAL = "external/";

    /** documents folder */
    public static final String FOLDER_DOCUMENTS = FOLDER_EXTERNAL + "documents/";

    /** websites folder */
    public static final String FOLDER_WEBSITES = FOLDER_EXTERNAL + "websites/";

    /** includes folder */
    public static final String FOLDER_INCLUDES = "includes/";

    /** mobile folder */
    public static final String FOLDER_MOBILE = "mobile/";

    /** extensions folder */
    public static final String FOLDER_EXTENSIONS = "extensions/";

    // files

    /** PIE Path */
    public static final String PIE_PATH = FOLDER_RESOURCES + FOLDER_APPLICATION +
                                         FOLDER_JAVASCRIPT + "PIE.htc";

    /** Chrome Extension */
    public static final String CHROME_EXTENSION = "synezo_extension.crx";

    /** External tool */
    public static final String EXTERNAL_TOOL = "external_tool.js";

    // --------------------------------------------------------
    // Fields
    // --------------------------------------------------------

    /** output path */
    public transient String output;

    /** project path */
    public transient String project;

    /** install path */
    public transient String install;

    /** resources path */
    public transient String resources;

    /** resources path of the output */
    public transient String outputResources;

    /** base output path */
    public transient String base;

    /**
     * This field and the two below are not assigned by this constructor. They stay null unless
     * setApplicationPaths or a caller sets them.
     */
    public transient String cssMinFile;
    
    public transient String jsMinFile;
    
    public transient String jsMultiMinFile;
    
    /** html folder path */
    public transient String folderHTML;

    /** resources path to be used on the html templates */
    public transient String resourcesReference;

    /** resources path to be used on css templates */
    public transient String cssResourcesReference;

    /**
     * returns a new paths resource
     *
     * @param projectPath
     *            path of the current project
     * @param installPath
     *            path of the installation
     * @param outputPath the user path in which to write the output
     */
    public Paths(final String projectPath, final String installPath, final String outputPath) {

        // Normalise the paths to use the standard,
        // system-independent forward slash.
        this.project = FileUtils.correctSeparators(projectPath);
        // install and output are concatenated straight onto folder constants that all end in "/",
        // so both must already end with a separator. Example: install "/opt/app/" gives resources
        // "/opt/app/resources/jim/". Without the trailing slash it would be
        // "/opt/appresources/jim/".
        this.install = FileUtils.correctSeparators(installPath);
        this.output = FileUtils.correctSeparators(outputPath);

        this.resources = this.install + FOLDER_RESOURCES + FOLDER_APPLICATION;
        this.outputResources = this.output + FOLDER_RESOURCES + FOLDER_APPLICATION;
        // Called last, so the subclass can use project, install, output, resources and
        // outputResources. It runs before subclass field initializers, so a value it stores in a
        // subclass field declared with an initializer is overwritten afterwards.
        setApplicationPaths();
    }

    // --------------------------------------------------------
    // Common path getters (must be valid for all generators)
    // --------------------------------------------------------

    /**
     * sets the generator-specific paths
     */
    public abstract void setApplicationPaths();

    /**
     * returns the path of an image given the generator's prefix
     *
     * @param path
     *            the image's relative path to the images folder
     * @param prefix
     *            the generator's prefix
     * @return the path
     */
    public static final String getImagePath(final String prefix, final String path) {
        final StringBuilder imgPath = new StringBuilder();
        // Null or empty paths fall back to a fixed placeholder that ignores the prefix. Example:
        // prefix "out/" and path "a.png" give "out/images/a.png"; a null path gives
        // "resources/jim/images/common/cross.svg".
        if (path != null && !path.isEmpty()) {
            imgPath.append(prefix);
            imgPath.append(FOLDER_IMAGES);
            imgPath.append(path);
        }
        else {
            imgPath.append(FOLDER_RESOURCES);
            imgPath.append(FOLDER_APPLICATION);
            imgPath.append("images/common/");
            imgPath.append("cross.svg");
        }
        return imgPath.toString();

    }

    /**
     * returns the path of an image given the generator's prefix
     *
     * @param path
     *            the image's relative path to the images folder
     * @return the path
     */
    public final String getImagePath(final String path) {
        // base is not set by this class's constructor. If setApplicationPaths leaves it
        // unassigned, the prefix is appended as the text "null".
        return getImagePath(base, path);
    }

    /**
     * returns the prefix of the image paths
     *
     * @param isNoEventRule
     *            indicates whether the "No interaction" event rule is set
     * @return the prefix
     */
    public String getImagePathPrefix(final Boolean isNoEventRule) {
        // isNoEventRule is ignored here; this version returns base for both values.
        return base;
    }

    /**
     * returns the simulation data output path
     *
     * @param outputBase
     *            the base of the output path
     * @param time
     *            the generation time
     * @return the simulation data output path
     */
    public static String getDataOutput(final String outputBase, final Long time) {
        // The generation time ties each file name to one run. Example: outputBase "out/" and time
        // 42 give "out/resources/simulationdata-42.js". A null time is appended as the text
        // "null".
        final StringBuilder output = new StringBuilder(outputBase);
        output.append(FOLDER_RESOURCES);
        output.append("simulationdata-");
        output.append(time);
        output.append(".js");
        return output.toString();
    }

    /**
     * returns the lookup output path
     *
     * @param outputBase
     *            the base of the output path
     * @param time
     *            the generation time
     * @return the lookup output path
     */
    public static String getLookUpOutput(final String outputBase, final Long time) {
        final StringBuilder output = new StringBuilder(outputBase);
        output.append(FOLDER_RESOURCES);
        output.append("lookup-");
        output.append(time);
        output.append(".js");
        return output.toString();
    }

    /**
     * returns the font face output path
     *
     * @param outputBase
     *            the base of the output path
     * @param time
     *            the generation time
     * @return the font face output path
     */
    public static String getFontFaceOutput(final String outputBase, final Long time) {
        final StringBuilder output = new StringBuilder(outputBase);
        output.append(FOLDER_RESOURCES);
        output.append("fonts-");
        output.append(time);
        output.append(".css");
        return output.toString();
    }

    /**
     * returns the url for the page of the requested canvas
     *
     * @param canvas the canvas
     * @return the url for the page of the requested canvas
     */
    public static final String getCanvasURL(final ICanvas canvas) {
        // A null canvas yields an empty URL. Otherwise the result is relative and has no
        // extension, e.g. "screens/s1" for a screen with id "s1".
        return (canvas == null) ? "" : getCanvasFolder(canvas) + canvas.getApiId();
    }

    /**
     * returns the url for the page for the request scenario
     *
     * @param scenario the scenario
     * @return the url for the page for the request scenario
     */
    public static final String getScenarioURL(final IScenario scenario) {
        // A null scenario yields ""; otherwise "scenarios/<id>", relative and without extension.
        return (scenario == null) ? "" : FOLDER_SCENARIOS + scenario.getApiId();
    }

    /**
     * returns the filename for the canvas output
     *
     * @param outputBase
     *            the base of the output path
     * @param canvas
     *            the canvas to be output
     * @param time
     *            the time of the generation
     * @return the filename for the canvas output
     */
    public static StringBuilder getCanvasOutput(final String outputBase,
            final ICanvas canvas, final Long time) {
        // Unlike getCanvasURL, a null canvas is not handled here. The name is returned as a
        // StringBuilder without extension, so callers append their own suffix.
        final StringBuilder output = new StringBuilder(outputBase);
        output.append(FOLDER_RESOURCES);
        output.append(getCanvasFolder(canvas));
        output.append(canvas.getApiId());
        output.append("-");
        output.append(time);
        return output;
    }

    /**
     * returns the filename for the scenario file
     *
     * @param outputBase
     *            the base of the output path
     * @param scenario
     *            the scenario to be exported
     * @param time
     *            the time of the generation
     * @return the filename for the scenario output
     */
    public static StringBuilder getScenarioOutput(final String outputBase,
                                            final IScenario scenario, final Long time) {
        // The scenario must be non-null. Example: outputBase "out/", id "sc1" and time 42 give
        // "out/resources/scenarios/sc1-42", with no extension.
        final StringBuilder output = new StringBuilder(outputBase);
        output.append(FOLDER_RESOURCES);
        output.append(FOLDER_SCENARIOS);
        output.append(scenario.getApiId());
        output.append("-");
        output.append(time);
        return output;
    }

    /**
     * returns the style path for the include path
     *
     * @param outputBase
     *            the base of the output path
     * @param folderHTML
     *            the path to the html folder
     * @param time
     *            the time of the generation
     * @return the filename for the includes output
     */
    public static String getIncludeStyleOutput(final String outputBase,
            final String folderHTML, final Long time) {
        // Include files sit under the HTML folder, not under resources, and folderHTML must also
        // end in "/". Example: "out/", "html/" and 42 give "out/html/includes/include-42.css".
        final StringBuilder output = new StringBuilder(outputBase);
        output.append(folderHTML);
        output.append(FOLDER_INCLUDES);
        output.append("include-");
        output.append(time);
        output.append(".css");
        return output.toString();
    }

    /**
     * Returns the scale style output
     * 
     * @param outputBase
     *            the base of the output path
     * @param time
     *            the time of the generation
     * @return The scale style output
     */
    public static String getScaleStyleOutput(final String outputBase, final Long time) {
        // Shares the base name "scale-<time>" with getScaleOutput; only the extension differs.
        final StringBuilder output = new StringBuilder(outputBase);
        output.append(FOLDER_RESOURCES);
        output.append("scale-");
        output.append(time);
        output.append(".css");
        return output.toString();
    }

    /**
     * Returns the scale script output
     * 
     * @param outputBase
     *            the base of the output path
     * @param time
     *            the time of the generation
     * @return The scale script output
     */
    public static String getScaleOutput(final String outputBase, final Long time) {
        final StringBuilder output = new StringBuilder(outputBase);
        output.append(FOLDER_RESOURCES);
        output.append("scale-");
        output.append(time);
        output.append(".js");
        return output.toString();
    }

    /**
     * returns the IE style path for the include path
     *
     * @param outputBase
     *            the base of the output path
     * @param folderHTML
     *            the path to the html folder
     * @param time
     *            the time of the generation
     * @return the filename for the includes output
     */
    public static String getIncludeStyleIEOutput(final String outputBase,
            final String folderHTML, final Long time) {
        // Same name as getIncludeStyleOutput with "-ie.css" in place of ".css".
        // getIncludeStyleIE8Output uses "-ie8.css".
        final StringBuilder output = new StringBuilder(outputBase);
        output.append(folderHTML);
        output.append(FOLDER_INCLUDES);
        output.append("include-");
        output.append(time);
        output.append("-ie.css");
        return output.toString();
    }

    /**
     * returns the IE8 style path for the include path
     *
     * @param outputBase
     *            the base of the output path
     * @param folderHTML
     *            the path to the html folder
     * @param time
     *            the time of the generation
     * @return the filename for the includes output
     */
    public static String getIncludeStyleIE8Output(final String outputBase,
            final String folderHTML, final Long time) {
        final StringBuilder output = new StringBuilder(outputBase);
        output.append(folderHTML);
        output.append(FOLDER_INCLUDES);
        output.append("include-");
        output.append(time);
        output.append("-ie8.css");
        return output.toString();
    }

    /**
     * returns the script path for the include path
     *
     * @param outputBase
     *            the base of the output path
     * @param folderHTML
     *            the path to the html folder
     * @param time
     *            the time of the generation
     * @return the filename for the includes output
     */
    public static String getIncludeScriptOutput(final String outputBase,
            final String folderHTML, final Long time) {
        final StringBuilder output = new StringBuilder(outputBase);
        output.append(folderHTML);
        output.append(FOLDER_INCLUDES);
        output.append("include-");
        output.append(time);
        output.append(".js");
        return output.toString();
    }

    /**
     * returns the external tools script output path
     *
     * @return the path of the external tools file
     */
    public static String getExternalToolsScriptOutput(final String outputBase, Long time) {
        // time is not used, so the file is "<outputBase>resources/external_tools.js" in every
        // generation.
        final StringBuilder output = new StringBuilder(outputBase);
        output.append(FOLDER_RESOURCES);
        output.append("external_tools");
        output.append(".js");
        return output.toString();
    }

    // --------------------------------------------------------
    // Simple path getters
    // --------------------------------------------------------

    /**
     * returns the canvas insert path
     *
     * @param canvas
     *            the canvas to be inserted
     * @return the path where the canvas is or will be
     */
    private static final String getCanvasFolder(final ICanvas canvas) {
        // ITemplate is tested before IMaster, so a canvas implementing both goes to templates.
        // Anything that is neither goes to screens.
        String folder = FOLDER_SCREENS;
        if (canvas instanceof ITemplate) {
            folder = FOLDER_TEMPLATES;
        }
        else if (canvas instanceof IMaster) {
            folder = FOLDER_MASTERS;
        }
        return folder;
    }

}
