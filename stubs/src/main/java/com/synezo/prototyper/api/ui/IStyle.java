// Stand-in for the host program's API: IStyle, with the members the generator calls.
package com.synezo.prototyper.api.ui;

import java.util.Map;

public interface IStyle {
    Map<StyleProperty,String> getProperties();
    IStyle getOddPijama();
    IStyle getEvenPijama();
    Integer getPropertyAsInteger(StyleProperty property);
    String getProperty(StyleProperty property);
}
