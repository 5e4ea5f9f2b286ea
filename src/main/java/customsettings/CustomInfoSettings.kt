/*
 * Wraps the forwarding custom-info settings API. Each of its three calls builds a request body
 * stamped with the session hash key and sport ID from the shared params, then sends it. It returns
 * only the nested result, or null when the response or that field is null.
 */
package customsettings

import app.model.athlete.AthleteModels
import app.settings.api.ForwardingCustomInfoSettingsApi
import jumpforward.feature.setting.data.entity.CustomInfoRequestBody
import jumpforward.feature.setting.data.entity.GetCustomInfoSettingsRequestBody
import jumpforward.feature.setting.data.entity.UserSettingDisplayRequestBody
import settings.SettingsParams

class CustomInfoSettings(
    private val repo: ForwardingCustomInfoSettingsApi,
    private val params: SettingsParams,
) : ProspectRepository {
    override suspend fun loadDetails(): AthleteModels.CustomInfoData? {
        val requestBody = GetCustomInfoSettingsRequestBody(
            SessionHashKey = params.SessionHashKey,
            SportId = params.SportID,
        )

        return repo.getCustomInfoSettings(requestBody)?.data
    }

    override suspend fun submitEvaluations(list: List<AthleteModels.SelectedField>): AthleteModels.CustomInfoData? {
        val requestBody = CustomInfoRequestBody(
            SessionHashKey = params.SessionHashKey,
            SportId = params.SportID,
            CustomInfoTabSelectedFields = list,
        )

        return repo.submitCustomInfo(requestBody)?.data
    }

    override suspend fun checkAvailability(value: String): Boolean? {
        // A blank query, such as "" or "  ", is sent as null. Any other value goes through
        // unchanged.
        val requestBody = UserSettingDisplayRequestBody(
            SessionHashKey = params.SessionHashKey,
            SportId = params.SportID,
            QueryHSInfo = if (value.isBlank()) null else value,
        )

        // Null means the response, its SuccessInfo or its success flag was absent, so callers
        // can't tell a missing answer from the value itself.
        return repo.updateUserSettingDisplay(requestBody)?.SuccessInfo?.success
    }
}
