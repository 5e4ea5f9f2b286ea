/*
 * Receiving side of the IConnectionEventListener binder interface: handleTransaction maps each
 * incoming transaction code to one of the abstract listener methods. Code 2 reads a zzgr and calls
 * onConnectionResult, and code 3 reads a zzgj and calls onConnectionEvent. Each handled branch
 * reads exactly one parcelable and calls ParcelUtil.ensureFullyRead before acting. Any other code
 * returns false without touching the parcel.
 */
package app.nearby.connection;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.nearby.zzgj;
import com.google.android.gms.internal.nearby.zzgr;
import com.google.android.gms.internal.nearby.zzgt;

public abstract class ConnectionEventListenerStub extends InterfaceStub implements IConnectionEventListener {
   public ConnectionEventListenerStub() {
      super("com.google.android.gms.nearby.internal.connection.IConnectionEventListener");
   }

   @Override
   protected final boolean handleTransaction(int var1, Parcel var2, Parcel var3, int var4) throws RemoteException {
      if (var1 != 2) {
         if (var1 != 3) {
            if (var1 != 4) {
               return false;
            } else {
               // Transaction 4 is read and acknowledged without a callback.
               zzgt var6 = (zzgt)ParcelUtil.readParcelable(var2, zzgt.CREATOR);
               ParcelUtil.ensureFullyRead(var2);
               return true;
            }
         } else {
            zzgj var5 = (zzgj)ParcelUtil.readParcelable(var2, zzgj.CREATOR);
            ParcelUtil.ensureFullyRead(var2);
            this.onConnectionEvent(var5);
            return true;
         }
      } else {
         zzgr var7 = (zzgr)ParcelUtil.readParcelable(var2, zzgr.CREATOR);
         ParcelUtil.ensureFullyRead(var2);
         this.onConnectionResult(var7);
         return true;
      }
   }
}
