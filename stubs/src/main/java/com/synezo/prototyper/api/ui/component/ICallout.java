// Stand-in for the host program's API: a callout shape.
package com.synezo.prototyper.api.ui.component;

public interface ICallout extends IShape {
}
