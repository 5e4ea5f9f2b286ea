/*
 * Listener for one event, given as two strings, a bundle and a long.
 */
package app.measurement;

import android.os.Bundle;

import bottomCardData.EventDispatch;

public interface AnalyticsEventListener {
    @EventDispatch
    void onEvent(String str, String str2, Bundle bundle, long j);
}
