// Stand-in for the host program's API: IHtml, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface IHtml extends IValuedComponent<String> {
}
