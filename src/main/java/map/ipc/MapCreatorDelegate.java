/*
 * Describes the remote entry point that creates map, map fragment, street view and camera-update
 * factory delegates. Most factory methods take an ObjectWrapper around an Android context or
 * activity. initialize also takes an ObjectWrapper context. Container lifecycle notifications pass
 * a container context together with a renderer version number.
 */
package map.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

import javax.annotation.Nullable;

import binder.CreatorContextDelegate;
import dynamic.ObjectWrapper;

public interface MapCreatorDelegate extends IInterface {
	void initialize(ObjectWrapper context) throws RemoteException;

	StreetViewFragmentDelegate newStreetViewFragmentDelegate(ObjectWrapper context) throws RemoteException;

	/**
	 * options is nullable, so an implementation must build a map view without caller-supplied
	 * settings.
	 */
	MapViewDelegate newMapViewDelegate(ObjectWrapper context,
                                       @Nullable GoogleMapOptions options) throws RemoteException;

	MapFragmentDelegate newMapFragmentDelegate(ObjectWrapper activity) throws RemoteException;

	int getRendererVersion() throws RemoteException;

	CameraUpdateFactoryDelegate newFactoryDelegate() throws RemoteException;

	CreatorContextDelegate getCreatorContext() throws RemoteException;

	/**
	 * containerContext and rendererVersion are passed in the same order here and in
	 * onMapContainerResume.
	 */
	void onMapContainerCreated(ObjectWrapper containerContext, int rendererVersion) throws RemoteException;

	void onMapContainerResume(ObjectWrapper containerContext, int rendererVersion) throws RemoteException;

	/**
	 * Like newMapViewDelegate, this accepts null options.
	 */
	StreetViewPanoramaDelegate newStreetViewPanoramaDelegate(ObjectWrapper context,
                                                             @Nullable StreetViewPanoramaOptions options) throws RemoteException;
}
