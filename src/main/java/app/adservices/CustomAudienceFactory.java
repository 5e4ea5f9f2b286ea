package app.adservices;

import android.adservices.customaudience.CustomAudience;

/**
 * Creates builders for {@link CustomAudience}.
 */
public final class CustomAudienceFactory {

    /**
     * Creates an empty custom audience builder.
     *
     * @return new custom audience builder
     */
    public static CustomAudience.Builder newBuilder() {
        // Each call returns a new, unshared builder with no fields set.
        return new CustomAudience.Builder();
    }
}
