/*
 * Builds an LruCache whose sizing, miss-time creation and removal callbacks come from lambdas; by
 * default each entry counts as one, a miss creates nothing, and removals are ignored.
 */
package app.collection

import androidx.collection.LruCache

inline fun <K : Any, V : Any> lruCache(
    maxSize: Int,
    crossinline sizeOf: (key: K, value: V) -> Int = { _, _ -> 1 },
    crossinline create: (key: K) -> V? = { null },
    crossinline onEntryRemoved: (evicted: Boolean, key: K, oldValue: V, newValue: V?) -> Unit = { _, _, _, _ -> }
): LruCache<K, V> {
    return object : LruCache<K, V>(maxSize) {
        override fun sizeOf(key: K, value: V): Int = sizeOf(key, value)
        override fun create(key: K): V? {return create.invoke(key)}
        override fun entryRemoved(evicted: Boolean, key: K, oldValue: V, newValue: V?) = onEntryRemoved(evicted, key, oldValue, newValue)
    }
}
