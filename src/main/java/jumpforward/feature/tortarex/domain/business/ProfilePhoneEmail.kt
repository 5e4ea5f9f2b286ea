/*
 * Declares phone and email access: one suspend fetch that returns a success flag, plus a read-only
 * entity and lists of phone, mobile and email picker items.
 */
package jumpforward.feature.tortarex.domain.business

import jumpforward.feature.tortarex.data.entity.PhoneEmailEntity
import jumpforward.feature.tortarex.ui.contact.ContactPickerListItem

interface ProfilePhoneEmail {

    val tortaRexPhoneEmail: PhoneEmailEntity?

    val phoneList: List<ContactPickerListItem>?

    val mobileList: List<ContactPickerListItem>?

    val emailList: List<ContactPickerListItem>?

    suspend fun fetchTortaRexPhoneEmail(): Boolean

}
