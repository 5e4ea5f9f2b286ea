/*
 * Static helpers sending startup messages to Android's Log under one fixed tag at info, warn or
 * error level; the private constructor prevents instances.
 */
package app.startup;

import android.util.Log;

import app.annotation.NonNull;
import app.annotation.Nullable2;
import app.annotation.Restricted;

@Restricted(Restricted.Scope.LIBRARY)
public final class InitializationLogger {
    static final boolean DEBUG = false;
    private static final String TAG = "StartupLogger";

    private InitializationLogger() {
    }

    public static void info(@NonNull String str) {
        Log.i(TAG, str);
    }

    public static void warn(@NonNull String str) {
        Log.w(TAG, str);
    }

    /**
     * The throwable may be null; Log.e then writes only the message.
     */
    public static void error(@NonNull String str, @Nullable2 Throwable th) {
        Log.e(TAG, str, th);
    }
}
