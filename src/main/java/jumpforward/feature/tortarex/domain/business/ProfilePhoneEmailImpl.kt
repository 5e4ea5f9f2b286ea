package jumpforward.feature.tortarex.domain.business

import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.PhoneEmailEntity
import jumpforward.feature.tortarex.data.entity.RecruitEmail
import jumpforward.feature.tortarex.data.entity.RecruitGuardian
import jumpforward.feature.tortarex.data.entity.RecruitPhone
import jumpforward.feature.tortarex.domain.data.ContactMethod
import jumpforward.feature.tortarex.domain.data.TortaRexParams
import jumpforward.feature.tortarex.domain.interactors.GetTortaRexPhoneEmail
import jumpforward.feature.tortarex.ui.contact.ContactPickerListItem

/**
 * Holds the result of the last fetch; the list getters return an empty list until a fetch has
 * stored data.
 */
class ProfilePhoneEmailImpl(
    private val getTortaRexPhoneEmail: GetTortaRexPhoneEmail,
    private val params: TortaRexParams
) : ProfilePhoneEmail {

    companion object {
        /**
         * Contact id given to the recruit's own phones and emails; guardian entries carry their
         * guardianId instead.
         */
        const val INVALID_CONTACT_ID = -1L
        const val PHONE_TYPE_MOBILE = 3
    }

    private var tortaRexPhoneEmail: PhoneEmailEntity? = null

    override suspend fun fetchTortaRexPhoneEmail(): Boolean {
        val params = GetTortaRexCustomRequestBody(
            sessionHashKey = this.params.sessionHashKey,
            recruitID = this.params.recruitId
        )

        val phoneEmail = getTortaRexPhoneEmail.invoke(params)
        // Success needs both the success flag and non-null data. The cache still takes whatever
        // data came back, so a null response clears it.
        val success: Boolean = phoneEmail?.successInfo?.isSuccess == true && phoneEmail.data != null
        tortaRexPhoneEmail = phoneEmail?.data
        return success
    }

    override fun getTortaRexPhoneEmail(): PhoneEmailEntity? {
        return tortaRexPhoneEmail
    }

    override fun getPhoneList(): List<ContactPickerListItem> {
        return tortaRexPhoneEmail?.let { entity ->
            parsePhone(entity)
        } ?: emptyList()
    }

    /**
     * Keeps only phones whose type id equals PHONE_TYPE_MOBILE. The recruit and guardian header
     * rows stay even when none of their phones match.
     */
    override fun getMobileList(): List<ContactPickerListItem> {
        return tortaRexPhoneEmail?.let { entity ->
            parsePhone(entity) { type ->
                type == PHONE_TYPE_MOBILE
            }
        } ?: emptyList()
    }

    override fun getEmailList(): List<ContactPickerListItem> {
        return tortaRexPhoneEmail?.let { entity ->
            parseEmail(entity)
        } ?: emptyList()
    }

    /**
     * Output order is the recruit header, the recruit's phones, then each guardian's header
     * followed by that guardian's phones. For example, 2 recruit phones and 1 guardian with 1
     * phone give 5 items.
     */
    private fun parsePhone(entity: PhoneEmailEntity, filterType: ((Int) -> Boolean)? = null): List<ContactPickerListItem> {
        val mainInfoItem = ContactPickerListItem(
            primaryText = entity.firstName + " " + entity.lastName,
            secondaryText = null
        )

        val recruitPhoneList = entity.recruitPhoneList?.let { list ->
            if (filterType != null) {
                list.filter {
                    val type = it.phoneTypeId
                    // A phone with no type id is dropped whenever a filter is given.
                    type != null && filterType.invoke(type)
                }
            } else {
                list
            }
        }

        val contactMethodList = recruitPhoneList?.map {
            parse(it)
        } ?: emptyList()
        // The filter is passed on so guardian phones are filtered the same way as the recruit's.
        val guardianList = entity.guardianList?.flatMap {
            parsePhone(it, filterType)
        } ?: emptyList()
        return listOf(mainInfoItem) + contactMethodList + guardianList
    }

    private fun parseEmail(entity: PhoneEmailEntity): List<ContactPickerListItem> {
        val mainInfoItem = ContactPickerListItem(
            primaryText = entity.firstName + " " + entity.lastName,
            secondaryText = null
        )
        val contactMethodList = entity.recruitEmailList?.map {
            parse(it)
        } ?: emptyList()
        val guardianList = entity.guardianList?.flatMap {
            parseEmail(it)
        } ?: emptyList()
        return listOf(mainInfoItem) + contactMethodList + guardianList
    }

    private fun parsePhone(guardian: RecruitGuardian, filterType: ((Int) -> Boolean)? = null): List<ContactPickerListItem> {
        val mainInfoItem = ContactPickerListItem(
            primaryText = guardian.firstName + " " + guardian.lastName,
            secondaryText = (guardian.guardianType)
        )

        val guardianPhoneList = guardian.guardianPhoneList?.let { list ->
            if (filterType != null) {
                list.filter {
                    val type = it.phoneTypeId
                    type != null && filterType.invoke(type)
                }
            } else {
                list
            }
        }

        val contactMethodList = guardianPhoneList?.map {
            parse(it, guardian.guardianId)
        } ?: emptyList()
        return listOf(mainInfoItem) + contactMethodList
    }

    private fun parseEmail(guardian: RecruitGuardian): List<ContactPickerListItem> {
        val mainInfoItem = ContactPickerListItem(
            primaryText = guardian.firstName + " " + guardian.lastName,
            secondaryText = guardian.guardianType
        )
        val contactMethodList = guardian.guardianEmailList?.map {
            parse(it, guardian.guardianId)
        } ?: emptyList()
        return listOf(mainInfoItem) + contactMethodList
    }

    /**
     * contactId defaults to INVALID_CONTACT_ID, which marks a recruit entry; guardian entries pass
     * the guardian's id.
     */
    private fun parse(phone: RecruitPhone, contactId: Long = INVALID_CONTACT_ID): ContactPickerListItem {
        return ContactPickerListItem(
            primaryText = null,
            secondaryText = null,
            contactValue = ContactMethod(
                contactId = contactId,
                contactType = phone.phoneType,
                contactValue = phone.phoneNumber
            )
        )
    }

    private fun parse(email: RecruitEmail, contactId: Long = INVALID_CONTACT_ID): ContactPickerListItem {
        return ContactPickerListItem(
            primaryText = null,
            secondaryText = null,
            contactValue = ContactMethod(
                contactId = contactId,
                contactType = email.emailType,
                contactValue = email.emailAddr
            )
        )
    }
}
