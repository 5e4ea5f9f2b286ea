/*
 * Stateless remote call shared through INSTANCE that completes the result source with null without
 * calling anything on the remote client. The client cast still throws for a non-null value that is
 * not r0_2.
 */
package app.nearby.connection;

import api.RemoteCall;
import tasks.CompletionSource;

public final class NullResultCallback implements RemoteCall {
   public static final NullResultCallback INSTANCE = new NullResultCallback();

   private NullResultCallback() {
   }

   @Override
   public final void accept(Object remoteClient, Object resultSource) {
      com.google.android.gms.internal.nearby.r0_2 client = (com.google.android.gms.internal.nearby.r0_2) remoteClient;
      CompletionSource source = (CompletionSource) resultSource;
      int version = NearbyConnectionsClient.VERSION;
      source.setResult((Object) null);
   }
}
