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
import tortarex.model.ProspectParams
import recruit.models.RecruitProfileModels.RecruitCoreData

class TortaRexRepository2(
    private val getCoreUseCase: GetTortaRexCoreUseCase,
    private val saveCoreUseCase: SaveTortaRexCoreUseCase,
    private val params: ProspectParams
) : TortaRexRepository {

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

    override fun getSummary() = state
    override fun getCoreProfile() = profile
    override fun getForms() = guardians
    override fun getAttachments() = guardianMainPhones
    override fun getRecruitNotes() = emails
    override fun getTasks() = guardianPhones
    override fun getRecruitDocuments() = guardianMobilePhones
    override fun getHistory() = mobilePhones
    override fun getPendingItems() = phones

    override fun updateCompliance(item: ComplianceItemEntity) {
        applyCompliance(item)
    }

    override suspend fun observeConnection(onChanged: (Boolean) -> Unit) {
        val result = getCoreUseCase.invoke(
            GetTortaRexCoreRequestBody(
                sessionHashKey = params.sessionHashKey,
                sportId        = params.sportId,
                recruitId      = params.recruitId,
                true
            )
        )
        // Reports false on a null result, a missing or false success flag, or null data. load runs
        // before onChanged(true), so the getters already hold the new values.
        if (result != null && result.successInfo != null && result.successInfo!!.success) {
            if (result.data != null) { load(result.data!!); onChanged(true) }
            else onChanged(false)
        } else {
            onChanged(false)
        }
    }

    override suspend fun submitRequest(data: RecruitCoreData): Pair<Boolean, String> {
        val result = saveCoreUseCase.invoke(
            SaveTortaRexCoreRequestBody(
                sessionHashKey = params.sessionHashKey,
                sportId        = params.sportId,
                recruitId      = params.recruitId,
                data           = data
            )
        )
        // The message is returned whether or not the save succeeded, and is "" when absent.
        return (result != null && result.successInfo?.success == true && result.data != null) to
                (result?.successInfo?.message ?: "")
    }

    private fun load(entity: TortaRexCoreEntity) {
        profile = entity
        // A fresh FieldConfig per load means fields not filled below revert to defaults. It must
        // exist before fillProfileFields and applyCompliance run.
        state   = FieldConfig()
        fillProfileFields(entity)
        applyCompliance(entity.ci)
        emails         = mapEmails(entity.emails, entity.emailTypes)
        mobilePhones   = mapPhones(entity.phones, entity.phoneTypes, isMobile = true)
        phones         = mapPhones(entity.phones, entity.phoneTypes, isMobile = false)
        // When guardians is null, the guardian lists keep what an earlier load set, or stay null
        // on the first load.
        entity.guardians?.let { addGuardians(it) }
        // Must run last, since the flags read every list filled above.
        updateFlags()
    }

    private fun fillProfileFields(entity: TortaRexCoreEntity) {
        state?.apply {
            title       = entity.fN
            subtitle    = entity.lN
            caption     = entity.hS
            hint        = entity.hSN
            placeholder = entity.hSC
            value       = entity.hSS
            maxLength   = entity.pY
            sortKey     = entity.jFID
        }
    }

    private fun applyCompliance(entity: ComplianceItemEntity?) {
        entity ?: return
        val compliance = ComplianceItemData().apply {
            callAllowed       = isContactable(entity.cW)
            complianceWarning = entity.cW
            // isViolation is set only when oS is true; otherwise it keeps the ComplianceItemData
            // default.
            if (entity.oS == true) isViolation = entity.hasViolation || entity.isImpermissible
        }
        // Expects load to have run first, because state is only created there; the !! throws if it
        // is still null.
        state!!.section = compliance
    }

    private fun mapEmails(infoItems: List<BaseModels.InformationItemModel>?, addresses: List<BaseModels.AddressModel>?): MutableList<ContactMethod> =
        mutableListOf<ContactMethod>().also { list ->
            infoItems?.forEach { info ->
                addresses?.firstOrNull { "${it.id}" == info.typeId }?.let { addr ->
                    list.add(ContactMethod(id = unassignedId, label = addr.value, value = info.value))
                }
            }
        }

    private fun mapPhones(infoItems: List<BaseModels.InformationItemModel>?, addresses: List<BaseModels.AddressModel>?, isMobile: Boolean): MutableList<ContactMethod> =
        mutableListOf<ContactMethod>().also { list ->
            infoItems?.forEach { info ->
                addresses?.firstOrNull { "${it.id}" == info.typeId }?.let { addr ->
                    when {
                        // The non-mobile list takes every matched phone, so a "Mobile" entry lands
                        // in both lists. Guardian mobiles are handled the same way. The match on
                        // "Mobile" is exact and case-sensitive.
                        isMobile -> if (addr.value == "Mobile") list.add(ContactMethod(id = unassignedId, label = addr.value, value = info.value))
                        else     -> list.add(ContactMethod(id = unassignedId, label = addr.value, value = info.value))
                    }
                }
            }
        }

    private fun addGuardians(guardianList: List<GuardianEntity>) {
        // Recreated on each call, so guardians from an earlier load are discarded rather than
        // merged.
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
            recordId  = guardian.id
            firstName = guardian.gFN
            lastName  = guardian.gLN
            email     = guardian.gTD
        }
        // Keeps only the first guardian with a given id. Phones are still added for later
        // duplicates.
        if (guardians?.any { it.recordId == guardian.id } == false) guardians?.add(record)
    }

    private fun addGuardianPhones(guardian: GuardianEntity) {
        // Home phone
        newContactItem(guardian.id, "Home", guardian.gHP)
            ?.let { guardianPhones?.add(it) }
        // Office phone
        newContactItem(guardian.id, "Office", guardian.gOP)
            ?.let { guardianPhones?.add(it) }
        // Mobile phone — goes into mobile list AND full phone list
        newContactItem(guardian.id, "Mobile", guardian.gMP)
            ?.let { guardianMobilePhones?.add(it); guardianPhones?.add(it) }
        // Main email
        newContactItem(guardian.id, "Main", guardian.gE)
            ?.let { guardianMainPhones?.add(it) }
    }

    private fun newContactItem(recordId: Long, label: String, value: String?): ContactMethod? {
        value ?: return null
        // Null or blank values yield no entry, so empty fields add nothing to the lists.
        if (value.isBlank()) return null
        return ContactMethod(id = recordId, label = label, value = value)
    }

    private fun updateFlags() {
        state?.apply {
            required  = emails?.isNotEmpty() == true         || guardianMainPhones?.isNotEmpty() == true
            multiline = mobilePhones?.isNotEmpty() == true   || guardianMobilePhones?.isNotEmpty() == true
            readOnly  = phones?.isNotEmpty() == true         || guardianPhones?.isNotEmpty() == true
        }
    }

    /**
     * False for a null warning, or when the warning contains "no calls" or "violation" in any
     * case. Locale.ROOT keeps the lowercasing the same on every device locale.
     */
    private fun isContactable(warning: String?): Boolean =
        warning != null
                && !warning.lowercase(Locale.ROOT).contains("no calls")
                && !warning.lowercase(Locale.ROOT).contains("violation")
}
