/*
 * Holds fixed id groups and two small code sets as static constants. The groups overlap: 70 and 77
 * are in both groupAIds and groupEIds, 82 in groupCIds and groupEIds, and 52 in groupBIds and
 * groupDIds. They are also unsorted, so a membership check must scan each array rather than binary
 * search it.
 */
package recruiting.models;

public class CodeTables {
    public static final int[] groupAIds = {68, 70, 72, 73, 75, 77, 79, 80};
    public static final int[] groupBIds = {11, 12, 69, 25, 26, 30, 34, 21, 28, 50, 52, 76, 71, 78};
    public static final int[] groupCIds = {82};
    public static final int[] groupDIds = {92, 52};
    public static final int[] groupEIds = {70, 77, 24, 17, 29, 51, 82, 67};

    public class ActionCodes {
        public static final int action1 = 1;
        public static final int action2 = 2;
        public static final int action3 = 3;
        public static final int action4 = 4;
        public static final int action5 = 5;
        public static final int action6 = 6;
        public static final int action7 = 7;
        public static final int action8 = 8;
        public static final int action9 = 9;

    }

    public class StatusCodes {
        public static final int statusOne = 1;
        public static final int statusTwo = 2;
    }
}
