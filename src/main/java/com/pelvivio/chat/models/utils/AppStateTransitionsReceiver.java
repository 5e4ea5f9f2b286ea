/*
 * Turns a foreground broadcast into an observer notification. onReceive checks for
 * FOREGROUND_ACTION, marks the receiver's EnabledState as enabled and publishes it through
 * AppStateNotifier, a lazily created Observable singleton that observers register with.
 * getInstance on the receiver class returns that same notifier.
 */
package com.pelvivio.chat.models.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.image2.EnabledState;

import java.util.Observable;

public class AppStateTransitionsReceiver extends BroadcastReceiver {
    public static final String APP_STATE_PERMISSION  = "com.pelvivio.chat.permission.APP_STATE_TRANSITION";
    public static final String FOREGROUND_ACTION = "com.pelvivio.chat.ACTION_APP_STATE_FOREGROUND";

    public AppStateTransitionsReceiver() {

    }

    /**
     * Each receiver instance owns one EnabledState and publishes that same object on every
     * broadcast; this class only ever sets it enabled.
     */
    private EnabledState appState = new EnabledState();

    public static class AppStateNotifier extends Observable {
        private static AppStateNotifier instance = null;

        /**
         * Created on the first call and shared by every later caller.
         */
        public static AppStateNotifier getInstance() {
            if (instance == null)
                instance = new AppStateNotifier();
            return instance;
        }

        private AppStateNotifier() {

        }

        public void publishState(EnabledState appState) {
            // Observable notifies only after setChanged, and notifyObservers clears the flag
            // again, so each publish needs both calls.
            setChanged();
            notifyObservers(appState);
        }


    }

    public static AppStateNotifier getInstance() {
        return AppStateNotifier.getInstance();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (FOREGROUND_ACTION.equals(intent.getAction())) {
            appState.setEnabled(true);
            AppStateNotifier.getInstance().publishState(appState);
        }
    }
}
