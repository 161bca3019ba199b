package com.synezo.generator.context.requirements;

import com.synezo.generator.context.ContextModel;

/**
 * One field of a requirement: its label and its text, both already escaped.
 */
public final class ModelRequirementItem extends ContextModel {

    protected final transient String label;
    protected final transient String text;

    protected ModelRequirementItem(String label, String text) {
        this.label = label;
        this.text = text;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }
}
