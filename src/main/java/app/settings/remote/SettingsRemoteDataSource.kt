/*
 * Implements SettingApi by posting JSON bodies to three settings endpoints. Each public call
 * passes its URL, its body and a TypeToken subclass for the expected response to sendRequest.
 * sendRequest turns the body into a JSON object with Gson and hands it, with the token, to
 * ApiHelper.execute. Whatever execute returns, including null, goes straight back to the caller.
 */
package app.settings.remote

import android.content.Context
import app.download.ApiHelper
import app.download.JsonBodyRequest
import jumpforward.feature.setting.data.entity.CommonResponse
import jumpforward.feature.setting.data.entity.CustomInfoRequestBody
import jumpforward.feature.setting.data.entity.GetCustomInfoSettingsRequestBody
import jumpforward.feature.setting.data.entity.UserSettingDisplayRequestBody
import com.google.gson.Gson
import app.model.athlete.AthleteModels.CustomInfoResponse
import app.settings.api.SettingApi
import com.google.gson.reflect.TypeToken

class SettingsRemoteDataSource(private val context: Context, private val api: ApiHelper) : SettingApi {

    override suspend fun getCustomInfoSettings(body: GetCustomInfoSettingsRequestBody): CustomInfoResponse? =
        sendRequest(
            "https://mobile.teamportal.example/Settings/GetCustomInfoSettings",
            body,
            CustomInfoSettingsType()
        )
    override suspend fun updateUserSettingDisplay(body: UserSettingDisplayRequestBody): CommonResponse? =
        sendRequest(
            "https://mobile.teamportal.example/Settings/SetUserSettingDisplayHSMobile",
            body,
            UserSettingDisplayType()
        )

    override suspend fun submitCustomInfo(body: CustomInfoRequestBody): CustomInfoResponse? =
        sendRequest(
            "https://mobile.teamportal.example/Settings/SubmitCustomInfoSettings",
            body,
            SubmitCustomInfoType()
        )

    /**
     * Named TypeToken subclasses keep the response's type at runtime, which Gson needs to parse
     * into the right class.
     */
    class CustomInfoSettingsType: TypeToken<CustomInfoResponse>()

    class UserSettingDisplayType: TypeToken<CommonResponse>()
    class SubmitCustomInfoType: TypeToken<CustomInfoResponse>()

    private suspend fun <T : Any, R : Any> sendRequest(
        url: String,
        body: T,
        type: TypeToken<R>
    ): R? {
        // asJsonObject needs the body to serialize to a JSON object; a body that becomes null, a
        // primitive or an array makes it throw IllegalStateException.
        val requestParams = Gson().toJsonTree(body).asJsonObject
        // Neither the result nor any exception from execute is handled here; both reach the caller
        // unchanged.
        return api.execute(context, JsonBodyRequest(url, requestParams, type))
    }
}
