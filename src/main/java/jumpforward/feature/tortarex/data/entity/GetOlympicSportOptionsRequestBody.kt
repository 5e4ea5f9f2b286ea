/*
 * Request payload pairing the session hash key with a sport id for options.
 */
package jumpforward.feature.tortarex.data.entity

data class GetOlympicSportOptionsRequestBody(
    val SessionHashKey: String,
    val SportID: Int
)
