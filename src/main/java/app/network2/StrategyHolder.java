/*
 * Static slot for one StrategyStore: set replaces it, clear nulls it, and get casts it unchecked
 * to the caller's type.
 */
package app.network2;

public class StrategyHolder {

    private static StrategyStore<?> store;

    public static void clear() {
        set(null);
    }

    public static <T> StrategyStore<T> get() {
        return (StrategyStore<T>) store;
    }

    public static <T> void set(StrategyStore<T> store) {
        StrategyHolder.store = store;
    }
}
