/*
 * Wraps nullable filter data and SuccessInfo alongside a WorkflowJWT string that is never null.
 */
package jumpforward.feature.workflow.data.entity

import androidx.annotation.Keep
import jumpforward.foundation.network.data.BaseModels.SuccessInfo

@Keep
data class FiltersListResponse(
    val Data: FiltersListEntity?,
    val SuccessInfo: SuccessInfo?,
    val WorkflowJWT: String
)
