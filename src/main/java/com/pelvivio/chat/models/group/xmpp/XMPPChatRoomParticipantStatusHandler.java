/*
 * Adapts Smack's participant status callbacks to the app's GroupMemberStatusListener. Only kicks
 * are forwarded; every other occupant event is received and dropped. XMPPChatRoomManager builds
 * one instance in setupXMPPChatRoomManager and attaches it to each room it joins.
 */
package com.pelvivio.chat.models.group.xmpp;

import com.pelvivio.chat.models.group.GroupMemberStatusListener;

import org.jivesoftware.smackx.muc.ParticipantStatusListener;
import org.jxmpp.jid.EntityFullJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.parts.Resourcepart;

public class XMPPChatRoomParticipantStatusHandler implements ParticipantStatusListener {

    /**
     * Set once at construction and never replaced, so one listener receives kicks from all joined
     * rooms.
     */
    private GroupMemberStatusListener listener;

    public XMPPChatRoomParticipantStatusHandler(GroupMemberStatusListener listener){
        this.listener = listener;
    }

    @Override
    public void joined(EntityFullJid entityFullJid) {

    }

    @Override
    public void left(EntityFullJid entityFullJid) {

    }

    /**
     * Forwards the kick's reason text rather than the occupant address. removeMembers puts the
     * member's channel id in that reason, so memberRemoved receives a channel id string, or null
     * if a kick carried no reason.
     */
    @Override
    public void kicked(EntityFullJid entityFullJid, Jid jid, String s) {
        this.listener.memberRemoved(s);
    }

    @Override
    public void voiceGranted(EntityFullJid entityFullJid) {

    }

    @Override
    public void voiceRevoked(EntityFullJid entityFullJid) {

    }

    @Override
    public void banned(EntityFullJid entityFullJid, Jid jid, String s) {

    }

    @Override
    public void membershipGranted(EntityFullJid entityFullJid) {

    }

    @Override
    public void membershipRevoked(EntityFullJid entityFullJid) {

    }

    @Override
    public void moderatorGranted(EntityFullJid entityFullJid) {

    }

    @Override
    public void moderatorRevoked(EntityFullJid entityFullJid) {

    }

    @Override
    public void ownershipGranted(EntityFullJid entityFullJid) {

    }

    @Override
    public void ownershipRevoked(EntityFullJid entityFullJid) {

    }

    @Override
    public void adminGranted(EntityFullJid entityFullJid) {

    }

    @Override
    public void adminRevoked(EntityFullJid entityFullJid) {

    }

    @Override
    public void nicknameChanged(EntityFullJid entityFullJid, Resourcepart resourcepart) {

    }
}
