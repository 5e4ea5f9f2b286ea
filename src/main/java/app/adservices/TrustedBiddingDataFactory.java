package app.adservices;

import android.adservices.customaudience.TrustedBiddingData;

/**
 * Creates builders for {@link TrustedBiddingData}.
 */
public final class TrustedBiddingDataFactory {

    /**
     * Creates an empty builder.
     *
     * @return new trusted bidding data builder
     */
    public static TrustedBiddingData.Builder newBuilder() {
        // Each call returns a new, unshared builder with no fields set.
        return new TrustedBiddingData.Builder();
    }
}
