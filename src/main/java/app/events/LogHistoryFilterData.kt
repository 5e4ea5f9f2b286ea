/*
 * Groups a date range with direction and type filters; direction and type can be reassigned after
 * creation.
 */
package app.events

import jumpforward.feature.tortarex.ui.tabs.compliance.history.DirectionFilter
import jumpforward.feature.tortarex.ui.tabs.compliance.history.TypeFilter

data class LogHistoryFilterData(
    val dateRange: DateRange,
    var direction: DirectionFilter,
    var type: TypeFilter,
)
