package app.util;

/**
 * The runtime permissions the app asks for, as {@link LocationPermissionUtils} reports their grants
 * (written from its callers: a permission constant told each time a grant comes back for it).
 */
public class ComplianceDataSource {

    public enum OlympicEventsStore {
        ACCESS_FINE_LOCATION;

        private volatile int grants;

        /** A grant for this permission came back from the system's permission request. */
        public void onGranted() {
            grants++;
        }
    }
}
