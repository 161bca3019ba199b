// Stand-in for the host program's API: a requirement with its versions.
package com.synezo.prototyper.api.requirement;

/**
 * A requirement of the prototype, which keeps its versions.
 */
public interface IRootRequirement {

    /**
     * @return the version of the requirement in use
     */
    IRequirement getApiActiveVersion();
}
