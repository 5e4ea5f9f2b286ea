/*
 * Groups int constants in nested holder classes. EditType selects which entity an edit screen
 * works on, and the other groups give row codes for a particular form. The nested classes are
 * inner, not static, but they hold only compile-time constants, so code reads them as
 * EditEnum.ProspectEdit.FIRST_NAME without any instance. Row codes start again at 0 in every
 * group, so the same int means different rows in different groups.
 */
package jumpforward.feature.zentezo.edit.data;

public class EditEnum {
    /**
     * -1 is outside the range of every group (EditType runs 1 to 6, and the row groups start at
     * 0), so it can stand for no selection.
     */
    public static final int DEFAULT = -1;

    /**
     * Starts at 1, not 0, so none of these values collide with DEFAULT or with a zero default.
     */
    public class EditType {
        public static final int EDIT_PROSPECT = 1;
        public static final int EDIT_SCHOOL = 2;
        public static final int EDIT_CLUB = 3;
        public static final int EDIT_STUDENT_ATHLETE = 4;
        public static final int EDIT_PROSPECT_INFO = 5;
        public static final int EDIT_PROSPECT_OTHER = 6;
    }

    /**
     * Each list section has a title code followed by an add code, for example PHONES_TITLE 3 then
     * PHONES_ADD 4.
     */
    public class ProspectEdit {
        public static final int NAME_TITLE = 0;
        public static final int FIRST_NAME = 1;
        public static final int LAST_NAME = 2;
        public static final int PHONES_TITLE = 3;
        public static final int PHONES_ADD = 4;
        public static final int EMAILS_TITLE = 5;
        public static final int EMAILS_ADD = 6;
    }

    /**
     * Same names and values as ClubEdit, so a single switch over these ints handles both forms.
     */
    public class SchoolEdit {
        public static final int HEAD_COACH_TITLE = 0;
        public static final int HEAD_COACH_FIRST = 1;
        public static final int HEAD_COACH_LAST = 2;
        public static final int HEAD_COACH_MOBILE = 3;
        public static final int HEAD_COACH_HOME = 4;
        public static final int HEAD_COACH_OFFICE = 5;
        public static final int HEAD_COACH_EMAIL = 6;
    }

    public class ClubEdit {
        public static final int HEAD_COACH_TITLE = 0;
        public static final int HEAD_COACH_FIRST = 1;
        public static final int HEAD_COACH_LAST = 2;
        public static final int HEAD_COACH_MOBILE = 3;
        public static final int HEAD_COACH_HOME = 4;
        public static final int HEAD_COACH_OFFICE = 5;
        public static final int HEAD_COACH_EMAIL = 6;
    }

    /**
     * Runs without gaps from 0 to 25, giving 26 row codes. The phone and email title/add pairs
     * come last, at 22 to 25.
     */
    public class FenroVanEdit {
        public static final int SA_INFO_TITLE = 0;
        public static final int SA_FIRST = 1;
        public static final int SA_LAST = 2;
        public static final int SA_MIDDLE = 3;
        public static final int SA_HOME_ADDRESS = 4;
        public static final int SA_CAMPUS_ADDRESS = 5;
        public static final int SA_DATE_OF_BIRTH = 6;
        public static final int SA_HEIGHT = 7;
        public static final int SA_WEIGHT = 8;
        public static final int SA_JERSEY = 9;
        public static final int SA_MAJOR = 10;
        public static final int SA_SIBLINGS = 11;
        public static final int SA_STUDENT_ID = 12;
        public static final int SA_ACTIVE_STATUS = 13;
        public static final int SA_ANTICIPATED_GRAD = 14;
        public static final int SA_ROOMMATE = 15;
        public static final int SA_ACCESS_CARD = 16;
        public static final int SA_MAILBOX = 17;
        public static final int SA_POSITION = 18;
        public static final int SA_POSITION_COACH = 19;
        public static final int SA_PLAYING_STATUS = 20;
        public static final int SA_ATHLETE_TYPE = 21;
        public static final int SA_PHONES_TITLE = 22;
        public static final int SA_PHONES_ADD = 23;
        public static final int SA_EMAILS_TITLE = 24;
        public static final int SA_EMAILS_ADD = 25;
    }
}
