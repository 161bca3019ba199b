// Stand-in for the host program's model: the style an interaction applies to a component.
package com.synezo.evc.model.lookAndFeel;

/**
 * A style applied by an interaction (the generator only takes lists of them).
 */
public class CssStyle extends Style {
}
