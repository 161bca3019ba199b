// Stand-in for the host program's API: ITextCell, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface ITextCell extends ICell {
}
