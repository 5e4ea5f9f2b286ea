package jumpforward.feature.zentezo.profile.data;

/** Custom profile field name types (a field's nameType) that the profile cards treat apart. */
public class CustomProfileEnum {

    /** Fields with an action icon: the mobile numbers (69, 76), whose icon opens a text message. */
    public static final int[] ProfileCustomActionFields = {69, 76};

    /** Fields with a verified value beside them: weight (52) and height (92). */
    public static final int[] VerifiedInfoFields = {52, 92};

    /** Fields edited with a number keyboard: weight (52). */
    public static final int[] TextFieldsNumeric = {52};

    /** Type-3 fields shown as text or as a read-only choice; the callers name none. */
    public static final int[] ReadOnlyTextFields = {};
    public static final int[] ReadOnlyCustomSelectFields = {};
}
