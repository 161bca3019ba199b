// Stand-in for the host program's API: a button, told apart from a label by its type.
package com.synezo.prototyper.api.ui.component;

public interface IButton extends ITextComponent {
}
