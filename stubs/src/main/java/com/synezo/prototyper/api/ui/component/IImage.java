// Stand-in for the host program's API: an image component.
package com.synezo.prototyper.api.ui.component;

import com.synezo.prototyper.api.ui.data.IField;

public interface IImage extends IValuedComponent<String> {
    enum ApiLockAspectType {
        NONE, VERTICAL_LOCK, HORIZONTAL_LOCK;
    }
    IField getApiField();
    Boolean isApiPreserveAspectRatio();
    ApiLockAspectType getApiLockAspectRatioType();
}
