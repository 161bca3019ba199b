// Stand-in for the maker's utility library: descendants and parents in the component tree.
package com.synezo.util.datamanage;

import com.synezo.evc.model.EVCPoint;
import com.synezo.evc.model.actions.CanvasComponent;
import com.synezo.evc.model.customComponents.CustomComponent;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.IDataView;
import com.synezo.siteXmlDef.Igu.model.AbstractModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Walks the component tree through the API.
 * <p>
 * Down: a canvas has one child, its root component ({@code getApiRoot()}); any other component has
 * its {@code getApiChildren()}. Up: a component's parent is its container ({@code getParent()} of
 * a model component, else {@code getApiParent()}), or its canvas when that is null; a canvas has
 * no parent. So the parents of a component in a master end with the master itself.
 */
public final class Utils {

    /**
     * Not instantiable.
     */
    private Utils() {
    }

    /**
     * Returns the descendants of a canvas or a component that are instances of any of the given
     * classes, in document order. The start itself is not tested.
     *
     * @param <T> the type the caller reads the result as
     * @param root an {@link ICanvas} or an {@link ICanvasComponent}
     * @param classes the classes looked for
     * @return the matching descendants
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getDescendantsByClass(final Object root, final List<Class<T>> classes) {
        return (List<T>) (List<?>) collectDescendants(root, classes, null, false);
    }

    /**
     * Returns the descendants of a component that are instances of a class of the include filter,
     * in document order. A component that is an instance of a class of the exclude filter is
     * skipped together with everything under it.
     *
     * @param <T> the type of the filter classes
     * @param root the component (or canvas) to start from
     * @param includeFilter the classes looked for
     * @param excludeFilter the classes whose instances are not entered, or null for none
     * @param includeRoot true to test the start component too
     * @return the matching components
     */
    public static <T> List<ICanvasComponent> getDescendants(final ICanvasComponent root,
            final List<Class<T>> includeFilter, final List<Class<T>> excludeFilter, final boolean includeRoot) {
        return collectDescendants(root, includeFilter, excludeFilter, includeRoot);
    }

    /**
     * Returns the parents of a component, closest first, that are instances of any of the given
     * classes.
     *
     * @param child the component
     * @param classList the classes looked for
     * @return the matching parents, up to and including the canvas
     */
    public static List<ICanvasComponent> getParents(final ICanvasComponent child, final List<Class<?>> classList) {
        final List<ICanvasComponent> parents = new ArrayList<ICanvasComponent>();
        for (ICanvasComponent parent = parentOf(child); parent != null; parent = parentOf(parent)) {
            if (isInstance(parent, classList)) {
                parents.add(parent);
            }
        }
        return parents;
    }

    /**
     * Returns the closest parent of a component that is an instance of the given class.
     *
     * @param component the component
     * @param type the class looked for
     * @return the closest such parent, or null
     */
    public static ICanvasComponent getParent(final ICanvasComponent component, final Class<?> type) {
        for (ICanvasComponent parent = parentOf(component); parent != null; parent = parentOf(parent)) {
            if (type.isInstance(parent)) {
                return parent;
            }
        }
        return null;
    }

    /**
     * Tells whether a parent of a component (its canvas included) is an instance of a class.
     *
     * @param component the component
     * @param type the class looked for
     * @return true if such a parent exists
     */
    public static boolean hasParent(final ICanvasComponent component, final Class<?> type) {
        return getParent(component, type) != null;
    }

    /**
     * Tells whether a component lies inside a data view (a data list or a data grid), whose
     * content is repeated once per record.
     *
     * @param component the component
     * @return true if a parent is an {@link IDataView}
     */
    public static boolean isComponentIntoDataView(final ICanvasComponent component) {
        return hasParent(component, IDataView.class);
    }

