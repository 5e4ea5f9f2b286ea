/*
 * Binder interface for a map fragment: lifecycle calls named after Android fragment callbacks,
 * onCreateView taking inflater and container as ObjectWrapper and returning one, and map access
 * directly through getMap or via getMapAsync with an OnMapReadyCallback. Every call may throw
 * RemoteException.
 */
package map.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

import nullness.NonNull;

import wrapper.ObjectWrapper;

/**
 * The public Google Map Fragment Delegate interface.
 */
public interface MapFragmentDelegate extends IInterface {
    void onCreate(@NonNull Bundle bundle) throws RemoteException;

    /**
     * Arguments and result are all declared non-null, so missing saved state goes in as an empty
     * Bundle.
     */
    @NonNull
    ObjectWrapper onCreateView(@NonNull ObjectWrapper inflater, @NonNull ObjectWrapper container, @NonNull Bundle bundle) throws RemoteException;

    void onInflate() throws RemoteException;

    void onPause() throws RemoteException;

    boolean isReady() throws RemoteException;

    void getMapAsync(OnMapReadyCallback callback) throws RemoteException;

    void onResume() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onStop() throws RemoteException;

    void onLowMemory() throws RemoteException;

    /**
     * options may be null; context and bundle may not.
     */
    void onInflateMap(@NonNull ObjectWrapper context, @Nullable GoogleMapOptions options, @NonNull Bundle bundle) throws RemoteException;

    void onStart() throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle bundle) throws RemoteException;

    void onRestoreInstanceState(@NonNull Bundle bundle) throws RemoteException;

    @NonNull
    MapDelegate getMap() throws RemoteException;
}
