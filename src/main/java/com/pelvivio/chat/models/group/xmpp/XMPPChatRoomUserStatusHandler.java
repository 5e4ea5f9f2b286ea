package com.pelvivio.chat.models.group.xmpp;

import com.pelvivio.chat.models.group.GroupUserStatusListener;

import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.UserStatusListener;
import org.jxmpp.jid.Jid;

/**
 * Forwards only this user's kick to the GroupUserStatusListener, as its participant twin does:
 * kicks sent by XMPPChatRoomManager.removeMembers carry the channel id as the reason, and the
 * listener receives that id as text. Every other event is ignored.
 */
public class XMPPChatRoomUserStatusHandler implements UserStatusListener {

    private GroupUserStatusListener listener;

    public XMPPChatRoomUserStatusHandler(GroupUserStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void kicked(Jid actor, String reason) {
        this.listener.userRemoved(reason);
    }

    @Override public void voiceGranted() { }
    @Override public void voiceRevoked() { }
    @Override public void banned(Jid actor, String reason) { }
    @Override public void membershipGranted() { }
    @Override public void membershipRevoked() { }
    @Override public void moderatorGranted() { }
    @Override public void moderatorRevoked() { }
    @Override public void ownershipGranted() { }
    @Override public void ownershipRevoked() { }
    @Override public void adminGranted() { }
    @Override public void adminRevoked() { }
    @Override public void roomDestroyed(MultiUserChat alternateMUC, String reason) { }
}
