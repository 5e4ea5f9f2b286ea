/*
 * Holds a save request for one event with up to two best results, each given as time, score, dive
 * description, field distance, rowing distance and date.
 */
package jumpforward.feature.tortarex.data.entity

/**
 * Only session, sport and data id are required; every other field is a nullable var that starts as
 * null, so the body can be built first and filled in afterwards. Field distances are Int, while
 * the other measures are String.
 */
data class SaveOlympicEventRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
    val JFDataId: Long,
    var EventType: String? = null,
    var SwimmingDistanceId: String? = null,
    var SwimmingTypeId: String? = null,
    var TrackSeasonId: String? = null,
    var Best1Time: String? = null,
    var Best1Score: String? = null,
    var Best1DiveDescription: String? = null,
    var Best1FieldDistance:Int? = null,
    var Best1RowingDistanceMeters: String? = null,
    var Best1Date: String? = null,
    var Best2Time: String? = null,
    var Best2Score: String? = null,
    var Best2DiveDescription: String? = null,
    var Best2FieldDistance: Int? = null,
    var Best2RowingDistanceMeters: String? = null,
    var Best2Date: String? = null
)
