/*
 * Holds an optional network success payload, which is null unless one is supplied.
 */
package jumpforward.feature.setting.data.entity

import jumpforward.foundation.network.data.BaseModels

data class CommonResponse(val SuccessInfo: BaseModels.SuccessInfo? = null)
