/*
 * Mutable record holding two nullable heights, a note and two verification flags.
 */
package jumpforward.feature.tortarex.data.entity

data class HeightInfoEntity(
    var Value: Int? = null,
    var Verified: Boolean = false,
    var CustomHeight: Int? = null,
    var Note: String? = null,
    var ShowVerified: Boolean = false
)
