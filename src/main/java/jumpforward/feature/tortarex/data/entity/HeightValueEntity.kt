/*
 * Mutable record of two nullable heights, a description and two verification flags, all optional.
 */
package jumpforward.feature.tortarex.data.entity

data class HeightValueEntity(
    var height: Int? = null,
    var verified: Boolean = false,
    var accurateHeight: Int? = null,
    var description: String? = null,
    var showVerified: Boolean = false
)
