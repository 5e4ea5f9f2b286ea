package jumpforward.feature.compliance.roster.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import it.gmariotti.cardslib.library.internal.Card
import it.gmariotti.cardslib.library.internal.CardHeader
import it.gmariotti.cardslib.library.prototypes.CardWithList
import it.gmariotti.cardslib.library.prototypes.LinearListView

import jumpforward.feature.compliance.R
import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.ActiveIconView

import org.apache.commons.collections4.IterableUtils

/**
 * Card listing one row per phone number and email of a roster user, where userType only picks the
 * email chooser title. Rows come only from updateProfileCore, since initChildren supplies none.
 */
class UserPhonesEmailsCard(context: Context, private val userType: Int) : CardWithList(context) {

    /**
     * The card cannot be swiped away and shows no empty view, so a user with no contacts renders
     * as a blank list.
     */
    override fun initCard() {
        isSwipeable = false
        setUseEmptyView(false)
    }

    override fun initCardHeader(): CardHeader? {
        return null
    }

    /**
     * Returning null starts the card with no rows; updateProfileCore adds them later.
     */
    override fun initChildren(): MutableList<ListObject>? {
        return null
    }

    override fun getChildLayoutId(): Int {
        return R.layout.card_profile_inner_main
    }

    /**
     * Binds one row. The cast below needs every list object to be a UserProfileCoreObject, which
     * holds for rows built by updateProfileCore.
     */
    override fun setupChildView(childPosition: Int, listObject: ListObject, convertView: View, parent: ViewGroup?): View {
        val contactType = convertView.findViewById<TextView>(R.id.contact_type)
        val contactItem = convertView.findViewById<TextView>(R.id.contact_item)
        val contactIcon = convertView.findViewById<ActiveIconView>(R.id.contact_icon)
        val contactActionIcon = convertView.findViewById<ActiveIconView>(R.id.contact_action_icon)

        // hide these by default, since we don't use them here
        val infoLabelLayout = convertView.findViewById<ViewGroup>(R.id.info_label_layout)
        val infoValueLayout = convertView.findViewById<ViewGroup>(R.id.info_value_layout)
        infoLabelLayout.visibility = View.GONE
        infoValueLayout.visibility = View.GONE

        // setup icon, item, and contact action stuff
        val profileCoreObject = listObject as UserProfileCoreObject
        // contactType 0 gets the phone icon; any other value, including 1 for emails, gets the
        // mail icon.
        contactIcon.setIcon(if (profileCoreObject.mCoreItem.contactType == 0) R.string.ic_phone else R.string.ic_mail)
        // The SMS action icon is shown only for phone rows whose itemType is 3; every other row
        // hides it.
        contactActionIcon.visibility =
                if (profileCoreObject.mCoreItem.itemType == 3 && profileCoreObject.mCoreItem.contactType == 0)
                    View.VISIBLE
                else
                    View.GONE
        // The listener is attached to every row even when the icon is hidden; it opens an SMS
        // composer addressed through a smsto: URI built from the encoded contact text.
        contactActionIcon.setOnClickListener { v ->
            val sendIntent = Intent(Intent.ACTION_SENDTO)
            val uri = "smsto:" + Uri.encode(profileCoreObject.mCoreItem.contactItem)
            sendIntent.data = Uri.parse(uri)
            context.startActivity(sendIntent)
        }
        contactType.text = profileCoreObject.mCoreItem.contactTypeDescription
        contactItem.text = profileCoreObject.mCoreItem.contactItem

        return convertView
    }

    /**
     * Declared inner so the tap handler can reach the card's context and userType; a tap acts on
     * mCoreItem.
     */
    inner class UserProfileCoreObject (parent: Card?, var mCoreItem: UserProfileCoreItemModel) : DefaultListObject(parent) {
        init {
            onItemClickListener = LinearListView.OnItemClickListener { _, _, _, _ ->
                when (mCoreItem.contactType) {
                    0 -> {
                        val dialIntent = Intent(Intent.ACTION_CALL)
                        val uri = "tel:" + Uri.encode(mCoreItem.contactItem)
                        dialIntent.data = Uri.parse(uri)
                        // ACTION_CALL needs call permission; if starting it throws
                        // SecurityException, ACTION_DIAL opens the dialer with the same number
                        // instead.
                        try {
                            context.startActivity(dialIntent)
                        } catch (e: SecurityException) {
                            context.startActivity(Intent(Intent.ACTION_DIAL, dialIntent.data))
                        }
                    }
                    1 -> {
                        // Uri.fromParts builds the mailto URI from the raw address, and the
                        // chooser lets the user pick the app.
                        val composeIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mCoreItem.contactItem, null))
                        // userType 8 selects the email_to_coach_title string; any other value
                        // selects email_to_title.
                        val chooserTitle:String = if (userType == 8) {
                            context.getString(R.string.email_to_coach_title)
                        } else {
                            context.getString(R.string.email_to_title)
                        }
                        context.startActivity(Intent.createChooser(composeIntent, chooserTitle))
                    }
                }
            }
        }
    }

    /**
     * Builds all phone rows first, then all email rows, each in list order. A null phones or
     * emails list is skipped.
     */
    fun updateProfileCore(userData: RosterModel.DepartmentUserInfoData) {
        val userCoreObjects = ArrayList<UserProfileCoreObject>()

        val phones = userData.phones
        if (phones != null) {
            for (phoneModel: BaseModels.ListItemModel in phones) {
                val mCoreItem = UserProfileCoreItemModel()
                // Matches the phone's description, parsed as an integer, against the phoneTypes
                // keys. A null or non-numeric description throws here; no match leaves typeModel
                // null.
                val typeModel = IterableUtils.find(userData.phoneTypes) {
                    it.key == phoneModel.description!!.toInt()
                }
                mCoreItem.contactType = 0
                mCoreItem.contactItem = phoneModel.value
                mCoreItem.contactTypeDescription = typeModel?.value
                // On a match itemType equals the parsed description. Description "3" with a phone
                // type keyed 3 gives itemType 3 and shows the SMS icon. With no match, itemType is
                // 0 and the label is null.
                mCoreItem.itemType = typeModel?.key ?: 0
                userCoreObjects.add(UserProfileCoreObject(this, mCoreItem))
            }
        }

        val emails = userData.emails
        if (emails != null) {
            for (emailModel: BaseModels.ListItemModel in emails) {
                val mCoreItem = UserProfileCoreItemModel()
                // Same lookup as for phones, against emailTypes.
                val typeModel = IterableUtils.find(userData.emailTypes) {
                    it.key == emailModel.description!!.toInt()
                }
                mCoreItem.contactType = 1
                mCoreItem.contactItem = emailModel.value
                mCoreItem.contactTypeDescription = typeModel?.value
                mCoreItem.itemType = typeModel?.key ?: 0
                userCoreObjects.add(UserProfileCoreObject(this, mCoreItem))
            }
        }

        // addAll appends to the rows already held, so each call adds its contacts on top of
        // earlier ones; notifyDataSetChanged redraws the card.
        linearListAdapter.addAll(userCoreObjects)
        notifyDataSetChanged()
    }

    /**
     * Row data: contactType picks phone (0) or email (1) behaviour, and itemType holds the matched
     * type key or 0.
     */
    class UserProfileCoreItemModel {
        var itemType: Int = 0
        var contactType: Int = 0
        var contactItem: String? = null
        var contactTypeDescription: String? = null
    }
}
