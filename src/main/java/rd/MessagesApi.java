/*
 * Declares a deprecated messaging interface, extending d_2 typed with MessageOptions. Every
 * operation except handleIntent returns a zd LocationTask of Void. The operations cover status
 * callback registration, publishing with or without PublishOptions, subscribing a MessageListener2
 * or a PendingIntent with optional SubscribeOptions, and the matching removals. handleIntent is
 * the only member with no task result; it takes a received Intent and a MessageListener2 together.
 */
package rd;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.nearby.messages.Message;

import w.NonNull;

import zd.LocationTask;

@Deprecated
public interface MessagesApi extends com.google.android.gms.common.api.d_2<MessageOptions> {

    @NonNull
    LocationTask<Void> registerStatusCallback(@NonNull StatusCallback statusCallback);

    @NonNull
    LocationTask<Void> unregisterStatusCallback(@NonNull StatusCallback statusCallback);

    @NonNull
    LocationTask<Void> publish(@NonNull Message message);

    @NonNull
    LocationTask<Void> publishWithOptions(
            @NonNull Message message,
            @NonNull PublishOptions option);

    @NonNull
    LocationTask<Void> unpublish(@NonNull Message message);

    @NonNull
    LocationTask<Void> subscribe(@NonNull MessageListener2 listener);

    @NonNull
    LocationTask<Void> subscribeWithOptions(
            @NonNull MessageListener2 listener,
            @NonNull SubscribeOptions subscribeOptions);

    @NonNull
    LocationTask<Void> unsubscribe(@NonNull MessageListener2 listener);

    @NonNull
    LocationTask<Void> subscribeIntentWithOptions(
            @NonNull PendingIntent intent,
            @NonNull SubscribeOptions subscribeOptions);

    @NonNull
    LocationTask<Void> unsubscribeIntent(@NonNull PendingIntent intent);

    void handleIntent(@NonNull Intent requestIntent, @NonNull MessageListener2 messageListener);

    @NonNull
    LocationTask<Void> subscribeToIntent(@NonNull PendingIntent intent);

}
