/*
 * Handles a recruit's family and guardians for FamilyDataSource: reading the family members,
 * saving or removing a guardian, and loading the gender and guardian-type option lists. Every
 * suspend method posts its body through the inherited helper with its own TypeToken subclass. This
 * lets Gson build the typed data inside GetRecruitBaseResponse. Results are nullable and nothing
 * is cached here.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import com.google.gson.reflect.TypeToken
import app.prospect.remote.FamilyDataSource
import jumpforward.feature.tortarex.data.entity.FamilyMemberEntity
import jumpforward.feature.tortarex.data.entity.GenderEntity
import jumpforward.feature.tortarex.data.entity.GetGendersRequestBody
import jumpforward.feature.tortarex.data.entity.GetGuardiansTypeOptionsRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexFamilyRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.feature.tortarex.data.entity.RemoveRecruitGuardianRequestBody
import jumpforward.feature.tortarex.data.entity.SaveRecruitGuardianRequestBody

class FamilyRemoteSource(context: Context?, apiHelper: ApiHelper) :
    BaseApiService(context, apiHelper), FamilyDataSource {

    /**
     * Save and remove both return only a Boolean payload; the family list is not sent back, and
     * getRecruitFamilyInfo is the call that reads it afterwards.
     */
    override suspend fun saveRecruitGuardian(requestBody: SaveRecruitGuardianRequestBody): GetRecruitBaseResponse<Boolean>? =
        post(
            "https://mobile.recruitportal.example/Prospect/SaveRecruitGuardian",
            requestBody,
            SaveGuardianType()
        )

    override suspend fun getRecruitFamilyInfo(requestBody: GetTortaRexFamilyRequestBody): GetRecruitBaseResponse<List<FamilyMemberEntity>>? =
        post(
            "https://mobile.recruitportal.example/Prospect/GetRecruitFamilyInfo",
            requestBody,
            FamilyMembersListType()
        )

    /**
     * Genders decode to GenderEntity, while guardian types decode to generic KeyValueData pairs,
     * so the two option lists are read through different entity types.
     */
    override suspend fun getGenders(requestBody: GetGendersRequestBody): GetRecruitBaseResponse<List<GenderEntity>>? =
        post(
            "https://mobile.recruitportal.example/Prospect/GetGenders",
            requestBody,
            GendersListType()
        )

    override suspend fun getRecruitGuardiansTypeOptions(requestBody: GetGuardiansTypeOptionsRequestBody): GetRecruitBaseResponse<List<KeyValueData>>? =
        post(
            "https://mobile.recruitportal.example/Prospect/GetRecruitGuardiansTypeOptions",
            requestBody,
            GuardianTypeOptionsListType()
        )

    override suspend fun removeRecruitGuardian(requestBody: RemoveRecruitGuardianRequestBody): GetRecruitBaseResponse<Boolean>? =
        post(
            "https://mobile.recruitportal.example/Prospect/RemoveRecruitGuardian",
            requestBody,
            RemoveGuardianType()
        )

    /**
     * SaveGuardianType and RemoveGuardianType describe the same generic type; keeping one class
     * per call lets either endpoint's payload type change without touching the other.
     */
    class SaveGuardianType : TypeToken<GetRecruitBaseResponse<Boolean>>()
    class FamilyMembersListType : TypeToken<GetRecruitBaseResponse<List<FamilyMemberEntity>>>()
    class GendersListType : TypeToken<GetRecruitBaseResponse<List<GenderEntity>>>()
    class GuardianTypeOptionsListType : TypeToken<GetRecruitBaseResponse<List<KeyValueData>>>()
    class RemoveGuardianType : TypeToken<GetRecruitBaseResponse<Boolean>>()
}
