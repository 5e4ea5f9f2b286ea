/*
 * Fetches a prospect's core record through the get use case, flattens it into cached state (a
 * FieldConfig, compliance data, and contact lists for the prospect and each guardian), and hands
 * those caches out through the getters. Saving goes through the save use case and caches nothing.
 * The getters return null until observeConnection has loaded a record with a success flag and
 * data. Each load replaces the profile, state and the prospect's own lists. The guardian lists are
 * rebuilt only when the record carries guardians; otherwise they keep their earlier contents.
 */
package prospect.profile

import java.util.Locale
import app.tortarex.GetTortaRexCoreUseCase
import app.tortarex.SaveTortaRexCoreUseCase
import jumpforward.feature.tortarex.data.entity.ComplianceItemEntity
import jumpforward.feature.tortarex.data.entity.GetTortaRexCoreRequestBody
import jumpforward.feature.tortarex.data.entity.GuardianEntity
import jumpforward.feature.tortarex.data.entity.TortaRexCoreEntity
import jumpforward.feature.tortarex.data.entity.SaveTortaRexCoreRequestBody
import jumpforward.foundation.network.data.BaseModels
import tortarex.model.ComplianceItemData
import tortarex.model.ContactMethod
import tortarex.model.ContactRecord
import tortarex.model.FieldConfig
import tortarex.model.TortaRexParams
import recruit.models.RecruitProfileModels.RecruitCoreData

