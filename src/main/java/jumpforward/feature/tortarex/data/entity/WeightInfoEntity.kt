/*
 * A weight value, null by default, with two verification flags and an optional note.
 */
package jumpforward.feature.tortarex.data.entity

data class WeightInfoEntity(
    var Value: Int?=null,
    var Verified: Boolean = false,
    var Note: String?=null,
    var ShowVerified: Boolean = false
)
