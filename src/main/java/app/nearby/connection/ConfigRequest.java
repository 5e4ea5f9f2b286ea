/*
 * Remote call that wraps the result source in a PairingResultAdapter, builds a d_2 request from
 * the stored mode and that adapter, and sends it with startFastPairing on the proxy from the
 * FastPair client's L(), cast to NearbyFastPairProxy.
 */
package app.nearby.connection;

import android.os.RemoteException;

import api.RemoteCall;
import tasks.CompletionSource;

public final class ConfigRequest implements RemoteCall {
   public final PairingHost client;
   public final int mode;

   public ConfigRequest(PairingHost client, int mode) {
      this.client = client;
      this.mode = mode;
   }

   @Override
   public final void accept(Object remoteClient, Object resultSource) throws RemoteException {
      FastPairClient fastPairClient = (FastPairClient) remoteClient;
      CompletionSource source = (CompletionSource) resultSource;
      PairingResultAdapter adapter = new PairingResultAdapter(this.client, source);
      NearbyFastPairProxy proxy = (NearbyFastPairProxy) fastPairClient.L();
      int requestMode = this.mode;
      com.google.android.gms.internal.nearby.d_2 builder = new com.google.android.gms.internal.nearby.d_2();
      builder.a(requestMode);
      builder.b(adapter);
      // accept sets no result here; the source reaches the service only inside the adapter, and a
      // RemoteException propagates.
      proxy.startFastPairing(builder.c());
   }
}
