/*
 * Declares five suspend calls for a prospect's family. Three are reads: the family members, the
 * gender options and the guardian-type options. Two are writes, saving or removing one guardian,
 * and each answers with only a Boolean inside the shared wrapper.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.FamilyMemberEntity
import jumpforward.feature.tortarex.data.entity.GenderEntity
import jumpforward.feature.tortarex.data.entity.GetGendersRequestBody
import jumpforward.feature.tortarex.data.entity.GetGuardiansTypeOptionsRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexFamilyRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.feature.tortarex.data.entity.RemoveRecruitGuardianRequestBody
import jumpforward.feature.tortarex.data.entity.SaveRecruitGuardianRequestBody

/**
 * The calls of FamilyRemoteSource, the remote source of this part of the prospect profile.
 */
interface FamilyDataSource {
    /**
     * Save and remove take separate body types. The guardian-type options come back as plain
     * KeyValueData pairs, while genders have their own entity type.
     */
    suspend fun saveRecruitGuardian(requestBody: SaveRecruitGuardianRequestBody): GetRecruitBaseResponse<Boolean>?

    suspend fun getRecruitFamilyInfo(requestBody: GetTortaRexFamilyRequestBody): GetRecruitBaseResponse<List<FamilyMemberEntity>>?

    suspend fun getGenders(requestBody: GetGendersRequestBody): GetRecruitBaseResponse<List<GenderEntity>>?

    suspend fun getRecruitGuardiansTypeOptions(requestBody: GetGuardiansTypeOptionsRequestBody): GetRecruitBaseResponse<List<KeyValueData>>?

    suspend fun removeRecruitGuardian(requestBody: RemoveRecruitGuardianRequestBody): GetRecruitBaseResponse<Boolean>?
}
