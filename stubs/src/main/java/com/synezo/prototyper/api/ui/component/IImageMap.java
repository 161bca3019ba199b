// Stand-in for the host program's API: an image map hotspot.
package com.synezo.prototyper.api.ui.component;

public interface IImageMap extends ICanvasComponent {
}
