/*
 * Fetches a recruit's audit history through the use case, turns each entry into a display row and
 * caches the rows. getProspectList returns null until refreshProspects has succeeded once, and a
 * failed refresh leaves any earlier cache in place.
 */
package prospect.profile

import app.tortarex.GetRecruitAuditUseCase
import jumpforward.feature.tortarex.data.entity.GetTortaRexCommonRequestBody
import jumpforward.feature.tortarex.data.entity.RecruitAuditEntity
import tortarex.model.TortaRexAuditData
import tortarex.model.TortaRexParams

class ProspectAuditsLoader(
	private val getTortaRexAudits: GetRecruitAuditUseCase,
	private val params: TortaRexParams,
) : ProspectListRepository {

	private var audits: List<TortaRexAuditData>? = null

	private fun cacheAudits(audits: List<RecruitAuditEntity>) {
		// Each row's text is ModifiedBy, a space, then ActionDescription, paired with the entry's
		// modified UTC date.
		this.audits = audits.map { TortaRexAuditData(it.ModifiedBy+" "+it.ActionDescription,it.ModifiedDateUtc) }
	}

	override fun getProspectList(): List<TortaRexAuditData>? {
		return audits
	}

	override suspend fun refreshProspects(callback: (Boolean) -> Unit) {
		val response = getTortaRexAudits.invoke(
			GetTortaRexCommonRequestBody(
				SessionHashKey = params.SessionHashKey,
				SportID = params.SportID,
				RecruitId = params.RecruitId
			)
		)
		val successInfo = response?.SuccessInfo
		val data = response?.Data as? List<RecruitAuditEntity>
		// Success needs a response, a success flag of true and Data that is a list; anything else
		// reports false.
		val resultCode = response != null && successInfo != null && successInfo.success == true && data != null
		when {
			resultCode && data != null -> {
				cacheAudits(data)
				callback(true)
			}
			else -> callback(false)
		}
	}
}
