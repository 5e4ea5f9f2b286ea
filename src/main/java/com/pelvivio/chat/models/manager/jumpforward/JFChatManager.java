/*
 * Concrete chat manager for the JF back end. It holds the roster, group, history, transfer and
 * connection managers, listens to JFLoginManager and forwards login events to the app's
 * ActiveChatLoginListener on the main thread. The constructor makes itself the login manager's
 * listener, builds the cached MessageTransferManager and registers three broadcast receivers.
 * Setup follows the login: loginStarted sets up the roster, and loginSuccessful sets up the group
 * manager before notifying. publishPresence acts only after a successful remote login.
 */
package com.pelvivio.chat.models.manager.jumpforward;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.pelvivio.chat.api.data.JFLoginEssentials;
import com.pelvivio.chat.database.DatabaseChangeReceiver;
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.Conversation;
import com.pelvivio.chat.models.connections.jumpforward.JFConnectionManager;
import com.pelvivio.chat.models.contacts.BaseRosterManager;
import com.pelvivio.chat.models.contacts.jumpforward.JFRosterManager;
import com.pelvivio.chat.models.conversations.BaseConversationListManager;
import com.pelvivio.chat.models.conversations.jumpforward.JFConversationListManager;
import com.pelvivio.chat.models.group.BaseGroupManager;
import com.pelvivio.chat.models.group.jumpforward.JFGroupManager;
import com.pelvivio.chat.models.group.xmpp.XMPPChatRoomManager;
import com.pelvivio.chat.models.login.ActiveChatLoginListener;
import com.pelvivio.chat.models.login.UserInfoHelper;
import com.pelvivio.chat.models.login.jumpforward.JFLoginManager;
import com.pelvivio.chat.models.manager.BaseChatManager;
import com.pelvivio.chat.models.messagehistory.jumpforward.JFDataBaseHelper;
import com.pelvivio.chat.models.messagehistory.jumpforward.JFMessageHistory;
import com.pelvivio.chat.models.messagetransfer.MessageTransfer;
import com.pelvivio.chat.models.thread.ExecutorSupplier;
import com.pelvivio.chat.models.utils.AppStateTransitionsReceiver;
import com.pelvivio.chat.models.utils.NetworkStateChangeReceiver;
import com.pelvivio.chat.network.jumpforward.JFContactNetworkHelper;
import com.pelvivio.chat.network.jumpforward.JFGroupNetworkHelper;
import com.pelvivio.chat.service.JFAlertService;
import com.pelvivio.chat.thirdparty.dagger.ConversationComponent;
import com.pelvivio.chat.thirdparty.dagger.ConversationModule;
import com.pelvivio.chat.thirdparty.dagger.DaggerConversationComponent;

public class JFChatManager extends BaseChatManager implements ActiveChatLoginListener {
    private Context context;
    private JFLoginManager loginManager;
    private JFRosterManager rosterManager;
    private JFMessageHistory messageHistory;
    private MessageTransfer messageTransfer;
    private JFConnectionManager connectionManager;
    private JFGroupManager groupManager;
    /**
     * Null until newConversationComponent is called; each call replaces it.
     */
    private ConversationComponent conversationComponent;
    private String TAG = "ActiveChat: " + getClass().getSimpleName();

    public JFChatManager(Context context, JFMessageHistory messageHistory, JFLoginManager loginManager,
                         MessageTransfer messageTransfer, JFConnectionManager connectionManager,
                         XMPPChatRoomManager chatRoomManager) {
        this.context = context;
        this.loginManager = loginManager;
        this.messageHistory = messageHistory;
        this.messageTransfer = messageTransfer;
        this.connectionManager = connectionManager;
        // The roster and group managers are created before getMessageTransferManager, because that
        // call reads getRoster and getGroupManager.
        rosterManager = new JFRosterManager(context);
        groupManager = new JFGroupManager(chatRoomManager);
        // From here on, the login manager reports to this object's listener methods.
        this.loginManager.setLoginListener(this);
        // Must follow every assignment above: the base class builds and caches the transfer
        // manager from the getters, so calling it earlier would cache nulls.
        getMessageTransferManager();
        // Every construction registers new receivers; the factory builds this class only once.
        registerNetworkStateChangeReceiver(context);
        registerDatabaseChangeReceiver(context);
        registerAppStateTransitionReceiver(context);
    }

    public Context getContext() { return context; }

    @Override
    public BaseRosterManager getRoster() {
        return rosterManager;
    }

    @Override
    public MessageTransfer getMessageTransfer() {
        return messageTransfer;
    }

    public JFLoginManager getLoginManager() {
        return this.loginManager;
    }

    public JFConnectionManager getConnectionManager() { return this.connectionManager; }

    public JFMessageHistory getMessageHistory() {
        return this.messageHistory;
    }

    /**
     * Builds a Dagger component scoped to the given conversation, replacing any earlier one.
     */
    public void newConversationComponent(Conversation conversation) {
        this.conversationComponent = DaggerConversationComponent.builder()
                .conversationModule(new ConversationModule(conversation))
                .build();
    }

