/*
 * Immutable record pairing a gender type code with separate user and sport description strings.
 */
package jumpforward.feature.tortarex.data.entity

data class GenderEntity(
    val GenderTypeCode :String,
    val UserDescription:String,
    val SportDescription:String
)
