/*
 * Runs on an IntentService worker thread and starts JFAlertActivity once for each non-null intent
 * it receives; the intent's extras and action are not read.
 */
package com.pelvivio.chat.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

public class JFAlertService extends IntentService {

    public JFAlertService() {
        super("JFAlertService");
    }

    private void launchAlertActivity() {
        Intent alertIntent = new Intent(this, JFAlertActivity.class);
        // A Service context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(alertIntent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            launchAlertActivity();
        }
    }
}
