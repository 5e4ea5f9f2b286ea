/*
 * Remote call for connecting that carries the client, endpoint info bytes, endpoint name, listener
 * and ConnectionOptions. When run, it casts the remote client to r0_2 and the source to
 * CompletionSource, wraps the source in a ConnectionCallbackAdapter with the client, and passes
 * the adapter and stored values to K0.
 */
package app.nearby.connection;

import android.os.RemoteException;

import api.RemoteCall;
import com.google.android.gms.nearby.connection.ConnectionOptions;
import tasks.CompletionSource;

public final class ConnectRequest implements RemoteCall {
   public final NearbyConnectionsClient client;
   public final com.google.android.gms.common.api.internal.f_2 callback;
   public final ConnectionOptions options;
   public final byte[] endpointInfo;
   public final String endpointName;

   /**
    * The argument order here differs from the field order and from the K0 call, so check positions
    * when changing either.
    */
   public ConnectRequest(NearbyConnectionsClient client, byte[] endpointInfo, String endpointName,
         com.google.android.gms.common.api.internal.f_2 callback, ConnectionOptions options) {
      this.client = client;
      // The caller's array is stored without copying, so edits it makes before accept runs are
      // what K0 receives.
      this.endpointInfo = endpointInfo;
      this.endpointName = endpointName;
      this.callback = callback;
      this.options = options;
   }

   @Override
   public final void accept(Object remoteClient, Object resultSource) throws RemoteException {
      com.google.android.gms.internal.nearby.r0_2 connectionsClient = (com.google.android.gms.internal.nearby.r0_2) remoteClient;
      CompletionSource source = (CompletionSource) resultSource;
      byte[] info = this.endpointInfo;
      String name = this.endpointName;
      com.google.android.gms.common.api.internal.f_2 listener = this.callback;
      ConnectionOptions connectionOptions = this.options;
      ConnectionCallbackAdapter adapter = new ConnectionCallbackAdapter(this.client, source);
      // accept never completes the source directly; only the adapter holds it.
      connectionsClient.K0(adapter, info, name, listener, connectionOptions);
   }
}
