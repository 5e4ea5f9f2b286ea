/*
 * Binder stub for the IStartAdvertisingResultListener descriptor. It decodes transaction 2 into a
 * zzgv and passes it to onStartAdvertisingResult, which subclasses supply.
 */
package app.nearby.connection;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.internal.nearby.zzgv;

public abstract class StartAdvertisingResultStub extends InterfaceStub implements AdvertisingResultCallbacks {
   public StartAdvertisingResultStub() {
      super("com.google.android.gms.nearby.internal.connection.IStartAdvertisingResultListener");
   }

   @Override
   protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Transaction 2 carries the advertising result.
      if (code == 2) {
         Parcelable.Creator creator = zzgv.CREATOR;
         // readTypedObject uses zzgv.CREATOR, so this creator defines how the result is rebuilt.
         zzgv result = (zzgv)ParcelUtil.readTypedObject(data, creator);
         // This check runs before the callback, so an exception thrown here stops the callback
         // from running.
         ParcelUtil.checkNoDataLeft(data);
         this.onStartAdvertisingResult(result);
         return true;
      } else {
         return false;
      }
   }
}
