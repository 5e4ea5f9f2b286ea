package rd;

/**
 * A class that provides a status change callback.
 */
public abstract class StatusCallback {

    /**
     * The default ignores status changes; override it to react to them.
     */
    public void onStatusChanged(boolean active) {
    }
}
