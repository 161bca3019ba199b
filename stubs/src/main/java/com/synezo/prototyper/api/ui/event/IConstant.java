// Stand-in for the host program's API: a constant operand of an expression.
package com.synezo.prototyper.api.ui.event;

/**
 * A constant: a text, date or image value, or a value the script computes when it runs (system
 * date, window size, cursor position...), or a validation pattern (IS_*).
 */
public interface IConstant extends IOperand {

    IConstant.ApiConstantType getApiConstantType();

    /**
     * @return the value of a TEXT or DATE constant, the image path (relative to the images folder)
     *         of an IMAGE constant, "" for the others
     */
    String getApiValue();

    enum ApiConstantType {
        EMPTY, DATE, TEXT, IMAGE, SYSTEMDATE, SYSTEMTIME, RANDOM, WINDOW_WIDTH, WINDOW_HEIGHT, WINDOW_SCROLL_X, WINDOW_SCROLL_Y, CURSOR_X, CURSOR_Y, IS_NUMBER, IS_EMAIL, IS_PERCENT, IS_MONEY, IS_PHONE, IS_POSTALCODE, IS_CREDITCARD, IS_URL;
    }
}
