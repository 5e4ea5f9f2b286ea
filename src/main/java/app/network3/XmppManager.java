/*
 * Owns one Smack XMPP TCP connection and drives it from setup to teardown. configure stores the
 * account and builds the connection. connect then runs the blocking connect on a background
 * thread. Smack calls back into connected, which logs in, and then into authenticated, which
 * starts pings, announces availability and registers the chat and presence listeners. Incoming
 * chat messages go to the ChatListener, and available presences go to the PresenceHandler. State
 * changes and errors are reported to an optional ConnectionCallback and ConnectionStateListener.
 * release undoes authentication in reverse order and closes the connection.
 */
package app.network3;

import android.util.Log;

import app.appcore.MessageFeatureApi;
import app.errors.ErrorFactory;
import app.net.CertificateHostnameVerifier;


import com.pelvivio.chat.models.connections.MessageConnectionStatus;
import com.pelvivio.chat.models.login.MessageUserLoginStatus;
import com.pelvivio.chat.models.login.xmpp.XMPPLoginEssentials;
import com.pelvivio.chat.repository.XMPPLoginDataHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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

import app.connection.ConnectionCallback;
import app.connection.ConnectionStateListener;
import app.connection.PresenceHandler;

public class XmppManager implements ConnectionListener, ReconnectionListener, PingFailedListener, StanzaListener, IncomingChatMessageListener, MessageListener {
    /**
     * Built from the runtime class name, so a subclass logs under its own name.
     */
    private String tag = "Parley: " + getClass().getSimpleName();

    /**
     * Null until configure builds a connection; the presence, login, status and teardown paths
     * check it before use.
     */
    private AbstractXMPPConnection connection;

    private ChatListener chatListener;

    protected PresenceHandler presenceHandler;

    protected ConnectionCallback connectionCallback;

    protected ConnectionStateListener connectionStateListener;

    /**
     * Kept from configure; connect will not start without it and its password, and tryLogin reads
     * the credentials from here.
     */
    private XMPPLoginEssentials account;

    /**
     * Non-null only between enablePing and disablePing.
     */
    private PingManager pingManager;

    public XmppManager() {
    }

    /**
     * Lets the nested ConnectTask close the connection after a failed connect; disconnect runs on
     * the caller's thread, here the connect thread.
     */
    static void disconnectAsync(XmppManager instance) {
        instance.disconnect();
    }

    /**
     * Called only from authenticated: one-to-one chat messages go to newIncomingMessage, and every
     * presence stanza goes to processStanza on Smack's async delivery.
     */
    private void registerListeners() {
        ChatManager.getInstanceFor(this.connection).addIncomingListener(this);
        this.connection.addAsyncStanzaListener(this, StanzaTypeFilter.PRESENCE);
    }

    /**
     * Combines the account's domain, resolved host and port with this device's resource id to make
     * a TLS-only configuration.
     */
    private XMPPTCPConnectionConfiguration createConfiguration(XMPPLoginEssentials account2) {
        XMPPTCPConnectionConfiguration.Builder configBuilder = XMPPTCPConnectionConfiguration.builder();
        try {
            configBuilder.setXmppDomain(account2.getDomain());
            configBuilder.setHostAddress(resolveAddress(account2.getHostname()));
            configBuilder.setPort(account2.getHostPort());
            // With required mode, Smack fails the connection instead of continuing without TLS.
            configBuilder.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
            configBuilder.setResource(new XMPPLoginDataHelper(MessageFeatureApi.Companion.getManager().getContext()).getResourceId());
            configBuilder.setHostnameVerifier(new CertificateHostnameVerifier());
            return configBuilder.build();
        } catch (XmppStringprepException unused) {
            return null;
        }
    }

    /**
     * Safe to call before configure, because it does nothing while the connection is null.
     */
    private void unregisterListeners() {
        if (this.connection != null) {
            ChatManager.getInstanceFor(this.connection).removeIncomingListener(this);
            this.connection.removeAsyncStanzaListener(this);
        }
    }

    private void disconnect() {
        if (this.connection != null) {
            // The listener is removed before closing, so this manager gets no further connection
            // callbacks from the close itself.
            this.connection.removeConnectionListener(this);
            this.connection.disconnect();
        }
    }

    // A failed lookup leaves the host address unset.
    private InetAddress resolveAddress(String str) {
        InetAddress inetAddress = null;
        try {
            inetAddress = new HostResolver().resolve(str);
        } catch (Exception unused) {
        }
        return inetAddress;
    }

    /**
     * Smack's ping interval is in seconds, so 300 means a server ping every five minutes; a failed
     * ping comes back through pingFailed.
     */
    private void enablePing() {
        this.pingManager = PingManager.getInstanceFor(this.connection);
        this.pingManager.setPingInterval(300);
        this.pingManager.registerPingFailedListener(this);
    }

    /**
     * Clearing the field makes a second call, as from a repeated release, do nothing.
     */
    private void disablePing() {
        if (this.pingManager != null) {
            this.pingManager.unregisterPingFailedListener(this);
            this.pingManager = null;
        }
    }

