// Stand-in for the host program's model: a comment annotated in the prototype.
package com.synezo.evc.model;

import com.synezo.prototyper.api.IComment;
import com.synezo.prototyper.api.ui.event.ITarget;

import java.util.Date;

/**
 * A comment on a canvas or on a component.
 */
public class Comment implements IComment {

    private final transient ITarget target;
    private final transient String author;
    private final transient Date date;
    private final transient String text;

    /**
     * @param target the commented canvas or component
     * @param author name of the author
     * @param date when the comment was written
     * @param text text of the comment
     */
    public Comment(final ITarget target, final String author, final Date date, final String text) {
        this.target = target;
        this.author = author;
        this.date = date;
        this.text = text;
    }

    @Override
    public ITarget getApiTarget() {
        return target;
    }

    @Override
    public String getApiAuthor() {
        return author;
    }

    @Override
    public Date getApiDate() {
        return date;
    }

    @Override
    public String getApiText() {
        return text;
    }
}
