/*
 * Client-side proxy for the fast-pair service binder. Each method takes a parcel from
 * obtainParcel, writes its single parcelable argument with ParcelUtil and sends it with transact.
 * Starting pairing with a zzak uses code 16, and stopping with a zzag uses code 15.
 */
package app.nearby.connection;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.nearby.zzag;
import com.google.android.gms.internal.nearby.zzak;

public final class NearbyFastPairProxy extends ServiceProxyBase implements IInterface {
   NearbyFastPairProxy(IBinder var1) {
      super(var1, "com.google.android.gms.nearby.fastpair.internal.INearbyFastPairService");
   }

   public final void startFastPairing(zzak var1) throws RemoteException {
      Parcel var2 = this.obtainParcel();
      ParcelUtil.writeParcelable(var2, var1);
      this.transact(16, var2);
   }

   public final void stopFastPairing(zzag var1) throws RemoteException {
      Parcel var2 = this.obtainParcel();
      ParcelUtil.writeParcelable(var2, var1);
      this.transact(15, var2);
   }
}
