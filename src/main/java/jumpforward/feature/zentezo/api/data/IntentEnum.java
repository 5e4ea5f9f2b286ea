/*
 * Collects fixed string keys in one class, so code that stores a value under a key and code that
 * reads it back use the same text. Every value here is distinct, so no two constants refer to the
 * same entry. A key is matched by its exact text, not by the constant's name.
 */
package jumpforward.feature.zentezo.api.data;

public class IntentEnum {
    /**
     * The texts are "FilterType" and "FilterTitle", not the constant names. Renaming a constant
     * leaves the key unchanged, while editing its text changes the key.
     */
    public static final String ACTIVITY_TYPE = "FilterType";
    public static final String ACTIVITY_TITLE = "FilterTitle";
    public static final String ACTION_KEY = "Action";
    public static final String IS_MULTI_SELECT = "IsMultiSelect";
    public static final String ACTION_CLOSE = "Close";
    public static final String RECRUIT_ID = "RecruitId";
    public static final String JFDATA_ID = "JFDataId";
    public static final String TEMPLATE_ID = "TemplateId";
    public static final String VERIFIED_INFO_TYPE = "VerifiedInfoType";
    public static final String PROFILE_URL = "ProfileUrl";
    public static final String USER_TYPE = "UserType";
    public static final String ADDRESS_ID = "AddressId";
    public static final String ADDRESS_EDITED = "AddressEdited";
    public static final String IS_OTHER_INFO = "IsOtherInfo";
    public static final String CALL_RINGING_NAME = "CallRingingName";
    public static final String CALL_RINGING_IMAGE = "CallRingingImage";
    /**
     * These three texts start with "CallingRinging", while the other ringing keys start with
     * "CallRinging". Because keys match by exact text, any edit to these strings changes the key
     * that is read or written.
     */
    public static final String CALL_RINGING_GRAD = "CallingRingingGrad";
    public static final String CALL_RINGING_RATING = "CallingRingingRating";
    public static final String CALL_RINGING_SCHOOL = "CallingRingingSchool";
    public static final String CALL_RINGING_LOCATION = "CallRingingLocation";
    public static final String CALL_END_NAME = "CallEndName";
    public static final String CALL_END_NUMBER = "CallEndNumber";
    public static final String CALL_END_DIRECTION = "CallEndDirection";
    public static final String CALL_END_START_DATETIME = "CallEndStartDateTime";
    public static final String CALL_END_FINISH_DATETIME = "CallEndFinishDateTime";
    public static final String CALL_END_DURATION = "CallEndDuration";
    public static final String CALL_END_RECRUIT_ID = "CallEndRecruitId";
    public static final String CALL_END_SPORT_ID = "CallEndSportId";
    public static final String CALL_END_RECEIVER_TYPE_ID = "CallEndReceiverTypeId";
    public static final String CALL_END_RECEIVER_ID = "CallEndReceiverId";
    public static final String BASE_ID = "BaseId";
    public static final String BASE_NAME = "BaseName";
    public static final String FROM_PROFILE = "FromProfile";
    public static final String REQUEST_CODE = "RequestCode";

    public static final String EXTRA_MASS_SMS = "MassSMS";
    public static final String EXTRA_SCHEDULE_EMAIL = "ScheduleEmail";
}
