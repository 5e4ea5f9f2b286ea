/*
 * Envelope pairing an optional success record with an optional payload of type T.
 */
package app.data.models

import jumpforward.foundation.network.data.BaseModels.SuccessInfo

data class SearchResultResponse<T>(
    var successInfo: SuccessInfo? = null,
    var data: T? = null
) {
    /**
     * A null record, a false flag or null data all yield false.
     */
    val isSuccessful: Boolean
        get() = successInfo?.isSuccess == true && data != null

    override fun toString(): String {
        return "SearchResultBaseResponse(SuccessInfo=$successInfo, Data=$data)"
    }

}
