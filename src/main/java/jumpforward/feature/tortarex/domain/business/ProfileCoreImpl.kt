package jumpforward.feature.tortarex.domain.business

import java.util.Locale
import jumpforward.feature.tortarex.data.entity.ComplianceItemEntity
import jumpforward.feature.tortarex.data.entity.GetTortaRexCoreRequestBody
import jumpforward.feature.tortarex.data.entity.GuardianEntity
import jumpforward.feature.tortarex.data.entity.TortaRexCoreEntity
import jumpforward.feature.tortarex.data.entity.SaveTortaRexCoreRequestBody
import jumpforward.feature.tortarex.data.entity.UploadHeadShotRequestBody
import jumpforward.feature.tortarex.domain.data.ComplianceItemData
import jumpforward.feature.tortarex.domain.data.ContactMethod
import jumpforward.feature.tortarex.domain.data.Guardian
import jumpforward.feature.tortarex.domain.data.TortaRexCoreData
import jumpforward.feature.tortarex.domain.data.TortaRexParams
import jumpforward.feature.tortarex.domain.interactors.GetTortaRexCore
import jumpforward.feature.tortarex.domain.interactors.SaveTortaRexCore
import jumpforward.feature.tortarex.domain.interactors.UploadHeadShot
import jumpforward.feature.zentezo.api.model.TortaRexModels
import jumpforward.foundation.network.data.BaseModels

