/*
 * Flattens a prospect's contact methods and each guardian's contact methods into one ordered list
 * of header rows and method rows for the contact picker. Section headers carry a full name and an
 * optional description, and rows wrap a ContactMethod. A guardian's methods are found by matching
 * each method's contactId against the guardian's id.
 */
package jumpforward.feature.tortarex.ui.contact

import tortarex.model.ContactMethod
import jumpforward.feature.tortarex.domain.data.Guardian
import jumpforward.feature.tortarex.domain.data.TortaRexCoreData

/**
 * Contact list data generator
 */
class ContactListGenerator
{
	companion object
	{
		fun generateContactList(coreData: TortaRexCoreData?, guardians: List<Guardian>?, psaContact: List<ContactMethod>?,
				guardiansContact: List<ContactMethod>?): List<ContactPickerListItem>
		{
			val result = ArrayList<ContactPickerListItem>()

			//
			// 1. Create the prospect's own section (titled only when guardian contacts exist)
			//
			val referrerTitle =
					if (guardiansContact != null && guardiansContact.isNotEmpty())
						coreData?.firstName + " " + coreData?.lastName
					else
						null
			// With a null title only method rows are added, so a prospect with no guardian
			// contacts gets a plain list with no header.
			result.addAll(createContactSectionList(referrerTitle, null, psaContact))

			//
			// 2. Create guardian list
			//
			guardians?.forEach()
			{
				val guardianTitle = it.firstName + " " + it.lastName
				// A guardian with no matching methods gets no section and no header. For example,
				// guardian id 7 with methods of contactId 7 and 9 gets only the first method. If
				// guardiansContact is null, no guardian section is added.
				guardiansContact?.filter { contact -> contact.contactId == it.id }?.run()
				{
					// Here `it` is still the guardian from forEach, while `this` is the filtered
					// list of that guardian's methods.
					if (isNotEmpty()) result.addAll(createContactSectionList(guardianTitle, it.description, this))
				}
			}

			//
			// 3. Return result
			//
			return result
		}

		// Puts the header first, and only for a non-null title, then one row per method in input
		// order; if both are null the list is empty.
		private fun createContactSectionList(title: String?, subTitle: String?, contactMethod: List<ContactMethod>?): List<ContactPickerListItem>
		{
			val result = ArrayList<ContactPickerListItem>()
			title?.let { result.add(ContactPickerListItem(title, subTitle)) }
			contactMethod?.let { it.forEach() { method -> result.add(ContactPickerListItem(data = method)) } }
			return result
		}
	}

}