    public ConversationComponent getConversationComponent() {
        return this.conversationComponent;
    }

    private void setupRoster(JFLoginEssentials loginEssentials) {
        Log.d(TAG, "setupRoster");
        JFContactNetworkHelper jfNetworkHelper = new JFContactNetworkHelper(context);
        // The contact database helper comes from the message history's database helper, so it
        // follows the current database user.
        rosterManager.setupRoster(loginEssentials, jfNetworkHelper, messageHistory.getDbHelper().getContactItemDBHelper());
    }

    private void setupGroupManager(JFLoginEssentials loginEssentials) {
        Log.d(TAG, "setupGroupManager");
        JFGroupNetworkHelper jfNetworkHelper = new JFGroupNetworkHelper(context);
        // Needs the login manager's XMPP domain and login user, so it is called from
        // loginSuccessful rather than the constructor. The history's database helper is cast to
        // JFDataBaseHelper.
        groupManager.setupGroupManager(loginEssentials, jfNetworkHelper, (JFDataBaseHelper) messageHistory.getDbHelper(),
                loginManager.getXMPPDomain(), loginManager.getLoginUser());
    }


    /////// login manager listener

    @Override
    public void loginSuccessful(JFLoginEssentials loginEssentials) {
        Log.d(TAG, "loginSuccessful");
        // The group manager is set up on the calling thread before the app is told, so the app's
        // listener sees it ready.
        setupGroupManager(loginEssentials);
        if (loginListener != null) {
            // The app's listener is always called through the main-thread executor, whatever
            // thread reported the login.
            ExecutorSupplier.getInstance().forMainThreadTasks().execute(() -> loginListener.loginSuccessful(loginEssentials));
        }
    }

    @Override
    public void loginFailed(ACError e) {
        // When no app listener is set, the failure is dropped.
        if (loginListener != null) {
            ExecutorSupplier.getInstance().forMainThreadTasks().execute(() -> loginListener.loginFailed(e));
        }
    }

    @Override
    public void loginStarted(JFLoginEssentials loginEssentials) {
        setupRoster(loginEssentials);
    }

    @Override
    public void forceLogout() {
        // Without an app listener, JFAlertService is started so the forced logout still reaches
        // the user.
        if (loginListener != null) {
            ExecutorSupplier.getInstance().forMainThreadTasks().execute(() -> loginListener.forceLogout());
        } else {
            Intent intent = new Intent(context, JFAlertService.class);
            context.startService(intent);
        }
    }

    public String getUserJabberId() {
        // Read from the UserInfoHelper singleton, not from the login manager.
        return UserInfoHelper.instance.getJid();
    }

    /**
     * Called by ChatManagerFactory when a different user is requested.
     */
    public void switchDatabaseUser(Context context, String user) {
        messageHistory.switchDatabaseUser(context, user);
    }
    public BaseGroupManager getGroupManager() {
        return groupManager;
    }

    public BaseConversationListManager getConversationListManager() {
        // Each call builds a new manager and loads its local data before returning it; nothing is
        // cached.
        JFConversationListManager manager = new JFConversationListManager(rosterManager, messageHistory, loginManager.getLoginUser());
        manager.initLocalData();
        return manager;
    }

    private void registerNetworkStateChangeReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        // Standard platform actions for connectivity and Wi-Fi changes.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        // Only broadcasters holding the given permission can deliver to the receiver. The null
        // scheduler makes onReceive run on the main thread.
        context.registerReceiver(new NetworkStateChangeReceiver(), filter, "com.pelvivio.chat.permission.NETWORK_STATE_CHANGED", null);
    }

    private void registerDatabaseChangeReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        // The app's own actions for changes to recent messages and unread counts.
        filter.addAction("com.pelvivio.chat.ACTION_RECENT_MESSAGES_CHANGED");
        filter.addAction("com.pelvivio.chat.ACTION_COUNT_OF_UNREAD_MESSAGES_CHANGED");
        context.registerReceiver(new DatabaseChangeReceiver(), filter, "com.pelvivio.chat.permission.DATABASE_CHANGED", null);
    }

    private void registerAppStateTransitionReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelvivio.chat.ACTION_APP_STATE_FOREGROUND");
        // Registered with its own permission, so only holders of it can signal that the app came
        // to the foreground.
        context.registerReceiver(new AppStateTransitionsReceiver(), filter, "com.pelvivio.chat.permission.APP_STATE_TRANSITION", null);
    }

    public void calculateCountOfAllUnreadMessages() {
        messageHistory.calculateCountOfAllUnreadMessages();
    }

    public void publishPresence(Boolean publish) {
        // Presence is published and the group connection restored only after a successful remote
        // login; otherwise the call does nothing.
        if (this.loginManager.isRemoteLoginSuccessful()) {
            this.connectionManager.publishPresence(publish);
            this.groupManager.restoreConnection();
        }
    }
}
