/*
 * Loads one recruit's profile core from the server and turns it into display data and contact
 * lists; it also uploads a head shot and saves edited core data. fetchTortaRexCore sends the
 * session, sport and recruit from params. On a successful reply, parseTortaRexCoreEntity fills
 * profileCoreData, the raw entity, and the prospect and guardian email, phone and mobile lists,
 * then works out which contact channels exist. These fields stay null until a fetch succeeds, and
 * updateComplianceItem must run only after that because it writes into profileCoreData. Fetch and
 * upload report through callbacks, and save returns a pair.
 */
package jumpforward.feature.tortarex.domain.business

import java.util.Locale
import com.google.gson.Gson
import recruit.models.RecruitProfileModels.RecruitCoreData
import jumpforward.feature.tortarex.data.entity.ComplianceItemEntity
import jumpforward.feature.tortarex.data.entity.GetTortaRexCoreRequestBody
import jumpforward.feature.tortarex.data.entity.GuardianEntity
import jumpforward.feature.tortarex.data.entity.TortaRexCoreEntity
import jumpforward.feature.tortarex.data.entity.SaveTortaRexCoreRequestBody
import jumpforward.feature.tortarex.data.entity.UploadHeadShotRequestBody
import tortarex.model.ComplianceItemData
import tortarex.model.ContactMethod
import jumpforward.feature.tortarex.domain.data.Guardian
import jumpforward.feature.tortarex.domain.data.TortaRexCoreData
import tortarex.model.TortaRexParams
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
     * Contact id given to the prospect's own emails and phones, while guardian contacts carry the
     * guardian's ID, so the two can be told apart.
     */
    private val invalidID = -1L

    /**
     * Null until the first successful fetch; each parse replaces it with a new object rather than
     * editing the old one.
     */
    override var profileCoreData: TortaRexCoreData? = null
        private set

    override var profileCoreRawData: TortaRexCoreEntity? = null
        private set

    override suspend fun fetchTortaRexCore(callback: (Boolean) -> Unit) {
        val jsonRequestBody = GetTortaRexCoreRequestBody(
            SessionHashKey = params.SessionHashKey,
            SportID = params.SportID,
            RecruitId = params.RecruitId,
            QueryHSInfo = true
        )

        // A null result, a missing SuccessInfo, a false isSuccess or missing Data each report
        // false and leave the previously parsed fields as they were.
        val data = getTortaRexCore(jsonRequestBody)

        if (data == null) {
            callback.invoke(false)
            return
        }

        val successInfo = data.SuccessInfo
        val responseData = data.Data

        if (successInfo == null || successInfo.isSuccess.not() || responseData == null) {
            callback.invoke(false)
            return
        }

        // Parsing runs before the callback, so the callback can already read the new profile and
        // lists.
        parseTortaRexCoreEntity(responseData)

        callback.invoke(true)
    }

    override suspend fun uploadHeadShot(image: String, callback: (Boolean, String?) -> Unit) {
        // The image string goes through unchanged as ImageBase64 under a fixed file name; this
        // method does no encoding of its own.
        val jsonRequestBody = UploadHeadShotRequestBody(
            SessionHashKey = params.SessionHashKey,
            RecruitId = params.RecruitId,
            FileName = "HeadShot.JPG",
            ImageBase64 = image
        )

        val data = uploadHeadShot(jsonRequestBody)
        if (data == null) {
            callback.invoke(false, null)
            return
        }

        val successInfo = data.SuccessInfo
        val headShotData = data.Data

        // Success needs SuccessInfo reporting success and Data present; the uploaded URL is only
        // passed back and is not written into profileCoreData.headShot here.
        if (successInfo == null || successInfo.isSuccess.not() || headShotData == null) {
            callback.invoke(false, null)
            return
        }

        callback.invoke(true, headShotData.HeadShotURL)
    }

    /**
     * Prospect lists are rebuilt as new lists on each parse, so a list a caller took earlier keeps
     * its old contents.
     */
    private var emails: List<ContactMethod>? = null

    override val prospectEmails: List<ContactMethod>? get() = emails

    private var phones: List<ContactMethod>? = null

    override val prospectPhones: List<ContactMethod>? get() = phones

    private var mobiles: List<ContactMethod>? = null

    override val prospectMobiles: List<ContactMethod>? get() = mobiles

    /**
     * Guardian lists are held as ArrayList so processGuardians can append to them, and are exposed
     * read-only through the List getters.
     */
    private var guardians: ArrayList<Guardian>? = null

    override val prospectGuardians: List<Guardian>? get() = guardians

    private var guardianEmails: ArrayList<ContactMethod>? = null

    override val prospectGuardianEmails: List<ContactMethod>? get() = guardianEmails

    private var guardianPhones: ArrayList<ContactMethod>? = null

    override val prospectGuardianPhones: List<ContactMethod>? get() = guardianPhones

    private var guardianMobiles: ArrayList<ContactMethod>? = null

    override val prospectGuardianMobiles: List<ContactMethod>? get() = guardianMobiles

    private fun parseTortaRexCoreEntity(profileCore: TortaRexCoreEntity) {
        profileCoreRawData = profileCore

        // Created first because processBasicInfo and processComplianceItem dereference it with !!.
        profileCoreData = TortaRexCoreData()

        processBasicInfo(profileCore)
        processComplianceItem(profileCore.CI)

        // Phones are read twice from the same input: mobiles keeps only entries typed "Mobile",
        // phones keeps every typed entry, so a mobile number appears in both lists.
        emails = processEmails(profileCore.Emails, profileCore.EmailTypes)
        mobiles = processPhones(profileCore.Phones, profileCore.PhoneTypes, true)
        phones = processPhones(profileCore.Phones, profileCore.PhoneTypes, false)

        // When Guardians is null the guardian lists are not reassigned and keep whatever they held
        // before, which is null on a first parse.
        profileCore.Guardians?.let { processGuardians(it) }

        // Must run last because it reads every list built above.
        checkAllContactMethods()
    }

    private fun processBasicInfo(profileCore: TortaRexCoreEntity) {
        // Copies fields one to one; relies on profileCoreData having been created just before in
        // parseTortaRexCoreEntity.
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
     * Only valid after a successful fetch; before that profileCoreData is null and the !! inside
     * processComplianceItem throws.
     */
    override fun updateComplianceItem(item: ComplianceItemEntity) {
        processComplianceItem(item)
    }

    private fun processComplianceItem(complianceItem: ComplianceItemEntity?) {
        // A null item leaves the current complianceItemData in place.
        complianceItem?.let { item ->

            val complianceItemData = ComplianceItemData()

            complianceItemData.callAllowed = parseCallingRule(item.CW)

            complianceItemData.complianceWarning = item.CW

            // isViolation is set only when OS is true; when OS is false or null it keeps
            // ComplianceItemData's default.
            if (item.OS == true) {
                complianceItemData.isViolation = item.HasViolation || item.IsImpermissible
            }

            profileCoreData!!.complianceItemData = complianceItemData
        }
    }

    /**
     * A missing warning forbids calling; any other text allows it unless its lowercased form
     * contains "no calls" or "violation". For example "No Calls Allowed" becomes "no calls
     * allowed" and yields false, while "Quiet period" yields true.
     */
    private fun parseCallingRule(complianceWarning: String?): Boolean {
        complianceWarning
            ?: // The rule not allows you to call.
            return false

        // Locale.ROOT keeps the lowercasing, and so the matching, the same whatever the device
        // language is.
        val text = complianceWarning.lowercase(Locale.ROOT)

        var callAllow = true // by default allow calling

        if (!callAllow || text.contains("no calls")) callAllow = false

        if (!callAllow || text.contains("violation")) callAllow = false

        return callAllow
    }

    private fun processEmails(
        emails: List<BaseModels.InformationItemModel>?,
        emailTypes: List<BaseModels.AddressModel>?
    ): List<ContactMethod> {
        // Always returns a list, which is empty when either input is null.
        val result = arrayListOf<ContactMethod>()

        // Each email's description is matched against the string form of a type key; the first
        // match supplies the type label, and an email with no match is dropped. For example
        // description "2" with types {1: Home, 2: Work} gives type Work.
        emails?.forEach { email ->
            emailTypes?.firstOrNull { it.key.toString() == email.description }
                ?.let { contactMethod ->
                    result.add(
                        ContactMethod(
                            contactId = invalidID,
                            type = contactMethod.value,
                            value = email.value
                        )
                    )
                }
        }
        return result
    }

    private fun processPhones(
        entities: List<BaseModels.InformationItemModel>?,
        types: List<BaseModels.AddressModel>?,
        isMobile: Boolean
    ): List<ContactMethod> {
        val result = arrayListOf<ContactMethod>()

        entities?.forEach { entity ->
            types?.firstOrNull { it.key.toString() == entity.description }
                ?.let { contactMethod ->
                    if (isMobile) {
                        // Exact, case-sensitive comparison, so a type labelled "mobile" is not
                        // counted as mobile.
                        if (contactMethod.value == "Mobile") {
                            result.add(
                                ContactMethod(
                                    contactId = invalidID,
                                    type = contactMethod.value,
                                    value = entity.value
                                )
                            )
                        }
                    } else {
                        // Non-mobile mode keeps every matched entry, mobiles included.
                        result.add(
                            ContactMethod(
                                contactId = invalidID,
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
        // Fresh lists on every call, so guardians from an earlier parse never carry over.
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
        // A guardian whose ID was already added is skipped here, but processGuardianContactMethod
        // still runs for that entry, so its contacts are still added.
        if (guardians!!.firstOrNull { it.id == guardianEntity.ID } == null) {
            guardians!!.add(guardian)
        }
    }

    /**
     * Home and Office numbers both go to the phone list, the mobile number to the mobile list, and
     * GE to the email list under type "Main"; each is tagged with the guardian ID.
     */
    private fun processGuardianContactMethod(guardian: GuardianEntity) {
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
     * Null or blank values give null, so empty guardian fields add no contact.
     */
    private fun convertContactMethod(id: Long, type: String, value: String?): ContactMethod? {
        return if (value.isNullOrBlank()) null else ContactMethod(contactId = id, type = type, value = value)
    }

    /**
     * The !! on the prospect lists holds because parseTortaRexCoreEntity always assigns
     * them just before. Guardian lists may be null and count as empty.
     */
    private fun checkAllContactMethods() {
        // A channel is available when the prospect or any guardian has a contact for it.
        profileCoreData!!.emailAvailable = emails!!.isNotEmpty() || guardianEmails?.isNotEmpty() == true

        // Messaging depends only on mobile numbers, from the prospect or a guardian.
        profileCoreData!!.messageAvailable =
            mobiles!!.isNotEmpty() || guardianMobiles?.isNotEmpty() == true

        // Since phones also holds mobile entries, a prospect with only a mobile still counts as
        // reachable by phone.
        profileCoreData!!.phoneAvailable = phones!!.isNotEmpty() || guardianPhones?.isNotEmpty() == true
    }

    /**
     * Gson copies by serialized field name, so a model field with no counterpart in
     * RecruitCoreData is dropped; SportID is widened to Long for the save body.
     */
    override suspend fun saveProfileCore(coreData: TortaRexModels.TortaRexCoreDataModel): Pair<Boolean, String> {
        val jsonRequestBody = SaveTortaRexCoreRequestBody(
            SessionHashKey = params.SessionHashKey,
            SportId = params.SportID.toLong(),
            RecruitId = params.RecruitId,
            // The save body carries the same server keys under the built model's class.
            CoreData = Gson().fromJson(Gson().toJsonTree(coreData), RecruitCoreData::class.java)
        )

        val response = saveTortaRexCore(jsonRequestBody)

        // Success needs a reported success and non-null Data; a null response or a null
        // SuccessInfo counts as failure.
        val success = if (response?.SuccessInfo?.isSuccess == true) {
            response.Data != null
        } else {
            false
        }

        // The message is returned for failures too, and is empty when the response or SuccessInfo
        // is missing.
        val message = response?.SuccessInfo?.message ?: ""

        return Pair(success, message)
    }
}
