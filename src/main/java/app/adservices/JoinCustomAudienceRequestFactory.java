package app.adservices;

import android.adservices.customaudience.JoinCustomAudienceRequest;

/**
 * Creates builders for {@link JoinCustomAudienceRequest}.
 */
public final class JoinCustomAudienceRequestFactory {

    /**
     * Creates an empty builder.
     *
     * @return new join request builder
     */
    public static JoinCustomAudienceRequest.Builder newBuilder() {
        // Each call returns a new, unshared builder; callers set every field themselves.
        return new JoinCustomAudienceRequest.Builder();
    }
}
