/*
 * Chooses which group field a GroupInfoEditor edits, and with it the length limit.
 */
package com.pelvivio.chat.views.group.widget;

public enum GroupInfoEditorType {
    NAME,
    PURPOSE
}
