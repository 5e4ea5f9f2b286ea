package filtercontract

import jumpforward.foundation.network.data.BaseModels

/**
 * The screen of a filter view model (tv.FilterViewModel): told when the filter data or the submit
 * came back and asked to open an option picker or redraw its rows. Written from its callers (the
 * tv filter view models) and its implementer, app.filter.FilterFragment.
 */
interface FilterView {
    /** The filter data loaded ([isOnline] true) or failed to load. */
    fun onNetworkResult(isOnline: Boolean)

    /** The chosen filter was saved ([isOnline] true) or the submit failed. */
    fun onSubmitResult(isOnline: Boolean)

    /** Opens the option picker of type [filterType] for the row [requestCode], with [data] to pick in. */
    fun openFilterSelect(filterType: Int, requestCode: Int, title: String, data: Any)

    /** The rows' labels changed. */
    fun refreshList()

    /** The rows were cleared: redraw them all. */
    fun refreshVisibleRows()

    /** Shows the single-choice list [items] for the row at [listItemPosition]. */
    fun onDataListReady(listItemPosition: Int, items: List<BaseModels.FilterOption>)
}
