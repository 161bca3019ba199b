package com.synezo.generator.context.json;

import com.synezo.generator.context.ContextModel;

/**
 * Template model for a comment: the id of the commented canvas, the element id of the commented
 * component (null for a comment on the canvas itself), the author, the date as written for the
 * reader and the text.
 */
public class ModelComment extends ContextModel {

    protected transient String canvas;
    protected transient String component;
    protected transient String author;
    protected transient String date;
    protected transient String text;

    protected ModelComment() {

    }

    public String getCanvas() {
        return canvas;
    }

    public String getComponent() {
        return component;
    }

    public String getAuthor() {
        return author;
    }

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }
}
