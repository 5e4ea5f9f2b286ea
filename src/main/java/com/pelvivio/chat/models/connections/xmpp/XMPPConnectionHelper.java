/*
 * Wraps an XMPPSmackConnection: connect, disconnect, presence publishing and status queries go
 * straight to it, and it reports status changes and presences back here. The time of the last
 * CONNECTED status is recorded and used to decide whether an incoming presence means another
 * client of the same account has taken over. That case is reported to the listener as
 * CONNECT_ERROR with a force-logout error. setConnectionListener must be called before the
 * connection reports anything, since both callbacks call the listener without a null check.
 */
package com.pelvivio.chat.models.connections.xmpp;

import android.util.Log;

import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.ErrorHelper;
import com.pelvivio.chat.models.connections.MessageConnectionListener;
import com.pelvivio.chat.models.connections.MessageConnectionStatus;
import com.pelvivio.chat.models.connections.PresenceMessageListener;
import com.pelvivio.chat.models.xmppsmack.XMPPSmackConnection;

import java.util.Date;

import org.jivesoftware.smack.packet.Presence;
import org.jxmpp.jid.Jid;

public class XMPPConnectionHelper implements MessageConnectionListener, PresenceMessageListener {
    /**
     * Grace period after CONNECTED during which presences are never treated as a force logout.
     */
    private static final long FORCE_LOGOUT_IGNORE_INTERVAL = 5000; // ms

    private String TAG = "ActiveChat: " + this.getClass().getSimpleName();
    private final XMPPSmackConnection smackConnection;
    protected MessageConnectionListener listener;
    /**
     * Null until a CONNECTED status arrives, and connect and disconnect reset it, which turns off
     * force-logout checks until the next CONNECTED.
     */
    private Date lastConnectedDate;

    public XMPPConnectionHelper(XMPPSmackConnection smackConnection) {
        this.smackConnection = smackConnection;
        smackConnection.setConnectionListener(this);
        smackConnection.setPresenceMessageListener(this);
    }

    public void setConnectionListener(MessageConnectionListener listener) {
        this.listener = listener;
    }

    public void connect() {
        Log.d(TAG, "connect");

        lastConnectedDate = null;
        smackConnection.connect();
    }

    public void disconnect() {
        Log.d(TAG, "disconnect");

        lastConnectedDate = null;
        smackConnection.closeConnection();
    }

    public void publishPresence(Boolean isOnline) {
        if (isOnline) {
            smackConnection.publishOnlinePresence();
        } else {
            smackConnection.publishOfflinePresence();
        }
    }

    public MessageConnectionStatus connectionStatus() {
        return smackConnection.connectionStatus();
    }

    @Override
    public void didConnectionStatusChanged(MessageConnectionStatus status, ACError acError) {
        if (status.equals(MessageConnectionStatus.CONNECTED)) {
            // Stamps the time from which onPresenceMessageReceived measures the grace period.
            lastConnectedDate = new Date();
        }
        listener.didConnectionStatusChanged(status, acError);
    }

    @Override
    public void onPresenceMessageReceived(Object object) {
        Log.d(TAG, "handleForceLogout");
        if (lastConnectedDate == null) {
            Log.d(TAG, "handleForceLogout, has no lastConnectedDate");
            return;
        }

        // Example: connected at 10000 ms and a presence at 13000 ms gives 3000, below 5000, so it
        // is ignored, while at 16000 ms it goes on to the JID checks.
        long intervalMillis = new Date().getTime() - lastConnectedDate.getTime();
        if ((intervalMillis) < FORCE_LOGOUT_IGNORE_INTERVAL) {
            Log.d(TAG, "handleForceLogout, lastConnectedDate less than 5 seconds");
            return;
        }

        // The cast relies on the connection delivering only Presence stanzas to this callback.
        Presence presence = (Presence) object;
        Jid fromJid = presence.getFrom();
        Jid toJid = presence.getTo();
        // if from and to, has the same bare jid
        if (!fromJid.asBareJid().equals(toJid.asBareJid())) {
            return;
        }
        // and if from and to, both of them have resources
        if (!fromJid.hasResource() || !toJid.hasResource()) {
            return;
        }

        // if they have different resources, and the 'to' jid is current full jid
        // that means the message is from another client.
        boolean differentResource = !fromJid.getResourceOrEmpty().equals(toJid.getResourceOrEmpty());
        // Compared as a full-JID string with the connection's own full JID, so a presence from
        // a@b/r1 to a@b/r2 while this client is a@b/r2 passes every check and triggers the logout.
        String toFullJid = presence.getTo().asEntityFullJidIfPossible().toString();
        boolean toMeet = toFullJid.equals(smackConnection.getMyFullJid());
        if (differentResource && toMeet) {
            // force logout from secondary
            Log.d(TAG, "handleForceLogout meet conditions");
            listener.didConnectionStatusChanged(MessageConnectionStatus.CONNECT_ERROR, ErrorHelper.forceLogoutError());
        }
    }
}
