// Stand-in for the host program's API: a requirement with its versions.
package com.synezo.prototyper.api.requirement;

public interface IRootRequirement {

    IRequirement getApiActiveVersion();
}
