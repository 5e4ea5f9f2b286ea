/*
 * Groups int codes for composing an email. ComposeType numbers the compose fields 0 to 4.
 * RecipientType gives each kind of recipient a distinct power of two (1, 2, 4, 4096), so any sum
 * of them is unique.
 */
package jumpforward.feature.zentezo.api.data;

public class EmailComposeEnum
{
    public static class ComposeType {
        public static final int FROM = 0;
        public static final int SUBJECT = 1;
        public static final int TEMPLATE = 2;
        public static final int BODY = 3;
        public static final int TOKENS = 4;
    }

    public static class RecipientType {
        public static final int RECRUIT = 1;
        public static final int STUDENT_ATHLETE = 2;
        public static final int HIGH_SCHOOL_COACH = 4;
        public static final int GENERAL_USER = 4096;
    }
}
