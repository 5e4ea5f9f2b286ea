/*
 * Static entry point. Each getClient call builds a fresh ActivityRecognitionClientImpl. The
 * deprecated fields give the older GoogleApiClient style a shared Api descriptor and a single
 * ActivityRecognitionApiImpl instance.
 */
package app.location;

import android.app.Activity;
import android.content.Context;

import app.marker.ActivityRecognitionApiImpl;
import app.marker.ActivityRecognitionClientImpl;

import com.google.android.gms.common.api.Api;

public class ActivityRecognitionClients {

    /**
     * Refers to the existing ActivityRecognitionClientImpl.API object rather than creating a new
     * one.
     */
    @Deprecated
    @annotations.NonNull
    public static final Api<Api.ApiOptions.NoOptions> activityRecognitionApi = ActivityRecognitionClientImpl.API;

    @Deprecated
    @annotations.NonNull
    public static final ActivityRecognitionApi activityRecognitionApiImpl = new ActivityRecognitionApiImpl();

    /**
     * Private constructor, because the class holds only static members.
     */
    private ActivityRecognitionClients() {}

    /**
     * When the argument is an Activity, Java picks this overload over the Context one because it
     * is more specific.
     */
    @annotations.NonNull
    public static ActivityRecognitionClient getClient(@annotations.NonNull Activity activity) {
        return new ActivityRecognitionClientImpl(activity);
    }

    @annotations.NonNull
    public static ActivityRecognitionClient getClient(@annotations.NonNull Context context) {
        return new ActivityRecognitionClientImpl(context);
    }
}
