/*
 * Listener notifier that casts the listener object to rd.m_2 and passes it the stored boolean.
 */
package app.nearby.connection;

/**
 * Delivers the stored boolean to the listener.
 */
final class BooleanResultNotifier extends ResultCallbackBase2 {
    final boolean value;

    BooleanResultNotifier(BooleanCallbackBridge outer, boolean value) {
        super();
        this.value = value;
    }

    @Override
    public final void a(Object o) {
        ((rd.m_2) o).a(value);
    }
}