class TortaRexRepositoryImpl(
    private val getCoreUseCase: GetTortaRexCoreUseCase,
    private val saveCoreUseCase: SaveTortaRexCoreUseCase,
    private val params: TortaRexParams
) : TortaRexRepository {

    /**
     * Caches filled by load and read by the getters below, all null before the first successful
     * load.
     */
    private var profile: TortaRexCoreEntity? = null
    private var state: FieldConfig? = null
    private var emails: MutableList<ContactMethod>? = null
    private var phones: MutableList<ContactMethod>? = null
    private var mobilePhones: MutableList<ContactMethod>? = null
    private var guardians: ArrayList<ContactRecord>? = null
    private var guardianPhones: ArrayList<ContactMethod>? = null
    private var guardianMobilePhones: ArrayList<ContactMethod>? = null
    private var guardianMainPhones: ArrayList<ContactMethod>? = null

    // Id given to the prospect's own contacts, which belong to no guardian
    private val unassignedId = -1L

    /**
     * Getter names don't match the caches they return: getForms gives guardians, getAttachments
     * gives the guardian "Main" entries, getRecruitNotes gives emails, getTasks gives all guardian
     * phones, getRecruitDocuments gives guardian mobiles, getHistory gives mobilePhones and
     * getPendingItems gives phones.
     */
    override fun getSummary() = state
    override fun getCoreProfile() = profile
    override fun getForms() = guardians
    override fun getAttachments() = guardianMainPhones
    override fun getRecruitNotes() = emails
    override fun getTasks() = guardianPhones
    override fun getRecruitDocuments() = guardianMobilePhones
    override fun getHistory() = mobilePhones
    override fun getPendingItems() = phones

    /**
     * A null item is ignored, but a non-null one needs state to exist from a prior load, since
     * applyCompliance dereferences it with !!.
     */
    override fun updateCompliance(item: ComplianceItemEntity) {
        applyCompliance(item)
    }

    /**
     * The trailing positional true fills the request body's fourth parameter. onChanged(true)
     * fires only when the success flag is set and Data is present, and after load, so the caches
     * are already filled when the callback runs.
     */
    override suspend fun observeConnection(onChanged: (Boolean) -> Unit) {
        val result = getCoreUseCase.invoke(
            GetTortaRexCoreRequestBody(
                SessionHashKey = params.SessionHashKey,
                SportID        = params.SportID,
                RecruitId      = params.RecruitId,
                true
            )
        )
        if (result != null && result.SuccessInfo != null && result.SuccessInfo!!.success) {
            if (result.Data != null) { load(result.Data!!); onChanged(true) }
            else onChanged(false)
        } else {
            onChanged(false)
        }
    }

    /**
     * Returns (saved, message). Saved is true only when the success flag is set and Data is
     * non-null, and the message falls back to "" when absent. SportID is converted to Long here
     * but passed unconverted on the get call.
     */
    override suspend fun submitRequest(data: RecruitCoreData): Pair<Boolean, String> {
        val result = saveCoreUseCase.invoke(
            SaveTortaRexCoreRequestBody(
                SessionHashKey = params.SessionHashKey,
                SportId        = params.SportID.toLong(),
                RecruitId      = params.RecruitId,
                CoreData       = data
            )
        )
        return (result != null && result.SuccessInfo?.success == true && result.Data != null) to
                (result?.SuccessInfo?.message ?: "")
    }

    /**
     * Order matters: state must exist before fillProfileFields and applyCompliance write into it,
     * and updateFlags runs last because it reads the finished lists.
     */
    private fun load(entity: TortaRexCoreEntity) {
        profile = entity
        state   = FieldConfig()
        fillProfileFields(entity)
        applyCompliance(entity.CI)
        emails         = mapEmails(entity.Emails, entity.EmailTypes)
        mobilePhones   = mapPhones(entity.Phones, entity.PhoneTypes, isMobile = true)
        phones         = mapPhones(entity.Phones, entity.PhoneTypes, isMobile = false)
        entity.Guardians?.let { addGuardians(it) }
        updateFlags()
    }

    private fun fillProfileFields(entity: TortaRexCoreEntity) {
        state?.apply {
            title       = entity.FN
            subtitle    = entity.LN
            caption     = entity.HS
            hint        = entity.HSN
            placeholder = entity.HSC
            value       = entity.HSS
            maxLength   = entity.PY
            sortKey     = entity.JFID
        }
    }

    /**
     * isViolation is assigned only when OS is true; otherwise it keeps ComplianceItemData's
     * default.
     */
    private fun applyCompliance(entity: ComplianceItemEntity?) {
        entity ?: return
        val compliance = ComplianceItemData().apply {
            callAllowed       = isContactable(entity.CW)
            complianceWarning = entity.CW
            if (entity.OS == true) isViolation = entity.HasViolation || entity.IsImpermissible
        }
        state!!.section = compliance
    }

    /**
     * Each info item is paired with the first type whose id, as text, equals its typeId, so id 3
     * matches typeId "3". Items without a match are dropped, and null inputs give an empty list.
     */
    private fun mapEmails(infoItems: List<BaseModels.InformationItemModel>?, addresses: List<BaseModels.AddressModel>?): MutableList<ContactMethod> =
        mutableListOf<ContactMethod>().also { list ->
            infoItems?.forEach { info ->
                addresses?.firstOrNull { "${it.id}" == info.typeId }?.let { addr ->
                    list.add(ContactMethod(contactId = unassignedId, type = addr.value, value = info.value))
                }
            }
        }

    /**
     * With isMobile only "Mobile" types are kept. Without it every matched type is kept, Mobile
     * included, so a mobile number lands in both lists.
     */
    private fun mapPhones(infoItems: List<BaseModels.InformationItemModel>?, addresses: List<BaseModels.AddressModel>?, isMobile: Boolean): MutableList<ContactMethod> =
        mutableListOf<ContactMethod>().also { list ->
            infoItems?.forEach { info ->
                addresses?.firstOrNull { "${it.id}" == info.typeId }?.let { addr ->
                    when {
                        isMobile -> if (addr.value == "Mobile") list.add(ContactMethod(contactId = unassignedId, type = addr.value, value = info.value))
                        else     -> list.add(ContactMethod(contactId = unassignedId, type = addr.value, value = info.value))
                    }
                }
            }
        }

    /**
     * Fresh lists on each call keep guardians from an earlier load from piling up.
     */
    private fun addGuardians(guardianList: List<GuardianEntity>) {
        guardians         = arrayListOf()
        guardianMainPhones   = arrayListOf()
        guardianMobilePhones = arrayListOf()
        guardianPhones       = arrayListOf()
        guardianList.forEach { guardian ->
            addGuardian(guardian)
            addGuardianPhones(guardian)
        }
    }

    private fun addGuardian(guardian: GuardianEntity) {
        val record = ContactRecord().apply {
            recordId  = guardian.ID
            firstName = guardian.GFN
            lastName  = guardian.GLN
            email     = guardian.GTD
        }
        // A guardian whose ID is already listed is not added again, but addGuardianPhones still
        // runs for it, so its phones are appended a second time.
        if (guardians?.any { it.recordId == guardian.ID } == false) guardians?.add(record)
    }

    private fun addGuardianPhones(guardian: GuardianEntity) {
        // Home phone
        newContactItem(guardian.ID, "Home", guardian.GHP)
            ?.let { guardianPhones?.add(it) }
        // Office phone
        newContactItem(guardian.ID, "Office", guardian.GOP)
            ?.let { guardianPhones?.add(it) }
        // Mobile phone — goes into mobile list AND full phone list
        newContactItem(guardian.ID, "Mobile", guardian.GMP)
            ?.let { guardianMobilePhones?.add(it); guardianPhones?.add(it) }
        // Main email
        newContactItem(guardian.ID, "Main", guardian.GE)
            ?.let { guardianMainPhones?.add(it) }
    }

    /**
     * Null and blank values such as "  " yield no entry, so empty guardian fields never reach the
     * lists.
     */
    private fun newContactItem(recordId: Long, label: String, value: String?): ContactMethod? {
        value ?: return null
        if (value.isBlank()) return null
        return ContactMethod(contactId = recordId, type = label, value = value)
    }

    /**
     * Each flag is true when either the prospect's list or the matching guardian list has an
     * entry. For example, one guardian mobile alone sets isMultiline.
     */
    private fun updateFlags() {
        state?.apply {
            isRequired  = emails?.isNotEmpty() == true         || guardianMainPhones?.isNotEmpty() == true
            isMultiline = mobilePhones?.isNotEmpty() == true   || guardianMobilePhones?.isNotEmpty() == true
            isReadOnly  = phones?.isNotEmpty() == true         || guardianPhones?.isNotEmpty() == true
        }
    }

    /**
     * A null warning means not contactable. The check ignores case, so "No Calls after 9" gives
     * false and "Call after 5pm" gives true.
     */
    private fun isContactable(warning: String?): Boolean =
        warning != null
                && !warning.lowercase(Locale.ROOT).contains("no calls")
                && !warning.lowercase(Locale.ROOT).contains("violation")
}
