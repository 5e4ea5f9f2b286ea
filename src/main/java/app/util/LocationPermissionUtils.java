/*
 * Asks for fine-location permission, handles the result, and reads a current location.
 * requestLocationWithPrompt asks under request code 3301, and handlePermissionResult answers only
 * for that code. On any denial it shows a dialog whose only button leads to the app's settings
 * page. Once permission is held, the same method registers a listener with the GPS and network
 * providers and returns the last known fix.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import jumpforward.foundation.resources.R;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LocationPermissionUtils {
    private static final int REQUEST_LOCATION_PERMISSION = 3301;

    public static boolean hasLocationPermission(@NonNull Activity activity) {
        return activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when every entry is granted, and also for an empty array. For each granted entry
     * under the location request code it calls
     * ComplianceDataSource.OlympicEventsStore.ACCESS_FINE_LOCATION.onGranted, even when another
     * entry was denied.
     */
    public static boolean allPermissionsGranted(int requestCode, @NonNull int[] grantResults) {
        boolean allPermissionsGranted = true;
        for(int result : grantResults) {
            if(result != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
            }else if(requestCode == REQUEST_LOCATION_PERMISSION) {
                ComplianceDataSource.OlympicEventsStore.ACCESS_FINE_LOCATION.onGranted();
            }
        }

        return allPermissionsGranted;
    }

    /**
     * Opens this app's details page in settings as a new task, with no history and no recents
     * entry. It then moves the task back and ends the process, so the app starts fresh the next
     * time it opens.
     */
    private static void openAppSettings(Activity activity, DialogInterface dialog, int whichButton) {
        final String appPackageName = activity.getPackageName();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + appPackageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
        activity.moveTaskToBack(true);
        Process.killProcess(Process.myPid());
        System.exit(1);
    }

    public static boolean handlePermissionResult(@NonNull Activity activity, int requestCode, @NotNull int[] grantResults) {
        // Any other request code or an empty result array returns false without a dialog.
        if(requestCode == REQUEST_LOCATION_PERMISSION && grantResults.length != 0) {

            boolean allPermissionsGranted = allPermissionsGranted(requestCode, grantResults);
            if (!allPermissionsGranted) {
                // The dialog cannot be cancelled, so its single button, which calls
                // openAppSettings and ends the process, is the only way to dismiss it.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder
                        .setTitle(R.string.required_permissions_title)
                        .setMessage(R.string.required_permissions_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.required_permissions_positive_button, (dialog, whichButton) -> openAppSettings(activity, dialog, whichButton));
                Dialog dialog = builder.create();
                dialog.show();
            }

            return allPermissionsGranted;
        } else {
            return false;
        }
    }

    /**
     * Shorthand that always shows the permission prompt when permission is missing.
     */
    @SuppressLint("MissingPermission")
    @Nullable
    public static Location requestLocation(@NonNull Activity activity, LocationListener locationListener) {
        return requestLocationWithPrompt(activity, locationListener, true);
    }

    @SuppressLint("MissingPermission")
    @Nullable
    public static Location requestLocationWithPrompt(@NonNull Activity activity, LocationListener locationListener, boolean showPrompt) {
        Location location = null;

        // Without permission this returns null and the outcome arrives later through the
        // activity's permission callback; nothing is requested when showPrompt is false.
        if(!hasLocationPermission(activity)) {
            if(showPrompt) {
                activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_LOCATION_PERMISSION);
            }
        } else {
            LocationManager locationManager =
                    (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);

            // Registers on both providers with a minimum time of 1 ms and a minimum distance of
            // 500 m. The listener stays registered after this returns, so removing it is up to the
            // caller.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1,
                    500, locationListener);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1,
                    500, locationListener);

            // The cached GPS fix is preferred, with the network fix as fallback. When both are
            // null, a toast is shown and null is returned, though the listener may still receive
            // updates later.
            location = locationManager.getLastKnownLocation(
                    LocationManager.GPS_PROVIDER);

            if(location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            if(location == null) {
                Toast.makeText(activity, "Location could not be found / Your GPS is not yet ready. Please try again shortly.",
                        Toast.LENGTH_LONG).show();
            }
        }

        return location;
    }
}
