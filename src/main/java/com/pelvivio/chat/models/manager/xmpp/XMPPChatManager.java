package com.pelvivio.chat.models.manager.xmpp;

import android.content.Context;

import com.pelvivio.chat.models.group.xmpp.XMPPChatRoomManager;
import com.pelvivio.chat.models.login.xmpp.XMPPLoginHelper;
import com.pelvivio.chat.models.manager.BaseChatManager;
import com.pelvivio.chat.models.messagetransfer.MessageTransfer;
import com.pelvivio.chat.models.messagetransfer.XMPPMessageTransfer;
import com.pelvivio.chat.models.xmppsmack.XMPPSmackConnection;

/**
 * The XMPP parts of a chat manager on one Smack connection: its login helper, the message
 * transfer and the chat room (MUC) manager. ChatManagerFactory builds the JF manager on them.
 */
public class XMPPChatManager extends BaseChatManager {

    private final XMPPSmackConnection xmppConnection;
    private final XMPPLoginHelper xmppLoginHelper;
    private final XMPPMessageTransfer messageTransfer;
    private final XMPPChatRoomManager xmppChatRoomManager;

    public XMPPChatManager(Context context) {
        xmppConnection = new XMPPSmackConnection();
        xmppLoginHelper = new XMPPLoginHelper(context, xmppConnection);
        messageTransfer = new XMPPMessageTransfer(xmppConnection);
        xmppChatRoomManager = new XMPPChatRoomManager(xmppConnection, messageTransfer);
    }

    public XMPPSmackConnection getXMPPConnection() {
        return xmppConnection;
    }

    public XMPPLoginHelper getXMPPLoginHelper() {
        return xmppLoginHelper;
    }

    @Override
    public MessageTransfer getMessageTransfer() {
        return messageTransfer;
    }

    public XMPPChatRoomManager getXmppChatRoomManager() {
        return xmppChatRoomManager;
    }
}
