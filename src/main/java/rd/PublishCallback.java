package rd;

/**
 * A class that provides a callback when a Message is published.
 */
public abstract class PublishCallback {
    /**
     * No-op by default; override it to be told when publishing completes.
     */
    public void onPublished() {
    }
}
