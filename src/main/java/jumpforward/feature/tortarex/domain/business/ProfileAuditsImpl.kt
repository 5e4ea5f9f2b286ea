package jumpforward.feature.tortarex.domain.business

import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.RecruitAuditEntity
import jumpforward.feature.tortarex.domain.data.TortaRexAuditData
import jumpforward.feature.tortarex.domain.data.TortaRexParams
import jumpforward.feature.tortarex.domain.interactors.GetTortaRexAudits

class ProfileAuditsImpl(
    private val getTortaRexAudits: GetTortaRexAudits,
    private val params: TortaRexParams
) : ProfileAudits {

    /**
     * Holds audit rows despite its name. It stays null until the first successful fetch, and a
     * failed fetch leaves the earlier list untouched.
     */
    private var profileNotesData: List<TortaRexAuditData>? = null

    override suspend fun fetchTortaRexAudits(callback: (result: Boolean) -> Unit) {
        getTortaRexAudits.invoke(
            GetTortaRexCustomRequestBody(
                params.sessionHashKey,
                params.sportID,
                params.recruitId
            )
        )?.let { response ->
            when {
                // A null response, a missing successInfo, a false isSuccess or null data each
                // report false without touching the cached list.
                response.successInfo == null -> {
                    callback(false)
                }
                !response.successInfo!!.isSuccess ||
                        response.data == null -> {
                    callback(false)
                }
                else -> {
                    // Stored before callback(true) so the callback can read profileAuditsData.
                    processNotesList(response.data!!)
                    callback(true)
                }
            }
        } ?: run {
            callback(false)
        }
    }

    // Audits
    private fun processNotesList(entities: List<RecruitAuditEntity>) {
        // Header is modifiedBy and actionDescription joined by one space. An empty entity list
        // gives an empty list, not null.
        profileNotesData = entities.map { entity ->
            TortaRexAuditData(
                headerInfo = "${entity.modifiedBy} ${entity.actionDescription}",
                auditDate = entity.modifiedDateUtc
            )
        }
    }

    override val profileAuditsData: List<TortaRexAuditData>?
        get() = profileNotesData
}
