package app.location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.location.DeviceOrientationRequest;

import java.util.concurrent.Executor;

/**
 * Orientation-only client. FusedLocationClient declares the same executor-based request and
 * removal, marked deprecated there. Stopping updates takes the same listener object that was
 * registered.
 */
public interface DeviceOrientationClient extends HasApiKey<Api.ApiOptions.NoOptions> {
	/**
	 * Requests device orientation updates matching the {@link
	 * DeviceOrientationRequest} for the {@link DeviceOrientationListener}.
	 */
	@annotations.NonNull
	tasks.LocationTask<Void> requestDeviceOrientationUpdates(
			@annotations.NonNull DeviceOrientationRequest deviceOrientationRequest,
			@annotations.NonNull Executor executor,
			@annotations.NonNull DeviceOrientationListener deviceOrientationListener);

	/** Stops device orientation updates for the {@link DeviceOrientationListener}. */
	@annotations.NonNull
	tasks.LocationTask<Void> removeDeviceOrientationUpdates(@annotations.NonNull DeviceOrientationListener deviceOrientationListener);
}
