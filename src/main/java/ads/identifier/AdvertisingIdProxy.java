/*
 * Client-side proxy that turns each interface call into a binder transaction. Each call builds a
 * request that carries the interface token, sends it with a fixed code, reads the typed result
 * from the reply and recycles it.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class AdvertisingIdProxy extends AdvertisingIdProxyBase implements AdvertisingIdInterface {
   AdvertisingIdProxy(IBinder iBinder) {
      super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
   }

   @Override
   public final boolean setAdTrackingEnabled(boolean enabled) throws RemoteException {
      Parcel request = this.createRequestParcel();
      ParcelHelper.writeBoolean(request, enabled);
      // Code 2 is used for the set call. The base method has already recycled the request parcel,
      // so only the reply needs recycling here.
      Parcel reply = this.transactAndReadException(2, request);
      boolean b = ParcelHelper.readBoolean(reply);
      reply.recycle();
      return b;
   }

   @Override
   public final boolean isAdTrackingEnabled() throws RemoteException {
      // The query for the tracking flag uses code 6 and writes nothing beyond the interface token.
      Parcel reply = this.transactAndReadException(6, this.createRequestParcel());
      boolean b = ParcelHelper.readBoolean(reply);
      reply.recycle();
      return b;
   }

   @Override
   public final String getId() throws RemoteException {
      // Code 1 fetches the ID, which is read back as a String.
      Parcel reply = this.transactAndReadException(1, this.createRequestParcel());
      String s = reply.readString();
      reply.recycle();
      return s;
   }
}
