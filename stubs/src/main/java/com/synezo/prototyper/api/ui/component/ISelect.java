// Stand-in for the host program's API: ISelect, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

import java.util.List;

public interface ISelect extends IInput {
    enum ApiSelectType {
        SELECTIONLIST, MULTISELECTIONLIST, DROPDOWN, NATIVEDROPDOWN, CHECKBOXLIST, RADIOBUTTONLIST;
    }
    ApiSelectType getApiSelectType();
    Boolean isApiHorizontal();
    List<String> getApiSelections();
    List<String> getApiDefaultValues();
}
