/*
 * Watches an EditText to report its length after each change, strip a leading space, report when
 * the text turns empty or non-empty, and cut text beyond a maximum length back at the cursor.
 */
package com.pelvivio.chat.views.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextWatcher implements TextWatcher {
    private CharSequence temp = "";
    private EditText editText;
    private int maxLength;
    private EditTextChangeListener textChangeListener;
    private EditTextValidationListener textValidationListener;
    /**
     * Starts false, so the first non-empty text reports valid, and later reports fire only when
     * emptiness flips.
     */
    private boolean lastValid = false;

    public EditTextWatcher(EditText editText, int maxLength, EditTextChangeListener textChangeListener, EditTextValidationListener textValidationListener) {
        this.editText = editText;
        this.maxLength = maxLength;
        this.textChangeListener = textChangeListener;
        this.textValidationListener = textValidationListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        temp = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Called without a null check, so the change listener must not be null.
        textChangeListener.onTextChanged(s.length(), this.maxLength);
        String text = editText.getText().toString();
        if (text.startsWith(" ")) {
            // Setting the trimmed text fires this watcher again, and that second pass takes the
            // validation branch.
            editText.setText(text.trim());
        } else {
            boolean valid = s.length() > 0;
            if (textValidationListener != null && lastValid != valid) {
                lastValid = valid;
                textValidationListener.onTextValidationChanged(s.length() > 0);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (temp.length() > maxLength) {
            int editStart = editText.getSelectionEnd();
            int editEnd = editText.getSelectionEnd();
            // With maxLength 10, 13 characters and the cursor at 13, actualStart is 10 and
            // characters 10 to 13 are removed; a negative start skips the cut entirely.
            int actualStart = editStart - (temp.length() - maxLength);
            if(actualStart >= 0) {
                s.delete(actualStart, editEnd);
                editText.setText(s);
                editText.setSelection(actualStart);
            }
        }
    }
}
