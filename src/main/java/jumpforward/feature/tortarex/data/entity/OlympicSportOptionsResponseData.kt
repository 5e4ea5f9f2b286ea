/*
 * Holds four nullable option lists, one per category; each defaults to null, so a missing category
 * stays null rather than an empty list.
 */
package jumpforward.feature.tortarex.data.entity

data class OlympicSportOptionsResponseData(
    var EventType: List<OlympicSportOptionItem>? = null,
    var Distance: List<OlympicSportOptionItem>? = null,
    var PoolType: List<OlympicSportOptionItem>? = null,
    var Season: List<OlympicSportOptionItem>? = null
)
