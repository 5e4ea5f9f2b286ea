/*
 * Holds two nullable lists of FilterData with no defaults, so both must be given.
 */
package jumpforward.feature.tortarex.data.entity

data class RecruitHistoryFilterEntity(
    val ActivityTypeList: List<FilterData>?,
    val TimeFilterList: List<FilterData>?
)
