/*
 * Listener for per-device ranging events: a result, a suspension with a reason code, or the
 * closing of ranging.
 */
package uwb.ranging;

import bottomCardData.NonNull;

public interface UwbRangingCallback {
    void onRangingClosed(@NonNull UwbDevice uwbDevice);

    void onRangingResult(@NonNull UwbDevice uwbDevice, @NonNull RangingResult rangingResult);

    /**
     * The int reason takes one of the RangingErrorReason constants, from REASON_NONE at 0 up to
     * REASON_ERROR at 6.
     */
    void onRangingSuspended(@NonNull UwbDevice uwbDevice, @RangingErrorReason int i);

    @interface RangingErrorReason {

        int REASON_ERROR = 6;

        int REASON_LOCAL_REQUEST = 1;

        int REASON_MAX_SESSIONS = 4;

        int REASON_NONE = 0;

        int REASON_REMOTE_REQUEST = 2;

        int REASON_SYSTEM = 3;

        int REASON_TIMEOUT = 5;
    }
}
