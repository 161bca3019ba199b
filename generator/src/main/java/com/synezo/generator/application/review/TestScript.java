package com.synezo.generator.application.review;

/**
 * Test script put into the index page: code for the head, for the top of the body and for the
 * bottom of the body. The texts are written into the page as they are.
 */
public class TestScript {

    /** Code for the head of the index page. */
    private final transient String testHead;

    /** Code for the top of the body of the index page. */
    private final transient String testBodyTop;

    /** Code for the bottom of the body of the index page. */
    private final transient String testBodyBottom;

    /**
     * Builds an empty test script.
     */
    public TestScript() {
        this("", "", "");
    }

    /**
     * Constructor.
     *
     * @param testHead       code for the head of the index page
     * @param testBodyTop    code for the top of the body
     * @param testBodyBottom code for the bottom of the body
     */
    public TestScript(final String testHead, final String testBodyTop, final String testBodyBottom) {
        this.testHead = testHead;
        this.testBodyTop = testBodyTop;
        this.testBodyBottom = testBodyBottom;
    }

    /**
     * Gets the code for the head.
     *
     * @return The code for the head.
     */
    public String getTestHead() {
        return testHead;
    }

    /**
     * Gets the code for the top of the body.
     *
     * @return The code for the top of the body.
     */
    public String getTestBodyTop() {
        return testBodyTop;
    }

    /**
     * Gets the code for the bottom of the body.
     *
     * @return The code for the bottom of the body.
     */
    public String getTestBodyBottom() {
        return testBodyBottom;
    }

}
