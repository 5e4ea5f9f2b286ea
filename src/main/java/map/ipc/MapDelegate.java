/*
 * Binder interface for controlling one map, where every call may throw RemoteException. It gathers
 * lifecycle calls named after Android's component callbacks, camera control that takes opaque
 * ObjectWrapper updates of the kind CameraUpdateFactoryDelegate returns, add* factories that turn
 * model *Options objects into binder delegates, boolean feature switches, most with matching is*
 * getters, zoom and style settings, and setters that register listener interfaces, most of which
 * accept null. The Bundles for onCreate, onSaveInstanceState and onRestoreInstanceState are
 * declared non-null.
 */
package map.ipc;

import android.location.Location;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.FeatureLayerOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

import javax.annotation.Nullable;

import binder.CircleDelegate;
import binder.FeatureLayerDelegate;
import binder.FocusedBuildingDelegate;
import binder.GroundOverlayDelegate;
import binder.MarkerDelegate;
import binder.PolygonDelegate;
import binder.PolylineDelegate;
import binder.TileOverlayDelegate;
import binder.UiSettingsDelegate;

import maps.wrapper.MapTypeDef;

import nullness.NonNull;

import wrapper.ObjectWrapper;

/**
* The public Google Map Delegate interface.
*/
public interface MapDelegate extends IInterface {
    /**
     * Carries no nullness annotation, unlike getProjection and getProjectionDelegate, which are
     * both declared never null.
     */
    UiSettingsDelegate getUiSettings() throws RemoteException;

    /**
     * Two projection getters exist: this one returns ProjectionDelegate, while
     * getProjectionDelegate returns IProjectionDelegate.
     */
    @NonNull
    ProjectionDelegate getProjection() throws RemoteException;

    void setOnCameraMoveCanceledListener(@Nullable OnCameraMoveCanceledListener listener) throws RemoteException;

    /**
     * The Bundle is declared non-null, so a caller without saved state passes an empty Bundle
     * rather than null.
     */
    void onCreate(@NonNull Bundle bundle) throws RemoteException;

    void setOnMarkerClickListener(@Nullable OnMarkerClickListener listener) throws RemoteException;

    void setOnInfoWindowAdapter(@Nullable ActivationDelegate delegate) throws RemoteException;

    GroundOverlayDelegate addGroundOverlay(GroundOverlayOptions options) throws RemoteException;

    boolean isBuildingsEnabled() throws RemoteException;

    void onPause() throws RemoteException;

    void setOnMarkerDragListener(@Nullable OnMarkerDragListener listener) throws RemoteException;

    boolean isTrafficEnabled() throws RemoteException;

    /**
     * Declared never null, so callers need no null check on the returned Location.
     */
    @NonNull
    Location getMyLocation() throws RemoteException;

    void setOnMapReadyCallback(OnMapReadyCallback callback) throws RemoteException;

    void setBuildingsEnabled(boolean enabled) throws RemoteException;

    /**
     * Paired by name with getMinZoomPreference, as setMaxZoomPreference is with
     * getMaxZoomPreference; both values are floats.
     */
    void setMinZoomPreference(float zoom) throws RemoteException;

    void setMapType(@MapTypeDef int type) throws RemoteException;

    /**
     * update must be non-null; moveCameraWithCallback, animateCamera and setCamera take the same
     * ObjectWrapper type.
     */
    void moveCamera(@NonNull ObjectWrapper update) throws RemoteException;

    /**
     * Only the listener is marked nullable; update has no annotation here, though moveCamera
     * declares it non-null.
     */
    void animateCamera(ObjectWrapper update, int durationMs, @Nullable MapLifecycleListener listener) throws RemoteException;

    void setOnMapLoadedCallback(@Nullable OnMapLoadedCallback callback) throws RemoteException;

