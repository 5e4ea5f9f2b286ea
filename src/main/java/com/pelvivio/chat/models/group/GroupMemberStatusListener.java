/*
 * Notified with a member's full JID when that member is removed.
 */
package com.pelvivio.chat.models.group;

public interface GroupMemberStatusListener {

    void memberRemoved(String memberFullJid);
}
