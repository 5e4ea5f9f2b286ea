/*
 * Shows one guest record as a cardslib card and sends the card's overflow actions to a listener
 * set by the caller. When the card framework passes in the inflated inner view,
 * setupInnerViewElements looks up the child views first, then fills the name and contact fields,
 * the approval badge, the overflow button and the background, in that order. Each tap on the
 * overflow button builds a new GuestInfoPopupMenu next to the button. Each menu item sends the
 * guest's personId to the GuestActionListener and closes the menu.
 */
package jumpforward.feature.dordetra.views.dordetra

import active.jfapplicationdata.GlobalAppData

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity

import it.gmariotti.cardslib.library.internal.Card

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels
import jumpforward.foundation.resources.utils.UiUtils

/**
 * ctx supplies colors, strings and the popup's context; data is only read here, on each setup
 * pass.
 */
class GuestInfoCard(private val ctx: FragmentActivity, private val data: DordeTraModels.Guest) : Card(ctx, R.layout.card_guest_info_layout)
{
    /**
     * These stay null until initInnerViewElements runs, and every later access uses ?. so an id
     * missing from the layout just skips that field.
     */
    private var actionMore: TextView? = null
    private var textGuestName: TextView? = null
    private var textGuestRelationship: TextView? = null
    private var textGuestMobilePhone: TextView? = null
    private var textGuestHomePhone: TextView? = null
    private var textGuestEmail: TextView? = null
    private var textGuestStatus: TextView? = null
    private var textGuestStatusDate: TextView? = null
    private var textGuestSpecialAccommodations: TextView? = null
    private var layoutGuestMobilePhone: LinearLayout? = null
    private var layoutGuestHomePhone: LinearLayout? = null
    private var layoutGuestEmail: LinearLayout? = null
    private var layoutGuestSpecialAccommodations: LinearLayout? = null

    /**
     * While this is null, a menu tap only closes the menu.
     */
    private var listener: GuestActionListener? = null

    private val _history = 1;
    private val _archiveOrUnarchive = 2

    override fun setupInnerViewElements(parent: ViewGroup?, view: View?)
    {
        super.setupInnerViewElements(parent, view)

        // With a null view the card stays empty. initInnerViewElements must run first because
        // every setup method reads the fields it assigns.
        if (view != null)
        {
            initInnerViewElements(view)
            setupGuestInfo()
            setupGuestStatus()
            setupActionMoreButton()
            setupBackground()
        }
    }

    private fun initInnerViewElements(view: View)
    {
        actionMore = view.findViewById(R.id.action_more)
        textGuestName = view.findViewById(R.id.text_guest_name)
        textGuestRelationship = view.findViewById(R.id.text_guest_relationship)
        layoutGuestMobilePhone = view.findViewById(R.id.layout_guest_mobile_phone)
        textGuestMobilePhone = view.findViewById(R.id.text_guest_mobile_phone)
        layoutGuestHomePhone = view.findViewById(R.id.layout_guest_home_phone)
        textGuestHomePhone = view.findViewById(R.id.text_guest_home_phone)
        layoutGuestEmail = view.findViewById(R.id.layout_guest_email)
        textGuestEmail = view.findViewById(R.id.text_guest_email)
        textGuestStatus = view.findViewById(R.id.text_guest_status)
        textGuestStatusDate = view.findViewById(R.id.text_guest_status_date)
        layoutGuestSpecialAccommodations = view.findViewById(R.id.layout_guest_special_accommodations)
        textGuestSpecialAccommodations = view.findViewById(R.id.text_guest_special_accommodations)
    }

    /**
     * Phones are set as they are, so a null phone shows empty text in a row that stays visible;
     * only the email row is hidden for a null email.
     */
    private fun setupGuestInfo()
    {
        textGuestName?.text = data.name
        textGuestRelationship?.text = data.relationship
        textGuestMobilePhone?.text = data.mobilePhone
        textGuestHomePhone?.text = data.homePhone

        if (data.email != null)
        {
            layoutGuestEmail?.run { visibility = View.VISIBLE }
            textGuestEmail?.text = data.email
        }
        else
        {
            layoutGuestEmail?.run { visibility = View.GONE }
        }
    }

