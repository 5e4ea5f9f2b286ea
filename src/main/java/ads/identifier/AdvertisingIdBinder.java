/*
 * Base type that joins Binder and IInterface; AdvertisingIdStub extends it so that a local service
 * object is a binder and an interface at once.
 */
package ads.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AdvertisingIdBinder extends Binder implements IInterface {
   @Override
   public final IBinder asBinder() {
      throw null;
   }

   @Override
   public final boolean onTransact(int code, Parcel obtain, Parcel parcel, int flags) throws RemoteException {
      throw null;
   }
}
