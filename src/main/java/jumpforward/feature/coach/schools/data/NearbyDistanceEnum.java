/*
 * Integer codes for the nearby-schools radius choices: codes 0 to 6 are positions in the distance
 * dialog and the value kept in preferences, and -1 lies outside that range.
 */
package jumpforward.feature.coach.schools.data;

/**
 * Enum of nearby schools distances.
 */

public class NearbyDistanceEnum {
    /**
     * No radius case handles -1, so the miles lookup turns it into its 5-mile fallback.
     */
    public static final int DEFAULT = -1;

    public static final int MILE_RADIUS_1 = 0;
    public static final int MILE_RADIUS_2 = 1;
    public static final int MILE_RADIUS_5 = 2;
    public static final int MILE_RADIUS_10 = 3;
    public static final int MILE_RADIUS_15 = 4;
    public static final int MILE_RADIUS_20 = 5;
    public static final int MILE_RADIUS_25 = 6;
}
