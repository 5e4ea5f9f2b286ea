package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetTortaRexWebLinksRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitFieldsEntity
import jumpforward.feature.tortarex.data.entity.UpdateProspectWebLinksRequestBody

/**
 * Pass-through to WebLinksApi. The read returns RecruitFieldsEntity, the same type
 * as the personal-info read, so changes to it affect both.
 */
class ProspectWebLinksService(private val source: WebLinksApi) {

    /* Prospect Profile Web Links */
    suspend fun getTortaRexWebLinks(body: GetTortaRexWebLinksRequestBody): GetRecruitBaseResponse<RecruitFieldsEntity>? =
        source.getTortaRexWebLinks(body)

    suspend fun updateProspectWebLinks(body: UpdateProspectWebLinksRequestBody): GetRecruitBaseResponse<Boolean>? =
        source.updateProspectWebLinks(body)
}
