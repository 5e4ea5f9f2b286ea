/*
 * Binder interface with fragment lifecycle calls, a getView that returns the view as a non-null
 * ObjectWrapper, and map access through getMap or getMapAsync; every call may throw
 * RemoteException.
 */
package map.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import nullness.NonNull;

import wrapper.ObjectWrapper;

public interface StreetViewFragmentDelegate extends IInterface {
    void onCreate(@NonNull Bundle bundle) throws RemoteException;

    @NonNull
    ObjectWrapper getView() throws RemoteException;

    void onPause() throws RemoteException;

    /**
     * Unlike MapFragmentDelegate, no onCreateView or onInflate exists here; getView supplies the
     * view.
     */
    void getMapAsync(OnMapReadyCallback callback) throws RemoteException;

    void onResume() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onStop() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onStart() throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle bundle) throws RemoteException;

    void onRestoreInstanceState(@NonNull Bundle bundle) throws RemoteException;

    @NonNull
    MapDelegate getMap() throws RemoteException;
}
