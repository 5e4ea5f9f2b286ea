/*
 * Binder proxy for the INearbyBootstrapService descriptor; the base class holds the binder and
 * that descriptor.
 */
package app.nearby.connection;

import android.os.IBinder;
import android.os.IInterface;

public final class BootstrapServiceProxy extends ServiceProxyBase implements IInterface {
   BootstrapServiceProxy(IBinder binder) {
      super(binder, "com.google.android.gms.nearby.bootstrap.internal.INearbyBootstrapService");
   }
}
