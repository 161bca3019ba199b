// Stand-in for the host program's API: an image node of a scenario.
package com.synezo.prototyper.api.scenario;

public interface IScenarioImage extends IScenarioNode {

    /**
     * @return the system file name of the image shown
     */
    String getApiImageId();
}
