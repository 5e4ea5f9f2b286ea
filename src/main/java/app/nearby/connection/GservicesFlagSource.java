package app.nearby.connection;

import android.content.ContentResolver;

/**
 * Interface for reading Gservices values.
 */
public interface GservicesFlagSource {
    /**
     * Reads a boolean flag.
     *
     * @param resolver   ContentResolver to read with; may be null.
     * @param name       Flag name to read.
     * @param defaultVal Value to return if the flag can't be read.
     */
    boolean getBooleanFlag(@w.q0_2 ContentResolver resolver, String name, boolean defaultVal);
}
