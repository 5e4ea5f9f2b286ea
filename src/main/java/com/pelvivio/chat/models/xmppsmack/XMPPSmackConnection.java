/*
 * Wraps a Smack TCP XMPP connection and takes it from setup to logout, reporting progress to
 * optional listeners. openConnection builds the configuration and creates the connection object.
 * connect registers this object as the connection listener and runs the network connect on an
 * AsyncTask. Smack then calls connected, which logs in, and then authenticated, which starts
 * pinging, announces presence and subscribes to chat messages and presence stanzas.
 * closeConnection undoes these steps in reverse order. A connect or login failure goes to both the
 * login and connection listeners, and the connection is then disconnected.
 */
package com.pelvivio.chat.models.xmppsmack;

import android.os.AsyncTask;
import android.util.Log;

import com.pelvivio.chat.ActiveChat;
import com.pelvivio.chat.models.ErrorHelper;
import com.pelvivio.chat.models.connections.MessageConnectionListener;
import com.pelvivio.chat.models.connections.MessageConnectionStatus;
import com.pelvivio.chat.models.connections.PresenceMessageListener;
import com.pelvivio.chat.models.login.LoginHelperListener;
import com.pelvivio.chat.models.login.MessageUserLoginStatus;
import com.pelvivio.chat.models.login.xmpp.XMPPLoginEssentials;
import com.pelvivio.chat.repository.XMPPLoginDataHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.ReconnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.chat2.IncomingChatMessageListener;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.ping.PingFailedListener;
import org.jivesoftware.smackx.ping.PingManager;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.stringprep.XmppStringprepException;
import org.minidns.dnsserverlookup.android21.AndroidUsingLinkProperties;

