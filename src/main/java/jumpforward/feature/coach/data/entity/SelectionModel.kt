/*
 * Holds one selectable entry as two non-null strings and a boolean flag.
 */
package jumpforward.feature.coach.data.entity

data class SelectionModel(
    val D: String,
    val V: String,
    val S: Boolean
)
