// Stand-in for the host program's API: the pagination action of data views.
package com.synezo.prototyper.api.ui.event.action;

import com.synezo.prototyper.api.ui.event.IFunction;

import java.util.List;

/**
 * Changes the page of data views, one pagination function per view.
 */
public interface IPagination extends IAction {

    /**
     * @return the pagination functions
     */
    List<IFunction> getApiFunctions();
}
