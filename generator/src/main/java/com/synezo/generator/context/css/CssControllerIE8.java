package com.synezo.generator.context.css;

import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.context.ControllerUtils;

/**
 * CSS controller of Internet Explorer 8 and earlier: writes "&lt;canvas&gt;-&lt;time&gt;-ie8.css" for
 * each generable canvas, the rules of CssController with the IE 8 properties of
 * CssControllerUtilsIE. The canvas pages link it after the standard stylesheet.
 */
public class CssControllerIE8 extends CssController {

    /**
     * Constructor.
     *
     * @param applicationContext
     *          Application context
     */
    public CssControllerIE8(final ApplicationContext applicationContext) {
        super(applicationContext);
    }

    @Override
    protected CssControllerUtils createCssControllerUtils(final ApplicationContext applicationContext) {
        return new CssControllerUtilsIE(true, applicationContext);
    }

    @Override
    protected String getExtension() {
        return ControllerUtils.EXT_CSSIE8;
    }

}
