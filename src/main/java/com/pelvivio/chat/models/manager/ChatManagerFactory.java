/*
 * Holds a single process-wide chat manager in static fields. createJFChatManager builds it on the
 * first call, using a fresh XMPPChatManager only as a source of its connection, login helper,
 * message transfer and chat room manager, which it wires into the JF connection, login and history
 * objects. Later calls with a different user only switch the database user of the existing
 * manager. getChatManager returns null until createJFChatManager has run.
 */
package com.pelvivio.chat.models.manager;

import android.content.Context;

import com.pelvivio.chat.models.connections.jumpforward.JFConnectionManager;
import com.pelvivio.chat.models.connections.xmpp.XMPPConnectionHelper;
import com.pelvivio.chat.models.login.jumpforward.JFLoginHelper;
import com.pelvivio.chat.models.login.jumpforward.JFLoginManager;
import com.pelvivio.chat.models.manager.jumpforward.JFChatManager;
import com.pelvivio.chat.models.manager.xmpp.XMPPChatManager;
import com.pelvivio.chat.models.messagehistory.jumpforward.JFMessageHistory;
import com.pelvivio.chat.network.jumpforward.JFLoginNetworkHelper;

public class ChatManagerFactory {
    private static BaseChatManager chatManager;
    /**
     * The user whose database the current manager uses; it is set together with chatManager and
     * updated on each switch.
     */
    private static String databaseUser;

    public static BaseChatManager getChatManager() { return chatManager; }
    public static void createJFChatManager(Context context, String user) {
        if (chatManager == null) {
            XMPPChatManager xmppChatManager = createXMPPChatManager(context);
            XMPPConnectionHelper xmppConnectionHelper = new XMPPConnectionHelper(xmppChatManager.getXMPPConnection());
            JFConnectionManager jfConnectionManager = new JFConnectionManager(xmppConnectionHelper);
            JFLoginNetworkHelper jfLoginNetworkHelper = new JFLoginNetworkHelper(context);
            JFLoginHelper jfLoginHelper = new JFLoginHelper(context, xmppChatManager.getXMPPLoginHelper(), jfLoginNetworkHelper);
            JFLoginManager jfLoginManager = new JFLoginManager(context, jfLoginHelper, jfConnectionManager);
            JFMessageHistory messageHistory = new JFMessageHistory(context, user);
            databaseUser = user;
            chatManager = new JFChatManager(context, messageHistory, jfLoginManager, xmppChatManager.getMessageTransfer(),
                    jfConnectionManager, xmppChatManager.getXmppChatRoomManager());
        } else if (!databaseUser.equals(user)) {
            chatManager.switchDatabaseUser(context, user);
            databaseUser = user;
        }
    }
    /**
     * Returns a new instance on each call; nothing is cached.
     */
    public static XMPPChatManager createXMPPChatManager(Context context) {
        return new XMPPChatManager(context);
    }
}
