/*
 * Callable use case that forwards a key to ContentRepository.fetchDetails and returns its
 * BaseModels.ErrorResponse, or null, unchanged.
 */
package app.interactor

import app.repository2.ContentRepository
import jumpforward.foundation.network.data.BaseModels

class FetchSMSComposeInfo(
    private val repository: ContentRepository
) {
     suspend operator fun invoke(key: String) : BaseModels.ErrorResponse? {
        return repository.fetchDetails(key)
     }
}
