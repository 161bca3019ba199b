// Stand-in for the host program's API: IUrl, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface IUrl extends IValuedComponent<String> {
}
