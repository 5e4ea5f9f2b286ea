/*
 * Callback fired when a member's remove icon is tapped, carrying that member's user id.
 */
package com.pelvivio.chat.views.group.widget;

public interface GroupMemberGridViewListener {
    void onMemberRemoved(Long userId);
}
