/*
 * Loads form categories and pages of form libraries through the fetcher, and exposes each as
 * LiveData of a success flag and a list. The public methods only set categoryReloadTrigger or
 * queryTrigger, and switchMap then starts a fresh fetch. The query trigger carries the category
 * id, the search text and the page number.
 */
package app.renretia

import androidx.lifecycle.LiveData
import app.assignment.FormOptionsFetcher
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import app.base.MutableLiveValue
import androidx.lifecycle.switchMap
import jumpforward.feature.workflow.data.entity.FormCategoryEntity
import jumpforward.feature.workflow.data.entity.LibraryEntity

class LibrarySearchViewModel(private val workflow: FormOptionsFetcher) : BaseViewModel() {
    private val sortField = "Name"
    private val sortOrder = "ASC"
    private val pageSize = 20
    /**
     * Set from each non-null library response and cleared by selectCategory; a failed fetch leaves
     * it unchanged.
     */
    var hasMore = false

    /**
     * Filled by the category fetch and read by getCategoryItems; it stays null until a fetch has
     * returned categories.
     */
    private var categories: List<FormCategoryEntity>? = null
    private val categoryReloadTrigger = MutableLiveValue<Boolean>()
    val refreshTrigger = MutableLiveValue<Boolean>()
    var page: Int = 1

    val categoriesLiveData: LiveData<Pair<Boolean, List<FormCategoryEntity>?>> =
        categoryReloadTrigger.switchMap {
            liveData {
                val result =
                    workflow.getFormCategories().second?.filter { 0 < it.CategoryName.length }
                categories = result
                emit(
                    categories?.let { true to result }
                        ?: false to null

                )
            }
        }
    private val queryTrigger =
        MutableLiveValue<Triple<Int?, String?, Int>>()

    var librariesLiveData: LiveData<Pair<Boolean, List<LibraryEntity>?>> =
        queryTrigger.switchMap {
            liveData {
                // When refreshTrigger holds true, the request leaves out the category and sends
                // the search text; otherwise it sends the category and no text.
                val categoryId = if (refreshTrigger.getValue() == true) null else it.first
                val searchText = if (refreshTrigger.getValue() == true) it.second else null
                val result = workflow.getFormLibrary(
                    it.third,
                    pageSize,
                    categoryId,
                    searchText,
                    sortField,
                    sortOrder,
                ).second
                // More pages remain while the pages loaded so far cover fewer items than the total
                if (result != null) {
                    // For example, page 2 of size 20 against 45 records gives 40 < 45, so hasMore
                    // is true.
                    hasMore = result.PageNumber * result.PageSize < result.TotalRecords
                }
                emit(
                    result?.Response?.map { it.takeIf { 0 < it.Name.length } }
                        ?.let { true to it.filterNotNull() }
                        ?: false to null
                )
            }
        }

    var libraries: List<LibraryEntity> = listOf()
    fun selectCategory(categoryId: Int) {
        page = 1
        hasMore = false
        queryTrigger.setValue(Triple(categoryId, null, page))
    }

    fun getCategoryItems(): List<Triple<Int, String?, Int>>? = categories?.let { nonNullCategories ->
        nonNullCategories.map {
            Triple(it.CategoryId, it.CategoryName, it.TotalRecords)
        }
    }

    fun getSelectedCategoryId(): Int? = queryTrigger.getValue()?.first
    fun search(query: String = "") {
        page = 1
        val triple = queryTrigger.getValue()
        // Keeps the current category and restarts at page 1 with the new text.
        queryTrigger.setValue(
            Triple(triple?.first, query, page)
        )
    }

    fun nextPage() {
        val triple = queryTrigger.getValue()
        // Builds on the page in the last query, not on the page field; with no earlier query it
        // requests page 2.
        page = (triple?.third ?: 1) + 1
        queryTrigger.setValue(
            Triple(triple?.first, triple?.second, page)
        )
    }

    fun reloadCategories() {
        categoryReloadTrigger.setValue(true)
    }


    fun refreshCategories() {
        page = 1
        reloadCategories()
    }
}
