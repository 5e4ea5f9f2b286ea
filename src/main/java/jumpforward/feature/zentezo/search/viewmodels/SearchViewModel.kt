/*
 * Common contract for paged searches: loading, clearing, result label, query hint.
 */
package jumpforward.feature.zentezo.search.viewmodels

interface SearchViewModel {
    fun loadNextPage(keywords: String, page: Int)
    fun clearList()
    val searchResult: String
    val queryHintString: String
}
