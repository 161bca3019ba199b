// Stand-in for the host program's API: a label, told apart from a button by its type.
package com.synezo.prototyper.api.ui.component;

public interface ILabel extends ITextComponent {
}
