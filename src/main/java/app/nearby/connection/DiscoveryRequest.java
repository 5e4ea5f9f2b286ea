/*
 * Remote call that builds an e5_2 request from two parts and sends it with W8 on the object from
 * the client's L(), cast to f4_2. One part is a k5_2 built from the bytes of the stored
 * UwbAddress, the other a VisibilityChangeCallback holding the owner and result source.
 */
package app.nearby.connection;

import android.os.RemoteException;

import api.RemoteCall;
import tasks.CompletionSource;
import uwb.ranging.UwbAddress;

public final class DiscoveryRequest implements RemoteCall {
   public final UwbClient owner;
   public final UwbAddress listener;

   public DiscoveryRequest(UwbClient owner, UwbAddress listener) {
      this.owner = owner;
      this.listener = listener;
   }

   @Override
   public final void accept(Object remoteClient, Object resultSource) throws RemoteException {
      com.google.android.gms.internal.nearby.o5_2 client = (com.google.android.gms.internal.nearby.o5_2) remoteClient;
      CompletionSource source = (CompletionSource) resultSource;
      com.google.android.gms.internal.nearby.f4_2 service = (com.google.android.gms.internal.nearby.f4_2) client.L();
      com.google.android.gms.internal.nearby.e5_2 requestBuilder = new com.google.android.gms.internal.nearby.e5_2();
      com.google.android.gms.internal.nearby.k5_2 addressBuilder = new com.google.android.gms.internal.nearby.k5_2();
      addressBuilder.a(this.listener.getBytes());
      requestBuilder.a(addressBuilder.b());
      // accept sets no result itself; the source travels only inside this callback, and a
      // RemoteException from W8 propagates.
      requestBuilder.b(new VisibilityChangeCallback(this.owner, source));
      service.W8(requestBuilder.c());
   }
}
