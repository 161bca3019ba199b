// Stand-in for the host program's API: a field (column) of a data master.
package com.synezo.prototyper.api.ui.data;

import com.synezo.prototyper.api.ui.event.ITarget;

/**
 * A field of a data master. Its id (getApiId) is the field's name, the key of the field's value
 * in every record of the data master.
 */
public interface IField extends ITarget {
}
