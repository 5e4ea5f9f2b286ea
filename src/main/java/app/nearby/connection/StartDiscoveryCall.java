/*
 * Client call that forwards the stored service id, callback holder and DiscoveryOptions to v0 on
 * the r0_2. It adds a ConnectionCallbackAdapter wrapping the NearbyConnectionsClient and the
 * TaskSource received in accept. The f_2 holder is passed on exactly as given to the constructor,
 * and this class neither creates nor releases it.
 */
package app.nearby.connection;

import android.os.RemoteException;

import calls.ClientCall;

import com.google.android.gms.common.api.internal.f_2;
import com.google.android.gms.internal.nearby.r0_2;
import com.google.android.gms.nearby.connection.DiscoveryOptions;

import tasks.TaskSource;

public final class StartDiscoveryCall implements ClientCall {
   public final NearbyConnectionsClient client;
   public final f_2 callbackHolder;
   public final DiscoveryOptions options;
   public final String serviceId;

   public StartDiscoveryCall(NearbyConnectionsClient var1, String var2, f_2 var3, DiscoveryOptions var4) {
      this.client = var1;
      this.serviceId = var2;
      this.callbackHolder = var3;
      this.options = var4;
   }

   @Override
   public final void accept(Object var1, Object var2) throws RemoteException {
      r0_2 var3 = (r0_2)var1;
      TaskSource var4 = (TaskSource)var2;
      var3.v0(new ConnectionCallbackAdapter(this.client, var4), this.serviceId, this.callbackHolder, this.options);
   }
}
