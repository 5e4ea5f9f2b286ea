/*
 * Holds a client and endpoint id and, when a task fails, removes that endpoint with
 * NearbyConnectionsClient.unregisterEndpoint. The only failure that skips removal is an
 * ApiException whose b() returns 8003, while any other exception type removes it.
 */
package app.nearby.connection;

import com.google.android.gms.common.api.ApiException;

import tasks.FailureListener;

final class DisconnectFailureHandler implements FailureListener {
   final String endpointId;
   final NearbyConnectionsClient client;

   DisconnectFailureHandler(NearbyConnectionsClient client, String endpointId) {
      this.endpointId = endpointId;
      this.client = client;
   }

   @Override
   public final void onFailure(Exception error) {
      boolean isApiException = error instanceof ApiException;
      // Status 8003 leaves the endpoint registered.
      if (!isApiException || ((ApiException) error).b() != 8003) {
         NearbyConnectionsClient.unregisterEndpoint(this.client, this.endpointId);
      }

   }
}
