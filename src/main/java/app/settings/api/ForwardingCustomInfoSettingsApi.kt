/*
 * Implements SettingApi by passing each overridden call and its body to the wrapped source, and
 * returns that result unchanged, null included.
 */
package app.settings.api

import app.model.athlete.AthleteModels
import jumpforward.feature.setting.data.entity.CommonResponse
import jumpforward.feature.setting.data.entity.CustomInfoRequestBody
import jumpforward.feature.setting.data.entity.GetCustomInfoSettingsRequestBody
import jumpforward.feature.setting.data.entity.UserSettingDisplayRequestBody

/**
 * Each call suspends directly on this delegate in the caller's coroutine; nothing here switches
 * dispatcher, retries or caches.
 */
class ForwardingCustomInfoSettingsApi(
    private val source: SettingApi
) : SettingApi {

    override suspend fun getCustomInfoSettings(body: GetCustomInfoSettingsRequestBody): AthleteModels.CustomInfoResponse? {
        return source.getCustomInfoSettings(body)
    }

    override suspend fun updateUserSettingDisplay(body: UserSettingDisplayRequestBody): CommonResponse? {
        return source.updateUserSettingDisplay(body)
    }

    override suspend fun submitCustomInfo(body: CustomInfoRequestBody): AthleteModels.CustomInfoResponse? {
        return source.submitCustomInfo(body)
    }
}
