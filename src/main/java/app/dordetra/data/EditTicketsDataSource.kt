package app.dordetra.data

import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserDataResponse
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserRequestModel

/**
 * The edit-tickets person list's server call. The tree lacks this interface; written from its
 * implementer, app.dordetra.network.CompTicketUserDataApi, and its caller EditDordeTraUserFilter.
 * A null reply is a failed call.
 */
interface EditTicketsDataSource {
    suspend fun getEditUserData(model: GetEditDordeTraUserRequestModel): GetEditDordeTraUserDataResponse?
}
