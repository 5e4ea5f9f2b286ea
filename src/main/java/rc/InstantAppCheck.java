/*
 * Reports whether the app runs as an instant app, caching the answer together with the application
 * context it was computed for. The cached answer is reused only while callers pass the same
 * application context. When isAtLeastO holds, the package manager answers. Otherwise, whether a
 * runtime class loads decides.
 */
package rc;

import android.content.Context;

import pc.PhoneLogDataSource;

import w.NonNull;
import w.Nullable2;
import yb.Keep;

@Keep
public class InstantAppCheck {
    private static Context cachedContext;
    @Nullable2
    private static Boolean cachedInstantApp;

    @Keep
    public static synchronized boolean isInstantApp2(@NonNull Context context) {
        Context applicationContext = context.getApplicationContext();
        if (cachedContext != null && cachedInstantApp != null && cachedContext == applicationContext) {
            return cachedInstantApp;
        } else {
            cachedInstantApp = null;
            // Newer platforms answer directly; older ones are probed for the instant apps runtime class
            if (PhoneLogDataSource.isAtLeastO()) {
                cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
            } else {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = true;
                } catch (ClassNotFoundException e) {
                    cachedInstantApp = false;
                }
            }

            // Recorded only after the answer is set, because the cache test above requires both
            // fields to be non-null.
            cachedContext = applicationContext;
            return cachedInstantApp;
        }
    }
}
