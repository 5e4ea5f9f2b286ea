/*
 * Receives the full JID of the user behind a group invitation.
 */
package com.pelvivio.chat.models.group;

public interface GroupInvitationListener {

    void didReceivedInvitation(String invitationUserFullJid);
}
