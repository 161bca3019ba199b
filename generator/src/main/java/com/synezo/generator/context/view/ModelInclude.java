package com.synezo.generator.context.view;

import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.context.ContextModel;
import com.synezo.generator.engine.Paths;

import java.util.ArrayList;
import java.util.List;

/**
 * Stylesheets and scripts a page links: the standard, "-ie" and "-ie8" stylesheets and the
 * scripts.
 */
public final class ModelInclude extends ContextModel
{
    protected transient List<String> style;
    protected transient List<String> styleIE;
    protected transient List<String> styleIE8;
    protected transient List<String> scripts;

    /**
     * Starts with empty lists, which same-package code fills.
     */
    protected ModelInclude()
    {
        super();

        style = new ArrayList<String>();
        styleIE = new ArrayList<String>();
        styleIE8 = new ArrayList<String>();
        scripts = new ArrayList<String>();
    }

    /**
     * Copy constructor. The new lists hold the same paths as the original's lists.
     */
    protected ModelInclude(ModelInclude original)
    {
        super();

        style = new ArrayList<String>(original.style);
        styleIE = new ArrayList<String>(original.styleIE);
        styleIE8 = new ArrayList<String>(original.styleIE8);
        scripts = new ArrayList<String>(original.scripts);
    }

    /**
     * Includes of the index page: the include files IncludeController writes, one of each kind,
     * relative to the index page. Example: base "./", HTML folder "review/" and time 42 give
     * "./review/includes/include-42.css", "...-ie.css", "...-ie8.css" and "...include-42.js".
     */
    protected ModelInclude(ApplicationContext applicationContext)
    {
        this();

        Paths paths = applicationContext.getPaths();
        Long time = applicationContext.getTime();
        style.add(Paths.getIncludeStyleOutput(paths.base, paths.folderHTML, time));
        styleIE.add(Paths.getIncludeStyleIEOutput(paths.base, paths.folderHTML, time));
        styleIE8.add(Paths.getIncludeStyleIE8Output(paths.base, paths.folderHTML, time));
        scripts.add(Paths.getIncludeScriptOutput(paths.base, paths.folderHTML, time));
    }

    public List<String> getStyle() { return style; }
    public List<String> getStyleIE() { return styleIE; }
    public List<String> getStyleIE8() { return styleIE8; }
    public List<String> getScripts() { return scripts; }
}
