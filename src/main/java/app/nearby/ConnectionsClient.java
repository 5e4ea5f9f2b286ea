/*
 * Declares the older connection interface, with every operation taking a GoogleApiClient as its
 * first argument. Each call returns a PendingOperation of Status, a PendingOperation of Result2,
 * or nothing. The nested callback types deliver raw bytes, endpoint data and loss, per-send
 * results and connection events. Result2 adds a status message to an OperationResult.
 */
package app.nearby;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.nearby.connection.AdvertisingOptions;
import com.google.android.gms.nearby.connection.AppMetadata;
import com.google.android.gms.nearby.connection.DiscoveryOptions;

import java.util.List;

import api.OperationResult;
import api.PendingOperation;
import app.annotations.NonNull;
import app.annotations.Nullable2;

@Deprecated
public interface ConnectionsClient {
    /**
     * 32768 is eight times the 4096 of DEFAULT_BUFFER_SIZE.
     */
    int MAX_BUFFER_SIZE = 32768;
    @Deprecated
    long DEFAULT_TIMEOUT = 0;
    @Deprecated
    int DEFAULT_FLAGS = 1168;
    @Deprecated
    int DEFAULT_BUFFER_SIZE = 4096;

    @Deprecated
    @NonNull
    PendingOperation<Status> stopAdvertising(@NonNull GoogleApiClient client, @NonNull String endpointId);

    /**
     * Returns Result2 rather than Status, so the caller also gets a status message.
     */
    @NonNull
    PendingOperation<Result2> startAdvertising(@NonNull GoogleApiClient client, @NonNull String name, @NonNull String serviceId, @NonNull ConnectionCallback callback, @NonNull AdvertisingOptions options);

    @NonNull
    PendingOperation<Status> startDiscovery(@NonNull GoogleApiClient client, @NonNull String serviceId, @NonNull EndpointDiscoveryCallback callback, @NonNull DiscoveryOptions options);

    void stopDiscovery(@NonNull GoogleApiClient client);

    /**
     * Takes a list of strings and a byte array after the client, sending one array for the whole
     * list.
     */
    @Deprecated
    void sendBytes(@NonNull GoogleApiClient args, @NonNull List<String> data, @NonNull byte[] bytes);

    @Deprecated
    void disconnect(@NonNull GoogleApiClient session, @NonNull String endpointId);

    @NonNull
    PendingOperation<Status> acceptConnection(@NonNull GoogleApiClient client, @NonNull String endpointId, @NonNull PayloadCallback callback);

    @NonNull
    PendingOperation<Status> rejectConnection(@NonNull GoogleApiClient client, @NonNull String endpointId);

    void disconnectFromEndpoint(@NonNull GoogleApiClient client, @NonNull String endpointId);

    void stopAllEndpoints(@NonNull GoogleApiClient client);

    @Deprecated
    void sendPayload(@NonNull GoogleApiClient session, @NonNull String endpointId, @NonNull byte[] data);

    @Deprecated
    @NonNull
    PendingOperation<Status> requestConnection(@NonNull GoogleApiClient call, @NonNull String endpointId, long timeout, @NonNull ConnectionListener2 listener);

    @Deprecated
    void sendPayloadToEndpoints(@NonNull GoogleApiClient client, @NonNull List<String> endpoints, @NonNull byte[] data);

    @NonNull
    PendingOperation<Status> setKeepAlive(@NonNull GoogleApiClient client, long l);

    @Deprecated
    @NonNull
    PendingOperation<Status> sendPayloadWithStatus(@NonNull GoogleApiClient client, @NonNull String endpointId, @NonNull byte[] bytes, @NonNull EndpointListener listener);

    @Deprecated
    @NonNull
    PendingOperation<Result2> startSession(@NonNull GoogleApiClient client, @NonNull String name, @NonNull AppMetadata metadata, long options, @NonNull BytesCallback callback);

    @Deprecated
    void sendBytesTo(@NonNull GoogleApiClient session, @NonNull String endpointId, @NonNull byte[] data);

    @NonNull
    PendingOperation<Status> acceptTransfer(@NonNull GoogleApiClient client, @NonNull String endpointId, @NonNull PayloadData payloadData);

    void stopAll(@NonNull GoogleApiClient client);

    @NonNull
    PendingOperation<Status> acceptTransfers(@NonNull GoogleApiClient client, @NonNull List<String> endpointIds, @NonNull PayloadData payload);

    @Deprecated
    @NonNull
    PendingOperation<Status> sendAuthenticatedPayload(@NonNull GoogleApiClient client, @NonNull String endpointId, @NonNull String payloadId, @NonNull byte[] bytes, @NonNull ResultListener listener, @NonNull EndpointListener statusListener);

    /**
     * This endpointId is marked nullable, unlike the string parameters elsewhere in this
     * interface.
     */
    @NonNull
    PendingOperation<Status> requestConnectionWithOptions(@NonNull GoogleApiClient session, @Nullable2 String endpointId, @NonNull String connectionId, @NonNull ConnectionCallback callback);

    /**
     * The byte handler has an empty default, so a subclass only overrides what it uses.
     */
    @Deprecated
    abstract class BytesCallback {
        public void onBytesReceived(@NonNull String endpointId, @NonNull String payloadId, @NonNull byte[] data) {
        }
    }

    /**
     * Extends OperationResult with a non-null status message, which is what startAdvertising and
     * startSession yield.
     */
    interface Result2 extends OperationResult {
        @NonNull
        String getStatusMessage();
    }

    @Deprecated
    interface EndpointListener {
        @Deprecated
        void onEndpointData(@NonNull String endpointId, @NonNull byte[] data, boolean flag);

        @Deprecated
        void onEndpointGone(@NonNull String endpointId);
    }

    @Deprecated
    interface ResultListener {
        void onResultData(@NonNull String endpointId, @NonNull Status status, @NonNull byte[] data);
    }

    /**
     * The event handler is optional with an empty default, but every subclass must implement
     * closure handling.
     */
    @Deprecated
    abstract class ConnectionListener2 {
        public void onConnectionEvent(@NonNull String endpointId, @NonNull String connectionId, @NonNull String event) {
        }

        public abstract void onConnectionClosed(@NonNull String connectionId);
    }
}
