/*
 * Holds one canvas's settings, nested include, layout and component lists as a read-only bean: the
 * fields and constructors are protected, so only code in the same package can build and fill an
 * instance, while callers read it through the getters. The copy constructor builds a new instance
 * from an existing one, making fresh containers for the include, layout, lists and date while
 * sharing the string values and the template canvas reference.
 */
package com.synezo.generator.context.view;

import com.synezo.generator.context.ContextModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ModelCanvas extends ContextModel
{
    /**
     * All fields are transient, so Java's default serialization skips them; each starts null
     * unless a constructor sets it.
     */
    protected transient String identifier;
    protected transient String classes;
    protected transient String name;
    protected transient String template;
    protected transient String title;
    protected transient String applicationPath;
    protected transient String simulationClasses;
    protected transient String width;
    protected transient String height;
    protected transient String deviceName;
    protected transient String deviceType;

    protected transient Boolean isMaster;
    protected transient ModelCanvas templateCanvas;
    protected transient String alignment;
    protected transient ModelInclude include;
    protected transient ModelLayout components;
    protected transient List<ModelComponent> subMenus;

    protected transient List<ModelComponent> dataViewTemplates;

    protected transient Date date;

    protected ModelCanvas()
    {
        super();

        // Only the include and the two lists are created here; components, date and alignment stay
        // null until set.
        include = new ModelInclude();
        subMenus = new ArrayList<ModelComponent>();
        dataViewTemplates = new ArrayList<ModelComponent>();
    }

    protected ModelCanvas(ModelCanvas original)
    {
        super();

        identifier      = original.identifier;
        classes         = original.classes;
        name            = original.name;
        template        = original.template;
        title           = original.title;
        applicationPath = original.applicationPath;
        simulationClasses = original.simulationClasses;
        width           = original.width;
        height          = original.height;
        isMaster        = original.isMaster;
        templateCanvas  = original.templateCanvas;

        include         = new ModelInclude(original.include);
        components      = new ModelLayout(original.components);
        // The ArrayList copy constructor gives a new list holding the same ModelComponent
        // references, so adding to or removing from the copy's list leaves the original's list
        // unchanged.
        subMenus        = new ArrayList<ModelComponent>(original.subMenus);
        dataViewTemplates = new ArrayList<ModelComponent>(original.dataViewTemplates);
        // Reads original.date, so the original must have a non-null date; the copy gets its own
        // Date with the same time.
        date            = new Date(original.date.getTime());

        // Alignment is not copied: every copy starts with left, whatever the original held.
        alignment       = "left";

        deviceName = original.getDeviceName();
        deviceType = original.getDeviceType();
    }

    public String getIdentifier() { return identifier; }
    public String getClasses() { return classes; }
    public String getName() { return name; }
    public String getTemplate() { return template; }
    public String getTitle() { return title; }
    public String getApplicationPath() { return applicationPath; }
    public String getSimulationClasses() { return simulationClasses; }
    public String getWidth() { return width; }
    public String getHeight() { return height; }
    public Boolean getIsMaster() { return isMaster; }
    public ModelCanvas getTemplateCanvas() { return templateCanvas; }
    public String getAlignment() { return alignment; }
    public ModelInclude getInclude() { return include; }
    public ModelLayout getComponents() { return components; }
    public List<ModelComponent> getSubMenus() { return subMenus; }
    public List<ModelComponent> getDataViewTemplates() { return dataViewTemplates; }
    public Date getDate() { return date; }
    public String getDeviceName() { return deviceName; }
    public String getDeviceType() { return deviceType; }
}
