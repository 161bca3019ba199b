// Stand-in for the host program's API: how a container lays out its children.
package com.synezo.prototyper.api.ui.component;

import java.util.Locale;

public interface ILayout {

    /**
     * How the children are placed.
     */
    enum ApiLayoutType {
        FREE, VERTICAL, HORIZONTAL;
    }

    /**
     * An alignment. {@link #toString()} gives the CSS value, the name in lower case.
     */
    enum ApiAlignmentType {
        TOP, MIDDLE, BOTTOM, LEFT, CENTER, RIGHT;

        @Override
        public String toString() {
            return name().toLowerCase(Locale.ENGLISH);
        }
    }

    /**
     * An overflow. {@link #toString()} gives the CSS value, the name in lower case ("wrap" has no
     * CSS equivalent and is written as hidden by the generator).
     */
    enum ApiOverflowType {
        WRAP, HIDDEN, SCROLL, AUTO, VISIBLE;

        @Override
        public String toString() {
            return name().toLowerCase(Locale.ENGLISH);
        }
    }

    ApiLayoutType getApiLayoutType();
    int getApiVerticalSpacing();
    int getApiHorizontalSpacing();
    ILayout.ApiAlignmentType getApiHorizontalAlignment();
}
