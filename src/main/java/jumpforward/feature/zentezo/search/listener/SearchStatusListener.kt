/*
 * Callback pair a search reports to: paging info on success, or failure alone.
 */
package jumpforward.feature.zentezo.search.listener

import jumpforward.foundation.network.data.BaseModels

interface SearchStatusListener {
    fun onSuccess(pagingInfo: BaseModels.PagingModel?)
    fun onFailed()
}
