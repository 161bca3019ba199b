// Stand-in for the host program's API: the properties an operand can read from a target.
package com.synezo.prototyper.api.ui.event;

/**
 * A property of a target. The name in lower case is the property name in the scripts.
 */
public enum MutablePropertyType {
    VALUE, WIDTH, HEIGHT, LEFT, TOP;
}
