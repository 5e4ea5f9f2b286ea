/*
 * Supplies the int codes for filter screens: FilterType picks which filter is shown, and each
 * other group numbers the criteria of one filter. FilterItem uses DEFAULT as the position of
 * category title rows and CLEAR_FILTER as the position of the clear button. The criteria codes
 * start at 2 and never take either of those two values. The same number means different criteria
 * in different groups (TAG is 11, 7, 6 or 3), so a code must be read together with its FilterType.
 */
package jumpforward.feature.zentezo.api.data;

public class FilterEnum {

    public static final int DEFAULT = -1;
    public static final int CLEAR_FILTER = 0;

    /**
     * Runs 1 to 9 without gaps, so no filter type equals CLEAR_FILTER or DEFAULT.
     */
    public class FilterType {
        public static final int PROSPECT_FILTER = 1;
        public static final int SCHOOL_FILTER = 2;
        public static final int CLUB_FILTER = 3;
        public static final int STUDENT_ATHLETE_FILTER = 4;
        public static final int ROSTER_ATHLETE_FILTER = 5;
        public static final int ROSTER_COACH_FILTER = 6;
        public static final int ROSTER_STAFF_FILTER = 7;
        public static final int DEPARTMENTS_FILTER = 8;
        public static final int COMP_TICKETS_SEARCH_SCHOOL = 9;
    }

    /**
     * The codes skip 3, 13 and 16, so they are not dense indexes, and a table keyed by them has
     * unused slots.
     */
    public class ProspectFilter {
        public static final int COACH = 2;
        public static final int PROSPECT_NAME = 4;
        public static final int RATING = 5;
        public static final int RECRUITED_POSITION = 6;
        public static final int POSITION = 7;
        public static final int COMMUNICATION_STATUS = 8;
        public static final int FILM_COLORS = 9;
        public static final int GRADUATION_YEAR = 10;
        public static final int TAG = 11;
        public static final int EVENT = 12;
        public static final int STATE = 14;
        public static final int ZIP_CODE = 15;
        /**
         * SAVED_FILTER_LIST is 17 in both this group and FenroVanFilter.
         */
        public static final int SAVED_FILTER_LIST = 17;
    }

    /**
     * Skips 3 and 10. Its location codes, COUNTRY to AREA_CODE, run 11 to 16, while ClubFilter's
     * same fields run 8 to 13, so the two groups cannot share a lookup by number.
     */
    public class SchoolFilter {
        public static final int COACH = 2;
        public static final int SCHOOL_NAME = 4;
        public static final int ETS_NUMBER = 5;
        public static final int SCHOOL_TYPE = 6;
        public static final int TAG = 7;
        public static final int HAS_PROSPECTS = 8;
        public static final int ONLY_FOOTBALL = 9;
        public static final int COUNTRY = 11;
        public static final int STATE = 12;
        public static final int CITY = 13;
        public static final int COUNTY = 14;
        public static final int ZIP_CODE = 15;
        public static final int AREA_CODE = 16;
    }

    public class ClubFilter {
        public static final int CLUB_NAME = 2;
        public static final int TEAM_NAME = 3;
        public static final int COACH_FIRST_NAME = 4;
        public static final int COACH_LAST_NAME = 5;
        public static final int TAG = 6;
        public static final int COUNTRY = 8;
        public static final int STATE = 9;
        public static final int CITY = 10;
        public static final int COUNTY = 11;
        public static final int ZIP_CODE = 12;
        public static final int AREA_CODE = 13;
    }

    /**
     * Uses the same NAME and TAG codes, 2 and 3, as RosterAthleteFilter and RosterCoachFilter, but
     * its other codes do not line up with theirs.
     */
    public class FenroVanFilter{
        public static final int NAME = 2;
        public static final int TAG = 3;
        public static final int RECRUITED_POSITION = 4;
        public static final int PLAYING_STATUS = 5;
        public static final int ACTIVE_STATUS = 6;
        public static final int SAVED_FILTER_LIST = 17;
    }

    public class RosterAthleteFilter{
        public static final int NAME = 2;
        public static final int TAG = 3;
        public static final int STUDENT_YEAR_TYPE = 4;
        public static final int ROSTER_TYPE = 5;
        public static final int SPORT = 6;
    }

    public class RosterCoachFilter{
        public static final int NAME = 2;
        public static final int TAG = 3;
        public static final int ACTIVE_STATUS = 4;
        public static final int COACH_CATEGORY = 5;
        public static final int SPORT = 6;
    }

    /**
     * Here and in DepartmentUserFilter, code 3 is ACTIVE_STATUS, whereas the athlete and coach
     * roster groups use 3 for TAG.
     */
    public class RosterStaffFilter{
        public static final int NAME = 2;
        public static final int ACTIVE_STATUS = 3;
        public static final int STAFF_TYPE = 4;
        public static final int SPORT = 5;
    }

    public class DepartmentUserFilter{
        public static final int NAME = 2;
        public static final int ACTIVE_STATUS = 3;
        public static final int DEPARTMENT_TYPE = 4;
        public static final int SPORT = 5;
    }
}
