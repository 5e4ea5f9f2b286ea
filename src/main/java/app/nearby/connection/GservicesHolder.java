/*
 * Keeps one process-wide flag source under the class lock, and getDelegate installs a
 * GservicesDelegate on first use. A custom source must therefore be set before that first call.
 */
package app.nearby.connection;

/**
 * Holds the process-wide Gservices flag source.
 */
public final class GservicesHolder {

    @w.b0_2("GservicesDelegateSupplier.class")
    @w.q0_2
    private static GservicesFlagSource delegate;

    public static synchronized GservicesFlagSource getDelegate() {
        if (delegate == null) {
            setDelegate(new GservicesDelegate());
        }

        return delegate;
    }

    public static synchronized void setDelegate(GservicesFlagSource gservicesFlagSource) {
        // A second set call throws, and that includes a call made after the lazy default was
        // installed.
        if (delegate != null) {
            throw new IllegalStateException("init() already called");
        }
        delegate = gservicesFlagSource;
    }
}
