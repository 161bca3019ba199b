// Stand-in for the host program's API: IInput, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

import com.synezo.prototyper.api.ui.data.IField;

public interface IInput extends IValuedComponent<String> {
    enum ApiInputType {
        TEXT, PASSWORD, NUMBER, EMAIL, URL, TEXTAREA, DATE, TIME, DATETIME, FILE, CHECKBOX, RADIOBUTTON;
    }
    IInput.ApiInputType getApiInputType();
    Boolean isApiReadOnly();
    String getApiPlaceholder();
    IField getApiField();
    String getApiPlaceholderColor();
}
