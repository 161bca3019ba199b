// Stand-in for the host program's API: IDataList, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

import com.synezo.prototyper.api.ui.IStyle;
import com.synezo.prototyper.api.ui.data.IDataMaster;

public interface IDataList extends IDataView, ITable {
    IDataMaster getApiDataMaster();
    Integer getApiInstancesPerPage();
    IHeaderRow getApiHeader();
    IDataRow getApiDataRow();
    IStyle getApiEvenItemStyle();
    IStyle getApiOddItemStyle();
}
