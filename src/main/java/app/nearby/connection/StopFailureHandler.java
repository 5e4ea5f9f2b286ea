/*
 * On task failure, unregisters its stored endpoint id from its stored client via
 * NearbyConnectionsClient.unregisterEndpoint, skipping this only for an ApiException whose b() is
 * 8003. A plain RuntimeException, for instance, still unregisters.
 */
package app.nearby.connection;

import com.google.android.gms.common.api.ApiException;

import tasks.FailureListener;

final class StopFailureHandler implements FailureListener {
   final String endpointId;
   final NearbyConnectionsClient client;

   StopFailureHandler(NearbyConnectionsClient client, String endpointId) {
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
