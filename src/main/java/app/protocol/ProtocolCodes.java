/*
 * Defines shared integer codes for the protocol layer. There are two levels, three modes,
 * operation codes in the 6000 range and status codes from 7040 to 7045.
 */
package app.protocol;

public final class ProtocolCodes {

	public static final int LEVEL_ONE = 1;
	public static final int LEVEL_TWO = 2;

	/**
	 * The mode values reuse the level values 1 and 2, so an int by itself does not say which group
	 * it came from. Callers must know the context.
	 */
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;

	public static final int CODE_LOGIN = 6000;
	public static final int CODE_LOGOUT = 6010;
	public static final int CODE_SYNC = 6020;
	public static final int CODE_UPLOAD = 6030;
	public static final int CODE_DOWNLOAD = 6066;
	public static final int CODE_DELETE = 6050;
	public static final int CODE_UPDATE = 6070;
	public static final int CODE_REFRESH = 6080;
	public static final int CODE_CLOSE = 6090;

	public static final int STATUS_OK = 7040;
	public static final int STATUS_PENDING = 7041;
	public static final int STATUS_FAILED = 7042;
	public static final int STATUS_TIMEOUT = 7043;
	public static final int STATUS_CANCELLED = 7044;
	public static final int STATUS_UNKNOWN = 7045;
}
