/*
 * Loads a recruit's audit trail and keeps it as display rows. fetchTortaRexAudits sends the
 * session key, sport and recruit id through GetTortaRexAudits and stores the mapped rows. It then
 * reports the outcome through the callback, and profileAuditsData returns whatever was stored.
 */
package jumpforward.feature.tortarex.domain.business

import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.RecruitAuditEntity
import tortarex.model.TortaRexAuditData
import tortarex.model.TortaRexParams
import jumpforward.feature.tortarex.domain.interactors.GetTortaRexAudits

class ProfileAuditsImpl(
    private val getTortaRexAudits: GetTortaRexAudits,
    private val params: TortaRexParams
) : ProfileAudits {

    /**
     * Holds audit rows despite its name. It is null until a successful fetch and stays unchanged
     * when a later fetch fails.
     */
    private var profileNotesData: List<TortaRexAuditData>? = null

    override suspend fun fetchTortaRexAudits(callback: (result: Boolean) -> Unit) {
        getTortaRexAudits.invoke(
            GetTortaRexCustomRequestBody(
                params.SessionHashKey,
                params.SportID,
                params.RecruitId
            )
        )?.let { response ->
            when {
                response.SuccessInfo == null -> {
                    callback(false)
                }
                !response.SuccessInfo!!.isSuccess ||
                        response.Data == null -> {
                    callback(false)
                }
                else -> {
                    // Rows are stored before callback(true), so a callback that reads
                    // profileAuditsData already sees the new list. An empty Data list still counts
                    // as success.
                    processNotesList(response.Data!!)
                    callback(true)
                }
            }
        } ?: run {
            callback(false)
        }
    }

    // Audits
    private fun processNotesList(entities: List<RecruitAuditEntity>) {
        // The title joins who and what with one space: ModifiedBy "Admin" and ActionDescription
        // "edited phone" give "Admin edited phone".
        profileNotesData = entities.map { entity ->
            TortaRexAuditData(
                title = "${entity.ModifiedBy} ${entity.ActionDescription}",
                createdDate = entity.ModifiedDateUtc
            )
        }
    }

    override val profileAuditsData: List<TortaRexAuditData>?
        get() = profileNotesData
}
