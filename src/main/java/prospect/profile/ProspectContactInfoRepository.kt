/*
 * Loads a recruit's contact details from the remote service and turns them into display rows, and
 * sends edited contact details back. getContactInfoValues fetches with the session hash key, sport
 * and recruit ids from params, stores the raw entity in contactInfo and builds labelled phone,
 * email and address rows. getContactInfo returns only that stored entity, so it stays null until a
 * fetch has returned data. saveContactInfo posts a field map together with the organization and
 * academic year ids from SessionStore, and it does not refresh the stored entity.
 */
package prospect.profile

import app.prospect.remote.ProspectContactInfoRepository as ProspectContactInfoRemoteRepository
import session.SessionStore
import jumpforward.feature.tortarex.data.entity.AddressEntity
import jumpforward.feature.tortarex.data.entity.GetTortaRexContactInfoRequestBody
import jumpforward.feature.tortarex.data.entity.RecruitContactInfoEntity
import jumpforward.feature.tortarex.data.entity.UpdateProspectContactInfoRequestBody
import tortarex.model.ProfileFieldType
import tortarex.model.RecruitFieldDisplayData
import tortarex.model.TortaRexParams

class ProspectContactInfoRepository(
    private val repository: ProspectContactInfoRemoteRepository,
    private val params: TortaRexParams
) : ContactInfoRepository {
    /**
     * Replaced only when a fetch returns non-null Data, so a later failed fetch keeps the previous
     * entity.
     */
    private var contactInfo: RecruitContactInfoEntity? = null
    /**
     * Joins the non-blank parts as "line1, line2, city, state zip ext". For example, line1 "1 Main
     * St", city "Springfield", state "IL" and postal code "62701" give "1 Main St, Springfield, IL
     * 62701". A null address gives null, and an address whose fields are all blank gives an empty
     * string.
     */
    private fun formatAddress(address: AddressEntity?): String? {
        return address?.let {
            val parts = mutableListOf<String>()
            address.addressLine1?.takeIf { it.isNotBlank() }?.let { parts.add(it) }
            address.addressLine2?.takeIf { it.isNotBlank() }?.let { parts.add(it) }
            address.city?.takeIf { it.isNotBlank() }?.let { parts.add(it) }
            val stateZip = mutableListOf<String>()
            address.state?.takeIf { it.isNotBlank() }?.let { stateZip.add(it) }
            address.postalCode?.takeIf { it.isNotBlank() }?.let { stateZip.add(it) }
            address.postalCodeExtension?.takeIf { it.isNotBlank() }?.let { stateZip.add(it) }
            // State, postal code and extension are joined with spaces into one comma-separated
            // part, so they read as "IL 62701 1234" and not as three comma-separated pieces.
            if (stateZip.isNotEmpty()) parts.add(stateZip.joinToString(" "))
            parts.joinToString(", ")
        }
    }

    /**
     * Emits rows in a fixed order: phones, then a divider, then emails, then a divider, then
     * addresses. A missing preferred flag becomes false. A label that lacks the kind word gets it
     * appended, so "Mobile" becomes "Mobile phone" while "Home Phone" is kept.
     */
    private fun buildContactItems(contactInfo: RecruitContactInfoEntity?): List<RecruitFieldDisplayData>? {
        return contactInfo?.let {
            val items = mutableListOf<RecruitFieldDisplayData>()

            // Phone numbers
            it.PhoneNumbers?.let { phoneNumbers ->
                phoneNumbers.forEach { phone ->
                    items.add(
                        RecruitFieldDisplayData(
                            null,
                            label = if (phone.Name.lowercase().contains("phone")) phone.Name else "${phone.Name} phone",
                            value = phone.Phone?.PhoneNumber,
                            prefer = phone.Phone?.Preferred ?: false,
                            type = ProfileFieldType.Phone
                        )
                    )
                }
                // Added whenever the phone list is non-null, even if it is empty, so an empty list
                // still yields a lone divider.
                items.add(RecruitFieldDisplayData(label = "", type = ProfileFieldType.Divider))
            }


            // Emails
            it.Emails?.let { emails ->
                emails.forEach { email ->
                    items.add(
                        RecruitFieldDisplayData(
                            null,
                            label = if (email.Name.lowercase().contains("email")) email.Name else "${email.Name} email",
                            value = email.Email?.EmailAddress,
                            prefer = email.Email?.Preferred ?: false,
                            type = ProfileFieldType.Email
                        )
                    )
                }
                // The address section gets no trailing divider, so the last row is never a divider
                // unless no addresses follow the emails.
                items.add(RecruitFieldDisplayData(label = "", type = ProfileFieldType.Divider))
            }


            // Addresses
            it.Addresses?.forEach { address ->
                val formatted = formatAddress(address.Address)
                items.add(
                    RecruitFieldDisplayData(
                        null,
                        label = if (address.Name.lowercase().contains("address")) address.Name else "${address.Name} address",
                        value = formatted,
                        prefer = address.Address?.preferred ?: false,
                        type = ProfileFieldType.Address
                    )
                )
            }

            // Returns a list whenever the entity is non-null, so it can be empty but never null at
            // this point.
            items
        }
    }

    override suspend fun getContactInfoValues(): Pair<Boolean, List<RecruitFieldDisplayData>?> {
        val requestBody = GetTortaRexContactInfoRequestBody(
            SessionHashKey = params.SessionHashKey,
            SportID = params.SportID,
            RecruitId = params.RecruitId
        )
        // The response, its Data and its SuccessInfo may each be null, and every read below is
        // null-guarded.
        val response = repository.getProspectContactInfo(requestBody)

        response?.Data?.let {
            contactInfo = it
        }
        // This local name shadows the cached field and holds the display rows, not the entity.
        val contactInfo = response?.Data?.let {
            buildContactItems(it)
        }
        // Success needs both the server flag and received data. Rows are still returned alongside
        // a false flag when data arrived but the flag was not true.
        return Pair(
            response?.SuccessInfo?.success == true && contactInfo != null,
            contactInfo
        )
    }

    override suspend fun saveContactInfo(map: Map<String, Any>): Pair<Boolean, String?> {
        // The academic year and organization ids are read from the session at save time, not taken
        // from params.
        val academicYearId = SessionStore.academicYearId
        val organizationId = SessionStore.orgId
        // The map is sent as the contact section exactly as the caller built it, and its keys are
        // not checked here.
        val requestBody = UpdateProspectContactInfoRequestBody(
            SessionHashKey = params.SessionHashKey,
            SportId = params.SportID,
            RecruitId = params.RecruitId,
            RecruitContactInfoSection = map,
            InstitutionId = organizationId,
            AcademicYearId = academicYearId
        )
        val response = repository.updateProspectContactInfo(requestBody)

        val success = response?.SuccessInfo?.success == true
        val message = response?.SuccessInfo?.message

        // The server message is returned whether or not the save succeeded, so callers can show it
        // on failure.
        return Pair(success, message)
    }

    /**
     * Returns the raw entity from the last fetch that returned data, not the display rows.
     */
    override fun getContactInfo(): RecruitContactInfoEntity? {
        return contactInfo
    }
}
