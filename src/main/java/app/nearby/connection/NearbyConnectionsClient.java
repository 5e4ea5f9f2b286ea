/*
 * Turns ConnectionsApi calls into remote operations on the Nearby service. One-shot requests are
 * built with k_2.a() and submitted through Q0, while advertising, discovery and per-endpoint
 * listeners are registered through the ConnectionRegistry under the keys "advertising",
 * "discovery" and "connection", so later calls can remove them by key. Connection and payload
 * callbacks pass through X0 with their class name before an operation object captures them. A wake
 * lock, present only for Activity-based clients, is taken when discovery starts with U2() set and
 * released once the discovery registration is removed.
 */
package app.nearby.connection;

import android.app.Activity;
import android.content.Context;

import app.nearby.ConnectionCallback;
import app.nearby.ConnectionKey;
import app.nearby.ConnectionsApi;
import app.nearby.EndpointDiscoveryCallback;
import nearby.Payload;
import app.nearby.PayloadCallback;

import com.google.android.gms.nearby.connection.AdvertisingOptions;
import com.google.android.gms.nearby.connection.ConnectionOptions;
import com.google.android.gms.nearby.connection.DiscoveryOptions;

import java.util.List;

/**
 * Implementation of a Nearby Connections client.
 * Handles peer-to-peer interactions and connection management using Google Nearby API.
 */
public final class NearbyConnectionsClient extends com.google.android.gms.common.api.b_2 implements ConnectionsApi {
    /**
     * Key and builder are combined into the single API object that both constructors pass to the
     * superclass.
     */
    private static final com.google.android.gms.common.api.a_2.g_2 CLIENT_KEY =
            new com.google.android.gms.common.api.a_2.g_2();
    private static final com.google.android.gms.common.api.a_2.a_3 CLIENT_BUILDER = new ConnectionsClientBuilder();
    private static final com.google.android.gms.common.api.a_2 API =
            new com.google.android.gms.common.api.a_2<>("Nearby.CONNECTIONS_API", CLIENT_BUILDER, CLIENT_KEY);
    public static final int VERSION = 0;
    /**
     * Not final because the factory methods assign it right after construction; all registrations
     * go through it, so it must be set before any other method runs.
     */
    private ConnectionRegistry connectionManager;

    /**
     * Non-null only for clients built from an Activity; each use checks for null first.
     */
    @annotation.Nullable2
    private final ConnectionWakeLock wakeLock;

    private NearbyConnectionsClient(Activity activity, @annotation.Nullable2 ConnectionKey connectionKey) {
        super(activity, API, null, com.google.android.gms.common.api.b_2.a_2.c);
        wakeLock = ConnectionWakeLock.create(activity);
    }

    private NearbyConnectionsClient(Context context, @annotation.Nullable2 ConnectionKey connectionKey) {
        super(context, API, null, com.google.android.gms.common.api.b_2.a_2.c);
        wakeLock = null;
    }

    /**
     * Constructors are private, so these factories are the only entry; each builds the client
     * first because the registry is created from the finished client.
     */
    public static NearbyConnectionsClient forActivity(Activity activity, @annotation.Nullable2 ConnectionKey connectionKey) {
        NearbyConnectionsClient client = new NearbyConnectionsClient(activity, null);
        client.connectionManager = ConnectionRegistry.create(client, null);
        return client;
    }

    public static NearbyConnectionsClient forContext(Context context, @annotation.Nullable2 ConnectionKey connectionKey) {
        NearbyConnectionsClient client = new NearbyConnectionsClient(context, null);
        client.connectionManager = ConnectionRegistry.create(client, null);
        return client;
    }

    // Package-private static helpers for endpoint management
    static void registerEndpoint(NearbyConnectionsClient client, String endpointId) {
        client.addConnectionListener(endpointId);
    }

    /**
     * Forwards to the private removeConnectionListener, just as registerEndpoint forwards to
     * addConnectionListener, so other classes in the package can reach them.
     */
    static void unregisterEndpoint(NearbyConnectionsClient client, String endpointId) {
        client.removeConnectionListener(endpointId);
    }

    /**
     * Wraps the task in a PhoneLogDataSource that also holds this client; runGlobalTask below uses
     * a TicketRequestStatus without a client reference and the same 1229 tag.
     */
    private final tasks.LocationTask runEndpointTask(EndpointTask endpointTask) {
        return Q0(com.google.android.gms.common.api.internal.k_2.a()
                .f(1229)
                .c(new PhoneLogDataSource(this, endpointTask))
                .a());
    }

