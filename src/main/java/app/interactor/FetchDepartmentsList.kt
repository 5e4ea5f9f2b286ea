/*
 * Callable use case that passes an optional id, null by default, straight to
 * ContentRepository.fetchSummary and returns its result unchanged.
 */
package app.interactor

import app.repository2.ContentRepository
import app.sports.DataResponse

class FetchDepartmentsList(
    private val repository: ContentRepository
) {
    suspend operator fun invoke(
        id: Int? = null,
    ) : DataResponse? {
         return repository.fetchSummary(id)
    }
}
