/*
 * Supplies a prospect's family data through FamilyDataSource: gender options, guardian type
 * options, the family member list, and removing or saving a guardian. Each suspend method forwards
 * its request body and returns the data source response unchanged. Null results and any error
 * state in the response are left for the caller to handle.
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

class ProspectFamilyRepository internal constructor(
    private val dataSource: FamilyDataSource
) {

    suspend fun getGenders(request: GetGendersRequestBody): GetRecruitBaseResponse<List<GenderEntity>>? {
        return dataSource.getGenders(request)
    }

    /**
     * The options come back as KeyValueData pairs from the data source's recruit guardian type
     * options call.
     */
    suspend fun getGuardiansTypeOptions(request: GetGuardiansTypeOptionsRequestBody): GetRecruitBaseResponse<List<KeyValueData>>? {
        return dataSource.getRecruitGuardiansTypeOptions(request)
    }

    suspend fun getFamilyMembers(request: GetTortaRexFamilyRequestBody): GetRecruitBaseResponse<List<FamilyMemberEntity>>? {
        return dataSource.getRecruitFamilyInfo(request)
    }

    /**
     * Removing and saving a guardian both yield a Boolean payload.
     */
    suspend fun removeGuardian(request: RemoveRecruitGuardianRequestBody): GetRecruitBaseResponse<Boolean>? {
        return dataSource.removeRecruitGuardian(request)
    }

    suspend fun saveGuardian(request: SaveRecruitGuardianRequestBody): GetRecruitBaseResponse<Boolean>? {
        return dataSource.saveRecruitGuardian(request)
    }
}