    private final tasks.LocationTask runGlobalTask(RecruitSiblingsDataSource recruitSiblingsDataSource) {
        return Q0(com.google.android.gms.common.api.internal.k_2.a()
                .f(1229)
                .c(new TicketRequestStatus(recruitSiblingsDataSource))
                .a());
    }

    /**
     * Registers a holder keyed by the endpoint id under "connection", then connects it with
     * NullResultCallback and TrueResultCallback; removeConnectionListener undoes it by the same
     * id.
     */
    private final void addConnectionListener(String endpointId) {
        com.google.android.gms.common.api.internal.f_2 listenerHolder =
                connectionManager.registerByEndpoint(this, endpointId, "connection");
        connectionManager.connect(this, com.google.android.gms.common.api.internal.i_2.a()
                .h(listenerHolder)
                .c(NullResultCallback.INSTANCE)
                .g(TrueResultCallback.INSTANCE)
                .f(1268)
                .a());
    }

    private final void removeConnectionListener(String endpointId) {
        ConnectionRegistry registry = connectionManager;
        registry.disconnectKey(this, registry.lockForConnection(endpointId, "connection"));
    }

    /**
     * Sends the stop request without waiting, then drops the endpoint's listener at once, so
     * removal does not depend on the request's outcome.
     */
    @Override
    public final void stopEndpoint(String str) {
        runGlobalTask(new GuestCard(str));
        removeConnectionListener(str);
    }

    @Override
    public final tasks.LocationTask<Void> startAdvertisingWithData(byte[] bArr, String str, ConnectionCallback connectionCallback, AdvertisingOptions advertisingOptions) {
        com.google.android.gms.common.api.internal.f_2 listenerHolder = X0(
                new SchoolDataSource(this, connectionCallback),
                ConnectionCallback.class.getName());

        com.google.android.gms.common.api.internal.f_2 advertisingHolder =
                connectionManager.register(this, new Object(), "advertising");

        return connectionManager.connect(this, com.google.android.gms.common.api.internal.i_2.a()
                .h(advertisingHolder)
                .e(features.ConnectionPriority.HIGH)
                .c(new AdvertiseOp(this, bArr, str, listenerHolder, advertisingOptions))
                .g(Callback.INSTANCE)
                .f(1266)
                .a());
    }

    @Override
    public final tasks.LocationTask<Void> requestConnectionWithData(byte[] bArr, String str, ConnectionCallback connectionCallback, ConnectionOptions connectionOptions) {
        com.google.android.gms.common.api.internal.f_2 listenerHolder = X0(
                new SchoolDataSource(this, connectionCallback),
                ConnectionCallback.class.getName());
        addConnectionListener(str);
        return Q0(com.google.android.gms.common.api.internal.k_2.a()
                .e(features.ConnectionPriority.HIGH)
                .c(new ConnectRequest(this, bArr, str, listenerHolder, connectionOptions))
                .f(1226)
                .a())
                .addFailureListener(new DisconnectFailureHandler(this, str));
    }

    @Override
    public final tasks.LocationTask<Void> startAdvertisingWithTag(
            String str, String str2, ConnectionCallback connectionCallback) {
        com.google.android.gms.common.api.internal.f_2 callbackHolder = X0(
                new SchoolDataSource(this, connectionCallback),
                ConnectionCallback.class.getName());

        addConnectionListener(str2);

        return Q0(com.google.android.gms.common.api.internal.k_2.a()
                .c(new WorkflowViewModel(this, str, str2, callbackHolder))
                .f(1226)
                .a())
                .addFailureListener(new AdvertiseFailureHandler(this, str2));
    }

    @Override
    public final tasks.LocationTask<Void> acceptPayload(String str, Payload payload) {
        return Q0(com.google.android.gms.common.api.internal.k_2.a()
                .c(new RequestEndpointCall(this, str, payload))
                .f(1228)
                .a());
    }

    @Override
    public final tasks.LocationTask<Void> startDiscoveryWithOptions(String str, EndpointDiscoveryCallback endpointDiscoveryCallback, DiscoveryOptions discoveryOptions) {
        com.google.android.gms.common.api.internal.f_2 discoveryCallback =
                connectionManager.register(this, endpointDiscoveryCallback, "discovery");

        return connectionManager.connect(this,
                com.google.android.gms.common.api.internal.i_2.a()
                        .h(discoveryCallback)
                        .c(new StartDiscoveryCall(this, str, discoveryCallback, discoveryOptions))
                        .g(StopEndpointsOp.INSTANCE)
                        .f(1267)
                        .a())
                .addSuccessListener(taskResult -> {
                    if (discoveryOptions.U2()) {
                        ConnectionWakeLock wakeLock = this.wakeLock;
                        if (wakeLock == null) return;
                        wakeLock.acquire();
                    }
                })
                .addFailureListener(DiscoveryFailureLogger.INSTANCE);
    }

