/*
 * Shows a profile's phone numbers and email addresses as rows of a non-swipeable list card, and
 * turns taps on them into call, SMS or email intents. loadContacts builds one ContactInfo per
 * phone and per email, takes its label and type id from the profile's matching type list, wraps it
 * in a ContactRow and adds the rows to the card's list adapter. setupChildView then binds each
 * row. ContactRow's click handler picks the intent by the row's kind, where 0 means phone and 1
 * means email. The role passed to the constructor only chooses the email chooser title.
 */
package app.roster

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.sports.SportsModels
import it.gmariotti.cardslib.library.internal.Card
import it.gmariotti.cardslib.library.prototypes.CardWithList
import it.gmariotti.cardslib.library.prototypes.LinearListView
import jumpforward.feature.compliance.R
import jumpforward.foundation.resources.widget.ActiveIconView
import org.apache.commons.collections4.IterableUtils

class ContactCard(context: Context?, private val role: Int) :
    CardWithList(context) {
    override fun getChildLayoutId(): Int = R.layout.card_profile_inner_main

    override fun initCard() {
        isSwipeable = false
        setUseEmptyView(false)
    }

    override fun setupChildView(
        position: Int,
        listObject: ListObject,
        convertView: View,
        group: ViewGroup?
    ): View {
        val typeView: TextView = convertView.findViewById(R.id.contact_type)
        val valueView: TextView = convertView.findViewById(R.id.contact_item)
        val iconView: ActiveIconView = convertView.findViewById(R.id.contact_icon)
        val actionIconView: ActiveIconView = convertView.findViewById(R.id.contact_action_icon)
        val labelLayout: ViewGroup = convertView.findViewById(R.id.info_label_layout)
        val valueLayout: ViewGroup = convertView.findViewById(R.id.info_value_layout)

        labelLayout.visibility = View.GONE
        valueLayout.visibility = View.GONE

        val coreObject: ContactRow = listObject as ContactRow
        // Kind 0 rows get the phone icon, and every other kind gets the mail icon.
        iconView.setIcon(if (coreObject.mCoreItem.kind == 0) R.string.ic_phone else R.string.ic_mail)
        // The SMS action shows only on phone rows whose type id is 3. Its click goes to sendSms
        // instead of the row's own call handler.
        actionIconView.visibility =
            if (coreObject.mCoreItem.type == 3 && coreObject.mCoreItem.kind == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        actionIconView.setOnClickListener { sendSms(coreObject, this, it) }
        typeView.text = coreObject.mCoreItem.label
        valueView.text = coreObject.mCoreItem.value
        return convertView
    }

    /**
     * The card has no header and no initial children, so rows arrive only through loadContacts.
     */
    override fun initCardHeader(): Nothing? {
        return null
    }

    override fun initChildren(): Nothing? {
        return null
    }

    /**
     * Rows are appended to the adapter, so calling this twice with the same profile lists each
     * contact twice. Phones are added before emails, and that is the display order.
     */
    fun loadContacts(userData: SportsModels.AthleteProfile) {
        val rows: MutableList<ContactRow> = ArrayList()
        userData.phones?.forEach { phone ->
            val infoObject = ContactInfo()
            val address = userData.phoneTypes
            // Each phone's description must parse as an Int equal to the id of an entry in
            // phoneTypes. That entry supplies the row's label and type id.
            val pa = IterableUtils.find(address) { a -> a.id == phone.description.toInt() }
            infoObject.let {
                it.kind = 0
                it.value = phone.value
                it.label = pa.name
                it.type = pa.id
            }
            rows.add(ContactRow(this, infoObject))
        }
        userData.emails?.forEach { email ->
            val infoObject = ContactInfo()
            val address = userData.emailTypes
            // Same lookup as for phones, made against emailTypes.
            val ea = IterableUtils.find(address) { a -> a.id == email.description.toInt() }
            infoObject.let {
                it.kind = 1
                it.value = email.value
                it.label = ea.name
                it.type = ea.id
            }
            rows.add(ContactRow(this, infoObject))
        }
        // The rows are added in one batch and then the list is redrawn once.
        linearListAdapter.addAll(rows)
        notifyDataSetChanged()
    }

    private fun sendSms(coreObject: ContactRow, contactCard: ContactCard, view: View) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // The number is percent-encoded, so characters such as '+' or spaces survive URI parsing.
        intent.data = Uri.parse("smsto:" + Uri.encode(coreObject.mCoreItem.value))
        contactCard.getContext().startActivity(intent)
    }

    /**
     * The kind chooses phone (0) or email (1) handling. The type is the id found in the profile's
     * type list.
     */
    class ContactInfo {
        var type: Int = 0
        var kind: Int = 0
        var label: String? = null
        var value: String? = null
    }

    inner class ContactRow(
        card: Card?,
        var mCoreItem: ContactInfo
    ) : DefaultListObject(card) {
        init {
            setOnItemClickListener { listView, itemView, position, listObject ->
                onItemClick(this, this@ContactCard, listView, itemView, position, listObject)
            }
        }

        private fun onItemClick(
            row: ContactRow,
            card: ContactCard,
            listView: LinearListView,
            itemView: View,
            position: Int,
            listObject: ListObject
        ) {
            // Kinds other than 0 and 1 do nothing on click.
            when (row.mCoreItem.kind) {
                0 -> {
                    // ACTION_CALL places the call at once but needs the call permission. Without
                    // it, startActivity throws SecurityException, and the catch opens ACTION_DIAL
                    // with the same number prefilled instead.
                    val intent = Intent(Intent.ACTION_CALL)
                    intent.data = Uri.parse("tel:" + Uri.encode(row.mCoreItem.value))
                    try {
                        card.getContext().startActivity(intent)
                    } catch (e: SecurityException) {
                        card.getContext().startActivity(Intent(Intent.ACTION_DIAL, intent.data))
                    }
                }
                1 -> {
                    // Uri.fromParts encodes the address itself, so the raw value is passed, unlike
                    // the tel and smsto URIs.
                    val emailIntent = Intent(
                        Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto",
                            row.mCoreItem.value, null
                        )
                    )
                    // When the card's role is 8 the chooser uses the coach title, and otherwise
                    // the general email title.
                    val who =
                        if (card.role == 8) card.getContext().getString(R.string.email_to_coach_title) else card.getContext()
                            .getString(
                                R.string.email_to_title
                            )
                    val email = Intent.createChooser(emailIntent, who)
                    card.getContext().startActivity(email)
                }
            }
        }
    }
}
