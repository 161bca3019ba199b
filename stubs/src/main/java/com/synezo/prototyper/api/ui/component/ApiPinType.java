// Stand-in for the host program's API: the edge a component is pinned to.
package com.synezo.prototyper.api.ui.component;

/**
 * The edge of its container a component stays pinned to when the container resizes.
 */
public enum ApiPinType {
    NONE, TOP, BOTTOM, LEFT, RIGHT;
}
