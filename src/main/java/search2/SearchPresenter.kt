package search2

/**
 * One kind of search on MainSearchActivity (schools, clubs, student-athletes, roster people,
 * department users): runs a page of a search into its list and labels the results. Written from
 * its callers, MainSearchActivity and the presenters beside this file.
 */
interface SearchPresenter {
    /** Fetches page [page] of the results for [keywords] and appends them to the list. */
    fun search(keywords: String, page: Int)

    /** The hint shown in the empty search box. */
    fun getQueryHint(): String

    /** The footer label for the results loaded so far. */
    fun getResultsLabel(): String

    /** Empties the list before a new search. */
    fun clear()
}
