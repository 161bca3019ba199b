// Stand-in for the host program's model: a requirement of the prototype, with its versions.
package com.synezo.siteXmlDef.Igu.model.requirements;

import com.synezo.prototyper.api.requirement.IRequirement;
import com.synezo.prototyper.api.requirement.IRootRequirement;
import com.synezo.siteXmlDef.Igu.model.AbstractModel;

/**
 * A requirement of the prototype. Of its versions only the active one is kept here.
 */
public class RequirementModel extends AbstractModel implements IRootRequirement {

    /** The version in use. */
    private final transient IRequirement activeVersion;

    /**
     * @param activeVersion the version in use
     */
    public RequirementModel(final IRequirement activeVersion) {
        this.activeVersion = activeVersion;
    }

    @Override
    public IRequirement getApiActiveVersion() {
        return activeVersion;
    }
}
