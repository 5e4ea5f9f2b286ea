/*
 * Entry point that turns a raw IBinder into an AdvertisingIdInterface, and prefers the in-process
 * object when the binder belongs to this process.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends AdvertisingIdBinder implements AdvertisingIdInterface {
   public static AdvertisingIdInterface asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         // A null binder gives null. queryLocalInterface returns an object only for a binder in
         // the same process; any other binder is wrapped in a proxy, whose calls go through
         // transactions.
         IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
         return iInterface instanceof AdvertisingIdInterface ? (AdvertisingIdInterface)iInterface : new AdvertisingIdProxy(binder);
      }
   }
}
