package jumpforward.feature.dordetra.domain.models

import jumpforward.foundation.network.data.BaseModels.SuccessInfo
import rk.c_2

data class DordeTraBaseResponse<T>(
    @c_2("Data")
    val data: T? = null,

    @c_2("SuccessInfo")
    val successInfo: SuccessInfo? = null
) {
    val isSuccess: Boolean
        get() {
            // A missing or false success flag, or a null payload, both count as failure.
            return successInfo?.isSuccess == true && data != null
        }
}