    /**
     * Runs on the thread that delivered connected. An XMPPException is treated as bad credentials,
     * while I/O, interrupt and other Smack errors are treated as network loss. Either way both
     * listeners get CONNECT_ERROR with the matching error, and the connection is closed.
     */
    private void tryLogin() {
        try {
            if (this.connection == null) {
                return;
            }
            this.connection.login(this.account.getUsername(), this.account.getPassword());
        } catch (XMPPException e) {
            Log.e(this.tag, "tryLogin: xmpp exception caught: " + e.getMessage());
            if (this.connectionCallback != null) {
                this.connectionCallback.onError(ErrorFactory.incorrectUsernamePasswordError());
            }
            if (this.connectionStateListener != null) {
                this.connectionStateListener.onStateChanged(MessageConnectionStatus.CONNECT_ERROR, ErrorFactory.incorrectUsernamePasswordError());
            }
            // Closing here also drops this as connection listener, so a rejected login ends the
            // attempt instead of leaving a connected, unauthenticated socket.
            disconnect();
        } catch (IOException | InterruptedException | SmackException e2) {
            Log.e(this.tag, "tryLogin: exception caught: " + e2.getMessage());
            if (this.connectionCallback != null) {
                this.connectionCallback.onError(ErrorFactory.networkUnavailableError());
            }
            if (this.connectionStateListener != null) {
                this.connectionStateListener.onStateChanged(MessageConnectionStatus.CONNECT_ERROR, ErrorFactory.networkUnavailableError());
            }
            disconnect();
        }
    }

    /**
     * resumed is not checked, so a fresh login and a resumed session follow the same path. Login
     * is reported first, then pinging starts, availability is sent, and only then are the message
     * and presence listeners attached.
     */
    public void authenticated(XMPPConnection connection2, boolean resumed) {
        if (this.connectionCallback != null) {
            this.connectionCallback.onChanged(MessageUserLoginStatus.REMOTE_LOGGED_IN);
        }
        if (this.connectionStateListener != null) {
            this.connectionStateListener.onStateChanged(MessageConnectionStatus.CONNECTED, null);
        }
        enablePing();
        publishOnlinePresence();
        registerListeners();
    }

    /**
     * Reached after ConnectTask's connect succeeds; login follows at once, so callers see connect
     * and login as one step.
     */
    public void connected(XMPPConnection xMPPConnection) {
        if (this.connectionStateListener != null) {
            this.connectionStateListener.onStateChanged(MessageConnectionStatus.CONNECTING, null);
        }
        tryLogin();
    }

    public void connectionClosed() {
    }

    /**
     * Reports DISCONNECTED with a network-unavailable error; no reconnect is started from here.
     */
    public void connectionClosedOnError(Exception exc) {
        new StringBuilder().append("connectionClosedOnError: ").append(exc.getMessage());
        if (this.connectionStateListener != null) {
            this.connectionStateListener.onStateChanged(MessageConnectionStatus.DISCONNECTED, ErrorFactory.networkUnavailableError());
        }
    }

    /**
     * Listeners go first so nothing more is delivered. The offline presence goes out while the
     * socket is still open. Pinging stops before the close, so no pingFailed arrives mid-teardown.
     */
    public void release() {
        unregisterListeners();
        publishOfflinePresence();
        disablePing();
        disconnect();
    }

    /**
     * Returns silently when configure has not produced a connection or the account has no
     * password. Otherwise it registers for connection callbacks before starting the background
     * connect, so connected is not missed.
     */
    public void connect() {
        if (this.account == null || this.account.getPassword() == null || this.connection == null) {
            return;
        }
        this.connection.addConnectionListener(this);
        new ConnectTask(this).start();
    }

    /**
     * Connected and authenticated maps to CONNECTED, connected but not yet logged in maps to
     * CONNECTING, and no connection or a closed socket maps to DISCONNECTED.
     */
    public MessageConnectionStatus getConnectionStatus() {
        if (this.connection != null) {
            if (this.connection.isConnected() && this.connection.isAuthenticated()) {
                new StringBuilder().append("connectionStatus: ").append(MessageConnectionStatus.CONNECTED);
                return MessageConnectionStatus.CONNECTED;
            } else if (this.connection.isConnected()) {
                new StringBuilder().append("connectionStatus: ").append(MessageConnectionStatus.CONNECTING);
                return MessageConnectionStatus.CONNECTING;
            }
        }
        new StringBuilder().append("connectionStatus: ").append(MessageConnectionStatus.DISCONNECTED);
        return MessageConnectionStatus.DISCONNECTED;
    }

    public AbstractXMPPConnection getConnection() {
        if (this.connection != null) {
            return this.connection;
        }
        return null;
    }

    /**
     * Needs configure to have run; the value is the JID Smack holds for the logged-in user.
     */
    public String getUsername() {
        return this.connection.getUser().toString();
    }

