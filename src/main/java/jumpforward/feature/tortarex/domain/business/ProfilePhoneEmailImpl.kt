/*
 * Fetches a recruit's phone and email record through the interactor, keeps it, and flattens it
 * into picker list items. fetchTortaRexPhoneEmail has to run first; until it stores non-null data,
 * the three list properties return empty lists. Each list opens with a header item for the
 * recruit, then the recruit's own contact items, then one block per guardian: a header with the
 * guardian type as subtitle, followed by that guardian's items. Phone lists can be narrowed by a
 * phone-type predicate, which applies to the recruit and guardians alike.
 */
package jumpforward.feature.tortarex.domain.business

import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.PhoneEmailEntity
import jumpforward.feature.tortarex.data.entity.RecruitEmail
import jumpforward.feature.tortarex.data.entity.RecruitGuardian
import jumpforward.feature.tortarex.data.entity.RecruitPhone
import tortarex.model.ContactMethod
import tortarex.model.TortaRexParams
import jumpforward.feature.tortarex.domain.interactors.GetTortaRexPhoneEmail
import jumpforward.feature.tortarex.ui.contact.ContactPickerListItem

class ProfilePhoneEmailImpl(
    private val getTortaRexPhoneEmail: GetTortaRexPhoneEmail,
    private val params: TortaRexParams
) : ProfilePhoneEmail {

    companion object {
        /**
         * Used as the contactId for the recruit's own phones and emails; guardian entries carry
         * their GuardianId instead.
         */
        const val INVALID_CONTACT_ID = -1L
        /**
         * PhoneTypeId value that mobileList keeps.
         */
        const val PHONE_TYPE_MOBILE = 3
    }

    /**
     * Overwritten on each fetch with the response's Data, even when the call reports failure; null
     * when the response or its Data is null.
     */
    override var tortaRexPhoneEmail: PhoneEmailEntity? = null
        private set

    override suspend fun fetchTortaRexPhoneEmail(): Boolean {
        // This local shadows the constructor property, so the session values must be read through
        // this.params.
        val params = GetTortaRexCustomRequestBody(
            SessionHashKey = this.params.SessionHashKey,
            RecruitId = this.params.RecruitId
        )

        val phoneEmail = getTortaRexPhoneEmail.invoke(params)
        // Success needs both an isSuccess of true and non-null Data; a null response gives false.
        val success: Boolean = phoneEmail?.SuccessInfo?.isSuccess == true && phoneEmail.Data != null
        tortaRexPhoneEmail = phoneEmail?.Data
        return success
    }


    /**
     * Rebuilt from the stored entity on every read, not cached.
     */
    override val phoneList: List<ContactPickerListItem>
        get() = tortaRexPhoneEmail?.let { entity ->
            parsePhone(entity)
        } ?: emptyList()

    /**
     * Phones with a null PhoneTypeId are dropped, but every header item stays; a guardian with
     * only a non-mobile number still adds its header with no rows under it.
     */
    override val mobileList: List<ContactPickerListItem>
        get() = tortaRexPhoneEmail?.let { entity ->
            parsePhone(entity) { type ->
                type == PHONE_TYPE_MOBILE
            }
        } ?: emptyList()

    override val emailList: List<ContactPickerListItem>
        get() = tortaRexPhoneEmail?.let { entity ->
            parseEmail(entity)
        } ?: emptyList()

    /**
     * A null filterType keeps every phone; the same filter is passed down to each guardian.
     */
    private fun parsePhone(entity: PhoneEmailEntity, filterType: ((Int) -> Boolean)? = null): List<ContactPickerListItem> {
        val mainInfoItem = ContactPickerListItem(
            sectionTitle = entity.FirstName + " " + entity.LastName,
            sectionSubTitle = null
        )

        // A null RecruitPhoneList stays null here and becomes an empty list below.
        val recruitPhoneList = entity.RecruitPhoneList?.let { list ->
            if (filterType != null) {
                list.filter {
                    val type = it.PhoneTypeId
                    type != null && filterType.invoke(type)
                }
            } else {
                list
            }
        }

        val contactMethodList = recruitPhoneList?.map {
            parse(it)
        } ?: emptyList()
        val guardianList = entity.GuardianList?.flatMap {
            parsePhone(it, filterType)
        } ?: emptyList()
        // Order is recruit header, recruit contacts, then guardian blocks in GuardianList order.
        return listOf(mainInfoItem) + contactMethodList + guardianList
    }

    /**
     * Emails are never filtered, unlike phones.
     */
    private fun parseEmail(entity: PhoneEmailEntity): List<ContactPickerListItem> {
        val mainInfoItem = ContactPickerListItem(
            sectionTitle = entity.FirstName + " " + entity.LastName,
            sectionSubTitle = null
        )
        val contactMethodList = entity.RecruitEmailList?.map {
            parse(it)
        } ?: emptyList()
        val guardianList = entity.GuardianList?.flatMap {
            parseEmail(it)
        } ?: emptyList()
        return listOf(mainInfoItem) + contactMethodList + guardianList
    }

    /**
     * Guardian variant: it has no nested guardians, so it returns only the header and that
     * guardian's own numbers.
     */
    private fun parsePhone(guardian: RecruitGuardian, filterType: ((Int) -> Boolean)? = null): List<ContactPickerListItem> {
        val mainInfoItem = ContactPickerListItem(
            sectionTitle = guardian.FirstName + " " + guardian.LastName,
            sectionSubTitle = (guardian.GuardianType)
        )

        val guardianPhoneList = guardian.GuardianPhoneList?.let { list ->
            if (filterType != null) {
                list.filter {
                    val type = it.PhoneTypeId
                    type != null && filterType.invoke(type)
                }
            } else {
                list
            }
        }

        val contactMethodList = guardianPhoneList?.map {
            // GuardianId becomes the contactId, so each number stays tied to the guardian who owns
            // it.
            parse(it, guardian.GuardianId)
        } ?: emptyList()
        return listOf(mainInfoItem) + contactMethodList
    }

    private fun parseEmail(guardian: RecruitGuardian): List<ContactPickerListItem> {
        val mainInfoItem = ContactPickerListItem(
            sectionTitle = guardian.FirstName + " " + guardian.LastName,
            sectionSubTitle = guardian.GuardianType
        )
        val contactMethodList = guardian.GuardianEmailList?.map {
            parse(it, guardian.GuardianId)
        } ?: emptyList()
        return listOf(mainInfoItem) + contactMethodList
    }

    /**
     * Contact rows have null titles and carry data, while header rows have titles and no data
     * argument.
     */
    private fun parse(phone: RecruitPhone, contactId: Long = INVALID_CONTACT_ID): ContactPickerListItem {
        return ContactPickerListItem(
            sectionTitle = null,
            sectionSubTitle = null,
            data = ContactMethod(
                contactId = contactId,
                type = phone.PhoneType,
                value = phone.PhoneNumber
            )
        )
    }

    private fun parse(email: RecruitEmail, contactId: Long = INVALID_CONTACT_ID): ContactPickerListItem {
        return ContactPickerListItem(
            sectionTitle = null,
            sectionSubTitle = null,
            data = ContactMethod(
                contactId = contactId,
                type = email.EmailType,
                value = email.EmailAddr
            )
        )
    }
}
