/*
 * Sends one-to-one and group chat messages over a Smack connection and relays acknowledgements and
 * incoming messages to a MessageTransferListener. Each outgoing stanza carries the caller's
 * message id as its stanza id, and an acknowledgement listener registered for that id reports
 * success through didSendMessage. Send failures are reported synchronously through
 * didSendMessageError and also signalled by a false return. Group sends need a MultiUserChat
 * stored earlier with saveXMPPRoom under the same key as the receiver string. The listener must be
 * set before any send or incoming message, because every path calls it without a null check.
 */
package com.pelvivio.chat.models.messagetransfer;

import android.util.Log;

import com.pelvivio.chat.models.xmppsmack.XMPPMessageTransferListener;
import com.pelvivio.chat.models.xmppsmack.XMPPSmackConnection;

import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.stringprep.XmppStringprepException;

public class XMPPMessageTransfer implements MessageTransfer, XMPPMessageTransferListener {
    protected MessageTransferListener listener;
    private String TAG = "ActiveChat: " + this.getClass().getSimpleName();
    private XMPPSmackConnection smackConnection;
    /**
     * Rooms keyed by the id passed to saveXMPPRoom. sendGroupMessage looks them up by its receiver
     * string, so the two must match.
     */
    private Map<String, MultiUserChat> multiUserChats; //Room


    public XMPPMessageTransfer(XMPPSmackConnection smackConnection) {
        this.smackConnection = smackConnection;
        // Registers this object for incoming messages from the connection wrapper.
        this.smackConnection.setXMPPMessageTransferListener(this);
        this.multiUserChats = new HashMap<>();
    }

    @Override
    public void setMessageTransferListener(MessageTransferListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean sendMessage(String message, String id, String threadId, String receiverWithDomain) {
        Log.d(TAG, "sendMessage");
        XMPPTCPConnection connection = (XMPPTCPConnection) smackConnection.getConnection();
        // Sending requires an authenticated connection. Otherwise the error is reported at once
        // and false is returned.
        if (connection!=null && connection.isAuthenticated()) {
            try {
                Message xmppMessage = new Message(receiverWithDomain, message);
                xmppMessage.setType(Message.Type.chat);
                // The stanza id is the message id, so the acknowledgement can be matched back to
                // the queued message.
                xmppMessage.setStanzaId(id);
                xmppMessage.setThread(threadId);

                Log.d(TAG, "sendMessage: " + xmppMessage.toString());
                // Registered before sendStanza so that an acknowledgement arriving right after the
                // send already has a handler. The handler forwards the acknowledged stanza id as a
                // success.
                connection.addStanzaIdAcknowledgedListener(id, new StanzaListener() {
                    @Override
                    public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException, SmackException.NotLoggedInException {
                        Log.d(TAG, "StanzaIdAcknowledgedListener processStanza: " + packet.toString());
                        Message resultMessage = (Message) packet;
                        if (resultMessage.getStanzaId() != null) {
                            didSendMessage(resultMessage.getStanzaId());
                        }
                    }
                });
                connection.sendStanza(xmppMessage);
                return true;
            } catch (SmackException | XmppStringprepException | InterruptedException e) {
                Log.d(TAG, "sendMessage caught exception: " + e.getMessage());
                // The failure reaches the caller twice: through this listener call and through the
                // false return.
                listener.didSendMessageError(id);
            }
        } else {
            Log.d(TAG, "sendMessage: connection not available");
            listener.didSendMessageError(id);
        }
        return false;

    }

    @Override
    public boolean sendGroupMessage(String message, String id, String threadId, String receiverWithDomain) {
        boolean success = true;
        // A room missing from the map fails the send without touching the network.
        MultiUserChat muc = multiUserChats.get(receiverWithDomain);
        if (muc != null) {
            try {
                Message xmppMessage = new Message(receiverWithDomain, message);
                xmppMessage.setType(Message.Type.groupchat);
                xmppMessage.setStanzaId(id);
                xmppMessage.setThread(threadId);

                // Sends on the room's own connection rather than through smackConnection.
                XMPPTCPConnection connection = (XMPPTCPConnection) muc.getXmppConnection();

                Log.d(TAG, "sendMessage: " + xmppMessage.toString());
                connection.addStanzaIdAcknowledgedListener(id, packet -> {
                    Log.d(TAG, "StanzaIdAcknowledgedListener processStanza: " + packet.toString());
                    Message resultMessage = (Message) packet;
                    if (resultMessage.getStanzaId() != null) {
                        didSendMessage(resultMessage.getStanzaId());
                    }
                });
                connection.sendStanza(xmppMessage);

            } catch (SmackException | XmppStringprepException | InterruptedException e) {
                Log.d(TAG, "sendMessage caught exception: " + e.getMessage());
                success = false;
                listener.didSendMessageError(id);
            }
        } else {
            Log.d(TAG, "sendGroupMessage: room not available");
            success = false;
            listener.didSendMessageError(id);
        }
        // True only when sendStanza was reached without an exception. Delivery is confirmed later
        // by the acknowledgement.
        return success;
    }


    @Override
    public void didSendMessage(String messageId) {
        listener.didSendMessage(messageId);
    }

    @Override
    public void didReceiveMessage(EntityBareJid from, org.jivesoftware.smack.packet.Message message) {
        listener.didReceiveMessage(from.toString(), message);
    }

    @Override
    public void didReceiveGroupMessage(org.jivesoftware.smack.packet.Message message) {
        // In XMPP a group message comes from room@service/nick, so the bare JID names the group
        // and the resource names the sending occupant.
        String groupJid = message.getFrom().asBareJid().toString();
        String device = message.getFrom().getResourceOrEmpty().toString();
        listener.didReceiveGroupMessage(groupJid, device, message);
    }

    public void saveXMPPRoom(String groupId, MultiUserChat muc) {
        // Makes the connection wrapper the room's message listener, so group messages arrive
        // through it. Saving a room again under the same id replaces the stored one.
        muc.addMessageListener(smackConnection);
        multiUserChats.put(groupId, muc);
    }

    public MultiUserChat getXMPPRoom(String groupId) {
        return multiUserChats.get(groupId);
    }
}
