/*
 * Exposes one process-wide ServiceListener, which the static initializer sets to a
 * PlaceholderWrapper built with null.
 */
package app.nearby.connection;

public final class Factories {
    private static final ServiceListener DEFAULT_FACTORY;
    /**
     * Volatile, so a read on any thread sees the latest write.
     */
    private static volatile ServiceListener factory;

    public static ServiceListener getFactory() {
        return factory;
    }

    static {
        DEFAULT_FACTORY = new PlaceholderWrapper(null);
        factory = DEFAULT_FACTORY;
    }
}
