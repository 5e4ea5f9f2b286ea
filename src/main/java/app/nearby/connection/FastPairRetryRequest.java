/*
 * Remote call that wraps the result source in a PairingStatusAdapter, builds a b_2 request from
 * the stored mode and that adapter, and sends it with stopFastPairing on the proxy from the
 * FastPair client's L().
 */
package app.nearby.connection;

import android.os.RemoteException;

import api.RemoteCall;
import tasks.CompletionSource;

public final class FastPairRetryRequest implements RemoteCall {
   public final PairingHost client;
   public final int mode;

   public FastPairRetryRequest(PairingHost client, int mode) {
      this.client = client;
      this.mode = mode;
   }

   @Override
   public final void accept(Object remoteClient, Object resultSource) throws RemoteException {
      FastPairClient fastPairClient = (FastPairClient) remoteClient;
      CompletionSource source = (CompletionSource) resultSource;
      PairingStatusAdapter adapter = new PairingStatusAdapter(this.client, source);
      NearbyFastPairProxy proxy = (NearbyFastPairProxy) fastPairClient.L();
      int requestMode = this.mode;
      com.google.android.gms.internal.nearby.b_2 builder = new com.google.android.gms.internal.nearby.b_2();
      builder.a(requestMode);
      builder.b(adapter);
      // accept never completes the source itself; the adapter carries it, and a RemoteException
      // from this call propagates.
      proxy.stopFastPairing(builder.c());
   }
}