    /**
     * Returns the data view around a component that is not itself inside a data view: the
     * outermost one, the only one rendered once.
     *
     * @param component the component
     * @return that data view, or null when the component is in none
     */
    public static IDataView getClosestFreeDataView(final ICanvasComponent component) {
        IDataView outermost = null;
        for (ICanvasComponent parent = parentOf(component); parent != null; parent = parentOf(parent)) {
            if (parent instanceof IDataView) {
                outermost = (IDataView) parent;
            }
        }
        return outermost;
    }

    /**
     * Returns every parent of a model component, closest first, its canvas last.
     *
     * @param abstractModel the component, an {@link ICanvasComponent}
     * @return its parents
     */
    public static List<Object> findParents(final AbstractModel abstractModel) {
        return new ArrayList<Object>(getParents((ICanvasComponent) abstractModel,
                Collections.<Class<?>>singletonList(Object.class)));
    }

    /**
     * Returns the offset of a master's content: the smallest left and top among the components
     * placed on its root, or (0, 0) for an empty master. An instance shows the master from that
     * point, so the generator moves the content back by it.
     *
     * @param master the master, an {@link ICanvas}
     * @return the offset, x the left and y the top
     */
    public static EVCPoint calculateCCOffset(final CustomComponent master) {
        final ICanvasComponent root = ((ICanvas) master).getApiRoot();
        final List<? extends ICanvasComponent> placed = root == null
                ? Collections.<ICanvasComponent>emptyList() : childrenOf(root);
        if (placed.isEmpty()) {
            return new EVCPoint(0, 0);
        }
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        for (final ICanvasComponent component : placed) {
            left = Math.min(left, component.getApiLeft());
            top = Math.min(top, component.getApiTop());
        }
        return new EVCPoint(left, top);
    }

    /**
     * Collects in document order the descendants of a canvas or component that match.
     */
    private static List<ICanvasComponent> collectDescendants(final Object root, final List<? extends Class<?>> include,
            final List<? extends Class<?>> exclude, final boolean includeRoot) {
        final List<ICanvasComponent> found = new ArrayList<ICanvasComponent>();
        if (includeRoot && root instanceof ICanvasComponent && isInstance(root, include)) {
            found.add((ICanvasComponent) root);
        }
        collect(root, include, exclude, found);
        return found;
    }

    /**
     * Adds the matching descendants of a node, skipping excluded sub-trees.
     */
    private static void collect(final Object node, final List<? extends Class<?>> include,
            final List<? extends Class<?>> exclude, final List<ICanvasComponent> found) {
        for (final ICanvasComponent child : childrenOf(node)) {
            if (exclude != null && isInstance(child, exclude)) {
                continue;
            }
            if (isInstance(child, include)) {
                found.add(child);
            }
            collect(child, include, exclude, found);
        }
    }

    /**
     * The children of a node: a canvas's root component, or a component's children.
     */
    private static List<? extends ICanvasComponent> childrenOf(final Object node) {
        if (node instanceof ICanvas) {
            final ICanvasComponent root = ((ICanvas) node).getApiRoot();
            return root == null ? Collections.<ICanvasComponent>emptyList() : Collections.singletonList(root);
        }
        final List<? extends ICanvasComponent> children = ((ICanvasComponent) node).getApiChildren();
        return children == null ? Collections.<ICanvasComponent>emptyList() : children;
    }

    /**
     * The parent of a component: its container in the model tree (the API parent, except where the
     * API names another component), else its canvas; none for a canvas.
     */
    private static ICanvasComponent parentOf(final ICanvasComponent component) {
        if (component instanceof ICanvas) {
            return null;
        }
        final ICanvasComponent parent = component instanceof CanvasComponent
                ? ((CanvasComponent) component).getParent() : component.getApiParent();
        if (parent != null) {
            return parent;
        }
        final ICanvas canvas = component.getApiCanvas();
        return canvas instanceof ICanvasComponent ? (ICanvasComponent) canvas : null;
    }

    /**
     * Tells whether an object is an instance of any of the classes.
     */
    private static boolean isInstance(final Object object, final List<? extends Class<?>> classes) {
        for (final Class<?> type : classes) {
            if (type.isInstance(object)) {
                return true;
            }
        }
        return false;
    }
}
