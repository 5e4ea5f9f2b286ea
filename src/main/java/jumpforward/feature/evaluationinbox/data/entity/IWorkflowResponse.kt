/*
 * Generic workflow response that adds optional success info and a typed payload to the JWT tokens.
 */
package jumpforward.feature.evaluationinbox.data.entity

import jumpforward.foundation.network.data.BaseModels

/**
 * Backend workflow response
 */
interface IWorkflowResponse<T> : IJwtResponseBody {
    val successInfo: BaseModels.SuccessInfoModel?
    val data: T?
}
