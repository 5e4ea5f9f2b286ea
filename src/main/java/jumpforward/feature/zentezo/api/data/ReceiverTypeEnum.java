/*
 * Numbers the kinds of message receiver from 1 to 6 without gaps, and no receiver uses 0.
 */
package jumpforward.feature.zentezo.api.data;

public class ReceiverTypeEnum {
    public static final int RECRUIT_RECEIVER = 1;
    public static final int HS_COACH_RECEIVER = 2;
    public static final int CLUB_COACH_RECEIVER = 3;
    public static final int GUARDIAN_RECEIVER = 4;
    public static final int HS_ASSISTANT_COACH_RECEVIER = 5;
    public static final int CLUB_ASSISTANT_COACH_RECEIVER = 6;
}
