// Stand-in for the host program's model: an image node of a scenario.
package com.synezo.evc.model.scenarios;

import com.synezo.prototyper.api.scenario.IScenarioImage;

/**
 * A scenario node that shows an image (node type "Image"). The image is one of the prototype's
 * scenario resources, named by its system file name.
 */
public class ScenarioImage extends ScenarioNode implements IScenarioImage {

    /** System file name of the image. */
    private final transient String imageId;

    /**
     * @param id id of the node
     * @param name name of the node
     * @param imageId system file name of the image, e.g. "map.svg"
     * @param left left of the node in the diagram
     * @param top top of the node in the diagram
     * @param width width of the node
     * @param height height of the node
     */
    public ScenarioImage(final String id, final String name, final String imageId, final int left, final int top,
                         final int width, final int height) {
        super(id, name, "Image", left, top, width, height);
        this.imageId = imageId;
    }

    @Override
    public String getApiImageId() {
        return imageId;
    }
}
