/*
 * Flattens contact data into the ordered row list that the picker sheet shows. buildItems first
 * adds the field's own contacts, then one section for each trusted contact that has selected
 * methods. buildSection turns each section into an optional header row followed by one payload row
 * per contact. Header rows carry a title and subtitle, and contact rows carry only a ContactMethod
 * payload.
 */
package app.contactpicker

import tortarex.model.ContactMethod
import tortarex.model.ContactRecord
import tortarex.model.FieldConfig

class ContactItems {
    companion object Factory {
        /**
         * A null sectionTitle adds no header, and a null contacts list adds no rows. If both are
         * null, the result is empty.
         */
        private fun buildSection(
            sectionTitle: String?,
            sectionSubTitle: String?,
            contacts: List<ContactMethod>?): List<ContactPickerItem> {
            val sectionArray = arrayListOf<ContactPickerItem>()

            sectionTitle?.let {
                sectionArray.add(ContactPickerItem(sectionTitle, sectionSubTitle))
            }

            contacts?.let {
                for (contact in it) {
                    sectionArray.add(ContactPickerItem(payload = contact))
                }
            }

            return sectionArray
        }

        fun buildItems(
            fieldConfig: FieldConfig?,
            trustedContacts: List<ContactRecord>?,
            fieldContacts: List<ContactMethod>?,
            selectedContacts: List<ContactMethod>?): List<ContactPickerItem> {
            val items = arrayListOf<ContactPickerItem>()
            // The field section gets a header only when selectedContacts has entries. Title and
            // subtitle are joined with a space, and null or empty parts are dropped. For example,
            // "Work" with a null subtitle gives "Work". If both parts are empty, the header title
            // is "".
            val sectionTitle =
                if (selectedContacts.isNullOrEmpty()) null
                else listOf(fieldConfig?.title, fieldConfig?.subtitle).filter { !it.isNullOrEmpty() }.joinToString(" ")

            items.addAll(buildSection(sectionTitle, null, fieldContacts))
            trustedContacts?.let {
                for (profile in it) {
                    // This shadows the outer list with only the selected methods whose contactId
                    // equals this profile's recordId. Profiles with no match add no header.
                    val selectedContacts =
                        selectedContacts?.filter { contact -> contact.contactId == profile.recordId }
                    selectedContacts?.let { contacts ->
                        if (contacts.isNotEmpty()) {
                            val sectionTitle = "${profile.firstName} ${profile.lastName}"
                            items.addAll(buildSection(sectionTitle, profile.email, contacts))
                        }
                    }
                }
            }

            return items
        }
    }
}
