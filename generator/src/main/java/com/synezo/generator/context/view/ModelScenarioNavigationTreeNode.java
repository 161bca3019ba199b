package com.synezo.generator.context.view;

import com.synezo.generator.context.ContextModel;

/**
 * Node of the index page's scenario tree. Every field stays null until assigned.
 */
public final class ModelScenarioNavigationTreeNode extends ContextModel
{
    protected transient String text;
    protected transient String link;
    protected transient String scenarioID;

    protected ModelScenarioNavigationTreeNode()
    {
        super();
    }

    public String getText() { return text; }
    public String getLink() { return link; }
    public String getScenarioID() { return scenarioID; }
}
