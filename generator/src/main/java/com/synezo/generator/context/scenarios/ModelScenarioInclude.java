package com.synezo.generator.context.scenarios;

import com.synezo.generator.context.ContextModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stylesheets a scenario page links: the standard, "-ie" and "-ie8" variants. The lists start
 * empty and ScenarioController fills them.
 */
public final class ModelScenarioInclude extends ContextModel {

    protected transient List<String> style = new ArrayList<String>();
    protected transient List<String> styleIE = new ArrayList<String>();
    protected transient List<String> styleIE8 = new ArrayList<String>();

    protected ModelScenarioInclude() {

    }

    public List<String> getStyle() {
        return style;
    }

    public List<String> getStyleIE() {
        return styleIE;
    }

    public List<String> getStyleIE8() {
        return styleIE8;
    }
}
