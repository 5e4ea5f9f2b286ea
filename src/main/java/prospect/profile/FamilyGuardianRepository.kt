package prospect.profile

import session.SessionStore
import jumpforward.feature.tortarex.data.entity.FamilyMemberEmailType
import jumpforward.feature.tortarex.data.entity.FamilyMemberEntity
import jumpforward.feature.tortarex.data.entity.FamilyMemberPhoneType
import jumpforward.feature.tortarex.data.entity.GetGendersRequestBody
import jumpforward.feature.tortarex.data.entity.GetGuardiansTypeOptionsRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexFamilyRequestBody
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.feature.tortarex.data.entity.RemoveRecruitGuardianRequestBody
import jumpforward.feature.tortarex.data.entity.SaveRecruitGuardianRequestBody
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import app.prospect.remote.ProspectFamilyRepository
import tortarex.model.ProfileFieldType
import tortarex.model.TortaRexParams
import tortarex.model.RecruitFieldDisplayData

/**
 * Serves a recruit's guardian data from the remote API and caches the loaded guardians, guardian
 * type options and gender options in memory, so the synchronous getters return whatever the
 * matching suspend call last stored.
 */
class FamilyGuardianRepository(
    private val api: ProspectFamilyRepository,
    private val sessionParams: TortaRexParams
) : FamilyProfileRepository {

    /**
     * Stays null until refreshFamilyMembers stores a response; buildStatus reads it through
     * findTypeLabel, so the type label is missing from status rows built before it is loaded.
     */
    private var typeOptions: List<KeyValueData>? = null
    /**
     * Null until validateFamily stores a mapped gender list, which getFormFieldOptions then
     * returns as is.
     */
    private var genderOptions: List<FormFieldOptionEntity>? = null
    /**
     * Set only when a response carries Data, so a later call with no Data keeps the earlier list
     * for getFamilyMember.
     */
    private var familyMembers: List<FamilyMemberEntity>? = null


    override suspend fun getFamilyMembers(): Pair<Boolean, List<RecruitFieldDisplayData>> {
        val id = sessionParams.RecruitId
        val params = GetTortaRexFamilyRequestBody(
            SessionHashKey = sessionParams.SessionHashKey,
            RecruitId = id,
            InstitutionId = SessionStore.orgId
        )
        val response = api.getFamilyMembers(params)
        val status = response?.SuccessInfo?.success ?: false
        // The flag is true only when the call reports success and returns Data; the rows below are
        // still built from any Data even when success is false.
        val flag = status && response?.Data != null
        val list = mutableListOf<RecruitFieldDisplayData>()
        response?.Data?.let {
            this.familyMembers = it
            // Each member yields six rows (title, status, phone, email, address, divider), so
            // three members give eighteen rows in API order.
            it.forEach {
                val row = buildMemberRows(it)
                list.addAll(row)
            }
        }
        return Pair(flag, list)
    }

    override fun getFamilyMember(recruitGuardianId: Int): FamilyMemberEntity? {
        // Returns null when no list has been loaded yet, or when the loaded list has no
        // matching guardianId.
        return familyMembers?.firstOrNull { it.GuardianId == recruitGuardianId }
    }

    override suspend fun refreshFamilyMembers(): Boolean {
        // Once any list has been stored, even an empty one, later calls return true without a
        // network request.
        if (typeOptions != null)
            return true

        val params = GetGuardiansTypeOptionsRequestBody(sessionParams.SessionHashKey)
        val response = api.getGuardiansTypeOptions(params)
        val status = response?.SuccessInfo?.success ?: false
        val flag = status && response?.Data != null
        // Data is stored even when success is false, so such a call returns false but every later
        // call returns true.
        response?.Data?.let { typeOptions = it }
        return flag
    }

    override fun getKeyValues(): List<KeyValueData>? {
        return typeOptions
    }

    override suspend fun validateFamily(): Boolean {
        // Same once-only caching as refreshFamilyMembers: a stored list, even one from an
        // unsuccessful response, short-circuits every later call to true.
        if (genderOptions != null)
            return true

        val params = GetGendersRequestBody(SessionHashKey = sessionParams.SessionHashKey)
        val response = api.getGenders(params)
        val status = response?.SuccessInfo?.success ?: false
        val flag = status && response?.Data != null
        response?.Data?.let { list ->
            genderOptions = list.map {
                FormFieldOptionEntity(
                    key = it.GenderTypeCode,
                    value = it.UserDescription,
                )
            }
        }
        return flag
    }

    override fun getFormFieldOptions(): List<FormFieldOptionEntity>? {
        return genderOptions
    }

    override suspend fun saveFamilyMember(fields: Map<String, Any?>): Pair<Boolean, String?> {
        val params = SaveRecruitGuardianRequestBody(
            SessionHashKey = sessionParams.SessionHashKey,
            RecruitId = sessionParams.RecruitId,
            InstitutionId = SessionStore.orgId,
            RecruitGuardianInfoSection = @Suppress("UNCHECKED_CAST") (fields as Map<String, Any>)
        )
        val response = api.saveGuardian(params)
        val status = response?.SuccessInfo?.success ?: false
        // Success needs both the success flag and a Data value of exactly true; a null or false
        // Data gives false. The message is returned in either case.
        val flag = status && response?.Data == true
        val message = response?.SuccessInfo?.message
        return Pair(flag, message)
    }

    override suspend fun deleteFamilyMember(recruitGuardianId: Int): Pair<Boolean, String?> {
        val params = RemoveRecruitGuardianRequestBody(
            SessionHashKey = sessionParams.SessionHashKey,
            SportID = sessionParams.SportID,
            RecruitId = sessionParams.RecruitId,
            RecruitGuardianId = recruitGuardianId
        )
        val response = api.removeGuardian(params)
        val status = response?.SuccessInfo?.success ?: false
        // Uses the same rule as saveFamilyMember, and the cached familyMembers list is not changed
        // here.
        val flag = status && response?.Data == true
        val message = response?.SuccessInfo?.message
        return Pair(flag, message)
    }

    private fun buildMemberRows(member: FamilyMemberEntity): List<RecruitFieldDisplayData> {
        val list = mutableListOf<RecruitFieldDisplayData>()
        // Null or empty name parts are dropped before joining, so "Ann", null, "Lee" gives "Ann
        // Lee"; whitespace-only parts are kept.
        val title = listOf(
            member.FirstName,
            member.MiddleName,
            member.LastName
        ).filter { it.isNullOrEmpty().not() }.joinToString(" ")

        list.add(
            RecruitFieldDisplayData(
                label = title,
                value = member.HeadShotUrl,
                type = ProfileFieldType.Title,
                id = member.GuardianId
            )
        )

        list.add(
            RecruitFieldDisplayData(
                label = "Status",
                value = buildStatus(
                    member.GuardianTypeId,
                    member.PreferredGuardian,
                    member.LivesWith,
                    member.DoNotContact
                ),
                type = ProfileFieldType.Status
            )
        )

        list.add(
            RecruitFieldDisplayData(
                label = "Phone",
                value = resolvePhone(member),
                type = ProfileFieldType.Phone
            )
        )

        list.add(
            RecruitFieldDisplayData(
                label = "Email",
                value = resolveEmail(member),
                type = ProfileFieldType.Email
            )
        )

        list.add(
            RecruitFieldDisplayData(
                label = "Home address",
                value = formatAddress(
                    member.AddressLine1,
                    member.AddressLine2,
                    member.State,
                    member.City,
                    member.PostalCode
                ),
                type = ProfileFieldType.Address
            )
        )

        list.add(RecruitFieldDisplayData(label = "", type = ProfileFieldType.Divider))
        return list
    }

    private fun resolveEmail(member: FamilyMemberEntity): String? {
        // A null preference is passed as an empty string. When the preference maps to a type, that
        // address is returned even if it is null or empty.
        FamilyMemberEmailType.fromString(member.PreferEmail ?: "")?.let {
            when (it) {
                FamilyMemberEmailType.PERSONAL -> {
                    return member.EmailAddress
                }

                FamilyMemberEmailType.WORK -> {
                    return member.EmployerEmailAddress
                }
            }

        }

        // With no mapped preference, the personal address wins whenever it is non-empty, otherwise
        // the employer address is returned, possibly null.
        if (member.EmailAddress.isNullOrEmpty().not()) {
            return member.EmailAddress
        }

        return member.EmployerEmailAddress
    }

    private fun resolvePhone(member: FamilyMemberEntity): String? {
        // A mapped phone preference returns that number directly, even when it is null or empty.
        FamilyMemberPhoneType.fromString(member.PreferPhone ?: "")?.let {
            when (it) {
                FamilyMemberPhoneType.HOME -> {
                    return member.HomePhone
                }

                FamilyMemberPhoneType.MOBILE -> {
                    return member.MobilePhone
                }

                FamilyMemberPhoneType.WORK -> {
                    return member.WorkPhone
                }
            }
        }

        // Fallback order with no mapped preference is mobile, then home, then work.
        if (member.MobilePhone.isNullOrEmpty().not()) {
            return member.MobilePhone
        }

        if (member.HomePhone.isNullOrEmpty().not()) {
            return member.HomePhone
        }

        return member.WorkPhone
    }

    private fun formatAddress(
        line1: String?,
        line2: String?,
        state: String?,
        city: String?,
        postalCode: String?
    ): String {
        // Street lines and city are joined with ", ", and state plus postal code form one
        // space-joined segment at the end. For "1 Main St", null, state "CA", city "Springfield",
        // postal code "90210", the result is "1 Main St, Springfield, CA 90210".
        val parts = mutableListOf<String>()
        if (line1.isNullOrBlank().not()) {
            parts.add(line1!!)
        }
        if (line2.isNullOrBlank().not()) {
            parts.add(line2!!)
        }
        if (city.isNullOrBlank().not()) {
            parts.add(city!!)
        }

        val location = mutableListOf<String>()
        if (state.isNullOrBlank().not()) {
            location.add(state!!)
        }
        if (postalCode.isNullOrBlank().not()) {
            location.add(postalCode!!)
        }

        if (location.isNotEmpty()) {
            parts.add(location.joinToString(" "))
        }
        // Returns an empty string when every part is null or blank.
        return parts.joinToString(", ")
    }

    private fun buildStatus(
        guardianTypeId: Int,
        preferredGuardian: Boolean,
        livesWith: Boolean,
        doNotContact: Boolean
    ): String {
        val parts = mutableListOf<String>()
        // The type id is matched as text against the option keys, so id 3 needs a key of "3"; with
        // no options loaded, no type label is added.
        findTypeLabel(guardianTypeId.toString())?.let {
            parts.add(it)
        }

        if (preferredGuardian)
            parts.add("Guardian")

        if (livesWith)
            parts.add("Live with")

        if (doNotContact)
            parts.add("Do not contact")

        // Parts are joined with a comma and no space. A type label "Parent", with
        // preferredGuardian and livesWith true, gives "Parent,Guardian,Live with"; with no type
        // label and all flags false, the result is an empty string.
        return parts.joinToString(",")
    }

    private fun findTypeLabel(id: String): String? {
        // Returns null when options are not loaded, when no key matches, or when the matching
        // Value is not a String.
        return typeOptions?.firstOrNull { it.Key == id }?.Value as? String
    }

}
