// Stand-in for the host program's model: the base of every model object, identified by a uuid.
package com.synezo.siteXmlDef.Igu.model;

import java.util.UUID;

/**
 * Base of the host's model objects (canvases, components, requirements). Each object carries a uuid,
 * a random one unless the host sets it.
 */
public abstract class AbstractModel {

    /** Unique identifier of the object. */
    private transient String uuid = UUID.randomUUID().toString();

    /**
     * @return the uuid, a random UUID string unless set
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * @param uuid the new uuid; the generator uses its first 8 characters in identifiers
     */
    public void setUuid(final String uuid) {
        this.uuid = uuid;
    }
}
