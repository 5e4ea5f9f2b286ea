package domain

import jumpforward.foundation.network.data.BaseModels.FilterOption

/**
 * A picker's options for the ticket inbox (a sport, an event): a "no selection" option titled
 * [title] first, then the choices. Listeners hear each new option list.
 */
abstract class InboxFilter(protected val title: String) {

    /** Told when the filter's options change, with the new options. */
    interface FilterChangeListener {
        fun onFilterChanged(filter: InboxFilter, data: List<FilterOption>?)
    }

    private val listeners = mutableListOf<FilterChangeListener>()

    /** The last listener added, the one the filter tells of its changes. */
    protected val listener: FilterChangeListener?
        get() = listeners.lastOrNull()

    var items: List<FilterOption>? = null
        protected set

    fun addChangeListener(listener: FilterChangeListener) {
        listeners.add(listener)
    }

    /** The "no selection" option (value -1) titled [title], then [options]. */
    protected fun createItems(title: String, options: List<FilterOption>?): List<FilterOption> {
        val all = mutableListOf(FilterOption().apply {
            label = title
            name = title
            description = title
            value = "-1"
            selected = false
        })
        options?.let { all.addAll(it) }
        return all
    }

    /** Clears the selection of every option. */
    fun reset() {
        items?.forEach { it.selected = false }
    }
}
