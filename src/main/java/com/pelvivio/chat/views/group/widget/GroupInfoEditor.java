/*
 * Wraps a group name or purpose EditText, attaching an EditTextWatcher whose length limit depends
 * on the editor type, and gives plain and trimmed access to the text.
 */
package com.pelvivio.chat.views.group.widget;

import android.widget.EditText;

import com.pelvivio.chat.views.widget.EditTextCounterView;
import com.pelvivio.chat.views.widget.EditTextValidationListener;
import com.pelvivio.chat.views.widget.EditTextWatcher;

public class GroupInfoEditor {

    /**
     * Character limits passed to the watcher: 140 for names and 500 for purposes.
     */
    private static final int GROUP_NAME_MAX_LENGTH = 140;
    private static final int GROUP_PURPOSE_MAX_LENGTH = 500;

    private EditText editText;

    public GroupInfoEditor(EditText editText, EditTextCounterView editTextCounter,
                           GroupInfoEditorType editorType, EditTextValidationListener listener) {
        this.editText = editText;
        // The watcher is attached only here, so each new GroupInfoEditor on the same EditText adds
        // another watcher.
        this.editText.addTextChangedListener(new EditTextWatcher(editText,
                getGroupInfoMaxLength(editorType), editTextCounter, listener));
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public String getTrimmedText() {
        // Strips leading and trailing whitespace, so "  Team A " becomes "Team A".
        return getText().trim();
    }

    private int getGroupInfoMaxLength(GroupInfoEditorType editorType) {
        int lengthLimit = 0;

        // Any type not matched below yields a limit of 0.
        switch (editorType) {
            case NAME:
                lengthLimit = GROUP_NAME_MAX_LENGTH;
                break;
            case PURPOSE:
                lengthLimit = GROUP_PURPOSE_MAX_LENGTH;
                break;
            default:
                break;
        }

        return lengthLimit;
    }

}
