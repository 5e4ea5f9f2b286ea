package listener

import jumpforward.foundation.network.data.BaseModels

/**
 * Told by a search presenter how its request ended. Written from its callers (the search2
 * presenters) and its implementer, MainSearchActivity.
 */
interface SearchListener {
    /** A page of results was added; [paging] is null when the response carries no paging. */
    fun onPagingLoaded(paging: BaseModels.Paging2?)

    /** The request failed or its response held no results list. */
    fun onSearchFailed()
}
