/*
 * Binder interface for ranging-session events: a zzlo when a session starts, zzlq ranging events
 * and zzls ranging results; RangingSessionCallbackStub dispatches to it and RangingSession
 * implements it.
 */
package app.nearby.connection;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.nearby.zzlo;
import com.google.android.gms.internal.nearby.zzlq;
import com.google.android.gms.internal.nearby.zzls;

public interface RangingSessionCallback extends IInterface {
   void onRangingEvent(zzlq var1) throws RemoteException;

   void onRangingResult(zzls var1) throws RemoteException;

   void onStartSession(zzlo var1) throws RemoteException;
}
