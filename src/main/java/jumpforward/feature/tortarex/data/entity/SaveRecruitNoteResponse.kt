/*
 * Wraps a save-note reply; its success info and data both default to null.
 */
package jumpforward.feature.tortarex.data.entity

import jumpforward.foundation.network.data.BaseModels

data class SaveRecruitNoteResponse(
    var SuccessInfo: BaseModels.SuccessInfo? = null,
    var Data: SaveRecruitNoteEntity? = null
)
