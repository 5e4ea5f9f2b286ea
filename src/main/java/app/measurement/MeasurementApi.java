/*
 * Interface for an analytics front end. It reads identifiers, screen info and user properties;
 * logs events, with or without an explicit long; manages conditional user properties and default
 * event parameters; and registers the two event types. Only the callback type has a matching
 * unregister method here.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    String getAppInstanceId();

    List<Bundle> getConditionalUserProperties(String str, String str2);

    String getCurrentScreenClass();

    String getCurrentScreenName();

    String getGmpAppId();

    long generateEventId();

    int getUserPropertyCount(String str);

    Object getValueByIndex(int i);

    Map<String, Object> getUserProperties(String str, String str2, boolean z);

    void logEvent(String str, String str2, Bundle bundle);

    void logEventAt(String str, String str2, Bundle bundle, long j);

    void registerAnalyticsEventListener(AnalyticsEventListener analyticsEventListener);

    void registerEventHandler(AnalyticsEventCallback analyticsEventCallback);

    void setConditionalUserProperty(String str, String str2, Bundle bundle);

    void setDefaultEventParameters(Bundle bundle);

    void setScreenName(String str);

    void setUserId(String str);

    void unregisterEventHandler(AnalyticsEventCallback analyticsEventCallback);
}
