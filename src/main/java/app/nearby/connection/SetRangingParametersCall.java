/*
 * Performs the request step behind UwbClientImpl.setChannelConfig. It packs interval, channel and
 * session flags into an r4_2 through c, b and a, the same order startRanging uses for
 * UwbChannelConstants. It then places the built value in an a5_2 together with a
 * DiscoveryCallbackAdapter for this client and task source. Finally it passes the finished request
 * to U8 on the f4_2 from L().
 */
package app.nearby.connection;

import android.os.RemoteException;

import calls.ClientCall;

import com.google.android.gms.common.internal.b_2;
import com.google.android.gms.internal.nearby.a5_2;
import com.google.android.gms.internal.nearby.f4_2;
import com.google.android.gms.internal.nearby.o5_2;
import com.google.android.gms.internal.nearby.r4_2;

import tasks.TaskSource;

public final class SetRangingParametersCall implements ClientCall {
   public final int channel;
   public final UwbClientImpl client;
   public final int interval;
   public final int sessionFlags;

   public SetRangingParametersCall(UwbClientImpl var1, int var2, int var3, int var4) {
      this.client = var1;
      this.interval = var2;
      this.channel = var3;
      this.sessionFlags = var4;
   }

   @Override
   public final void accept(Object var1, Object var2) throws RemoteException {
      b_2 var3 = (o5_2)var1;
      TaskSource var4 = (TaskSource)var2;
      f4_2 var5 = (f4_2)var3.L();
      a5_2 var6 = new a5_2();
      r4_2 var7 = new r4_2();
      var7.c(this.interval);
      var7.b(this.channel);
      var7.a(this.sessionFlags);
      var6.a(var7.d());
      var6.b(new DiscoveryCallbackAdapter(this.client, var4));
      var5.U8(var6.c());
   }
}
