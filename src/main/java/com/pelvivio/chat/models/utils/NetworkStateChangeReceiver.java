/*
 * Turns connectivity broadcasts into a TransferState that is published to observers. On
 * CONNECTIVITY_ACTION, onReceive asks ConnectivityManager for the active network. It sets the
 * state's active, paused and cancelled flags according to whether that network exists, is
 * connected, and is Wi-Fi or mobile. It then publishes the same TransferState object through the
 * NetworkStateNotifier singleton, and observers get it as the notifyObservers argument.
 */
package com.pelvivio.chat.models.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.image2.TransferState;

import java.util.Observable;

public class NetworkStateChangeReceiver extends BroadcastReceiver {
    private String logTag = "ActiveChat: " + getClass().getSimpleName();
    public static final String  NETWORK_STATE_PERMISSION = "com.pelvivio.chat.permission.NETWORK_STATE_CHANGED";

    /**
     * One TransferState per receiver instance, changed in place and republished, so an observer
     * that keeps a reference sees later updates too.
     */
    private TransferState networkState = new TransferState();

    public NetworkStateChangeReceiver() {

    }

    public static class NetworkStateNotifier extends Observable {
        private static NetworkStateNotifier instance = null;

        /**
         * Created on the first call and shared by every later caller.
         */
        public static NetworkStateNotifier getInstance() {
            if (instance == null)
                instance = new NetworkStateNotifier();
            return instance;
        }

        private NetworkStateNotifier() {

        }

        public void publishState(TransferState transferState) {
            // Observable notifies only after setChanged, so both calls are needed for each
            // publish.
            setChanged();
            notifyObservers(transferState);
        }


    }

    public static NetworkStateChangeReceiver.NetworkStateNotifier getInstance() {
        return NetworkStateNotifier.getInstance();
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        // Broadcasts with any other action are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager cm =
                        (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);


                // A null result means there is no default data network, which is handled in the
                // outer else branch.
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    if (activeNetwork.isConnected()) {
                        // The connected path sets the flag for the current network type and clears
                        // the flag for the other one. The no-network and not-connected branches
                        // clear all three.
                        this.networkState.setCancelled(true);
                        if (activeNetwork.getType() ==
                                ConnectivityManager.TYPE_WIFI) {
                            this.networkState.setActive(true);
                            this.networkState.setPaused(false);
                            NetworkStateNotifier.getInstance().publishState(this.networkState);
                        } else {
                            // A connected network of any type other than Wi-Fi or mobile sets
                            // cancelled but publishes nothing, so observers keep the previous
                            // state.
                            if (activeNetwork.getType() ==
                                    ConnectivityManager.TYPE_MOBILE) {
                                this.networkState.setPaused(true);
                                this.networkState.setActive(false);
                                NetworkStateNotifier.getInstance().publishState(this.networkState);
                            }
                        }
                    } else {
                        // network present but not connected
                        this.networkState.setActive(false);
                        this.networkState.setPaused(false);
                        this.networkState.setCancelled(false);
                        NetworkStateNotifier.getInstance().publishState(this.networkState);
                    }
                } else {
                    // there is no active data network
                    this.networkState.setActive(false);
                    this.networkState.setPaused(false);
                    this.networkState.setCancelled(false);

                    NetworkStateNotifier.getInstance().publishState(this.networkState);
                }
        }
    }
}
