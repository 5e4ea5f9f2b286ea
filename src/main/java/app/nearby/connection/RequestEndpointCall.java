/*
 * Client call that casts its arguments to r0_2 and TaskSource, then invokes L0 on the r0_2. It
 * passes a ConnectionCallbackAdapter over this client and task source, a one-element array holding
 * the service id, the stored ConnectionCallback and false.
 */
package app.nearby.connection;

import android.os.RemoteException;

import calls.ClientCall;

import com.google.android.gms.internal.nearby.r0_2;

import connections.ConnectionCallback;

import tasks.TaskSource;

public final class RequestEndpointCall implements ClientCall {
   public final NearbyConnectionsClient client;
   public final ConnectionCallback connectionCallback;
   public final String serviceId;

   public RequestEndpointCall(NearbyConnectionsClient var1, String var2, ConnectionCallback var3) {
      this.client = var1;
      this.serviceId = var2;
      this.connectionCallback = var3;
   }

   @Override
   public final void accept(Object var1, Object var2) throws RemoteException {
      r0_2 var3 = (r0_2)var1;
      TaskSource var4 = (TaskSource)var2;
      var3.L0(new ConnectionCallbackAdapter(this.client, var4), new String[]{this.serviceId}, this.connectionCallback, false);
   }
}
