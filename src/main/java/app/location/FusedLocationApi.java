/*
 * Declares the older location calls, each taking a GoogleApiClient as its first argument. Updates
 * can be requested through a LocationListener2, a LocationCallback or a PendingIntent. Each of
 * those three sink types has a matching removeLocationUpdates overload. Most calls return a
 * pending Status result, but getLastLocation and getLocationAvailability return their value
 * directly and may return null. Mock mode and mock locations are set through the same
 * GoogleApiClient. Request, query and mock calls need a coarse or fine location permission, while
 * removals and flushLocations carry no permission annotation.
 */
package app.location;

import android.Manifest;
import android.app.PendingIntent;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

import annotations.RequiresPermission;

@Deprecated
public interface FusedLocationApi {

    /**
     * Deprecated string constant. As an interface field it is implicitly public static final.
     */
    @Deprecated
    @annotations.NonNull
    String ACTION_LOCATION = "com.google.android.location.LOCATION";

    /**
     * Holds the same string as FusedLocationClient.EXTRA_MOCK_LOCATION_KEY, so the two constants
     * can be used interchangeably.
     */
    @Deprecated
    @annotations.NonNull
    String EXTRA_MOCK_LOCATION = "mockLocation";

    /**
     * The Looper chooses the thread on which the listener is called, as with any Android
     * Looper-based delivery.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.NonNull
    results.LocationTask<Status> requestLocationUpdates(@annotations.NonNull GoogleApiClient googleApiClient, @annotations.NonNull LocationRequest request, @annotations.NonNull LocationListener2 listener, @annotations.NonNull Looper looper);

    /**
     * Same as the listener form, but delivery goes to a LocationCallback on the given Looper.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.NonNull
    results.LocationTask<Status> requestLocationUpdates(@annotations.NonNull GoogleApiClient googleApiClient, @annotations.NonNull LocationRequest request, @annotations.NonNull LocationCallback callback, @annotations.NonNull Looper looper);

    /**
     * The three removal overloads mirror the three sink types used by the request overloads, and
     * none needs a permission annotation.
     */
    @annotations.NonNull
    results.LocationTask<Status> removeLocationUpdates(@annotations.NonNull GoogleApiClient googleApiClient, @annotations.NonNull PendingIntent callbackIntent);

    @annotations.NonNull
    results.LocationTask<Status> removeLocationUpdates(@annotations.NonNull GoogleApiClient googleApiClient, @annotations.NonNull LocationListener2 listener);

    @annotations.NonNull
    results.LocationTask<Status> removeLocationUpdates(@annotations.NonNull GoogleApiClient googleApiClient, @annotations.NonNull LocationCallback callback);

    /**
     * Returns the location synchronously instead of a pending result. It is marked nullable, so
     * callers must check for null.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.Nullable2
    Location getLastLocation(@annotations.NonNull GoogleApiClient googleApiClient);

    /**
     * Both mock calls need a location permission, just as the requests do.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.NonNull
    results.LocationTask<Status> setMockMode(@annotations.NonNull GoogleApiClient googleApiClient, boolean isMock);

    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.NonNull
    results.LocationTask<Status> setMockLocation(@annotations.NonNull GoogleApiClient googleApiClient, @annotations.NonNull Location mockLocation);

    /**
     * Flushing carries no permission annotation.
     */
    @annotations.NonNull
    results.LocationTask<Status> flushLocations(@annotations.NonNull GoogleApiClient googleApiClient);

    /**
     * Overload without a Looper; the shown code does not say which thread delivers the updates.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.NonNull
    results.LocationTask<Status> requestLocationUpdates(@annotations.NonNull GoogleApiClient googleApiClient, @annotations.NonNull LocationRequest request, @annotations.NonNull LocationListener2 listener);

    /**
     * PendingIntent variant, stopped through the removeLocationUpdates overload that takes a
     * PendingIntent.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.NonNull
    results.LocationTask<Status> requestLocationUpdates(@annotations.NonNull GoogleApiClient googleApiClient, @annotations.NonNull LocationRequest request, @annotations.NonNull PendingIntent callbackIntent);

    /**
     * May return null, like getLastLocation, so callers must check the result.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @annotations.Nullable2
    LocationAvailability getLocationAvailability(@annotations.NonNull GoogleApiClient googleApiClient);
}
