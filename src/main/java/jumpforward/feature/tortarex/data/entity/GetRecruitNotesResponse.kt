/*
 * Holds a nullable success status and note list, both defaulting to null.
 */
package jumpforward.feature.tortarex.data.entity

import jumpforward.foundation.network.data.BaseModels

data class GetRecruitNotesResponse(
    var SuccessInfo: BaseModels.SuccessInfo? = null,
    var Data: List<RecruitNoteEntity>? = null
)
