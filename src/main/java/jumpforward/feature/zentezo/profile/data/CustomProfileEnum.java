package jumpforward.feature.zentezo.profile.data;

/** Custom profile field name types (a field's nameType) that the profile cards treat apart. */
public class CustomProfileEnum {

    /** Fields with an action icon: the mobile numbers (69, 76), whose icon opens a text message. */
    public static final int[] ProfileCustomActionFields = {69, 76};
}
