/*
 * Shows an athlete profile as a non-swipeable card list of title/value rows. loadResponse builds
 * rows for middle name, address and status, plus a Sport row when the profile has sports, then
 * appends them to the card's list adapter and refreshes it. setupChildView binds each row, showing
 * an arrow only on expandable rows. An expandable row hands its sport list to the
 * ItemClickListener given to the constructor when clicked.
 */
package jumpforward.feature.compliance.roster.views

import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import it.gmariotti.cardslib.library.internal.Card
import it.gmariotti.cardslib.library.prototypes.CardWithList
import app.sports.SportsModels.AthleteProfile
import jumpforward.feature.compliance.R
import jumpforward.foundation.network.data.BaseModels.InformationItemModel
import jumpforward.foundation.resources.widget.ActiveIconView

class RosterDetailCard(context : Context?, private val onClickItemListener: ItemClickListener) :
    CardWithList(context) {

    /**
     * Receives the full sport list of an expandable row, never a single item.
     */
    interface ItemClickListener {
        fun onItemsClicked(items: List<InformationItemModel>)
    }

    override fun initCard() {
        isSwipeable = false
        // Layout shown in place of the list while the adapter holds no rows.
        setEmptyViewViewStubLayoutId(R.layout.empty_card_view)
    }

    /**
     * Rows are appended to whatever the adapter already holds; nothing is cleared first.
     */
    fun loadResponse(responseData: AthleteProfile) {
        val items = mutableListOf<DetailItemCard>()
        // Null fields become empty strings, so these three rows always appear, possibly with a
        // blank value.
        items.add(createRow( "Middle Name", responseData.middleName?: ""))
        items.add(createRow( "Address", responseData.address?.address?: ""))
        items.add(createRow( "Status", responseData.sts?: ""))
        // A null or empty sports list adds no Sport row at all.
        if(responseData.sports?.isNotEmpty() == true) {
            items.add(createItemsRow(responseData.sports))
        }
        linearListAdapter.addAll(items)
        notifyDataSetChanged()
    }

    private fun createRow(title: String, value: String?) : DetailItemCard {
        val detailItem = DetailItem()
        detailItem.type = 0
        detailItem.title = title
        detailItem.value = value
        return DetailItemCard(this, detailItem)
    }

    /**
     * Example: one sport shows that sport's value; three sports show "3 sports", keep the list and
     * set expandable, which makes DetailItemCard attach its click listener.
     */
    private fun createItemsRow(items: List<InformationItemModel>?) : DetailItemCard {
        val detailItem = DetailItem()
        detailItem.type = 0
        detailItem.title = "Sport"
        val size = items?.size?: 0;
        if(size == 0) {
            detailItem.value = ""
        } else if (size == 1) {
            // Non-null here because a null list gives size 0.
            detailItem.value = items!!.get(0).value
        } else {
            detailItem.value = "$size sports"
            detailItem.items = items
            detailItem.expandable = true
        }
        return DetailItemCard(this, detailItem)
    }

    override fun initCardHeader(): Nothing? = null
    override fun initChildren(): Nothing?  = null
    override fun getChildLayoutId(): Int  = R.layout.card_profile_custom_inner_main

    class DetailItem {
        var type: Int = 0
        var title: String? = null
        var value: String? = null
        var items: List<InformationItemModel>? = null
        var expandable: Boolean = false
    }

    /**
     * Binds the title, the value and the arrow icon of a DetailItemCard row.
     */
    override fun setupChildView(position: Int, listObject: CardWithList.ListObject, convertView: View,
                    group: ViewGroup?
    ): View {
        val titleText = convertView.findViewById<TextView>(R.id.profileCustomItemTitleText)
        val valueText = convertView.findViewById<TextView>(R.id.profileCustomItemValueText)
        val arrowIcon = convertView.findViewById<ActiveIconView>(R.id.profileCustomItemActionIcon)
        val detailItem = listObject as DetailItemCard
        // Reset first because convertView may be recycled from an expandable row and would
        // otherwise keep its arrow.
        arrowIcon.visibility = View.GONE
        if(detailItem.detailItem.expandable) {
            arrowIcon.visibility = View.VISIBLE
        }
        titleText.text = detailItem.detailItem.title
        // The value is parsed as HTML, so markup in profile fields is rendered rather than shown
        // as text.
        valueText.text = if (detailItem.detailItem.value != null) Html.fromHtml(detailItem.detailItem.value, 0) else ""
        return convertView
    }

    inner class DetailItemCard(card: Card?, mDetailItem: DetailItem) :
        CardWithList.DefaultListObject(card) {

        var detailItem: DetailItem = mDetailItem

        /**
         * Expandability is read once at construction; setting expandable later attaches no
         * listener.
         */
        init {
            // Only expandable rows pass their items to the listener on click
            if(mDetailItem.expandable) {
                setOnItemClickListener({ _, _, _, _ ->
                    detailItem.items?.let {
                        onClickItemListener.onItemsClicked(it);
                    }
                })
            }
        }
    }

}
