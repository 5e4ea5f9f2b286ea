/*
 * Binder callback interface with a single method that receives ranging data as a zzly.
 */
package app.nearby.connection;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.nearby.zzly;

public interface IRangingDataCallback extends IInterface {
   void onRangingData(zzly var1) throws RemoteException;
}
