/*
 * Reply to a headshot upload; the success info and the data both default to null.
 */
package jumpforward.feature.tortarex.data.entity

import jumpforward.foundation.network.data.BaseModels

data class UploadHeadShotResponse(
        var SuccessInfo: BaseModels.SuccessInfo?=null,
        var Data: HeadShotData? = null
)
