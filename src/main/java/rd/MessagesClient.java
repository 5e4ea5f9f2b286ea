/*
 * Declares a deprecated client-based counterpart of the messaging operations. Every method except
 * handleIntent takes a c_2 client first and returns a LocationTask of Status; that LocationTask is
 * zb's type, not the zd one used by MessagesApi. Calls cover status callback registration,
 * publishing with optional PublishOptions, and subscribing a MessageListener2 or a PendingIntent
 * with optional SubscribeOptions. Each has a matching unpublish or unsubscribe call.
 */
package rd;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.nearby.messages.Message;

import w.NonNull;

import zb.LocationTask;

@Deprecated
public interface MessagesClient {

    @NonNull
    LocationTask<Status> registerStatusCallback(
            @NonNull com.google.android.gms.common.api.c_2 client, @NonNull StatusCallback callback);

    @NonNull
    LocationTask<Status> unregisterStatusCallback(
            @NonNull com.google.android.gms.common.api.c_2 client, @NonNull StatusCallback callback);

    @NonNull
    LocationTask<Status> publish(
            @NonNull com.google.android.gms.common.api.c_2 client,
            @NonNull Message message);

    @NonNull
    LocationTask<Status> publishWithOptions(
            @NonNull com.google.android.gms.common.api.c_2 client,
            @NonNull Message message,
            @NonNull PublishOptions option);

    @NonNull
    LocationTask<Status> unpublish(@NonNull com.google.android.gms.common.api.c_2 client, @NonNull Message message);

    @NonNull
    LocationTask<Status> subscribe(
            @NonNull com.google.android.gms.common.api.c_2 client,
            @NonNull MessageListener2 listener);

    @NonNull
    LocationTask<Status> subscribeWithOptions(
            @NonNull com.google.android.gms.common.api.c_2 client,
            @NonNull MessageListener2 listener,
            @NonNull SubscribeOptions subscribeOptions);

    @NonNull
    LocationTask<Status> unsubscribe(@NonNull com.google.android.gms.common.api.c_2 client, @NonNull MessageListener2 listener);

    @NonNull
    LocationTask<Status> subscribeToIntent(
            @NonNull com.google.android.gms.common.api.c_2 client,
            @NonNull PendingIntent intent);

    @NonNull
    LocationTask<Status> subscribeIntentWithOptions(
            @NonNull com.google.android.gms.common.api.c_2 client,
            @NonNull PendingIntent intent,
            @NonNull SubscribeOptions subscribeOptions);

    @NonNull
    LocationTask<Status> unsubscribeIntent(
            @NonNull com.google.android.gms.common.api.c_2 client,
            @NonNull PendingIntent intent);

    /**
     * Carries its own deprecation on top of the interface's, and takes only the client, with no
     * listener or intent to name what is removed.
     */
    @Deprecated
    @NonNull
    LocationTask<Status> unsubscribeAll(@NonNull com.google.android.gms.common.api.c_2 client);

    /**
     * The only method without a client argument or a task result; it receives an Intent and a
     * MessageListener2 directly.
     */
    void handleIntent(
            @NonNull Intent intent, @NonNull MessageListener2 messageListener);
}
