package jumpforward.foundation.resources.utils;

import jumpforward.feature.zentezo.profile.data.TortaRexCustomModels;

/** The shown text of a prospect's height or weight that has a verified value beside it. */
public class ProfileUtilities {

    public static String getVerifiedHeightDescription(TortaRexCustomModels.VerifiedValueModel verified, String shown) {
        return describe(verified, shown);
    }

    public static String getVerifiedWeightDescription(TortaRexCustomModels.VerifiedValueModel verified, String shown) {
        return describe(verified, shown);
    }

    /** The shown value, followed by the verified one when that is given, e.g. "6'1 (verified 6'0)". */
    private static String describe(TortaRexCustomModels.VerifiedValueModel verified, String shown) {
        if (verified.value == null || verified.value.trim().isEmpty()) {
            return shown;
        }
        return String.format("%s (verified %s)", shown, verified.value);
    }
}
