/*
 * Remote call that builds an m5_2 request around the stored StatusListenerAdapter and sends it
 * through a9 on the object from the client's L(), cast to f4_2.
 */
package app.nearby.connection;

import android.os.RemoteException;

import api.RemoteCall;
import tasks.CompletionSource;

public final class CallRequest implements RemoteCall {
   public final StatusListenerAdapter request;

   public CallRequest(StatusListenerAdapter request) {
      this.request = request;
   }

   @Override
   public final void accept(Object remoteClient, Object resultSource) throws RemoteException {
      com.google.android.gms.internal.nearby.o5_2 client = (com.google.android.gms.internal.nearby.o5_2) remoteClient;
      CompletionSource source = (CompletionSource) resultSource;
      int version = UwbClient.VERSION;
      com.google.android.gms.internal.nearby.f4_2 service = (com.google.android.gms.internal.nearby.f4_2) client.L();
      com.google.android.gms.internal.nearby.m5_2 builder = new com.google.android.gms.internal.nearby.m5_2();
      builder.a(this.request);
      service.a9(builder.b());
      // The source gets null right after a9 returns, so the task succeeds once the request is
      // sent; a RemoteException from a9 skips this and propagates.
      source.setResult((Object) null);
   }
}
