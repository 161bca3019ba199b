// Stand-in for the host program's API: a comment annotated in the prototype.
package com.synezo.prototyper.api;

import com.synezo.prototyper.api.ui.event.ITarget;

import java.util.Date;

/**
 * A comment somebody wrote on a canvas (screen, template or master) or on one of its components.
 */
public interface IComment {

    /**
     * @return the commented canvas (an ICanvas) or component (an ICanvasComponent)
     */
    ITarget getApiTarget();

    /**
     * @return the name of the comment's author
     */
    String getApiAuthor();

    /**
     * @return when the comment was written
     */
    Date getApiDate();

    /**
     * @return the text of the comment
     */
    String getApiText();
}
