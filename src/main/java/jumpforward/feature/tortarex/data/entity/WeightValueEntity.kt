/*
 * Holds a weight reading with its verified flag, description and display flag.
 */
package jumpforward.feature.tortarex.data.entity

data class WeightValueEntity(
    var weight: Int? = null,
    var verified: Boolean = false,
    var description: String? = null,
    var showVerified: Boolean = false
)
