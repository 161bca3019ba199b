package com.synezo.generator.context.event;

import com.synezo.generator.context.ControllerUtils;
import com.synezo.generator.engine.modeladaptor.TypeAdaptor;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.event.EventType;
import com.synezo.prototyper.api.ui.event.IConstant;
import com.synezo.prototyper.api.ui.event.IFunction;
import com.synezo.prototyper.api.ui.event.IMutablePropertyOperand;
import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.action.IAction;
import com.synezo.prototyper.api.ui.event.action.IPagination;
import com.synezo.prototyper.api.ui.event.action.IRecordAction;
import com.synezo.prototyper.api.ui.event.action.ITransition;
import com.synezo.util.datamanage.Utils;

import java.util.Locale;

/**
 * Names and selectors used by EventController in the generated event scripts.
 *
 */
public final class EventControllerUtils {

    /** Prefix of the script function names. */
    private static final String FUNCTION_PREFIX = "jim"; //$NON-NLS-1$

    /**
     * Gets the name under which the script finds a target.
     *
     * @param target
     *          component, variable, field or data master
     * @return the selector of a component, the name of any other target, "" for null
     */
    protected String getEventElementName(final ITarget target) {
        final String name;
        if (target instanceof ICanvasComponent) {
            final ICanvasComponent component = (ICanvasComponent) target;
            // Same rule as the CSS and mobile selectors: components inside a data view repeat with
            // every record, so they are selected by class, the others by id. Example: "#s-button1",
            // or ".s-text1" inside a data list.
            name = (Utils.isComponentIntoDataView(component) ? "." : "#") + ControllerUtils.getID(component);
        } else {
            // Variables, fields and data masters are named by their id.
            name = ControllerUtils.getName(target);
        }
        return name;
    }

    /**
     * Gets the script function name of an action.
     *
     * @param action
     *          Action
     * @return function name, e.g. "jimInternalnavigation"; a record action is named after its
     *         function and a pagination after its first one, e.g. "jimFaddto" or "jimFnextpage"
     */
    protected String getFunctionName(final IAction action) {
        if (action instanceof IRecordAction) {
            return getFunctionName(((IRecordAction) action).getApiFunction());
        } else if (action instanceof IPagination && !((IPagination) action).getApiFunctions().isEmpty()) {
            return getFunctionName(((IPagination) action).getApiFunctions().get(0));
        }
        return toFunctionName(TypeAdaptor.getActionType(action));
    }

    /**
     * Gets the script function name of a function.
     *
     * @param function
     *          Function
     * @return function name, e.g. "jimFaddto"
     */
    protected String getFunctionName(final IFunction function) {
        return toFunctionName(function.getApiFunctionType());
    }

    /**
     * Gets the script function name of a constant that is computed when the script runs.
     *
     * @param constant
     *          Constant
     * @return function name, e.g. "jimWindowwidth"
     */
    protected String getFunctionName(final IConstant constant) {
        return toFunctionName(constant.getApiConstantType());
    }

    /**
     * Gets the name of the property a mutable-property operand reads.
     *
     * @param operand
     *          Operand
     * @return property name, e.g. "value"
     */
    protected String getMutablePropertyName(final IMutablePropertyOperand operand) {
        return ControllerUtils.typeToString(operand.getApiMutablePropertyType());
    }

    /**
     * Builds the selector of a delegate: the elements of the canvas that carry the event class
     * ViewControllerUtils.processClasses gives to components with such an event.
     *
     * @param canvasName
     *          class selector of the canvas root, e.g. ".s-root"
     * @param type
     *          Event type
     * @return selector
     */
    protected String buildDelegateSelector(final String canvasName, final EventType type) {
        final String eventClass = ControllerUtils.typeToString(type);
        // The descendants with the class, and the root itself when it carries the class. Example:
        // ".s-root .click, .s-root.click".
        return new StringBuilder(canvasName).append(" .").append(eventClass).append(", ").append(canvasName).append(".").append(eventClass).toString();
    }

    /**
     * Adds a navigation or panel transition to an action parameter.
     *
     * @param parameter
     *          action parameter
     * @param transition
     *          Transition, may be null
     */
    protected void addTransition(final ModelExpressionObject parameter, final ITransition transition) {
        // A null transition adds nothing. The name comes from the transition's toString in the
        // form of typeToString, e.g. SLIDE_LEFT gives "slideleft".
        if (transition != null) {
            parameter.add(ModelExpressionObject.Attribute.TRANSITION, transition.toString().toLowerCase(Locale.ENGLISH).replaceAll("_", ""));
        }
    }

    /**
     * Builds a function name from a type.
     *
     * @param type
     *          type constant
     * @return "jim" followed by the type name in lower case with a capital initial
     */
    private static String toFunctionName(final Enum<?> type) {
        final String name = ControllerUtils.typeToString(type);
        return new StringBuilder(FUNCTION_PREFIX).append(name.substring(0, 1).toUpperCase(Locale.ENGLISH)).append(name.substring(1)).toString();
    }

}
