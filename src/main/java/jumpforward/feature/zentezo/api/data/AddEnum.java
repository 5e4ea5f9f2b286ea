/*
 * Holds int codes for adding a prospect and for editing address, height and weight details.
 * AddType and AddProspectType pick the kind of add, and each field group numbers its inputs from
 * 0. The same number means a different field in each group, so a code only has meaning together
 * with its group.
 */
package jumpforward.feature.zentezo.api.data;

public class AddEnum {
    /**
     * -1 is below every code in the groups, so it can stand for no choice without matching any of
     * them.
     */
    public static final int DEFAULT = -1;

    public class AddType {
        public static final int ADD_PROSPECT = 1;
        public static final int ADDRESS_EDIT = 2;
        public static final int HEIGHT_EDIT = 3;
    }

    public class ProspectAdd {
        public static final int RECRUITING_COACH = 0;
        public static final int FIRST_NAME = 1;
        public static final int LAST_NAME = 2;
        public static final int GRAD_YEAR = 3;
        public static final int RECRUITED_POSITION = 4;
        public static final int TAG = 5;
        public static final int RATING = 6;
        public static final int MOBILE_PHONE = 7;
        public static final int PERSONAL_EMAIL = 8;
        /**
         * The six address codes here run 9 to 14 in the same order as AddressEdit's 0 to 5, so
         * subtracting 9 maps one onto the other, e.g. CITY 11 - 9 = AddressEdit.CITY 2.
         */
        public static final int ADDRESS_1 = 9;
        public static final int ADDRESS_2 = 10;
        public static final int CITY = 11;
        public static final int COUNTRY = 12;
        public static final int STATE = 13;
        public static final int ZIP_CODE = 14;
    }

    public class AddressEdit {
        public static final int ADDRESS_1 = 0;
        public static final int ADDRESS_2 = 1;
        public static final int CITY = 2;
        public static final int COUNTRY = 3;
        public static final int STATE = 4;
        public static final int ZIP_CODE = 5;

    }

    public class VerifiedHeightEdit {
        public static final int HEIGHT = 0;
        public static final int VERIFIED = 1;
        public static final int PRECISION = 2;
        public static final int DESCRIPTION = 3;
    }

    public class VerifiedWeightEdit {
        public static final int WEIGHT = 0;
        public static final int VERIFIED = 1;
        public static final int DESCRIPTION = 2;
    }

    public class AddProspectType{
        public static final int ADD_REGULAR_PROSPECT = 1;
        public static final int ADD_SCHOOL_PROSPECT = 2;
        public static final int ADD_CLUB_PROSPECT = 3;
    }
}
