/*
 * Builds a non-swipeable list card of a user's profile fields, each row a title with an
 * HTML-rendered value. updateProfileDetails turns a department user record into rows for middle
 * name, address and status, plus a sport row when at least one sport is present, and then
 * refreshes the card. A single sport shows its value directly. Several show a count and a
 * navigation icon, and tapping that row hands the full sport list to the listener supplied at
 * construction. setupChildView binds each row model to the inner layout.
 */
package jumpforward.feature.compliance.roster.views

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import it.gmariotti.cardslib.library.internal.Card
import it.gmariotti.cardslib.library.internal.CardHeader
import it.gmariotti.cardslib.library.prototypes.CardWithList

import jumpforward.feature.compliance.R
import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.ActiveIconView

class UserDetailsCard(
    context: Context?, private val onClickItemListener: OnClickItemListener
) : CardWithList(context) {

    override fun getChildLayoutId(): Int {
        return R.layout.card_profile_custom_inner_main
    }

    /**
     * Sets the layout used for the card's empty view.
     */
    override fun initCard() {
        isSwipeable = false
        setEmptyViewViewStubLayoutId(R.layout.empty_card_view)
    }

    /**
     * Missing text fields become empty strings, so those three rows always appear; the sport row
     * appears only for a non-empty list.
     */
    fun updateProfileDetails(responseData: RosterModel.DepartmentUserInfoData) {
        val userProfileDetailsObjectList = ArrayList<UserProfileDetailsObject>()
        userProfileDetailsObjectList.add(
            createItem("Middle Name", responseData.middleName ?: "")
        )
        userProfileDetailsObjectList.add(
            createItem("Address", responseData.address?.value ?: "")
        )
        userProfileDetailsObjectList.add(
            createItem("Status", responseData.status ?: "")
        )
        if ((responseData.sports?.size ?: 0) > 0) {
            userProfileDetailsObjectList.add(
                createSportsValueItem(responseData.sports)
            )
        }
        linearListAdapter.addAll(userProfileDetailsObjectList)
        notifyDataSetChanged()
    }

    /**
     * Plain rows carry no navigation, so their list object gets no click handler.
     */
    private fun createItem(fieldName: String, fieldValue: String): UserProfileDetailsObject =
        UserProfileDetailsObject(
            this,
            UserProfileDetailItemModel().apply {
                itemId = 0; customItemTitle = fieldName; customItemValue = fieldValue
            }
        )

    /**
     * Example: two sports give the value "2 sports", keep both items for the click handler and
     * show the icon; one sport shows its own value with no icon.
     */
    private fun createSportsValueItem(fieldValues: List<BaseModels.ListItemModel>?): UserProfileDetailsObject {
        val detailItemModel = UserProfileDetailItemModel().apply {
            itemId = 0
            customItemTitle = "Sport"
        }
        (fieldValues?.size ?: 0).let {
            when {
                // Only reached when called with null or an empty list, which updateProfileDetails
                // filters out.
                it == 0 -> detailItemModel.customItemValue = ""
                it == 1 -> {
                    detailItemModel.customItemValue = fieldValues?.firstOrNull()?.value
                }
                else -> {
                    detailItemModel.customItemValue = "$it sports"
                    detailItemModel.customItemValues = fieldValues
                    detailItemModel.hasNavigation = true
                }
            }
        }
        // The model is complete before this constructor runs, which matters because the object's
        // init block reads hasNavigation once.
        return UserProfileDetailsObject(this, detailItemModel)
    }

    /**
     * No header is drawn.
     */
    protected override fun initCardHeader(): CardHeader? = null

    /**
     * Rows are supplied later through updateProfileDetails, not at card creation.
     */
    override fun initChildren(): MutableList<ListObject>? = null

    override fun setupChildView(
        childPosition: Int, _object: ListObject,
        childView: View, parent: ViewGroup?
    ): View {
        val profileCustomItemTitle: TextView = childView.findViewById(R.id.profileCustomItemTitleText)
        val profileCustomItemValue: TextView = childView.findViewById(R.id.profileCustomItemValueText)
        val profileCustomItemIcon: ActiveIconView = childView.findViewById(R.id.profileCustomItemActionIcon)
        // The cast assumes every row was built by createItem or createSportsValueItem.
        val item: UserProfileDetailsObject = _object as UserProfileDetailsObject
        profileCustomItemIcon.visibility =
            if (item.mDetailItem.hasNavigation) View.VISIBLE else View.GONE

        //TITLE
        profileCustomItemTitle.text = item.mDetailItem.customItemTitle
        //VALUE
        profileCustomItemValue.text = item.mDetailItem.customItemValue?.let {
            // API 24 and later use the flags overload, with 0 as legacy mode; older versions use
            // the single-argument form. A null value shows as empty text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(it, 0)
            else Html.fromHtml(it)
        } ?: ""

        return childView
    }

    /**
     * itemId is always set to 0 by this card.
     */
    class UserProfileDetailItemModel {
        var itemId = 0
        var customItemTitle: String? = null
        var customItemValue: String? = null
        var customItemValues: List<BaseModels.ListItemModel>? = null
        var hasNavigation = false
    }

    inner class UserProfileDetailsObject(
        parentCard: Card,
        var mDetailItem: UserProfileDetailItemModel
    ) : DefaultListObject(parentCard) {

        /**
         * Click handling is attached only if hasNavigation is already true at construction;
         * changing it later does not affect clicks.
         */
        init {
            if(mDetailItem.hasNavigation) {
                setOnItemClickListener { _, _, _, _ ->
                    mDetailItem.customItemValues?.let {
                        onClickItemListener.onClickMultiValuesItem(it)
                    }
                }
            }
        }
    }

    /**
     * Receives the full sport list of a multi-sport row.
     */
    interface OnClickItemListener {
        fun onClickMultiValuesItem(values: List<BaseModels.ListItemModel>)
    }
}
