// Stand-in for the host program's API: IRectangle, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface IRectangle extends IShape {
}
