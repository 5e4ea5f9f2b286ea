package jumpforward.feature.dordetra.domain.models

import jumpforward.foundation.network.data.BaseModels.SuccessInfo
import rk.c_2

/**
 * Unlike DordeTraBaseResponse, this has no isSuccess check, and data is untyped Any.
 */
data class DismissGuestOnMatchListResponse(
    @c_2("SuccessInfo")
    var successInfo: SuccessInfo? = null,

    @c_2("Data")
    var data: Any? = null,
)
