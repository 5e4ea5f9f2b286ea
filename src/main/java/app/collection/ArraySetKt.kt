/*
 * Builds ArraySet instances presized to the argument count; duplicate values keep one entry.
 */
package app.collection

import androidx.collection.ArraySet

fun <T> arraySetOf(): ArraySet<T> = ArraySet()

fun <T> arraySetOf(vararg values: T): ArraySet<T> = ArraySet<T>(values.size).apply {
    for (value in values) {
        add(value)
    }
}
