/*
 * Mutable holder, with every field nullable, for a new Olympic event. The four constructor
 * properties drive the data-class equality and the custom string form. The twelve body properties
 * are set afterward.
 */
package app.olympics

data class AddNewOlympicEventData(
    var eventType: String? = null,
    var swimmingDistanceId: String? = null,
    var swimmingTypeId: String? = null,
    var trackSeasonId: String? = null,
) {
    /**
     * Body properties are left out of equals, hashCode and copy, so copy() resets them to null.
     */
    var eventName: String? = null
    var eventGroup: String? = null
    var eventSubtype: String? = null
    var eventLevel: Int? = null
    var heatType: String? = null
    var stroke: String? = null
    var courseType: String? = null
    var stage: String? = null
    var ageGroup: String? = null
    var sequence: Int? = null
    var lane: String? = null
    var notes: String? = null

    override fun toString(): String =
        "AddNewOlympicEventData(" +
            "EventType=$eventType, " +
            "SwimmingDistanceId=$swimmingDistanceId, " +
            "SwimmingTypeId=$swimmingTypeId, " +
            "TrackSeasonId=$trackSeasonId)"
}
