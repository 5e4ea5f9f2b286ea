/*
 * Reads and updates a recruit's contact details for ContactInfoDataSource. Both suspend methods
 * post their request body through the inherited helper. Each passes a token class that names the
 * exact envelope type, so Gson can deserialize the typed data. Callers must handle null results.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import com.google.gson.reflect.TypeToken
import app.prospect.remote.ContactInfoDataSource
import jumpforward.feature.tortarex.data.entity.GetTortaRexContactInfoRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitContactInfoEntity
import jumpforward.feature.tortarex.data.entity.UpdateProspectContactInfoRequestBody

class ContactInfoRemoteSource(context: Context?, apiHelper: ApiHelper) :
    BaseApiService(context, apiHelper), ContactInfoDataSource {

    /**
     * Returns only a Boolean payload; the updated contact info is not sent back in this response,
     * and getRecruitContactInfo is the call that reads it.
     */
    override suspend fun modifyRecruitProfile(requestBody: UpdateProspectContactInfoRequestBody): GetRecruitBaseResponse<Boolean>? =
        post(
            "https://mobile.recruitportal.example/Prospect/ModifyRecruitProfile",
            requestBody,
            UpdateContactInfoType()
        )

    override suspend fun getRecruitContactInfo(requestBody: GetTortaRexContactInfoRequestBody): GetRecruitBaseResponse<RecruitContactInfoEntity>? =
        post(
            "https://mobile.recruitportal.example/Prospect/GetRecruitContactInfo",
            requestBody,
            ContactInfoType()
        )

    class ContactInfoType : TypeToken<GetRecruitBaseResponse<RecruitContactInfoEntity>>()

    class UpdateContactInfoType : TypeToken<GetRecruitBaseResponse<Boolean>>()

}
