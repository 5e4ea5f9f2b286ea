/*
 * Shared binder plumbing for the proxies. createRequestParcel starts a request with the interface
 * token, and transactAndReadException sends it and returns the reply once any remote exception has
 * been rethrown.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AdvertisingIdProxyBase implements IInterface {
   private final IBinder remote;
   private final String descriptor;

   protected AdvertisingIdProxyBase(IBinder remote, String descriptor) {
      this.remote = remote;
      this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
   }

   /**
    * Ownership: the data parcel is always recycled in finally. On success the caller owns the
    * returned reply and must recycle it; on failure the reply is recycled here before the
    * exception is rethrown.
    */
   protected final Parcel transactAndReadException(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.remote.transact(code, data, reply, 0);
         // readException rethrows an exception that the remote side wrote into the reply, so
         // callers only get back replies from successful calls.
         reply.readException();
      } catch (RemoteException | RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }

      return reply;
   }

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

   protected final Parcel createRequestParcel() {
      Parcel parcel = Parcel.obtain();
      parcel.writeInterfaceToken(this.descriptor);
      return parcel;
   }
}
