/*
 * Callable use case that forwards a department request to the repository.
 */
package jumpforward.feature.compliance.departments.interactors

import jumpforward.feature.compliance.api.model.GetDepartmentsResponse
import jumpforward.feature.compliance.departments.data.Repository

class FetchDepartmentsList(private val repository: Repository) {

    /**
     * A null userTypeId, the default, is passed on unchanged; no filtering happens here.
     */
    suspend operator fun invoke(userTypeId: Int? = null): GetDepartmentsResponse? {
        return repository.fetchUsersOfDepartment(userTypeId)
    }
}
