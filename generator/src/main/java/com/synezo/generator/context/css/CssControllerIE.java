package com.synezo.generator.context.css;

import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.context.ControllerUtils;

/**
 * CSS controller of Internet Explorer 9 and later: writes "&lt;canvas&gt;-&lt;time&gt;-ie.css" for
 * each generable canvas, the rules of CssController with the IE properties of
 * CssControllerUtilsIE. The canvas pages link it after the standard stylesheet.
 */
public class CssControllerIE extends CssController {

    /**
     * Constructor.
     *
     * @param applicationContext
     *          Application context
     */
    public CssControllerIE(final ApplicationContext applicationContext) {
        super(applicationContext);
    }

    @Override
    protected CssControllerUtils createCssControllerUtils(final ApplicationContext applicationContext) {
        return new CssControllerUtilsIE(false, applicationContext);
    }

    @Override
    protected String getExtension() {
        return ControllerUtils.EXT_CSSIE;
    }

}
