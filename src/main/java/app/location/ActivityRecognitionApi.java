/*
 * Declares the older activity recognition calls. Each call takes a GoogleApiClient and a
 * PendingIntent and returns a pending Status result. The removal call takes the same kind of
 * PendingIntent that the request call is given.
 */
package app.location;

import android.Manifest;
import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import annotations.RequiresPermission;

@Deprecated
public interface ActivityRecognitionApi {
    /**
     * Both methods require one of two permissions: the platform activity recognition permission or
     * the library's own string form.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACTIVITY_RECOGNITION, "com.google.android.gms.permission.ACTIVITY_RECOGNITION"})
    @annotations.NonNull
    results.LocationTask<Status> removeActivityUpdates(@annotations.NonNull GoogleApiClient googleApiClient, @annotations.NonNull PendingIntent callbackIntent);

    @RequiresPermission(anyOf = {Manifest.permission.ACTIVITY_RECOGNITION, "com.google.android.gms.permission.ACTIVITY_RECOGNITION"})
    @annotations.NonNull
    results.LocationTask<Status> requestActivityUpdates(@annotations.NonNull GoogleApiClient googleApiClient, long detectionIntervalMillis, @annotations.NonNull PendingIntent callbackIntent);
}
