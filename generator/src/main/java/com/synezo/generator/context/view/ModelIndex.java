/*
 * Collects the values for an index view: title, paths, navigation tree nodes, include, mobile
 * options and flags, read through getters. Test script text is not stored in fields but obtained
 * on each call from a held TestScript, which starts as a new default instance and can be replaced
 * by a non-null one through setTestScript.
 */
package com.synezo.generator.context.view;

import com.synezo.generator.application.review.TestScript;
import com.synezo.generator.context.ContextModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ModelIndex extends ContextModel
{
    protected transient String initialCanvas;
    protected transient String title;
    protected transient String applicationPath;
    protected transient String simulationClasses;
    /**
     * Defaults to the moment the instance is created, and nodes to an empty list, so both getters
     * return non-null values even if never assigned.
     */
    protected transient Date date = new Date();

    protected transient List<ModelNavigationTreeNode> nodes = new ArrayList<ModelNavigationTreeNode>();
    protected transient ModelInclude include;
    protected transient Boolean showSidePanel;
    protected transient Boolean hasBanner;
    protected transient String userType;
    protected transient String autoHighlight;
    protected transient ModelMobileOptions mobileOptions;

    /**
     * Private, unlike the other fields, so setTestScript is the only way to change it from outside
     * the class.
     */
    private transient TestScript testScript = new TestScript();
    protected transient String appIconPath;
    protected transient Boolean appNotification;

    protected transient List<ModelScenarioNavigationTreeNode> scenarioNodes;

    protected transient String requirementNodes;
    protected transient Boolean hasRequirements;
    protected transient Boolean webDeviceFullBrowserWidth;

    protected ModelIndex()
    {
    }

    public String getInitialCanvas() { return initialCanvas; }
    public String getTitle() { return title; }
    public String getApplicationPath() { return applicationPath; }
    public String getSimulationClasses() { return simulationClasses; }
    public Date getDate() { return date; }
    public List<ModelNavigationTreeNode> getNodes() { return nodes; }

    public List<ModelScenarioNavigationTreeNode> getScenarioNodes() { return scenarioNodes; }

    public void setTestScript( TestScript newTestScript )
    {
        // Null is ignored and the previous script kept, so testScript is never null and
        // getTestHead and the other delegating getters always have an object to call.
        if( newTestScript != null )
            testScript = newTestScript;
    }

    public ModelInclude getInclude() { return include; }
    public Boolean getShowSidePanel() { return showSidePanel; }
    public String getUserType() { return userType; }
    public String getAutoHighlight() { return autoHighlight; }
    public ModelMobileOptions getMobileOptions() { return mobileOptions; }

    public String getTestHead() { return testScript.getTestHead(); }
    public String getTestBodyTop() { return testScript.getTestBodyTop(); }
    public String getTestBodyBottom() { return testScript.getTestBodyBottom(); }

    public String getAppIconPath() { return appIconPath; }
    public Boolean getAppNotification() { return appNotification; }

    public String getRequirementNodes(){ return requirementNodes; }
    public Boolean getHasRequirements(){ return  hasRequirements; }
    public Boolean getWebDeviceFullBrowserWidth(){return webDeviceFullBrowserWidth;}
    public Boolean getHasBanner(){return hasBanner;}
}
