/*
 * Receives whether a field's text has become non-empty or empty.
 */
package com.pelvivio.chat.views.widget;

public interface EditTextValidationListener {
    void onTextValidationChanged(boolean isValid);
}
