/*
 * One shared java.util.Observable that tells its observers whether the chat connection is up,
 * passing a Boolean. It is created lazily on first use, and clear drops it.
 */
package com.pelvivio.chat.models.connections.jumpforward;

import java.util.Observable;

public class ConnectionObservable extends Observable {
    private static volatile ConnectionObservable instance;

    /**
     * Double-checked locking on a volatile field, so concurrent first calls build only one
     * instance.
     */
    public static ConnectionObservable getInstance() {
        if (instance == null) {
            synchronized (ConnectionObservable.class) {
                if (instance == null) {
                    instance = new ConnectionObservable();
                }
            }
        }

        return instance;
    }

    public void notifyConnectionChanged(boolean isConnected) {
        // Observable skips notifyObservers unless setChanged ran first.
        setChanged();
        notifyObservers(isConnected);
    }

    public void clear() {
        // The next getInstance builds a new instance, and observers registered on the old one are
        // not carried over.
        instance = null;
    }
}
