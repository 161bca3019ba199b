// Stand-in for the host program's model: a case of an interaction.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.ApiExecutionType;
import com.synezo.prototyper.api.ui.event.IBlock;
import com.synezo.prototyper.api.ui.event.ICase;

import java.util.Arrays;
import java.util.List;

/**
 * A case: blocks, run after the previous case (SEQUENTIAL) with no delay.
 */
public class EventCase implements ICase {

    /** Blocks, in order. */
    private final transient List<IBlock> blocks;

    /**
     * @param blocks the blocks of the case
     */
    public EventCase(final IBlock... blocks) {
        this.blocks = Arrays.asList(blocks);
    }

    @Override
    public List<IBlock> getApiBlocks() {
        return blocks;
    }

    @Override
    public ApiExecutionType getApiCaseExecutionType() {
        return ApiExecutionType.SEQUENTIAL;
    }

    @Override
    public Integer getApiExecutionDelay() {
        return 0;
    }
}
