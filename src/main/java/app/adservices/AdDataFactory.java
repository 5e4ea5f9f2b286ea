package app.adservices;

import android.adservices.common.AdData;

/**
 * Creates builders for {@link AdData}.
 */
public final class AdDataFactory {

    /**
     * Creates an empty ad data builder.
     *
     * @return new ad data builder
     */
    public static AdData.Builder newBuilder() {
        // Each call returns a new, unshared builder with no fields set.
        return new AdData.Builder();
    }
}
