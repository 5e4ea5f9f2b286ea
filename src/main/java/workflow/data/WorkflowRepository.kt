/*
 * Passes school-list search requests straight to the injected SchoolListRepository and returns its
 * nullable response unchanged.
 */
package workflow.data

import app.data.models.SearchResultResponse
import app.data.models.SearchSchoolEntity
import app.data.models.SearchSchoolRequestBody

class WorkflowRepository(
    private val dataSource : SchoolListRepository
) {
    suspend fun loadItems(request: SearchSchoolRequestBody): SearchResultResponse<List<SearchSchoolEntity>>? {
        return dataSource.getSchoolList(request)
    }
}