    /**
     * The account is stored even when the configuration fails, and in that case any earlier
     * connection is kept. Only the ConnectionCallback hears of the failure.
     */
    public void configure(XMPPLoginEssentials config) {
        this.account = config;
        XMPPTCPConnectionConfiguration configuration = createConfiguration(config);
        if (configuration != null) {
            // Points MiniDNS at the Android link-properties DNS servers before the connection is
            // created.
            AndroidUsingLinkProperties.setup(MessageFeatureApi.Companion.getManager().getContext());
            this.connection = new XMPPTCPConnection(configuration);
        } else if (this.connectionCallback != null) {
            this.connectionCallback.onError(ErrorFactory.networkUnavailableError());
        }
    }

    /**
     * Send failures are only logged, so release still goes on to close the connection.
     */
    public void publishOfflinePresence() {
        if (this.connection != null) {
            Presence unavailable = new Presence(Presence.Type.unavailable);
            try {
                this.connection.sendStanza(unavailable);
            } catch (SmackException.NotConnectedException | InterruptedException e) {
                Log.e(this.tag, "publishOfflinePresence: exception caught: " + e.getMessage());
            }
        }
    }

    public void publishOnlinePresence() {
        if (this.connection != null) {
            Presence available = new Presence(Presence.Type.available);
            try {
                this.connection.sendStanza(available);
            } catch (SmackException.NotConnectedException | InterruptedException e) {
                Log.e(this.tag, "publishOnlinePresence: exception caught: " + e.getMessage());
            }
        }
    }

    @Override
    public void newIncomingMessage(EntityBareJid entityBareJid, Message message, Chat chat) {
        new StringBuilder().append("newIncomingMessage from: ").append(entityBareJid.toString());
        if (message != null) {
            new StringBuilder().append("newIncomingMessage body: ").append(message.getBody());
            if (this.chatListener != null) {
                this.chatListener.onIncomingMessage(entityBareJid, message);
            }
        }
    }

    public void setConnectionStateListener(ConnectionStateListener connectionStateListener2) {
        this.connectionStateListener = connectionStateListener2;
    }

    public void setConnectionCallback(ConnectionCallback connectionCallback2) {
        this.connectionCallback = connectionCallback2;
    }

    /**
     * Stops pinging and closes the socket directly, without the listener removal that disconnect
     * performs.
     */
    public void pingFailed() {
        disablePing();
        this.connection.disconnect();
    }

    @Override
    public void processMessage(Message message) {
        if (message != null) {
            new StringBuilder().append("processMessage: from:").append((Object) message.getFrom());
            new StringBuilder().append("processMessage: body:").append(message.getBody());
            if (this.chatListener != null) {
                this.chatListener.onProcessedMessage(message);
            }
        }
    }

    @Override
    public void processStanza(Stanza stanza) {
        new StringBuilder().append("processStanza:").append(stanza.toString());
        Presence presence = (Presence) stanza;
        if (!presence.isAvailable()) {
            return;
        }
        this.presenceHandler.onPresence(stanza);
    }

    public void setPresenceHandler(PresenceHandler presenceHandler2) {
        this.presenceHandler = presenceHandler2;
    }

    public void setChatListener(ChatListener chatListener2) {
        this.chatListener = chatListener2;
    }

    @Override // org.jivesoftware.smack.ReconnectionListener
    public void reconnectingIn(int seconds) {
        new StringBuilder().append("reconnectingIn: ").append(seconds).append(" seconds");
    }

    @Override // org.jivesoftware.smack.ReconnectionListener
    public void reconnectionFailed(Exception e) {
        new StringBuilder().append("reconnectionFailed: ").append(e.getMessage());
        if (this.connectionStateListener != null) {
            this.connectionStateListener.onStateChanged(MessageConnectionStatus.DISCONNECTED, ErrorFactory.networkUnavailableError());
        }
    }

    // Runs the blocking connect on its own single-thread executor.
    private static class ConnectTask {
        private final ExecutorService executor;
        /**
         * Weak, so a queued connect does not keep the manager reachable.
         */
        private final WeakReference<XmppManager> owner;

        ConnectTask(XmppManager manager) {
            this.owner = new WeakReference<>(manager);
            this.executor = Executors.newSingleThreadExecutor();
        }

        /**
         * Runs on the executor thread. A failed connect closes the connection through
         * disconnectAsync, and connected is never called for that attempt.
         */
        private void doConnect() {
            XmppManager manager = this.owner.get();
            AbstractXMPPConnection connection = manager.getConnection();
            try {
                connection.connect();
            } catch (XMPPException | SmackException | IOException | InterruptedException e) {
                new StringBuilder().append("ConnectionTask caught exception: ").append(e.getMessage());
                XmppManager.disconnectAsync(manager);
            }
        }

        /**
         * shutdown only refuses new tasks: the one queued connect still runs, then the thread
         * ends. Each connect call creates a fresh task and executor.
         */
        public void start() {
            this.executor.execute(this::doConnect);
            this.executor.shutdown();
        }
    }
}
