/*
 * Declares one suspending fetch of user data for editing tickets. The signature allows a null
 * result, which callers must handle.
 */
package jumpforward.feature.dordetra.data

import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserDataResponse
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserRequestModel

interface EditTicketsPersonListDataSource {

	suspend fun getEditDordeTraUserData(postBody: GetEditDordeTraUserRequestModel): GetEditDordeTraUserDataResponse?

}
