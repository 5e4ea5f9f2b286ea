package app.olympics

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import jumpforward.feature.tortarex.data.entity.GetOlympicSportOptionsResponse
import jumpforward.feature.tortarex.data.entity.OlympicSportOptionItem
import prospect.profile.OlympicSportRepository

class OlympicEventViewModel(
    private val profileOlympicEvents: OlympicSportRepository,
) : BaseViewModel() {
    var eventTypeOptions: List<OlympicSportOptionItem>? = null
    var distanceOptions: List<OlympicSportOptionItem>? = null
    var poolTypeOptions: List<OlympicSportOptionItem>? = null
    var seasonOptions: List<OlympicSportOptionItem>? = null
    var selectedEventType: OlympicSportOptionItem? = null
    var selectedDistance: OlympicSportOptionItem? = null
    var selectedPoolType: OlympicSportOptionItem? = null
    var selectedSeason: OlympicSportOptionItem? = null
    var selectedGroupKey: String? = null
    var selectedLevelKey: String? = null

    fun hasEventTypeOptions(): Boolean =
        !eventTypeOptions.isNullOrEmpty()

    fun hasDistanceOptions(): Boolean =
        !distanceOptions.isNullOrEmpty()

    fun hasPoolTypeOptions(): Boolean =
        !poolTypeOptions.isNullOrEmpty()

    fun hasSeasonOptions(): Boolean =
        !seasonOptions.isNullOrEmpty()

    /**
     * True if any applicable dropdown has no selection yet.
     * Only checks dropdowns that actually have options.
     */
    fun isSelectionIncomplete(): Boolean =
        (hasEventTypeOptions() && selectedEventType == null) ||
            (hasDistanceOptions() && selectedDistance == null) ||
            (hasPoolTypeOptions() && selectedPoolType == null) ||
            (hasSeasonOptions() && selectedSeason == null)

    private fun clearSelections() {
        selectedEventType = null
        selectedDistance = null
        selectedPoolType = null
        selectedSeason = null
        selectedGroupKey = null
        selectedLevelKey = null
    }

    fun loadOptions(): LiveData<Pair<Boolean, GetOlympicSportOptionsResponse>> =
        liveData {
            val result = profileOlympicEvents.getOlympicSportOptions()
            val responseEntity = result.second
            eventTypeOptions = responseEntity?.Data?.EventType
            distanceOptions = responseEntity?.Data?.Distance
            poolTypeOptions = responseEntity?.Data?.PoolType
            seasonOptions = responseEntity?.Data?.Season
            // Cleared after the option lists are replaced so no selection from an earlier load
            // survives; a failed load leaves every list null, so no selection is then required.
            clearSelections()
            emit(result)
        }

    fun saveEvent(
        id: Long,
        data: AddNewOlympicEventData,
    ): LiveData<Pair<Boolean, String>> =
        liveData {
            val result = profileOlympicEvents.updateSport(id, data)
            emit(result)
        }

    /**
     * Parses the selected option values into an [AddNewOlympicEventData].
     */
    fun toEventData(): AddNewOlympicEventData {
        val eventData =
            AddNewOlympicEventData(
                eventType = selectedEventType?.Value ?: selectedDistance?.Value,
                swimmingDistanceId = selectedDistance?.Value.takeIf { selectedEventType != null },
                swimmingTypeId = selectedPoolType?.Value,
                trackSeasonId = selectedSeason?.Value,
            )
        // stroke and notes carry the group and level keys unchanged.
        eventData.stroke = selectedGroupKey
        eventData.notes = selectedLevelKey
        return eventData
    }

    /**
     * For a [value] made of two comma-separated parts, finds the [MetricType]
     * whose `code` equals the first part.
     *
     * Returns `null` if [value] does not have exactly two parts or no
     * sport type matches.
     */
    fun findSportTypeByValue(value: String): MetricType? {
        // For example "a,b" splits into 2 parts and matches a code "a"; "a" or "a,b,c" gives null.
        if (value.split(",").size == 2) {
        return MetricType.values().find { it.code == value.split(",").first() }
        } else {
            return null
        }
    }

    /**
     * Returns the [MetricType] corresponding to the first enabled option from
     * the event type options (or the distance options when there are none),
     * or [MetricType.GymnasticsScore] as fallback.
     */
    fun resolveDefaultSportType(): MetricType {
        // Distance options stand in only when the event type list is null or empty.
        val firstOption = if (hasEventTypeOptions()) eventTypeOptions else distanceOptions
        val firstEnabled = firstOption?.firstOrNull { !it.IsDisabled }
        // An absent option list or a null option value returns the fallback before any lookup.
        return findSportTypeByValue(firstEnabled?.Value ?: return MetricType.GymnasticsScore) ?: MetricType.GymnasticsScore
    }
}
