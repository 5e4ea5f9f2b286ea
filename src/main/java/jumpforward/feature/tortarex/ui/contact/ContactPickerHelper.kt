/*
 * Builds and shows the contact bottom sheet for one contact type by wiring
 * ContactPickerSheetFragment's three configurator callbacks to a single list of
 * ContactPickerListItem. Every callback indexes the same contacts list, and the fragment's count
 * is set to that list's size, so adapter positions and list positions stay aligned. Header rows
 * get a title and an optional subtitle. Method rows get the type's icon and the method's label and
 * value. Tapping a method row passes the type, the value and the contactId to the listener
 * registered through setContactOnClickListener.
 */
package jumpforward.feature.tortarex.ui.contact

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import jumpforward.feature.tortarex.R
import tortarex.model.ContactMethod
import jumpforward.foundation.resources.widget.ActiveIconView

/**
 * Helper class to create contact picker bottom sheet dialog
 */
class ContactPickerHelper(private val context: Context)
{
	/**
	 * While this is null, tapping a row does nothing.
	 */
	var listener: ((type: ContactType, address: String, contactId: Long) -> Unit)? = null

	fun setContactOnClickListener(listener: (type: ContactType, address: String, contactId: Long) -> Unit)
	{
		this.listener = listener
	}

	fun createContactPickerDialog(type: ContactType, contacts: List<ContactPickerListItem>): ContactPickerSheetFragment
	{
		val bottomSheetDialog = ContactPickerSheetFragment()
		with(bottomSheetDialog)
		{
			setTitle(getTitle(type))
			setCount(contacts.size)
			configureListItem(this, contacts, type)
			configureSectionHeader(this, contacts)
			configureListViewType(this, contacts)
		}
		// The context must be an AppCompatActivity, or this cast throws a ClassCastException. The
		// title and configurators are set before show so they are in place when the fragment
		// builds its dialog.
		bottomSheetDialog.show((context as AppCompatActivity).supportFragmentManager, "ContactPickerSheetFragment")
		return bottomSheetDialog
	}

	private fun configureListItem(dialogFragment: ContactPickerSheetFragment, contacts: List<ContactPickerListItem>, type: ContactType)
	{
		dialogFragment.setListItemConfigurator(object : ContactPickerSheetFragment.ListItemConfigurator
		{
			override fun configure(view: View?, index: Int)
			{
				if (index >= contacts.size) return
				// The icon depends only on the dialog's type, so every method row shows the same
				// one.
				view?.findViewById<ActiveIconView>(R.id.method_icon)?.setIcon(getMethodIcon(type))
				contacts[index].data?.let()
				{
					// Item rows must carry a ContactMethod; any other data type makes this cast
					// throw.
					val item = it as ContactMethod
					view?.findViewById<TextView>(R.id.contact_type)?.text = item.type
					view?.findViewById<TextView>(R.id.contact_value)?.text = item.value
					// The listener is read at click time, so a listener set after the dialog opens
					// still receives clicks.
					view?.setOnClickListener { listener?.invoke(type, item.value, item.contactId) }
				}
			}
		})
	}

	private fun configureSectionHeader(dialogFragment: ContactPickerSheetFragment, contacts: List<ContactPickerListItem>)
	{
		dialogFragment.setSectionHeaderConfigurator(object : ContactPickerSheetFragment.SectionHeaderConfigurator
		{
			override fun configure(view: View?, index: Int)
			{
				if (index >= contacts.size) return
				view?.findViewById<TextView>(R.id.section_title)?.text = contacts[index].sectionTitle
				view?.findViewById<TextView>(R.id.section_sub_title)?.run()
				{
					// Visibility is set in both branches because a recycled header view may still
					// be GONE from an earlier binding.
					if (contacts[index].sectionSubTitle.isNullOrEmpty())
					{
						visibility = View.GONE
					}
					else
					{
						visibility = View.VISIBLE
						text = contacts[index].sectionSubTitle
					}
				}
			}
		})
	}

	private fun configureListViewType(dialogFragment: ContactPickerSheetFragment, contacts: List<ContactPickerListItem>)
	{
		dialogFragment.setListViewTypeConfigurator(object : ContactPickerSheetFragment.ListViewTypeConfigurator
		{
			override fun getViewType(position: Int): Int
			{
				// Positions past the end of the list are reported as headers, and the configure
				// methods then skip them.
				if (position >= contacts.size) return ContactPickerListItem.TYPE_SECTION_HEADER
				return contacts[position].type
			}
		})
	}

	// Helpers

	private fun getTitle(type: ContactType): String
	{
		return when (type)
		{
			ContactType.EMAIL -> context.getString(R.string.title_email)
			ContactType.TEXT -> context.getString(R.string.title_text)
			ContactType.CALL -> context.getString(R.string.title_call)
		}
	}

	/**
	 * The icon is given as a string resource id, which is the form ActiveIconView.setIcon takes
	 * here.
	 */
	@StringRes
	fun getMethodIcon(type: ContactType): Int = when (type)
	{
		ContactType.EMAIL -> R.string.ic_mail
		ContactType.TEXT -> R.string.ic_message
		ContactType.CALL -> R.string.ic_phone
	}

}