public class XMPPSmackConnection implements ConnectionListener,
        ReconnectionListener, PingFailedListener, StanzaListener,
        IncomingChatMessageListener, MessageListener {

    private String TAG = "ActiveChat: " + getClass().getSimpleName();

    /**
     * Set by openConnection, and later read by connect and tryLogin for the credentials.
     */
    private XMPPLoginEssentials xmppLoginEssentials;
    private AbstractXMPPConnection connection;
    /**
     * Non-null only between startPingManager and stopPingManager.
     */
    private PingManager pingManager;

    /**
     * All four listeners are optional, and every callback site checks for null before calling one.
     */
    protected MessageConnectionListener connectionListener;
    public void setConnectionListener(MessageConnectionListener listener) {
        this.connectionListener = listener;
    }

    protected LoginHelperListener loginListener;
    public void setLoginHelperListener(LoginHelperListener listener) {
        this.loginListener = listener;
    }

    private XMPPMessageTransferListener messageTransferListener;
    public void setXMPPMessageTransferListener(XMPPMessageTransferListener messageTransferListener) {
        this.messageTransferListener = messageTransferListener;
    }

    protected PresenceMessageListener presenceMessageListener;
    public void setPresenceMessageListener(PresenceMessageListener listener) {
        this.presenceMessageListener = listener;
    }

    public XMPPSmackConnection() {
    }

    /**
     * When the configuration cannot be built, the connection field keeps its old value (null on
     * first use) and the login listener gets a network error. A later connect requires a
     * connection created here.
     */
    public void openConnection(XMPPLoginEssentials xmppLoginEssentials) {
        Log.d(TAG, "openConnection");

        this.xmppLoginEssentials = xmppLoginEssentials;
        XMPPTCPConnectionConfiguration connectionConfig = buildConfiguration(xmppLoginEssentials);

        if (connectionConfig != null) {
            // android only
            AndroidUsingLinkProperties.setup(ActiveChat.Companion.getChatManager().getContext());

            connection = new XMPPTCPConnection(connectionConfig);
        }else {
            if (loginListener != null) {
                loginListener.loginFailed(ErrorHelper.networkError());
            }
        }
    }

    /**
     * Listeners are removed first so that no messages arrive during teardown. Offline presence is
     * sent while the socket is still open, and only then is pinging stopped and the connection
     * dropped.
     */
    public void closeConnection() {

        Log.d(TAG, "closeConnection");

        removeMessageListeners();
        publishOfflinePresence();
        stopPingManager();
        resetConnection();
    }

    public void connect() {

        Log.d(TAG, "connect");

        // Without stored credentials or a password this returns silently, and no listener is told.
        if (xmppLoginEssentials == null || xmppLoginEssentials.getPassword() == null) {
            return;
        }

        // Registering before the task starts means the connected callback, which triggers login,
        // reaches this object.
        connection.addConnectionListener(this);
        new ConnectionTask(this).execute();
    }

    /**
     * Connected and authenticated gives CONNECTED. Connected but not yet logged in gives
     * CONNECTING. Anything else, including a missing connection, gives DISCONNECTED. CONNECT_ERROR
     * is never returned here.
     */
    public MessageConnectionStatus connectionStatus() {

        if (connection != null) {

            if (connection.isConnected() && connection.isAuthenticated()) {
                Log.d(TAG, "connectionStatus: " + MessageConnectionStatus.CONNECTED);
                return MessageConnectionStatus.CONNECTED;
            } else if (connection.isConnected()) {
                Log.d(TAG, "connectionStatus: " + MessageConnectionStatus.CONNECTING);
                return MessageConnectionStatus.CONNECTING;
            }
        }

        Log.d(TAG, "connectionStatus: " + MessageConnectionStatus.DISCONNECTED);
        return MessageConnectionStatus.DISCONNECTED;
    }

    /**
     * The listener is removed before disconnecting, so this object gets no close callbacks. The
     * field is not cleared, so getConnection still returns the disconnected object.
     */
    private void resetConnection() {

        Log.d(TAG, "resetConnection");
        if (connection != null) {
            connection.removeConnectionListener(this);
            connection.disconnect();
        }
    }

    /**
     * Returns null when openConnection never created a connection.
     */
    public AbstractXMPPConnection getConnection() {
        if (connection != null) {
            return connection;
        }else {
            return null;
        }
    }

    /**
     * Success reports nothing here; the authenticated callback does that. XMPPException is treated
     * as rejected credentials (authError), and every other failure as a network error. In both
     * cases the connection is reset.
     */
    private void tryLogin() {

        Log.d(TAG, "tryLogin");

        try {
            if (connection == null){ return; }
            connection.login(xmppLoginEssentials.getUsername(), xmppLoginEssentials.getPassword());
        } catch (XMPPException e) {
            Log.e(TAG, "tryLogin: xmpp exception caught: " + e.getMessage());
            if (loginListener != null) {
                loginListener.loginFailed(ErrorHelper.authError());
            }
            if (connectionListener != null) {
                connectionListener.didConnectionStatusChanged(MessageConnectionStatus.CONNECT_ERROR,
                        ErrorHelper.authError());
            }
            resetConnection();
        } catch (SmackException | IOException | InterruptedException e) {
            Log.e(TAG, "tryLogin: exception caught: " + e.getMessage());
            if (loginListener != null) {
                loginListener.loginFailed(ErrorHelper.networkError());
            }
            if (connectionListener != null) {
                connectionListener.didConnectionStatusChanged(MessageConnectionStatus.CONNECT_ERROR,
                        ErrorHelper.networkError());
            }
            resetConnection();
        }
    }

    /**
     * A no-op without a connection. A send failure is only logged, so callers cannot tell whether
     * the presence went out.
     */
    public void publishOnlinePresence() {
        if (connection == null) { return; }
        Presence presence = new Presence(Presence.Type.available);
        try {
            connection.sendStanza(presence);
        } catch (SmackException.NotConnectedException | InterruptedException e) {
            Log.e(TAG, "publishOnlinePresence: exception caught: " + e.getMessage());
        }
    }

    /**
     * Called during closeConnection before disconnecting. A failure is only logged, so teardown
     * continues.
     */
    public void publishOfflinePresence() {
        if (connection == null) { return; }
        Presence presence = new Presence(Presence.Type.unavailable);
        try {
            connection.sendStanza(presence);
        } catch (SmackException.NotConnectedException | InterruptedException e) {
            Log.e(TAG, "publishOfflinePresence: exception caught: " + e.getMessage());
        }
    }

    // --------------------------------
    // Build Connection Configuration
    // --------------------------------

    private XMPPTCPConnectionConfiguration buildConfiguration(XMPPLoginEssentials xmppLoginEssentials)  {

        // Returns null if the domain fails stringprep or no TLS context can be created, and
        // openConnection reports either case as a network error.
        XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder();

        try {
            builder.setXmppDomain(xmppLoginEssentials.getDomain());
            // resolveHostname may give null, and that value is passed on to the builder unchanged.
            builder.setHostAddress(resolveHostname(xmppLoginEssentials.getHostname()));
            builder.setPort(xmppLoginEssentials.getHostPort());
           // Required mode means the connection will not proceed unless the stream is encrypted.
           builder.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
            XMPPLoginDataHelper loginDataHelper = new XMPPLoginDataHelper(ActiveChat.Companion.getChatManager().getContext());
            // The resource comes from stored login data, so this client keeps the same full JID
            // resource across connections.
            builder.setResource(loginDataHelper.getResourceId());
        } catch (XmppStringprepException e) {
            return null;
        }


        SSLContext sc;
        try{
            // null trust managers: the platform's default certificate validation is used
            sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());

        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            return null;
        }
        builder.setCustomSSLContext(sc);

        return builder.build();
    }

    // --------------------------------------
    // ConnectionListener
    // --------------------------------------

    @Override
    public void connected(XMPPConnection connection) {
        // CONNECTING is reported because the socket is up but not yet authenticated, which matches
        // what connectionStatus would return at this point.
        Log.d(TAG, "connected");

        if (connectionListener != null) {
            connectionListener.didConnectionStatusChanged(MessageConnectionStatus.CONNECTING, null);
        }

        tryLogin();
    }

    @Override
    public void authenticated(XMPPConnection connection, boolean resumed) {
        // Order matters here. Listeners learn of the login first, then pinging starts, available
        // presence is sent, and only then are the incoming listeners attached.
        Log.d(TAG, "authenticated");

        if (loginListener != null) {
            loginListener.loginSuccessful(MessageUserLoginStatus.REMOTE_LOGGED_IN);
        }
        if (connectionListener != null) {
            connectionListener.didConnectionStatusChanged(MessageConnectionStatus.CONNECTED, null);
        }

        startPingManager();
        publishOnlinePresence();
        addMessageListeners();
    }

    @Override
    public void connectionClosed() {
        // Only logged. An orderly close does not change any listener's status.
        Log.d(TAG, "connectionClosed");
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        // An unexpected drop is reported as DISCONNECTED with a network error.
        Log.d(TAG, "connectionClosedOnError: " + e.getMessage());
        if (connectionListener != null) {
            connectionListener.didConnectionStatusChanged(MessageConnectionStatus.DISCONNECTED,
                    ErrorHelper.networkError());
        }
    }

    // --------------------------------------
    // Reconnection Listener
    // --------------------------------------

    @Override
    public void reconnectingIn(int seconds) {
        // The countdown is only logged, and listeners are not told about it.
        Log.d(TAG, "reconnectingIn: " + seconds + " seconds");
    }

    @Override
    public void reconnectionFailed(Exception e) {
        Log.d(TAG, "reconnectionFailed: " + e.getMessage());
        if (connectionListener != null) {
            connectionListener.didConnectionStatusChanged(MessageConnectionStatus.DISCONNECTED,
                    ErrorHelper.networkError());
        }
    }

    // --------------------------------------
    // Ping Manager
    // --------------------------------------

    private void startPingManager() {

        Log.d(TAG, "startPingManager");

        pingManager = PingManager.getInstanceFor(connection);
        // 6 * 50 = 300, which in seconds is the five-minute interval.
        pingManager.setPingInterval(6 * 50); // 5 min
        // Registers this object so that pingFailed runs when the server stops answering.
        pingManager.registerPingFailedListener(this);
    }

    private void stopPingManager() {

        Log.d(TAG, "stopPingManager");

        // The null check makes stopping repeatable, for example closeConnection after pingFailed
        // has already stopped the manager.
        if (pingManager != null) {
            pingManager.unregisterPingFailedListener(this);
            pingManager = null;
        }
    }

    @Override
    public void pingFailed() {

        Log.d(TAG, "pingFailed");

        // if the ping fails, the connection is possibly lost,
        // closing it to be opened again.
        stopPingManager();
        // Unlike resetConnection, this keeps this object registered as connection listener on the
        // disconnected connection.
        connection.disconnect();
        if (connectionListener != null) {
            connectionListener.didConnectionStatusChanged(MessageConnectionStatus.DISCONNECTED,
                    ErrorHelper.networkError());
        }
    }

    // --------------------------
    // Incoming Message Listeners
    // --------------------------

    private void addMessageListeners() {
        // One ChatManager per connection. One-to-one chat messages go to newIncomingMessage. Only
        // presence stanzas reach processStanza, and they are delivered asynchronously.
        ChatManager chatManager = ChatManager.getInstanceFor(connection);
        chatManager.addIncomingListener(this);
        connection.addAsyncStanzaListener(this, StanzaTypeFilter.PRESENCE);
    }

    /**
     * Null-safe, so closeConnection can run even when openConnection never created a connection.
     */
    private void removeMessageListeners() {
        if (connection != null) {
            ChatManager chatManager = ChatManager.getInstanceFor(connection);
            chatManager.removeIncomingListener(this);
            connection.removeAsyncStanzaListener(this);
        }
    }

    @Override
    public void newIncomingMessage(EntityBareJid from, Message message, Chat chat) {

        Log.d(TAG, "newIncomingMessage from: " + from.toString());

        if (message != null) {
            Log.d(TAG, "newIncomingMessage body: " + message.getBody());
            if (messageTransferListener != null) {
                messageTransferListener.didReceiveMessage(from, message);
            }
        }
    }

    @Override
    public void processMessage(Message message) {

        if (message != null) {
            Log.d(TAG, "processMessage: from:" + message.getFrom());
            Log.d(TAG, "processMessage: body:" + message.getBody());
            if (messageTransferListener != null) {
                messageTransferListener.didReceiveGroupMessage(message);
            }
        }
    }

    @Override
    public void processStanza(Stanza packet) {

        Log.d(TAG, "processStanza:"+packet.toString());

        // The cast holds because this listener was registered with the PRESENCE filter only.
        Presence presence = (Presence) packet;

        // Unavailable presences and other presence types are dropped, so only available ones are
        // forwarded.
        if (!presence.isAvailable()) {
            Log.d(TAG, "processStanza, presence is not available");
            return;
        }
        if (presenceMessageListener != null) {
            presenceMessageListener.onPresenceMessageReceived(packet);
        }
    }

    /**
     * Returns the full JID the server bound for this session, including the resource set in
     * buildConfiguration.
     */
    public String getMyFullJid() {
        return connection.getUser().toString();
    }

    /**
     * Resolve the hostname.
     *
     * @param hostname The name of the server you want to resolve
     * @return InetAddress of the server, or null if it could not be resolved
     */

    private InetAddress resolveHostname(String hostname){
        // Any exception from the lookup is printed and null is returned instead.
        InetAddress inet = null;
        try {
            inet = new NetworkTask().execute(hostname);
        } catch (Exception e){
            e.printStackTrace();
        }
        return inet;
    }

    // --------------------------------------
    // Connection Background Task
    // --------------------------------------

    private static class ConnectionTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * A weak reference, so a pending task does not keep the wrapper alive.
         */
        private WeakReference<XMPPSmackConnection> weakReference;

        ConnectionTask(XMPPSmackConnection XMPPSmackConnection) {
            weakReference = new WeakReference<>(XMPPSmackConnection);
        }

        @Override
        protected synchronized Boolean doInBackground(Void... params) {

            XMPPSmackConnection wrappedObject = weakReference.get();

            AbstractXMPPConnection xmppConnection = wrappedObject.getConnection();

            if (xmppConnection == null) { return false; }
            try {

                xmppConnection.connect();

            } catch (XMPPException | SmackException | IOException | InterruptedException e) {
                Log.d("XMPPSmackConnection", "ConnectionTask caught exception: " + e.getMessage());
                if (wrappedObject.loginListener != null) {
                    wrappedObject.loginListener.loginFailed(ErrorHelper.networkError());
                }
                if (wrappedObject.connectionListener != null) {
                    wrappedObject.connectionListener.didConnectionStatusChanged(
                            MessageConnectionStatus.CONNECT_ERROR, ErrorHelper.networkError());
                }
                wrappedObject.resetConnection();
            }
            return false;
        }
    }
}
