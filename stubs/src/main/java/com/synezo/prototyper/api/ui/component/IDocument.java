// Stand-in for the host program's API: IDocument, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface IDocument extends IValuedComponent<String> {
}
