package com.synezo.generator.context.json;

import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.context.ContextController;
import com.synezo.generator.context.ControllerUtils;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.generator.engine.Paths;
import com.synezo.generator.engine.attributerenderer.StringRenderer;
import com.synezo.prototyper.api.IComment;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.event.ITarget;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import org.stringtemplate.v4.ST;

/**
 * Json controller: writes the comments annotated in the prototype into "comments/comments.json",
 * a JSON array with one object per comment (an empty array when there are none). Each object holds
 * "canvas" (id of the commented canvas), "component" (element id of the commented component, null
 * for a comment on the canvas itself), "author", "date" (written in the context's locale and time
 * zone) and "text".
 */
public class JsonController extends ContextController {

    /** Name of the comments file in the comments folder. */
    private static final String COMMENTS_FILE = "comments.json"; //$NON-NLS-1$

    /** Group template URL. */
    private static final String GROUP_URL = "com/synezo/generator/context/json/Json.stg"; //$NON-NLS-1$
    /** Template name. */
    private static final String TEMPLATE = "Comments"; //$NON-NLS-1$
    /** Comments. */
    private static final String COMMENTS = "comments"; //$NON-NLS-1$

    /**
     * Constructor.
     *
     * @param newContext
     *          Application context
     */
    public JsonController(final ApplicationContext newContext) {
        super(newContext);
        // The template writes the values as JSON string literals (format="json").
        this.group.registerRenderer(String.class, new StringRenderer());
    }

    @Override
    protected String getGroupURL() {
        return GROUP_URL;
    }

    @Override
    public void generate() throws GeneratorException {
        final List<ModelComment> comments = new ArrayList<ModelComment>();
        // Dates are written in the host's locale and time zone, e.g. "March 5, 2024, 3:07 PM".
        final DateFormat date = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT,
                this.applicationContext.getLocale());
        date.setTimeZone(this.applicationContext.getTimeZone());
        for (IComment comment : this.prototype.getApiComments()) {
            final ModelComment model = new ModelComment();
            final ITarget target = comment.getApiTarget();
            // A canvas is tested first: canvases are canvas components too.
            if (target instanceof ICanvas) {
                model.canvas = target.getApiId();
            } else {
                final ICanvasComponent component = (ICanvasComponent) target;
                model.canvas = component.getApiCanvas().getApiId();
                model.component = ControllerUtils.getID(component);
            }
            model.author = comment.getApiAuthor();
            model.date = date.format(comment.getApiDate());
            model.text = comment.getApiText();
            comments.add(model);
        }

        final ST template = this.group.getInstanceOf(TEMPLATE);
        template.add(COMMENTS, comments);
        this.outputEngine.write(this.paths.output + Paths.FOLDER_COMMENTS + COMMENTS_FILE, template, this.strategy);
    }

}
