/*
 * Forwards text detail, list and save calls to TextApi, one source call each, returning the
 * nullable wrapped result unchanged.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.GetTextDetailRequestBody
import jumpforward.feature.tortarex.data.entity.GetTextDetailResponseEntity
import jumpforward.feature.tortarex.data.entity.GetTextsRequestBody
import jumpforward.feature.tortarex.data.entity.SaveTextRequestBody
import jumpforward.feature.tortarex.data.entity.TextHistoryEntity

/**
 * Pass-through to TextApi; no mapping, caching or catch, so source exceptions propagate.
 */
class TextService(private val source: TextApi) {

    /* Text */
    suspend fun getTextDetail(body: GetTextDetailRequestBody): GetRecruitBaseResponse<GetTextDetailResponseEntity>? =
        source.getTextDetail(body)

    /**
     * List entries are TextHistoryEntity, separate from the GetTextDetailResponseEntity returned
     * by getTextDetail.
     */
    suspend fun getTexts(body: GetTextsRequestBody): GetRecruitBaseResponse<List<TextHistoryEntity>>? =
        source.getTexts(body)

    /**
     * Save reports success only as a Boolean in the wrapper; no saved record comes back.
     */
    suspend fun saveText(body: SaveTextRequestBody): GetRecruitBaseResponse<Boolean>? =
        source.saveText(body)
}
