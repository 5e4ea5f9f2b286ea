/*
 * One option with a Name, a Value and non-null selected and disabled flags.
 */
package jumpforward.feature.tortarex.data.entity

data class OlympicSportOptionItem(
    var Name: String,
    var Value: String,
    var IsSelected: Boolean,
    var IsDisabled: Boolean
)
