/*
 * Contract for the core section of a recruit profile. It can fetch and save the core record,
 * upload a headshot and update one compliance item. It exposes the loaded record both as domain
 * data and as a raw entity, along with phone, mobile and email lists for the prospect and the
 * guardians.
 */
package jumpforward.feature.tortarex.domain.business

import jumpforward.feature.tortarex.data.entity.ComplianceItemEntity
import jumpforward.feature.tortarex.data.entity.TortaRexCoreEntity
import tortarex.model.ContactMethod
import jumpforward.feature.tortarex.domain.data.Guardian
import jumpforward.feature.tortarex.domain.data.TortaRexCoreData
import jumpforward.feature.zentezo.api.model.TortaRexModels

/**
 * Profile builds its implementation from GetTortaRexCore, UploadHeadShot and SaveTortaRexCore
 * together with the params.
 */
interface ProfileCore {
    val profileCoreData: TortaRexCoreData?
    val prospectPhones: List<ContactMethod>?
    val prospectMobiles: List<ContactMethod>?
    val prospectEmails: List<ContactMethod>?
    val prospectGuardians: List<Guardian>?
    val prospectGuardianPhones: List<ContactMethod>?
    val prospectGuardianMobiles: List<ContactMethod>?
    val prospectGuardianEmails: List<ContactMethod>?

    suspend fun fetchTortaRexCore(@Suppress("UNUSED_PARAMETER") callback: (result: Boolean) -> Unit)
    suspend fun saveProfileCore(coreData: TortaRexModels.TortaRexCoreDataModel): Pair<Boolean, String>
    suspend fun uploadHeadShot(
        @Suppress("UNUSED_PARAMETER") image: String,
        @Suppress("UNUSED_PARAMETER") callback: (result: Boolean, key: String?) -> Unit
    )

    fun updateComplianceItem(@Suppress("UNUSED_PARAMETER") item: ComplianceItemEntity)
    val profileCoreRawData: TortaRexCoreEntity?
}
