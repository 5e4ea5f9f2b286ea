/*
 * Holds one Olympic event record with its distance, swimming type and season, plus two best
 * results that each carry a time, date, score and description, all as nullable strings.
 */
package jumpforward.feature.tortarex.data.entity

/**
 * Every one of the fifteen properties defaults to null, so an instance can be built with no
 * arguments and filled in field by field.
 */
data class ProspectOlympicEventEntity(
    var RecruitOlympicEventId:Long? = null,
    var OlympicEvent:String? = null,
    var Distance: String? = null,
    var SwimmingType: String? = null,
    var Season: String? = null,
    var Best1: String? = null,
    var Best2: String? = null,
    var Best1Time: String? = null,
    var Best2Time: String? = null,
    var Best1Date: String? = null,
    var Best2Date: String? = null,
    var Best1Score: String? = null,
    var Best2Score: String? = null,
    var Best1Description: String? = null,
    var Best2Description: String? = null
)
