/*
 * Builds and shows a bottom sheet of contact methods for one ContactType and reports the tapped
 * method through listener. createSheet sets the title and row count on a fresh
 * ContactPickerSheetFragment. It then attaches three helpers that share the same row list:
 * ContactBinder fills contact rows, SectionHeaderBinder fills headers, and ItemViewTypeProvider
 * supplies each row's view type. The sheet calls these helpers by position, so the row list and
 * the item count must stay in step.
 */
package app.contactpicker

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.widget.ActiveIconView
import tortarex.model.ContactMethod
import jumpforward.feature.tortarex.ui.contact.ContactType

class ContactPicker(private val context: Context) {
    /**
     * These are string resources holding icon glyphs, which ActiveIconView.setIcon accepts.
     */
    private fun iconResFor(type: ContactType): Int {
        return when (type) {
            ContactType.EMAIL -> R.string.ic_mail
            ContactType.TEXT -> R.string.ic_message
            ContactType.CALL -> R.string.ic_phone
        }
    }

    private fun titleFor(type: ContactType) : String {
        return when (type) {
            ContactType.EMAIL -> context.getString(R.string.title_email)
            ContactType.TEXT -> context.getString(R.string.title_text)
            ContactType.CALL -> context.getString(R.string.title_call)
        }
    }

    private fun bindItemClicks(
        sheet: ContactPickerSheetFragment,
        contacts: List<ContactPickerItem>,
        type: ContactType)
    {
        sheet.setItemBinder(ContactBinder(contacts, this, type))
    }

    private fun bindSpanSizes(
        sheet: ContactPickerSheetFragment,
        contacts: List<ContactPickerItem>)
    {
        sheet.setSpanSizeProvider(ItemViewTypeProvider(contacts))
    }

    private fun bindSections(
        sheet: ContactPickerSheetFragment,
        contacts: List<ContactPickerItem>)
    {
        sheet.setSectionBinder(SectionHeaderBinder(contacts))
    }

    /**
     * Receives the sheet's type, the tapped method's value and its contactId. While this is null,
     * taps do nothing.
     */
    var listener: ((ContactType, String?, Long) -> Unit)? = null

    fun setOnPickListener(listener: (ContactType, String?, Long) -> Unit) {
        this.listener = listener
    }

    /**
     * Everything is configured before show() because the fragment reads these settings when it
     * builds its dialog. The context must be an AppCompatActivity, since the cast takes its
     * supportFragmentManager.
     */
    fun createSheet(type: ContactType, contacts: List<ContactPickerItem>): ContactPickerSheetFragment {
        val fragment = ContactPickerSheetFragment()
        fragment.setTitle(titleFor(type))
        fragment.setItemCount(contacts.size)

        bindItemClicks(fragment, contacts, type)
        bindSections(fragment, contacts)
        bindSpanSizes(fragment, contacts)
        fragment.show((context as AppCompatActivity).supportFragmentManager, "ContactPickerSheetFragment")
        return fragment
    }

    class ContactBinder(
        private val items:List<ContactPickerItem>,
        private val picker: ContactPicker,
        private val type: ContactType): ContactPickerSheetFragment.ItemBinder
    {
        // Only rows whose payload is non-null are sent here, and those are the ContactMethod rows
        // from ContactItems. Each row gets the icon for the sheet's type, and its click reports
        // the method's value and contactId.
        override fun bindItem(view: View?, position: Int) {
            if (position >= items.size) {
                return //skip invalid positions
            }

            view?.findViewById<ActiveIconView>(R.id.method_icon)?.setIcon(picker.iconResFor(type))

            val payload = items[position].payload
            payload?.let {
                val contact = payload as ContactMethod
                view?.findViewById<TextView>(R.id.contact_type)?.text = contact.type
                view?.findViewById<TextView>(R.id.contact_value)?.text = contact.value
                view?.setOnClickListener {view ->
                    picker.listener?.invoke(type, contact.value, contact.contactId)
                }
            }
        }
    }

    class SectionHeaderBinder(private val items: List<ContactPickerItem>): ContactPickerSheetFragment.SectionBinder
    {
        override fun bindSection(view: View?, position: Int) {
            if (position >= items.size) {
                return //skip invalid position
            }
            view?.findViewById<TextView>(R.id.section_title)?.text = items[position].title

            val subheading = view?.findViewById<TextView>(R.id.section_sub_title)
            // The subtitle is set to VISIBLE again when present because recycled header views may
            // have been hidden by an earlier row.
            if (items[position].subtitle.isNullOrEmpty()) {
                subheading?.visibility = View.GONE
            }
            else {
                subheading?.visibility = View.VISIBLE
                subheading?.text = items[position].subtitle
            }
        }
    }

    class ItemViewTypeProvider(private val items: List<ContactPickerItem>): ContactPickerSheetFragment.SpanSizeProvider
    {
        // The name speaks of span size, but the fragment uses the result as the row's view type. A
        // position past the list returns 0, the header type.
        override fun getSpanSize(position: Int): Int {
            if (position >= items.size) {
                return 0 //skip invalid positions
            }

            return items[position].viewType
        }
    }
}
