/*
 * Keeps one process-wide store slot; the getter casts it unchecked to whatever type the caller
 * asks for.
 */
package com.pelvivio.urlconnection;

public class JsonStrategyStoreManager {
    private static JsonStrategyStore<?> singletonStore;

    public static void clean() { setSingletonStore(null); }
    public static <T> void setSingletonStore(JsonStrategyStore<T> store) { singletonStore = store; }
    public static <T> JsonStrategyStore<T> getTokenStrategyStore() { return (JsonStrategyStore<T>) singletonStore; }

}
