/*
 * Listener for UWB state changes, which reports a boolean and a StatusCode of OK 0, BUSY 1 or
 * ERROR 2.
 */
package uwb.ranging;

public interface UwbStatusCallback {
    void onStateChanged(boolean z, @StatusCode int i);

    @interface StatusCode {

        int STATUS_BUSY = 1;

        int STATUS_ERROR = 2;

        int STATUS_OK = 0;
    }
}