    @Override
    public final tasks.LocationTask<Void> startAdvertisingWithName(
            String str, String name, ConnectionCallback callback, AdvertisingOptions advertisingOptions) {

        com.google.android.gms.common.api.internal.f_2 callbackHolder = X0(
                new SchoolDataSource(this, callback),
                ConnectionCallback.class.getName());

        com.google.android.gms.common.api.internal.f_2 advertisingHolder =
                connectionManager.register(this, new Object(), "advertising");

        return connectionManager.connect(this,
                com.google.android.gms.common.api.internal.i_2.a()
                        .h(advertisingHolder)
                        .c(new AdvertiseRequest(this, str, name, callbackHolder, advertisingOptions))
                        .g(StopAllOp.INSTANCE)
                        .f(1266)
                        .a());
    }

    @Override
    public final tasks.LocationTask<Void> acceptConnectionWithCallback(String str, PayloadCallback payloadCallback) {
        com.google.android.gms.common.api.internal.f_2 listenerHolder =
                X0(payloadCallback, PayloadCallback.class.getName());

        return Q0(com.google.android.gms.common.api.internal.k_2.a()
                .c(new ConnectionRequestOp2(this, str, listenerHolder))
                .f(1227)
                .a());
    }

    @Override
    public final tasks.LocationTask<Void> acceptPayloads(List<String> endpoints, Payload payload) {
        return Q0(com.google.android.gms.common.api.internal.k_2.a()
                .c(new AcceptPayloadsOp(this, endpoints, payload))
                .f(1228)
                .a());
    }

    @Override
    public final tasks.LocationTask<Void> rejectEndpoint(String str) {
        return runEndpointTask(new HeadShotUploader(str));
    }

    @Override
    public final tasks.LocationTask<Void> setTimeoutMillis(long timeout) {
        return runEndpointTask(new LiveDataFlow(timeout));
    }

    @Override
    public final void resetClient() {
        connectionManager.disconnectEndpoint(this, "advertising");
    }

    @Override
    public final tasks.LocationTask<Void> sendDataToEndpoint(byte[] data, String endpointId, ConnectionCallback callback) {
        com.google.android.gms.common.api.internal.f_2 listener = X0(
                new SchoolDataSource(this, callback),
                ConnectionCallback.class.getName());

        addConnectionListener(endpointId);

        return Q0(com.google.android.gms.common.api.internal.k_2.a()
                .e(features.ConnectionPriority.HIGH)
                .c(new ConnectionRequestOp(this, data, endpointId, listener))
                .f(1226)
                .a())
                .addFailureListener(new StopFailureHandler(this, endpointId));
    }

    @Override
    public final void pauseDiscovery() {
        connectionManager.disconnectEndpoint(this, "advertising");
        connectionManager.disconnectEndpoint(this, "discovery").addSuccessListener(taskResult -> {
            ConnectionWakeLock wakeLock = this.wakeLock;
            if (wakeLock == null) return;
            wakeLock.release();
        });
        runGlobalTask(EmailCard.INSTANCE).addCompleteListener(taskResult -> {
            connectionManager.disconnectEndpoint(this, "connection");
            G0();
        });
    }

    @Override
    public final void resumeDiscovery() {
        connectionManager.disconnectEndpoint(this, "discovery").addSuccessListener(taskResult -> {
            ConnectionWakeLock wakeLock = this.wakeLock;
            if (wakeLock == null) return;
            wakeLock.release();
        });
    }

    @Override
    public final tasks.LocationTask<Void> requestConnectionWithOptionsAndName(String str, String str2, ConnectionCallback connectionCallback, ConnectionOptions connectionOptions) {
        com.google.android.gms.common.api.internal.f_2 callbackHolder = X0(
                new SchoolDataSource(this, connectionCallback),
                ConnectionCallback.class.getName());
        addConnectionListener(str2);
        return Q0(com.google.android.gms.common.api.internal.k_2.a()
                .e(features.ConnectionPriority.HIGH)
                .c(new ConnectRequestOp(this, str, str2, callbackHolder, connectionOptions))
                .f(1226)
                .a())
                .addFailureListener(new ConnectionFailureHandler(this, str2));
    }
}
