package app.collection

import androidx.collection.ArrayMap

fun <K, V> arrayMapOf(): ArrayMap<K, V> = ArrayMap()

/**
 * Returns a new [ArrayMap] with the specified contents, given as a list of pairs
 * where the first component is the key and the second is the value.
 *
 * If multiple pairs have the same key, the resulting map will contain the
 * value from the last of those pairs.
 *
 */
fun <K, V> arrayMapOf(vararg pairs: Pair<K, V>): ArrayMap<K, V> = ArrayMap<K, V>(pairs.size).apply {
    // Presized to the pair count, so duplicate keys leave spare capacity.
    for ((key, value) in pairs) {
        put(key, value)
    }
}