    void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) throws RemoteException;

    boolean isIndoorEnabled() throws RemoteException;

    void setOnInfoWindowClickListener(@Nullable PolygonClickListener listener) throws RemoteException;

    void setLocationOverlay(LocationSource source, @Nullable ObjectWrapper wrapper) throws RemoteException;

    /**
     * Like every add* method here, it maps an options object to a delegate and carries no nullness
     * annotation on the result.
     */
    MarkerDelegate addMarker(MarkerOptions options) throws RemoteException;

    void setOnCircleClickListener(@Nullable OnCircleClickListener listener) throws RemoteException;

    @NonNull
    IProjectionDelegate getProjectionDelegate() throws RemoteException;

    void setTrafficEnabled(boolean enabled) throws RemoteException;

    /**
     * Same update type as moveCamera, with an optional listener and no duration, unlike
     * animateCamera.
     */
    void moveCameraWithCallback(ObjectWrapper update, @Nullable MapLifecycleListener listener) throws RemoteException;

    /**
     * Arguments run left, top, right, bottom, the same order as Android's View.setPadding.
     */
    void setPadding(int left, int top, int right, int bottom) throws RemoteException;

    /**
     * url may be null; setMapStyle takes MapStyleOptions instead and, unlike this void call,
     * returns a boolean.
     */
    void setMapStyleUrl(@Nullable String url) throws RemoteException;

    void setMaxZoomPreference(float zoom) throws RemoteException;

    /**
     * A plain int with no typedef annotation, unlike setMapType; getMapColorScheme returns the
     * same int form.
     */
    void setMapColorScheme(int scheme) throws RemoteException;

    void setOnPoiClickListener(@Nullable OnPoiClickListener listener) throws RemoteException;

    void setOnIndoorStateChangeListener(@Nullable OnIndoorStateChangeListener listener) throws RemoteException;

    void setOnCameraIdleListener(@Nullable OnCameraIdleListener listener) throws RemoteException;

    void setOnMapClickListener(@Nullable OnMapClickListener listener) throws RemoteException;

    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    void setOnMyLocationChangeListener(@Nullable OnMyLocationChangeListener listener) throws RemoteException;

    boolean isMyLocationEnabled() throws RemoteException;

    /**
     * Declared never null, so a returned CameraPosition can be used without a check.
     */
    @NonNull
    CameraPosition getCameraPosition() throws RemoteException;

    void clear() throws RemoteException;

    PolylineDelegate addPolyline(PolylineOptions options) throws RemoteException;

    void setOnMyLocationClickListener(@Nullable OnMyLocationClickListener listener) throws RemoteException;

    void setOnMapLongClickListener(@Nullable OnMapLongClickListener listener) throws RemoteException;

    /**
     * camera is declared non-null and has the same ObjectWrapper type as moveCamera's update.
     */
    void setCamera(@NonNull ObjectWrapper camera) throws RemoteException;

    PolygonDelegate addPolygon(PolygonOptions options) throws RemoteException;

    /**
     * No onRestart appears in MapFragmentDelegate or StreetViewFragmentDelegate, which otherwise
     * share these lifecycle names.
     */
    void onRestart() throws RemoteException;

    void setOnCameraChangeListener(@Nullable OnCameraChangeListener listener) throws RemoteException;

    void setOnInfoWindowLongClickListener(@Nullable OnInfoWindowLongClickListener listener) throws RemoteException;

    void setOnGroundOverlayClickListener(@Nullable PoiClickListener listener) throws RemoteException;

    float getMinZoomPreference() throws RemoteException;

    void setIndoorEnabled(boolean enabled) throws RemoteException;

    @MapTypeDef
    int getMapType() throws RemoteException;

    void setOnPolygonClickListener(@Nullable OnPolygonClickListener listener) throws RemoteException;

    void onResume() throws RemoteException;

    void setLocationSource(LocationSource source) throws RemoteException;

    void onDestroy() throws RemoteException;

    FeatureLayerDelegate addFeatureLayer(FeatureLayerOptions options) throws RemoteException;

    void setOnPolylineClickListener(@Nullable OnPolylineClickListener listener) throws RemoteException;

    void setOnInfoWindowCloseListener(@Nullable OnInfoWindowCloseListener listener) throws RemoteException;

    void onStop() throws RemoteException;

    void onMapReady() throws RemoteException;

    boolean isCompassEnabled() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void setOnCameraMoveListener(@Nullable InfoWindowCloseListener listener) throws RemoteException;

    /**
     * Returns a boolean, as does setIndoorLevelPickerEnabled; style may be null.
     */
    boolean setMapStyle(@Nullable MapStyleOptions style) throws RemoteException;

    void setLatLngBoundsForCameraTarget(@Nullable LatLngBounds bounds) throws RemoteException;

    void setOnCircleLongClickListener(@Nullable OnCircleLongClickListener listener) throws RemoteException;

    void onStart() throws RemoteException;

    void setOnMapPoiClickListener(OnCameraMoveStartedListener listener) throws RemoteException;

    void onDestroyView() throws RemoteException;

    CircleDelegate addCircle(CircleOptions options) throws RemoteException;

    /**
     * Save and restore both require a non-null Bundle, matching onCreate.
     */
    void onSaveInstanceState(@NonNull Bundle bundle) throws RemoteException;

    int getMapColorScheme() throws RemoteException;

    void setOnMapStyleChangeListener(@Nullable OnMapStyleChangeListener listener) throws RemoteException;

    void onRestoreInstanceState(@NonNull Bundle bundle) throws RemoteException;

    /**
     * Returns a boolean, whereas setBuildingsEnabled, setTrafficEnabled, setIndoorEnabled and
     * setMyLocationEnabled return void.
     */
    boolean setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException;

    void setInfoWindowLongClickListener(@Nullable InfoWindowLongClickListener listener) throws RemoteException;

    float getMaxZoomPreference() throws RemoteException;

    TileOverlayDelegate addTileOverlay(TileOverlayOptions options) throws RemoteException;

    /**
     * No nullness annotation on the result, so callers cannot assume a delegate is returned.
     */
    FocusedBuildingDelegate getFocusedBuilding() throws RemoteException;
}
