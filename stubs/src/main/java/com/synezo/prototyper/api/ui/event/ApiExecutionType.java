// Stand-in for the host program's API: how a case or an action runs relative to the previous one.
package com.synezo.prototyper.api.ui.event;

/**
 * Execution type of a case or an action: after the previous one has ended, or along with it.
 */
public enum ApiExecutionType {
    SEQUENTIAL("sequential"),
    PARALLEL("parallel");

    /** Name of the type in the generated scripts. */
    private final transient String name;

    ApiExecutionType(final String name) {
        this.name = name;
    }

    /**
     * @return the name of the type in the generated scripts, e.g. "sequential"
     */
    public String getName() {
        return name;
    }
}
