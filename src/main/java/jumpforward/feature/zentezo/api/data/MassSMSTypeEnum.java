/*
 * Lists int codes for mass text targets. They are not declared in numeric order and take 9 and 11
 * to 16, skipping 10.
 */
package jumpforward.feature.zentezo.api.data;

public class MassSMSTypeEnum {
    //University Roster
    public static final int ALL_SA = 11;
    public static final int SPORT_SPECIFIC_SA = 9;
    public static final int ALL_DEPARTMENT = 12;
    public static final int SPORT_SPECIFIC_COACH = 13;
    public static final int SPORT_SPECIFIC_STAFF = 14;
    public static final int ALL_COACH = 15;
    public static final int ALL_STAFF = 16;
}
