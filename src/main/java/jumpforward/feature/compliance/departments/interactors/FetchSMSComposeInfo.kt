/*
 * Callable use case that fetches SMS compose data for the given endpoint and returns the
 * repository's base response unchanged.
 */
package jumpforward.feature.compliance.departments.interactors

import jumpforward.feature.compliance.departments.data.Repository
import jumpforward.foundation.network.data.BaseModels

class FetchSMSComposeInfo(private val repository: Repository) {

    suspend operator fun invoke(apiUrl: String): BaseModels.BaseResponse? {
        return repository.fetchSMSComposeInfo(apiUrl)
    }
}
