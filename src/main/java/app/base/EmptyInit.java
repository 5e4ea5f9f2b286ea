package app.base;

/**
 * Holder of an initializer that does nothing.
 */
public final class EmptyInit {
    /**
     * Empty body: calling it any number of times has no effect.
     */
    public static void init() {
    }
}
