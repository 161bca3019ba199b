// Stand-in for the host program's API: a triangle shape.
package com.synezo.prototyper.api.ui.component;

public interface ITriangle extends IShape {
}
