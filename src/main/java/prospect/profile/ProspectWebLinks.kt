/*
 * Loads a recruit's web link fields, shapes them into display rows and saves edited links back.
 * getRecruitFieldValueList calls the service with the session, sport and recruit from params, and
 * caches the raw entity for getRecruitFieldsEntity. It then drops unwanted fields and builds each
 * link from its placeholder and sanitized value. saveRecruitInfo sends the edited map along with
 * the session user and academic year, and returns the success flag with the server message.
 */
package prospect.profile

import app.prospect.remote.ProspectWebLinksService
import app.prospect.ui.WebLinkUrlBuilder
import session.SessionStore
import jumpforward.feature.tortarex.data.entity.GetTortaRexWebLinksRequestBody
import jumpforward.feature.tortarex.data.entity.ProfileFieldEntity
import jumpforward.feature.tortarex.data.entity.RecruitFieldsEntity
import jumpforward.feature.tortarex.data.entity.UpdateProspectWebLinksRequestBody
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import tortarex.model.ProfileFieldType
import tortarex.model.TortaRexParams
import tortarex.model.RecruitFieldDisplayData

/**
 * Source of truth for the web links field list (repo + cache + weblink shaping).
 */
class ProspectWebLinks(
	private val repo: ProspectWebLinksService,
	private val params: TortaRexParams,
) : RecruitFieldsRepository {

	private var recruitFields: RecruitFieldsEntity? = null

	/**
	 * Returns the placeholder, a slash, then the sanitized value. If sanitizing yields null or
	 * empty, the link is an empty string, so a field with no usable value still appears as a row.
	 */
	private fun buildLink(placeholder: String?, value: String?): String {
		val domain = WebLinkUrlBuilder.sanitizeUrl(value)
		return if (!domain.isNullOrEmpty()) {
			"$placeholder/$domain"
		} else {
			""
		}
	}

	private fun mapWebLinks(response: RecruitFieldsEntity): List<RecruitFieldDisplayData>? {
		// This also changes the cached entity's list, because the same object was stored in
		// recruitFields before mapping.
		response.Fields?.removeAll(WebLinkFieldFilter)
		response.Fields?.let { fields: MutableList<ProfileFieldEntity> ->
			return fields.mapNotNull { field: ProfileFieldEntity ->
				if (field.Name != null && field.Label != null) {
					val value = buildLink(
						field.Placeholder,
						field.Value as? String?
					)
					RecruitFieldDisplayData(
						name = field.Name,
						label = field.Label!!,
						value = value,
						prefer = field.Preferred,
						type = ProfileFieldType.Weblink
					)
				} else {
					// Fields missing a name or label are skipped rather than failing the whole
					// list.
					null
				}
			}
		}
		// Null when Fields is null, which makes the fetch report failure.
		return null
	}

	override fun getRecruitFieldsEntity(): RecruitFieldsEntity? = recruitFields

	override suspend fun getRecruitFieldValueList(): Pair<Boolean, List<RecruitFieldDisplayData>?> {
		val response = repo.getTortaRexWebLinks(
			GetTortaRexWebLinksRequestBody(
				SessionHashKey = params.SessionHashKey,
				SportID = params.SportID,
				RecruitId = params.RecruitId
			)
		)
		var recruitFieldValueList: List<RecruitFieldDisplayData>? = null
		val data = response?.Data
		if (data is RecruitFieldsEntity) {
			recruitFields = data
			recruitFieldValueList = mapWebLinks(data)
		}
		val success = response?.SuccessInfo?.success
		// Both a true success flag and a mapped list are required, and an empty list still counts
		// as success.
		val resultCode = (success == true && recruitFieldValueList != null)
		return Pair(resultCode, recruitFieldValueList)
	}

	override suspend fun saveRecruitInfo(recruitFields: Map<String, Any>): Pair<Boolean, String?> {
		val response = repo.updateProspectWebLinks(
			UpdateProspectWebLinksRequestBody(
				SessionHashKey = params.SessionHashKey,
				SportId = params.SportID,
				RecruitId = params.RecruitId,
				InstitutionId = SessionStore.userId,
				AcademicYearId = SessionStore.currentInfo()?.academicYearId ?: 0,
				RecruitWebLinksSection = recruitFields,
			)
		)
		val updateSuccess = response?.SuccessInfo?.success
		val resultCode = updateSuccess == true
		val message = response?.SuccessInfo?.message
		return Pair(resultCode, message)
	}

	// Matches fields to drop: those without a label and those that are not web links.
	private object WebLinkFieldFilter : (ProfileFieldEntity) -> Boolean {
		override fun invoke(it: ProfileFieldEntity): Boolean {
			if (it.Label.isNullOrBlank()) {
				return true
			}
			return it.FieldType != FormFieldTypesEnum.WebLink.value
		}
	}
}
