// Stand-in for the host program's model: a case of an interaction.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.ApiExecutionType;
import com.synezo.prototyper.api.ui.event.IBlock;
import com.synezo.prototyper.api.ui.event.ICase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A case: blocks, run after the previous case (SEQUENTIAL) with no delay unless set otherwise.
 */
public class EventCase implements ICase {

    /** Blocks, in order. */
    private final transient List<IBlock> blocks;

    /** How the case runs relative to the previous one. */
    private transient ApiExecutionType executionType = ApiExecutionType.SEQUENTIAL;

    /** Delay before the case runs, in milliseconds. */
    private transient Integer executionDelay = 0;

    /**
     * @param blocks the blocks of the case
     */
    public EventCase(final IBlock... blocks) {
        this.blocks = new ArrayList<>(Arrays.asList(blocks));
    }

    /**
     * @param block a block to add at the end
     */
    public void addBlock(final IBlock block) {
        blocks.add(block);
    }

    /**
     * @param executionType how the case runs relative to the previous one
     */
    public void setExecutionType(final ApiExecutionType executionType) {
        this.executionType = executionType;
    }

    /**
     * @param executionDelay delay before the case runs, in milliseconds
     */
    public void setExecutionDelay(final Integer executionDelay) {
        this.executionDelay = executionDelay;
    }

    @Override
    public List<IBlock> getApiBlocks() {
        return blocks;
    }

    @Override
    public ApiExecutionType getApiCaseExecutionType() {
        return executionType;
    }

    @Override
    public Integer getApiExecutionDelay() {
        return executionDelay;
    }
}
