// Stand-in for the host program's API: an ellipse shape.
package com.synezo.prototyper.api.ui.component;


public interface IEllipse extends IShape {
}
