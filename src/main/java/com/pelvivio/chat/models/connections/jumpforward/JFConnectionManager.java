/*
 * Drives an XMPPConnectionHelper, using the helper's current status to decide whether connect and
 * disconnect reach it at all. Network changes from NetworkStateChangeReceiver turn into connect or
 * disconnect calls. Status changes flow from the helper into this class, then to the outer
 * listener set on the base class. CONNECTED and DISCONNECTED are also broadcast through
 * ConnectionObservable.
 */
package com.pelvivio.chat.models.connections.jumpforward;

import android.util.Log;

import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.connections.BaseConnectionManager;
import com.pelvivio.chat.models.connections.MessageConnectionStatus;
import com.pelvivio.chat.models.connections.xmpp.XMPPConnectionHelper;
import com.pelvivio.chat.models.thread.ExecutorSupplier;
import app.image2.TransferState;
import com.pelvivio.chat.models.utils.NetworkStateChangeReceiver;

import java.util.Observable;
import java.util.Observer;

public class JFConnectionManager extends BaseConnectionManager implements Observer {
    private String TAG = "ActiveChat: " + this.getClass().getSimpleName();
    private XMPPConnectionHelper connectionHelper;

    public JFConnectionManager(XMPPConnectionHelper connectionHelper) {
        this.connectionHelper = connectionHelper;
        // Makes the helper's status callbacks arrive in didConnectionStatusChanged below.
        connectionHelper.setConnectionListener(this);

        // Network changes then arrive in update.
        NetworkStateChangeReceiver.getInstance().addObserver(this);
    }

    @Override
    public void connect() {
        Log.d(TAG, "connect");
        // Both states return early, so repeated network-up events never reach the helper again.
        if (connectionStatus() == MessageConnectionStatus.CONNECTED
                    || connectionStatus() == MessageConnectionStatus.CONNECTING) {
            return; // already connected or connecting
        }
        connectionHelper.connect();
    }

    @Override
    public void disconnect() {
        Log.d(TAG, "disconnect");
        // Only a live or pending connection is closed, and DISCONNECTED or CONNECT_ERROR leave the
        // helper untouched.
        if (connectionStatus() != MessageConnectionStatus.DISCONNECTED
                && connectionStatus() != MessageConnectionStatus.CONNECT_ERROR) {
            connectionHelper.disconnect();
        }
    }

    @Override
    public MessageConnectionStatus connectionStatus() {
        return connectionHelper.connectionStatus();
    }

    @Override
    public void update(Observable observable, Object o) {
        // The cast requires the network observable to always pass a TransferState (its cancelled flag is the connected one).
        TransferState state = (TransferState) o;
        Log.d(TAG, "update: isConnected: " + state.getCancelled());
        // True means the network is back, so the current account reconnects, and false closes the
        // connection.
        if (state.getCancelled()) {
            connect(); //reconnect current account
        } else {
            disconnect();
        }
    }

    @Override
    public void didConnectionStatusChanged(MessageConnectionStatus status, ACError acError) {
        Log.d(TAG, "didConnectionStatusChanged: " + status);
        // The outer listener hears about the change first, then the side effects run, and
        // CONNECTING and CONNECT_ERROR reach only the listener.
        super.didConnectionStatusChanged(status, acError);
        if (status.equals(MessageConnectionStatus.CONNECTED)) {
            ConnectionObservable.getInstance().notifyConnectionChanged(true);
        } else if (status.equals(MessageConnectionStatus.DISCONNECTED)) {
            ConnectionObservable.getInstance().notifyConnectionChanged(false);

            // clear executor when disconnected
            ExecutorSupplier.getInstance().shutDownBackgroundTasks();
        }
    }

    public void publishPresence(Boolean isOnline) {
        connectionHelper.publishPresence(isOnline);
    }
}
