/*
 * Connects MessageSendManager to a Smack XMPP connection. Outgoing chat and group messages are
 * sent as stanzas whose id is the caller's message id, and a stream-management acknowledgement for
 * that id comes back as onMessageSent. Incoming one-to-one and room messages arrive through the
 * ChatListener callbacks and are passed to the same listener. Every path calls listener without a
 * null check, so setListener must run before any traffic; MessageSendManager does this in its
 * constructor.
 */
package app.messaging;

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

import app.network3.ChatListener;
import app.network3.XmppManager;

// XmppMessageSender: Provides methods to send and receive group and chat messages using the Smack XMMPP library

// Fields:
//  logTag: A local copy of the logging tag with class inserted
//  listener: The listener object for updating messaging status
//  connectionProvider: A local copy of the XMMPP connection manager object
//  chatRooms: A map of group chat rooms

// Dependencies:
//  ChatListener, MessageSenderListener, MessageSender, XmppManager, EntityBareJid, MultiUserChat,
//  XMPPTCPConnection

public class XmppMessageSender implements ChatListener, MessageSender {

    private String logTag = "ActiveChat: " + getClass().getSimpleName();
    protected MessageSenderListener listener;
    private XmppManager connectionProvider;
    /**
     * Rooms keyed by group JID; sendGroupMessage fails for any xID not added through addGroupChat.
     */
    private Map<String, MultiUserChat> chatRooms;

    public XmppMessageSender(XmppManager connectionProvider) {
        this.connectionProvider = connectionProvider;
        this.connectionProvider.setChatListener(this);
        this.chatRooms = new HashMap();
    }

    /**
     * Acknowledgement path for group sends. The acked stanza is cast to Message, and only a
     * non-null stanza id is passed on, since MessageSendManager matches that id against its
     * current message.
     */
    private void onStanzaAcknowledged(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException, SmackException.NotLoggedInException {
        new StringBuilder().append("StanzaIdAcknowledgedListener processStanza: ").append(stanza.toString());
        Message message = (Message) stanza;
        if (message.getStanzaId() != null) {
            notifyMessageSent(message.getStanzaId());
        }
        return;
    }

    @Override
    public void notifyMessageSent(String msgId) {
        listener.onMessageSent(msgId);
    }

    @Override
    public void setListener(MessageSenderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onIncomingMessage(EntityBareJid from, Message message) {
        listener.onGroupMessageReceived(from.toString(), message);
    }

    @Override
    public boolean sendGroupMessage(String mmsBody, final String msgId, String threadId, String xID) {
        // A missing room is reported through onSendError before returning false.
        // MessageSendManager then sees that retryCount or the current message has already changed,
        // so it does not requeue the message a second time.
        MultiUserChat multiUserChat = chatRooms.get(xID);
        if (multiUserChat != null) {
            try {
                final Message message = new Message(xID, mmsBody);
                message.setType(Message.Type.groupchat);
                // Using the queue's message id as the stanza id lets the acknowledgement be
                // matched back to the waiting message.
                message.setStanzaId(msgId);
                message.setThread(threadId);
                XMPPTCPConnection xmppTCPConnection = (XMPPTCPConnection) multiUserChat.getXmppConnection();
                new StringBuilder().append("sendMessage: ").append(message.toString());
                final XmppMessageSender messageSender = this;
                // The acknowledgement listener is registered before sending so an early ack is not
                // missed. If stream management is not enabled, this call throws a SmackException
                // and the send counts as failed.
                xmppTCPConnection.addStanzaIdAcknowledgedListener(msgId, throwingStanza -> messageSender.onStanzaAcknowledged(throwingStanza));
                xmppTCPConnection.sendStanza(message);
            } catch (SmackException | XmppStringprepException | InterruptedException e) {
                new StringBuilder().append("sendMessage caught exception: ").append(e.getMessage());
                listener.onSendError(msgId);
                return false;
            }
        } else {
            listener.onSendError(msgId);
            return false;
        }
        return true;
    }

    @Override
    public boolean sendChatMessage(String mmsBody, final String msgId, String threadId, String xID) {
        XMPPTCPConnection xmppTCPConnection = (XMPPTCPConnection) connectionProvider.getConnection();
        // Chat sends need the provider's connection to exist and be authenticated; otherwise
        // control falls through to the onSendError call below.
        if (xmppTCPConnection != null && xmppTCPConnection.isAuthenticated()) {
            try {
                Message message = new Message(xID, mmsBody);
                message.setType(Message.Type.chat);
                message.setStanzaId(msgId);
                message.setThread(threadId);
                new StringBuilder().append("sendMessage: ").append(message.toString());
                // Same acknowledgement handling as onStanzaAcknowledged, written inline.
                xmppTCPConnection.addStanzaIdAcknowledgedListener(msgId, new StanzaListener() {
                    @Override
                    public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException, SmackException.NotLoggedInException {
                        String logTag = XmppMessageSender.this.logTag;
                        new StringBuilder().append("StanzaIdAcknowledgedListener processStanza: ").append(stanza.toString());
                        Message message = (Message) stanza;
                        if (message.getStanzaId() != null) {
                            XmppMessageSender.this.notifyMessageSent(message.getStanzaId());
                        }
                    }
                });
                xmppTCPConnection.sendStanza(message);
                // True only means the stanza was handed to the connection; delivery is confirmed
                // later by the acknowledgement or timed out by MessageSendManager.
                return true;
            } catch (SmackException | XmppStringprepException | InterruptedException e) {
                new StringBuilder().append("sendMessage caught exception: ").append(e.getMessage());
                listener.onSendError(msgId);
                return false;
            }
        }
        listener.onSendError(msgId);
        return false;
    }

    @Override
    public void onProcessedMessage(Message message) {
        // The sender is split into bare JID and resource, with an empty resource when there is
        // none. MessageSendManager uses the resource to drop messages that echo the user's own
        // JID.
        String from = message.getFrom().asBareJid().toString();
        String resource = message.getFrom().getResourceOrEmpty().toString();
        listener.onChatMessageReceived(from, resource, message);
        return;
    }

    public MultiUserChat getGroupChat(String groupJId) {
        return chatRooms.get(groupJId);
    }

    public void addGroupChat(String groupJId, MultiUserChat multiUserChat) {
        // Room messages are routed to the connection provider as a message listener; a second call
        // with the same JID replaces the mapped room.
        multiUserChat.addMessageListener(connectionProvider);
        chatRooms.put(groupJId, multiUserChat);
    }
}
