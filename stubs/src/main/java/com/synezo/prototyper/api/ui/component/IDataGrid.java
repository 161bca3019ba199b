// Stand-in for the host program's API: IDataGrid, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

import com.synezo.prototyper.api.ui.data.IDataMaster;

public interface IDataGrid extends IDataView, ILayout {
    IDataMaster getApiDataMaster();
    Integer getApiInstancesPerPage();
    Integer getApiNumColumnsOrRows();
    IDataGridCell getApiGridCell();
}
