/*
 * Numbers the kinds of log action from 1 to 12 with no gaps, and none uses 0. The view codes 1 to
 * 3 match the add codes 4 to 6 in order, and the school codes pair view and add as 9/10 and 11/12.
 */
package jumpforward.feature.zentezo.api.data;

public class LogEnum {
    public class LogType {
        public static final int VIEW_NOTES = 1;
        public static final int VIEW_CONTACTS = 2;
        public static final int VIEW_EVALUATIONS = 3;
        public static final int ADD_NOTE = 4;
        public static final int ADD_CONTACT = 5;
        public static final int ADD_EVALUATION = 6;
        public static final int ADD_MANUAL_CALL = 7;
        public static final int ADD_MANUAL_TEXT = 8;
        public static final int VIEW_SCHOOL_CONTACTS = 9;
        public static final int ADD_SCHOOL_CONTACT = 10;
        public static final int VIEW_SCHOOL_EVALUATIONS = 11;
        public static final int ADD_SCHOOL_EVALUATION = 12;

    }
}
