package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.EditTicketsPersonListRepository
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserDataModel
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserDataResponse
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserRequestModel

/**
 * Fetches the user data and returns the filtered persons available for the user.
 */
class GetEditDordeTraUser(private val editTicketsPersonListRepository: EditTicketsPersonListRepository) {

    /**
     * The response success case needs to be checked before fetching the filtered persons which
     * will only be fetched once the success state is satisfied.
     */
    suspend operator fun invoke(requestModel: GetEditDordeTraUserRequestModel): Set<GetEditDordeTraUserDataModel>? {

        // A null result passes the cast, but any other non-GetEditDordeTraUserDataResponse type
        // throws ClassCastException.
        val response = editTicketsPersonListRepository
            .getEditDordeTraUserData(requestModel) as GetEditDordeTraUserDataResponse?

        return if (response != null && response.successInfo?.isSuccess == true) {
            // Filters are applied only after a successful fetch, and before the filtered set is
            // read.
            editTicketsPersonListRepository.applyFilters()
            // A null set becomes empty, so null from invoke only means the fetch failed or
            // reported no success.
            editTicketsPersonListRepository.getFilteredPersons() ?: setOf()
        } else null
    }
}