    /**
     * There are four outcomes. isApproved null with needApproval true gives a gray N/A badge and
     * leaves the date unset. isApproved null otherwise gives Pending with the submit date. true
     * gives Approved with the decision date. false gives Denied with the submit date.
     */
    private fun setupGuestStatus()
    {
        if (data.isApproved == null)
        {
            // A null needApproval counts as false, so it falls to the Pending branch.
            if (data.needApproval != null && data.needApproval!!)
            {
                textGuestStatus?.text = "N/A"
                textGuestStatus?.run { backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.JFLightGray)) }
            }
            else
            {
                textGuestStatus?.text = ctx.resources.getString(R.string.pending)
                textGuestStatusDate?.text = String.format(ctx.resources.getString(R.string.submit_label), data.guestAdded)
                textGuestStatus?.run { setTextColor(UiUtils.getColor(ctx, R.color.JFPendingText)) }
                textGuestStatus?.run { backgroundTintList = ColorStateList.valueOf(UiUtils.getColor(ctx, R.color.JFPending)) }
            }
        }
        else if (data.isApproved!!)
        {
            textGuestStatus?.text = ctx.resources.getString(R.string.approved)
            // Unlike the other branches, this one adds the parentheses itself instead of
            // formatting through submit_label.
            textGuestStatusDate?.text = "(" + data.decisionDate + ")"
            textGuestStatus?.run { setTextColor(UiUtils.getColor(ctx, R.color.JFApprovedText)) }
            textGuestStatus?.run { backgroundTintList = ColorStateList.valueOf(UiUtils.getColor(ctx, R.color.JFApproved)) }
        }
        else
        {
            textGuestStatus?.text = ctx.resources.getString(R.string.denied)
            textGuestStatusDate?.text = String.format(ctx.resources.getString(R.string.submit_label), data.guestAdded)
            textGuestStatus?.run { setTextColor(UiUtils.getColor(ctx, R.color.JFWhite)) }
            textGuestStatus?.run { backgroundTintList = ColorStateList.valueOf(UiUtils.getColor(ctx, R.color.JFDenied)) }
        }

        // This uses the same show-or-collapse rule as the email row: the row is visible only for a
        // non-null value.
        if (data.specialAccomodations != null)
        {
            layoutGuestSpecialAccommodations?.run { visibility = View.VISIBLE }
            textGuestSpecialAccommodations?.text = data.specialAccomodations
        }
        else
        {
            layoutGuestSpecialAccommodations?.run { visibility = View.GONE }
        }
    }

    private fun setupActionMoreButton()
    {
        // The font and the string together form the overflow button's face. The click listener
        // opens a new popup on each tap.
        actionMore?.run { typeface = ResourcesCompat.getFont(mContext, R.font.active_icon) }
        actionMore?.text = mContext.resources.getString(R.string.ic_more_horiz)
        actionMore?.setOnClickListener { v -> showPopupMenu(v) }
    }

    private fun showPopupMenu(pAnchorView: View)
    {
        // isHidden null counts as not archived, which gives the Archive label. The Edit item
        // appears only when GlobalAppData.isEditGuestAllowed is true.
        val popupMenu = GuestInfoPopupMenu(ctx, data.isHidden == true, GlobalAppData.isEditGuestAllowed)

        popupMenu.setHistoryActionListener { listener?.getCompPersonEditHistory(data.personId, data.name); popupMenu.dismiss() }

        popupMenu.setArchiveOrUnarchiveActionListener { listener?.toggleGuestVisibility(data.personId); popupMenu.dismiss() }

        popupMenu.setEditActionListener { listener?.editGuest(data.personId); popupMenu.dismiss() }

        // Get the location of anchor view on the screen
        val location = IntArray(2)
        pAnchorView.getLocationOnScreen(location)

        // Get the x and y co-ordinates of anchor view.
        val x = location[0]
        val y = location[1]

        // Define margin
        val margin = (pAnchorView.width * 1.33333333.toFloat()).toInt()

        // Start showing at this position
        val startLocation = x + margin

        // With END gravity, x is measured from the right edge, so the popup's right side sits
        // widthPixels minus (anchor x plus 4/3 of the anchor width) from that edge. Example: a
        // 1080 px screen with a 48 px anchor at x 900 gives margin 64, start 964 and offset 116.
        // With the anchor top at 500, y is 524, the anchor's vertical middle.
        popupMenu.showAtLocation(pAnchorView, Gravity.END or Gravity.TOP, context.resources.displayMetrics.widthPixels - startLocation, y + pAnchorView.height / 2)
    }

    private fun setupBackground()
    {
        // isHidden true gives a gray card; null or false gives white.
        if (data.isHidden == true) changeBackgroundResourceId(R.color.JFBackgroundGray)
        else changeBackgroundResourceId(R.color.JFWhite)
    }

    /**
     * The click lambdas read the listener only when tapped, so a listener set after the card is
     * shown still takes effect.
     */
    public fun getListener(): GuestActionListener? { return this.listener }
    public fun setListener(listener: GuestActionListener?) { this.listener = listener }

    /**
     * personId and name are passed on as they are in the guest record, and either may be null.
     */
    interface GuestActionListener
    {
        fun getCompPersonEditHistory(personId: Int?, name: String?)
        fun toggleGuestVisibility(personId: Int?)
        fun editGuest(personId: Int?)
    }
}
