/*
 * Declares the task-based activity recognition client. Its calls take no GoogleApiClient, and each
 * returns a LocationTask<Void>, so the caller learns only success or failure and gets no result
 * value. Three update streams come as request/remove pairs keyed by a PendingIntent: plain
 * activity updates, activity transitions and sleep segments. Through HasApiKey the client exposes
 * an API key typed with NoOptions.
 */
package app.location;

import android.Manifest;
import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.SleepSegmentRequest;

import annotations.RequiresPermission;

public interface ActivityRecognitionClient extends HasApiKey<Api.ApiOptions.NoOptions> {
    @annotations.NonNull
    @RequiresPermission(anyOf = {Manifest.permission.ACTIVITY_RECOGNITION, "com.google.android.gms.permission.ACTIVITY_RECOGNITION"})
    tasks.LocationTask<Void> requestSleepSegmentUpdates(@annotations.NonNull PendingIntent pendingIntent, @annotations.NonNull SleepSegmentRequest sleepSegmentRequest);

    /**
     * Of the six methods here, this is the only one with no permission annotation.
     */
    @annotations.NonNull
    tasks.LocationTask<Void> removeActivityUpdates(@annotations.NonNull PendingIntent pendingIntent);

    @RequiresPermission(anyOf = {Manifest.permission.ACTIVITY_RECOGNITION, "com.google.android.gms.permission.ACTIVITY_RECOGNITION"})
    @annotations.NonNull
    tasks.LocationTask<Void> removeActivityTransitionUpdates(@annotations.NonNull PendingIntent pendingIntent);

    /**
     * The request object comes before the PendingIntent here, while requestSleepSegmentUpdates
     * takes the PendingIntent first, so take care when adding overloads.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACTIVITY_RECOGNITION, "com.google.android.gms.permission.ACTIVITY_RECOGNITION"})
    @annotations.NonNull
    tasks.LocationTask<Void> requestActivityTransitionUpdates(@annotations.NonNull ActivityTransitionRequest activityTransitionRequest, @annotations.NonNull PendingIntent pendingIntent);

    @RequiresPermission(anyOf = {Manifest.permission.ACTIVITY_RECOGNITION, "com.google.android.gms.permission.ACTIVITY_RECOGNITION"})
    @annotations.NonNull
    tasks.LocationTask<Void> removeSleepSegmentUpdates(@annotations.NonNull PendingIntent pendingIntent);

    /**
     * The interval is a long named in milliseconds and comes before the PendingIntent.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACTIVITY_RECOGNITION, "com.google.android.gms.permission.ACTIVITY_RECOGNITION"})
    @annotations.NonNull
    tasks.LocationTask<Void> requestActivityUpdates(long detectionIntervalMillis, @annotations.NonNull PendingIntent pendingIntent);
}
