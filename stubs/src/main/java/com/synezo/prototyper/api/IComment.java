// Stand-in for the host program's API: a comment annotated in the prototype.
package com.synezo.prototyper.api;

import com.synezo.prototyper.api.ui.event.ITarget;

import java.util.Date;

public interface IComment {

    /**
     * @return the commented canvas (an ICanvas) or component (an ICanvasComponent)
     */
    ITarget getApiTarget();

    String getApiAuthor();

    Date getApiDate();

    String getApiText();
}
