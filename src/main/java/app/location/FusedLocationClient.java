/*
 * Declares the task-based fused location client. Its methods take no GoogleApiClient, and each
 * returns a LocationTask. The task type is Void for register, remove, flush and mock calls, and
 * Location or LocationAvailability for queries. Updates can go to a LocationCallback, a
 * LocationListener2 or a PendingIntent, delivered on a given Looper or Executor, and each sink
 * type has its own removeLocationUpdates overload. The deprecated device orientation methods share
 * the executor form and the removal form with DeviceOrientationClient's signatures. A current
 * location can be asked for with a bare priority or a CurrentLocationRequest, and either form
 * optionally takes a CancellationToken.
 */
package app.location;

import android.Manifest;
import android.app.PendingIntent;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

import java.util.concurrent.Executor;

import annotations.RequiresPermission;

public interface FusedLocationClient extends HasApiKey<Api.ApiOptions.NoOptions> {

    /**
     * Same string value as FusedLocationApi.EXTRA_MOCK_LOCATION.
     */
    @Deprecated
    @annotations.NonNull
    String EXTRA_MOCK_LOCATION_KEY = "mockLocation";

    /**
     * Deprecated key constant, implicitly public static final like every interface field.
     */
    @Deprecated
    @annotations.NonNull
    String EXTRA_VERTICAL_ACCURACY = "verticalAccuracy";

    /**
     * The Looper is marked nullable here; the shown code does not say which thread is used when it
     * is null.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.NonNull
    tasks.LocationTask<Void> requestLocationUpdates(@annotations.NonNull LocationRequest request, @annotations.NonNull LocationCallback callback, @annotations.Nullable2 Looper looper);

    /**
     * Each removal overload takes one of the three sink types that the requests accept, and none
     * carries a permission annotation.
     */
    @annotations.NonNull
    tasks.LocationTask<Void> removeLocationUpdates(@annotations.NonNull LocationCallback callback);

    @annotations.NonNull
    tasks.LocationTask<Void> removeLocationUpdates(@annotations.NonNull PendingIntent pendingIntent);

    /**
     * Deprecated orientation request with a nullable Looper. The Executor form further down takes
     * the executor before the listener.
     */
    @Deprecated
    @annotations.NonNull
    tasks.LocationTask<Void> requestDeviceOrientationUpdates(@annotations.NonNull DeviceOrientationRequest deviceOrientationRequest, @annotations.NonNull DeviceOrientationListener deviceOrientationListener, @annotations.Nullable2 Looper looper);

    /**
     * PendingIntent form, with no Looper or Executor, since delivery goes through the intent.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.NonNull
    tasks.LocationTask<Void> requestLocationUpdates(@annotations.NonNull LocationRequest request, @annotations.NonNull PendingIntent pendingIntent);

    /**
     * The Executor comes between the request and the listener, matching DeviceOrientationClient's
     * signature.
     */
    @Deprecated
    @annotations.NonNull
    tasks.LocationTask<Void> requestDeviceOrientationUpdates(@annotations.NonNull DeviceOrientationRequest deviceOrientationRequest, @annotations.NonNull Executor executor, @annotations.NonNull DeviceOrientationListener deviceOrientationListener);

    /**
     * Executor form: the callback comes after the executor, unlike the Looper form, where the
     * Looper comes last.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.NonNull
    tasks.LocationTask<Void> requestLocationUpdates(@annotations.NonNull LocationRequest request, @annotations.NonNull Executor executor, @annotations.NonNull LocationCallback callback);

    /**
     * Deprecated orientation removal, with no permission annotation.
     */
    @Deprecated
    @annotations.NonNull
    tasks.LocationTask<Void> removeDeviceOrientationUpdates(@annotations.NonNull DeviceOrientationListener deviceOrientationListener);

    /**
     * Listener form with a nullable Looper, parallel to the callback form above.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.NonNull
    tasks.LocationTask<Void> requestLocationUpdates(@annotations.NonNull LocationRequest request, @annotations.NonNull LocationListener2 listener, @annotations.Nullable2 Looper looper);

    @annotations.NonNull
    tasks.LocationTask<Void> removeLocationUpdates(@annotations.NonNull LocationListener2 listener);

    /**
     * No-argument query. The overload below takes a LastLocationRequest to shape the query.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.NonNull
    tasks.LocationTask<Location> getLastLocation();

    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.NonNull
    tasks.LocationTask<Location> getLastLocation(@annotations.NonNull LastLocationRequest request);

    /**
     * Availability comes back as a task value, while FusedLocationApi returns it directly.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.NonNull
    tasks.LocationTask<LocationAvailability> getLocationAvailability();

    /**
     * Executor form for a LocationListener2; the argument order matches the callback version.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.NonNull
    tasks.LocationTask<Void> requestLocationUpdates(@annotations.NonNull LocationRequest request, @annotations.NonNull Executor executor, @annotations.NonNull LocationListener2 listener);

    /**
     * Flushing carries no permission annotation.
     */
    @annotations.NonNull
    tasks.LocationTask<Void> flushLocations();

    /**
     * The priority is a raw int, and the CancellationToken may be null. The overload below carries
     * its options in a CurrentLocationRequest object instead.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.NonNull
    tasks.LocationTask<Location> getCurrentLocation(int priority, @annotations.Nullable2 tasks.CancellationToken cancellationToken);

    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.NonNull
    tasks.LocationTask<Location> getCurrentLocation(@annotations.NonNull CurrentLocationRequest request, @annotations.Nullable2 tasks.CancellationToken cancellationToken);

    /**
     * Turns mock mode on or off with a boolean, while setMockLocation supplies the location
     * itself.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.NonNull
    tasks.LocationTask<Void> setMockMode(boolean isMockMode);

    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.NonNull
    tasks.LocationTask<Void> setMockLocation(@annotations.NonNull Location mockLocation);
}
