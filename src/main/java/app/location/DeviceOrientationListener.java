/*
 * Callback interface that receives DeviceOrientation data through onOrientationChanged.
 */
package app.location;

import com.google.android.gms.location.DeviceOrientation;

public interface DeviceOrientationListener {

	void onOrientationChanged(@annotations.NonNull DeviceOrientation orientationData);
}
