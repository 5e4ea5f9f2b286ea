/*
 * Notified with a group's JID when that group is dismissed.
 */
package com.pelvivio.chat.models.group;

public interface GroupDestructionListener {

    void groupDismissed(String groupJid);
}
