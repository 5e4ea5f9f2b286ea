/*
 * Receives a field's current text length together with its allowed maximum.
 */
package com.pelvivio.chat.views.widget;

public interface EditTextChangeListener {
    void onTextChanged(int actualLength, int maxLength);
}
