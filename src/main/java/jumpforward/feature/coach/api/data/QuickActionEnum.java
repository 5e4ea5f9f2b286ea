/*
 * Integer codes for quick-action kinds, with an inner class of log-type codes; both sets start at
 * zero, with NONE and NOTE.
 */
package jumpforward.feature.coach.api.data;

public class QuickActionEnum {
	public static final int NONE = 0;
	public static final int CALL = 1;
	public static final int SMS = 2;
	public static final int EMAIL = 3;
	public static final int LOG = 4;

	public class LogTypeEnum {
		public static final int NOTE = 0;
		public static final int CONTACT = 1;
		public static final int EVALUATION = 2;
		public static final int MANUAL_CALL = 3;
		public static final int MANUAL_TEXT = 4;
	}
}
