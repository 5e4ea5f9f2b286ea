/*
 * Adds Kotlin operators, properties and iteration helpers to LongSparseArray, each delegating to
 * its keyed or index-based member methods.
 */
package app.collection

import androidx.collection.LongSparseArray

operator fun <T> LongSparseArray<T>.contains(key: Long): Boolean {
    return containsKey(key)
}

/**
 * Visits entries by index from 0 to size-1, so keys arrive in the array's ascending order.
 */
inline fun <T> LongSparseArray<T>.forEach(action: (key: Long, value: T) -> Unit) {
    for (index in 0 until this.size()) {
        val key = this.keyAt(index)
        val value = this.valueAt(index)
        action(key, value)
    }
}

fun <T> LongSparseArray<T>.getOrDefault(key: Long, defaultValue: T): T {
    return get(key, defaultValue)
}

/**
 * A stored null counts as absent, so defaultValue also runs for keys mapped to null.
 */
inline fun <T> LongSparseArray<T>.getOrElse(key: Long, defaultValue: () -> T): T {
    val res: T? = get(key)
    return res ?: defaultValue()
}

inline val <T> LongSparseArray<T>.size: Int get() = size()

inline val <T> LongSparseArray<T>.isNotEmpty
    get() = !isEmpty()

/**
 * Each read of this property builds a new iterator starting at index 0.
 */
inline val <T> LongSparseArray<T>.keys: LongIterator get() = object : LongIterator() {
    var index = 0
    override fun hasNext() = index < this@keys.size
    override fun nextLong() = this@keys.keyAt(index++)
}

/**
 * Copies this, then other, into a presized result, so for a shared key the value from other wins.
 */
operator fun <T> LongSparseArray<T>.plus(other : LongSparseArray<T>): LongSparseArray<T> {
    val result = LongSparseArray<T>(this.size() + other.size)
    result.putAll(this)
    result.putAll(other)
    return result
}

/**
 * The call in its body resolves to the member remove(key, value), because members take precedence
 * over extensions.
 */
@Deprecated("Replaced with member function. Remove extension import!")
fun <T> LongSparseArray<T>.remove(key: Long, value: T?): Boolean = remove(key, value)

operator fun <T> LongSparseArray<T>.set(key: Long, value: T) {
    put(key, value)
}

inline val <T> LongSparseArray<T>.values: Iterator<T> get() = object : Iterator<T> {
    var index = 0
    override fun hasNext() = index < this@values.size
    override fun next() = this@values.valueAt(index++)
}
