/*
 * Loads users through the repository, applies its filters and returns the filtered set. The
 * repository holds the loaded users between these calls, so the order load, filter, read matters.
 */
package domain

import app.dordetra.data.EditDordeTraUserFilter
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserDataModel
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserRequestModel

class GetEditTicketsPersonListUseCase(private val editTicketsPersonListRepository: EditDordeTraUserFilter) {

  suspend fun loadEditPersonList(requestModel: GetEditDordeTraUserRequestModel): Set<GetEditDordeTraUserDataModel>? {
    val editPersonListResponse = editTicketsPersonListRepository.loadUsers(requestModel)
    // A null response, or any success flag other than true, returns null before filtering.
    if (editPersonListResponse?.successInfo?.success != true) {
      return null
    }
    editTicketsPersonListRepository.applyFilters()
    return editTicketsPersonListRepository.getFilteredUsers() ?: setOf()
  }
}