class ProfileCoreImpl(
    private val getTortaRexCore: GetTortaRexCore,
    private val uploadHeadShot: UploadHeadShot,
    private val saveTortaRexCore: SaveTortaRexCore,
    private val params: TortaRexParams
) : ProfileCore {

    /**
     * Marks prospect contact methods, which carry no id of their own. Guardian contact methods
     * carry the guardian's ID instead.
     */
    private val invalidID = -1L

    private var profileCoreData: TortaRexCoreData? = null

    override fun getProfileCoreData(): TortaRexCoreData? = profileCoreData

    private var profileCoreRawData: TortaRexCoreEntity? = null

    override fun getProfileCoreRawData(): TortaRexCoreEntity? = profileCoreRawData

    /**
     * Reports false when the response is missing, unsuccessful or has no data. In those cases no
     * cached state is touched, so getters keep the values from the last successful fetch.
     */
    override suspend fun fetchTortaRexCore(callback: (Boolean) -> Unit) {
        val jsonRequestBody = GetTortaRexCoreRequestBody(
            sessionHashKey = params.sessionHashKey,
            sportID = params.sportID,
            recruitID = params.recruitId,
            includeProfile = true
        )

        val data = getTortaRexCore(jsonRequestBody)

        if (data == null) {
            callback.invoke(false)
            return
        }

        val successInfo = data.successInfo
        val responseData = data.data

        if (successInfo == null || successInfo.isSuccess.not() || responseData == null) {
            callback.invoke(false)
            return
        }

        parseTortaRexCoreEntity(responseData)

        callback.invoke(true)
    }

    override suspend fun uploadHeadShot(image: String, callback: (Boolean, String?) -> Unit) {
        val jsonRequestBody = UploadHeadShotRequestBody(
            sessionHashKey = params.sessionHashKey,
            recruitID = params.recruitId,
            fileName = "HeadShot.JPG",
            image = image
        )

        val data = uploadHeadShot(jsonRequestBody)
        if (data == null) {
            callback.invoke(false, null)
            return
        }

        val successInfo = data.successInfo
        val headShotData = data.data

        if (successInfo == null || successInfo.isSuccess.not() || headShotData == null) {
            callback.invoke(false, null)
            return
        }

        callback.invoke(true, headShotData.headShotURL)
    }

    private var emails: List<ContactMethod>? = null

    override fun getProspectEmails(): List<ContactMethod>? = emails

    private var phones: List<ContactMethod>? = null

    override fun getProspectPhones(): List<ContactMethod>? = phones

    private var mobiles: List<ContactMethod>? = null

    override fun getProspectMobiles(): List<ContactMethod>? = mobiles

    private var guardians: ArrayList<Guardian>? = null

    override fun getProspectGuardians(): List<Guardian>? = guardians

    private var guardianEmails: ArrayList<ContactMethod>? = null

    override fun getProspectGuardianEmails(): List<ContactMethod>? = guardianEmails

    private var guardianPhones: ArrayList<ContactMethod>? = null

    override fun getProspectGuardianPhones(): List<ContactMethod>? = guardianPhones

    private var guardianMobiles: ArrayList<ContactMethod>? = null

    override fun getProspectGuardianMobiles(): List<ContactMethod>? = guardianMobiles

    /**
     * The order matters. profileCoreData must be created before the process* steps, which
     * dereference it with !!. checkAllContactMethods must run last, because it reads the lists
     * assigned here with !!.
     */
    private fun parseTortaRexCoreEntity(profileCore: TortaRexCoreEntity) {
        profileCoreRawData = profileCore

        profileCoreData = TortaRexCoreData()

        processBasicInfo(profileCore)
        processComplianceItem(profileCore.CI)

        emails = processEmails(profileCore.emails, profileCore.emailTypes)
        mobiles = processPhones(profileCore.phones, profileCore.phoneTypes, true)
        phones = processPhones(profileCore.phones, profileCore.phoneTypes, false)

        // Guardian lists are rebuilt only when the response has guardians. Otherwise they keep
        // their earlier values, which are null before any guardian parse.
        profileCore.guardians?.let { processGuardians(it) }

        checkAllContactMethods()
    }

    private fun processBasicInfo(profileCore: TortaRexCoreEntity) {
        profileCoreData!!.firstName = profileCore.FN
        profileCoreData!!.lastName = profileCore.LN
        profileCoreData!!.headShot = profileCore.HS
        profileCoreData!!.highSchoolName = profileCore.HSN
        profileCoreData!!.highSchoolCity = profileCore.HSC
        profileCoreData!!.highSchoolState = profileCore.HSS
        profileCoreData!!.projectYear = profileCore.PY
        profileCoreData!!.jfDataId = profileCore.JFID
    }

    /**
     * Needs a prior successful fetch: processComplianceItem dereferences profileCoreData with !!
     * and throws if it is still null.
     */
    override fun updateComplianceItem(item: ComplianceItemEntity) {
        processComplianceItem(item)
    }

    private fun processComplianceItem(complianceItem: ComplianceItemEntity?) {
        complianceItem?.let { item ->

            val complianceItemData = ComplianceItemData()

            complianceItemData.callAllowed = parseCallingRule(item.CW)

            complianceItemData.complianceWarning = item.CW

            // violation is only set when OS is true; otherwise it keeps the ComplianceItemData
            // default.
            if (item.OS == true) {
                complianceItemData.violation = item.hasViolation || item.isImpermissible
            }

            profileCoreData!!.complianceItemData = complianceItemData
        }
    }

    /**
     * A null warning forbids calls. Any other text allows them unless it contains "no calls" or
     * "violation" in any case. For example, "NO CALLS pending" gives false, and an empty string
     * gives true.
     */
    private fun parseCallingRule(complianceWarning: String?): Boolean {
        complianceWarning
            ?: // The rule not allows you to call.
            return false

        // Locale.ROOT keeps lowercasing independent of the device locale.
        val text = complianceWarning.lowercase(Locale.ROOT)

        var callAllow = true // by default allow calling

        if (!callAllow || text.contains("no calls")) callAllow = false

        if (!callAllow || text.contains("violation")) callAllow = false

        return callAllow
    }

    private fun processEmails(
        emails: List<BaseModels.ListItemModel>?,
        emailTypes: List<BaseModels.KeyValueModel>?
    ): List<ContactMethod> {
        val result = arrayListOf<ContactMethod>()

        // An email is kept only if some type's key, as a string, equals its description. Unmatched
        // emails are dropped, and the first matching type wins.
        emails?.forEach { email ->
            emailTypes?.firstOrNull { it.key.toString() == email.description }
                ?.let { contactMethod ->
                    result.add(
                        ContactMethod(
                            id = invalidID,
                            type = contactMethod.value,
                            value = email.value
                        )
                    )
                }
        }
        return result
    }

    private fun processPhones(
        entities: List<BaseModels.ListItemModel>?,
        types: List<BaseModels.KeyValueModel>?,
        isMobile: Boolean
    ): List<ContactMethod> {
        val result = arrayListOf<ContactMethod>()

        entities?.forEach { entity ->
            types?.firstOrNull { it.key.toString() == entity.description }
                ?.let { contactMethod ->
                    if (isMobile) {
                        // Only the exact type value "Mobile" counts. The non-mobile pass keeps
                        // every matched phone, so a mobile number also appears in phones.
                        if (contactMethod.value == "Mobile") {
                            result.add(
                                ContactMethod(
                                    id = invalidID,
                                    type = contactMethod.value,
                                    value = entity.value
                                )
                            )
                        }
                    } else {
                        result.add(
                            ContactMethod(
                                id = invalidID,
                                type = contactMethod.value,
                                value = entity.value
                            )
                        )
                    }
                }
        }
        return result
    }

    private fun processGuardians(guardians: List<GuardianEntity>) {
        // Lists are reset on each call, so a refetch replaces rather than appends guardian data.
        this.guardians = arrayListOf()
        guardianEmails = arrayListOf()
        guardianMobiles = arrayListOf()
        guardianPhones = arrayListOf()

        guardians.forEach { guardian ->
            processGuardianInfo(guardian)

            processGuardianContactMethod(guardian)
        }
    }

    private fun processGuardianInfo(guardianEntity: GuardianEntity) {
        val guardian = Guardian()
        guardian.id = guardianEntity.ID
        guardian.firstName = guardianEntity.GFN
        guardian.lastName = guardianEntity.GLN
        guardian.description = guardianEntity.GTD
        // Guardians are deduplicated by ID, but processGuardianContactMethod still runs for every
        // entity. A repeated ID can therefore add contact methods twice.
        if (guardians!!.firstOrNull { it.id == guardianEntity.ID } == null) {
            guardians!!.add(guardian)
        }
    }

    private fun processGuardianContactMethod(guardian: GuardianEntity) {
        // Home and office numbers both go to guardianPhones, and the mobile number goes to
        // guardianMobiles. Blank or null values add nothing.
        convertContactMethod(
            id = guardian.ID,
            type = "Home",
            value = guardian.GHP
        )?.let { contactMethod ->
            guardianPhones!!.add(contactMethod)
        }

        convertContactMethod(
            id = guardian.ID,
            type = "Office",
            value = guardian.GOP
        )?.let { contactMethod ->
            guardianPhones!!.add(contactMethod)
        }

        convertContactMethod(
            id = guardian.ID,
            type = "Mobile",
            value = guardian.GMP
        )?.let { contactMethod ->
            guardianMobiles!!.add(contactMethod)
        }

        convertContactMethod(
            id = guardian.ID,
            type = "Main",
            value = guardian.GE
        )?.let { contactMethod ->
            guardianEmails!!.add(contactMethod)
        }
    }

    /**
     * Returns null for null, empty or whitespace-only values, so callers skip them.
     */
    private fun convertContactMethod(id: Long, type: String, value: String?): ContactMethod? {
        return if (value.isNullOrBlank()) null else ContactMethod(id = id, type = type, value = value)
    }

    /**
     * The !! on the prospect lists holds because parseTortaRexCoreEntity always assigns
     * them just before. Guardian lists may be null and count as empty.
     */
    private fun checkAllContactMethods() {
        // A channel is available when the prospect or any guardian has a contact for it.
        profileCoreData!!.emailAvailable = emails!!.isNotEmpty() || guardianEmails?.isNotEmpty() == true

        profileCoreData!!.messageAvailable =
            mobiles!!.isNotEmpty() || guardianMobiles?.isNotEmpty() == true

        profileCoreData!!.phoneAvailable = phones!!.isNotEmpty() || guardianPhones?.isNotEmpty() == true
    }

    override suspend fun saveProfileCore(coreData: TortaRexModels.TortaRexCoreDataModel): Pair<Boolean, String> {
        val jsonRequestBody = SaveTortaRexCoreRequestBody(
            sessionHashKey = params.sessionHashKey,
            sportID = params.sportID,
            recruitID = params.recruitId,
            profile = coreData
        )

        val response = saveTortaRexCore(jsonRequestBody)

        // Success requires both an isSuccess flag and non-null data. A null response gives false.
        val success = if (response?.successInfo?.isSuccess == true) {
            response.data != null
        } else {
            false
        }

        // An empty message means the server sent none or there was no response.
        val message = response?.successInfo?.message ?: ""

        return Pair(success, message)
    }
}
