/*
 * Remote contract for the advertising-ID service: read the ID, read the tracking flag, or set it,
 * where any call can fail with RemoteException.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdInterface extends IInterface {
   boolean setAdTrackingEnabled(boolean enabled) throws RemoteException;

   boolean isAdTrackingEnabled() throws RemoteException;

   String getId() throws RemoteException;
}
