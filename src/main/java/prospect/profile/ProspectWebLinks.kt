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

	private fun buildLink(placeholder: String?, value: String?): String {
		val domain = WebLinkUrlBuilder.getDomain(value)
		// A missing or empty domain yields an empty string rather than a link; otherwise the
		// placeholder and domain are joined with "/".
		return if (!domain.isNullOrEmpty()) {
			"$placeholder/$domain"
		} else {
			""
		}
	}

	private fun mapWebLinks(response: RecruitFieldsEntity): List<RecruitFieldDisplayData>? {
		// Filters in place, so the entity already cached in recruitFields (the same object) also
		// loses the dropped fields.
		response.fields?.removeAll(WebLinkFieldFilter)
		response.fields?.let { fields: MutableList<ProfileFieldEntity> ->
			return fields.mapNotNull { field: ProfileFieldEntity ->
				if (field.name != null && field.label != null) {
					val value = buildLink(
						field.placeholder,
						field.value as? String?
					)
					RecruitFieldDisplayData(
						recruitFieldKey = field.name,
						fieldName = field.label,
						value = value,
						isPreferredField = field.preferred,
						profileFieldType = ProfileFieldType.Weblink
					)
				} else {
					null
				}
			}
		}
		// Reached only when the response has no field list; the caller then reports failure.
		return null
	}

	override fun getRecruitFieldsEntity(): RecruitFieldsEntity? = recruitFields

	override suspend fun getRecruitFieldValueList(): Pair<Boolean, List<RecruitFieldDisplayData>?> {
		val response = repo.getTortaRexWebLinks(
			GetTortaRexWebLinksRequestBody(
				sessionHashKey = params.sessionHashKey,
				sportId = params.sportId,
				recruitId = params.recruitId
			)
		)
		var recruitFieldValueList: List<RecruitFieldDisplayData>? = null
		val data = response?.data
		if (data is RecruitFieldsEntity) {
			// Cached before mapping, so the cache holds the same entity that mapWebLinks filters.
			recruitFields = data
			recruitFieldValueList = mapWebLinks(data)
		}
		val success = response?.successInfo?.success
		// Needs both server success and a field list; an empty list still counts as success.
		val resultCode = (success == true && recruitFieldValueList != null)
		return Pair(resultCode, recruitFieldValueList)
	}

	override suspend fun saveRecruitInfo(recruitFields: Map<String, Any>): Pair<Boolean, String?> {
		val response = repo.updateProspectWebLinks(
			UpdateProspectWebLinksRequestBody(
				sessionHashKey = params.sessionHashKey,
				sportId = params.sportId,
				recruitId = params.recruitId,
				userId = SessionStore.userId,
				teamId = SessionStore.teamId,
				recruitFields = recruitFields,
			)
		)
		val updateSuccess = response?.successInfo?.success
		// A null response or missing success flag counts as failure.
		val resultCode = updateSuccess == true
		val message = response?.successInfo?.message
		return Pair(resultCode, message)
	}

	// Matches fields to drop: those without a label and those that are not web links.
	private object WebLinkFieldFilter : (ProfileFieldEntity) -> Boolean {
		/**
		 * Returns true for fields to remove.
		 */
		override fun invoke(it: ProfileFieldEntity): Boolean {
			if (it.label.isNullOrBlank()) {
				return true
			}
			return it.fieldType != FormFieldTypesEnum.WebLink.value
		}
	}
}
