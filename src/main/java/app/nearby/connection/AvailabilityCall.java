/*
 * Performs the request step behind UwbClientImpl.isAvailable. accept casts its arguments to o5_2
 * and TaskSource and puts a BooleanCallbackAdapter for this client and that task source into a new
 * m4_2. It then passes the built request to T8 on the f4_2 returned by L().
 */
package app.nearby.connection;

import android.os.RemoteException;

import calls.ClientCall;

import com.google.android.gms.common.internal.b_2;
import com.google.android.gms.internal.nearby.f4_2;
import com.google.android.gms.internal.nearby.m4_2;
import com.google.android.gms.internal.nearby.o5_2;

import tasks.TaskSource;

public final class AvailabilityCall implements ClientCall {
   public final UwbClientImpl client;

   public AvailabilityCall(UwbClientImpl var1) {
      this.client = var1;
   }

   @Override
   public final void accept(Object var1, Object var2) throws RemoteException {
      b_2 var3 = (o5_2)var1;
      TaskSource var4 = (TaskSource)var2;
      f4_2 var5 = (f4_2)var3.L();
      m4_2 var6 = new m4_2();
      var6.a(new BooleanCallbackAdapter(this.client, var4));
      var5.T8(var6.b());
   }
}
