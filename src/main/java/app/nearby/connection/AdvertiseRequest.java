/*
 * Remote call for advertising that carries the client, name, service id, listener and
 * AdvertisingOptions given to its constructor. When run, it casts the remote client to r0_2 and
 * the result source to CompletionSource, wraps the source in a ConnectionCallbackAdapter with the
 * client, and passes the adapter and stored values to t0.
 */
package app.nearby.connection;

import android.os.RemoteException;

import api.RemoteCall;
import com.google.android.gms.nearby.connection.AdvertisingOptions;
import tasks.CompletionSource;

public final class AdvertiseRequest implements RemoteCall {
   public final NearbyConnectionsClient client;
   public final com.google.android.gms.common.api.internal.f_2 callback;
   public final String name;
   public final String serviceId;
   public final AdvertisingOptions options;

   public AdvertiseRequest(NearbyConnectionsClient client, String name, String serviceId,
         com.google.android.gms.common.api.internal.f_2 callback, AdvertisingOptions options) {
      this.client = client;
      this.name = name;
      this.serviceId = serviceId;
      this.callback = callback;
      this.options = options;
   }

   @Override
   public final void accept(Object remoteClient, Object resultSource) throws RemoteException {
      // Both casts throw ClassCastException if the caller supplies any other client or source
      // type; null values pass the casts.
      com.google.android.gms.internal.nearby.r0_2 connectionsClient = (com.google.android.gms.internal.nearby.r0_2) remoteClient;
      CompletionSource source = (CompletionSource) resultSource;
      // accept never completes the source itself; the source reaches the remote side only inside
      // this adapter.
      ConnectionCallbackAdapter adapter = new ConnectionCallbackAdapter(this.client, source);
      String localName = this.name;
      String localServiceId = this.serviceId;
      com.google.android.gms.common.api.internal.f_2 listener = this.callback;
      AdvertisingOptions advertisingOptions = this.options;
      connectionsClient.t0(adapter, localName, localServiceId, listener, advertisingOptions);
   }
}
