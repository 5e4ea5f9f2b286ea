/*
 * Receives discovery events: a found endpoint comes with its id and Endpoint details, a lost one
 * with its id only.
 */
package app.nearby;

import app.annotations.NonNull;

public abstract class EndpointDiscoveryCallback {

    public abstract void onEndpointFound(@NonNull String endpointId, @NonNull Endpoint info);

    public abstract void onEndpointLost(@NonNull String endpointId);

}
