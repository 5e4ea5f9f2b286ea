/*
 * Receiving side of the ranging-session binder interface: handleTransaction reads one parcelable
 * per transaction code, calls ParcelUtil.ensureFullyRead, then calls the matching method. Code 2
 * yields a zzlo for onStartSession, 3 a zzlq for onRangingEvent and 4 a zzls for onRangingResult.
 * Any other code returns false without reading the parcel.
 */
package app.nearby.connection;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.nearby.zzlo;
import com.google.android.gms.internal.nearby.zzlq;
import com.google.android.gms.internal.nearby.zzls;

public abstract class RangingSessionCallbackStub extends InterfaceStub implements RangingSessionCallback {
   public RangingSessionCallbackStub() {
      super("com.google.android.gms.nearby.uwb.internal.IRangingSessionCallback");
   }

   @Override
   protected final boolean handleTransaction(int var1, Parcel var2, Parcel var3, int var4) throws RemoteException {
      if (var1 != 2) {
         if (var1 != 3) {
            if (var1 != 4) {
               return false;
            } else {
               zzls var5 = (zzls)ParcelUtil.readParcelable(var2, zzls.CREATOR);
               ParcelUtil.ensureFullyRead(var2);
               this.onRangingResult(var5);
               return true;
            }
         } else {
            zzlq var6 = (zzlq)ParcelUtil.readParcelable(var2, zzlq.CREATOR);
            ParcelUtil.ensureFullyRead(var2);
            this.onRangingEvent(var6);
            return true;
         }
      } else {
         zzlo var7 = (zzlo)ParcelUtil.readParcelable(var2, zzlo.CREATOR);
         ParcelUtil.ensureFullyRead(var2);
         this.onStartSession(var7);
         return true;
      }
   }
}
