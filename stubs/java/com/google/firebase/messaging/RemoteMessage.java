// Stand-in for firebase-messaging's RemoteMessage: a message read from the extras of the intent that
// delivers it to the FirebaseMessagingService (data pairs, plus the notification title and body under
// the "gcm.notification.title"/"gcm.notification.body" keys).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Only string extras are read; keys starting with gcm. or google. stay out of the data, and the
 * Notification carries just title and body, unlike the library's fuller one.
 */
public final class RemoteMessage {

    static final String KEY_TITLE = "gcm.notification.title";
    static final String KEY_BODY = "gcm.notification.body";

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        String title = null;
        String body = null;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (!(value instanceof String)) continue;
            if (KEY_TITLE.equals(key)) title = (String) value;
            else if (KEY_BODY.equals(key)) body = (String) value;
            else if (!key.startsWith("gcm.") && !key.startsWith("google.")) data.put(key, (String) value);
        }
        notification = (title != null || body != null) ? new Notification(title, body) : null;
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
