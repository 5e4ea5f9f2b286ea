/*
 * Saves a batch of emails for prospects by forwarding the request body to
 * BatchEmailDataSource.saveBatchEmails in one suspend call.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.SaveBatchEmailRequestBody

/**
 * Pass-through over BatchEmailDataSource; the Boolean payload is returned unchanged.
 */
class ProspectBatchEmailRepository internal constructor(
    private val dataSource: BatchEmailDataSource
) {

    /**
     * A null result from the data source reaches the caller unchanged.
     */
    suspend fun saveBatchEmail(request: SaveBatchEmailRequestBody): GetRecruitBaseResponse<Boolean>? {
        return dataSource.saveBatchEmails(request)
    }
}
