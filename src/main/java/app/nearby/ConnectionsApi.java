/*
 * Declares the task-based connection operations: advertising, discovery, connection requests and
 * responses, payload acceptance and a timeout setting. Eleven calls return a LocationTask<Void>,
 * which carries completion but no result value, while stopEndpoint, resetClient, pauseDiscovery
 * and resumeDiscovery return nothing. Events come back through the ConnectionCallback,
 * EndpointDiscoveryCallback or PayloadCallback passed in.
 */
package app.nearby;

import com.google.android.gms.nearby.connection.AdvertisingOptions;
import com.google.android.gms.nearby.connection.ConnectionOptions;
import com.google.android.gms.nearby.connection.DiscoveryOptions;

import java.util.List;

import app.annotations.IntRange;
import app.annotations.NonNull;
import tasks.LocationTask;

/**
 * The ConnectionKey type argument ties this API to an option key whose instances all compare
 * equal.
 */
public interface ConnectionsApi extends com.google.android.gms.common.api.d_2<ConnectionKey> {

    int DEFAULT_MASK = 1047552;

    void stopEndpoint(@NonNull String endpointId);

    @NonNull
    LocationTask<Void> startAdvertisingWithData(@NonNull byte[] payload, @NonNull String dataType, @NonNull ConnectionCallback callback, @NonNull AdvertisingOptions options);

    @NonNull
    LocationTask<Void> requestConnectionWithData(@NonNull byte[] data, @NonNull String type, @NonNull ConnectionCallback callback, @NonNull ConnectionOptions options);

    @NonNull
    LocationTask<Void> startAdvertisingWithTag(@NonNull String endpointId, @NonNull String payloadType, @NonNull ConnectionCallback callback);

    @NonNull
    LocationTask<Void> acceptPayload(@NonNull String endpointId, @NonNull PayloadData request);

    /**
     * Takes, in order, a String, an EndpointDiscoveryCallback and a DiscoveryOptions; the
     * parameter names do not match these types.
     */
    @NonNull
    LocationTask<Void> startDiscoveryWithOptions(@NonNull String endpointId, @NonNull EndpointDiscoveryCallback serviceId, @NonNull DiscoveryOptions callback);

    /**
     * Takes two Strings, then a ConnectionCallback, then an AdvertisingOptions, whatever the
     * parameter names suggest.
     */
    @NonNull
    LocationTask<Void> startAdvertisingWithName(@NonNull String endpointName, @NonNull String callback, @NonNull ConnectionCallback options, @NonNull AdvertisingOptions serviceId);

    @NonNull
    LocationTask<Void> acceptConnectionWithCallback(@NonNull String endpointId, @NonNull PayloadCallback callback);

    /**
     * The first argument is the list of strings and the second is the PayloadData.
     */
    @NonNull
    LocationTask<Void> acceptPayloads(@NonNull List<String> request, @NonNull PayloadData endpointIds);

    @NonNull
    LocationTask<Void> rejectEndpoint(@NonNull String endpointId);

    @NonNull
    LocationTask<Void> setTimeoutMillis(@IntRange long timeoutMillis);

    void resetClient();

    @NonNull
    LocationTask<Void> sendDataToEndpoint(@NonNull byte[] data, @NonNull String endpointId, @NonNull ConnectionCallback callback);

    void pauseDiscovery();

    void resumeDiscovery();

    /**
     * The fourth argument is the ConnectionOptions, even though it is named endpointId.
     */
    @NonNull
    LocationTask<Void> requestConnectionWithOptionsAndName(@NonNull String endpointName, @NonNull String serviceId, @NonNull ConnectionCallback callback, @NonNull ConnectionOptions endpointId);

}
