// Stand-in for the host program's API: a case of an event (blocks run one after the other).
package com.synezo.prototyper.api.ui.event;

import java.util.List;

public interface ICase {

    List<IBlock> getApiBlocks();

    /**
     * @return how the case runs relative to the previous case
     */
    ApiExecutionType getApiCaseExecutionType();

    /**
     * @return the delay before the case runs, in milliseconds
     */
    Integer getApiExecutionDelay();
}
