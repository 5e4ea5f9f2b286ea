package workflow.data

import app.data.models.SearchResultResponse
import app.data.models.SearchSchoolEntity
import app.data.models.SearchSchoolRequestBody

/**
 * The schools whose name matches a search, from the server. Written from its implementation
 * (school.list.SchoolListRepositoryImpl) and its caller, WorkflowRepository.
 */
interface SchoolListRepository {
    /** Null when there is no context to send the request with. */
    suspend fun getSchoolList(body: SearchSchoolRequestBody): SearchResultResponse<List<SearchSchoolEntity>>?
}
