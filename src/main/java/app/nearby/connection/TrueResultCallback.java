/*
 * Shared stateless remote call that completes the result source with Boolean.TRUE without calling
 * the remote client. Only the cast checks the client's type.
 */
package app.nearby.connection;

import api.RemoteCall;
import tasks.CompletionSource;

public final class TrueResultCallback implements RemoteCall {
   public static final TrueResultCallback INSTANCE = new TrueResultCallback();

   private TrueResultCallback() {
   }

   @Override
   public final void accept(Object remoteClient, Object resultSource) {
      com.google.android.gms.internal.nearby.r0_2 client = (com.google.android.gms.internal.nearby.r0_2) remoteClient;
      ((CompletionSource) resultSource).setResult(Boolean.TRUE);
   }
}
