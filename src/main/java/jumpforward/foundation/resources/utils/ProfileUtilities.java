package jumpforward.foundation.resources.utils;

import jumpforward.foundation.network.data.BaseModels;

/** The shown text of a prospect's height or weight that has a verified value beside it. */
public class ProfileUtilities {

    public static String getVerifiedHeightDescription(BaseModels.VerifiedInfoHeight verified, String shown) {
        return describe(verified.vDescription, shown);
    }

    public static String getVerifiedWeightDescription(BaseModels.VerifiedInfoWeight verified, String shown) {
        return describe(verified.vDescription, shown);
    }

    /** The shown value, followed by the verification's description when there is one, e.g. "6'1 (laser, 2024)". */
    private static String describe(String verifiedDescription, String shown) {
        if (verifiedDescription == null || verifiedDescription.trim().isEmpty()) {
            return shown;
        }
        return String.format("%s (%s)", shown, verifiedDescription);
    }
}
