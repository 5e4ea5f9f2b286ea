/*
 * Receives connection lifecycle events keyed by endpoint id. Initiation has an empty default that
 * subclasses may leave alone, while acceptance, result status and disconnection must be
 * implemented.
 */
package app.nearby;

import app.annotations.NonNull;

public abstract class ConnectionCallback {

    public void onConnectionInitiated(@NonNull String endpointId, @NonNull Strategy2 connectionInfo) {
    }

    public abstract void onConnectionAccepted(@NonNull String endpointId, @NonNull Payload payload);

    public abstract void onConnectionResult(@NonNull String endpointId, @NonNull StatusHolder status);

    public abstract void onDisconnected(@NonNull String endpointId);

}
