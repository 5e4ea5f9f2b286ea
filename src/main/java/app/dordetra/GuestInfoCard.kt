/*
 * Renders one guest record as a cardslib card and sends the card's overflow-menu actions to a
 * listener the caller supplies. When the card library asks for the inner views,
 * setupInnerViewElements looks up the child views, fills the name, contact and status fields from
 * the guest, styles the overflow button and picks a background. Each tap on the overflow button
 * builds a new GuestPopupMenu. Its history, archive and edit items pass the guest's personId to
 * the Listener and then dismiss the popup. While no listener is set, the menu items only close the
 * popup.
 */
package app.dordetra

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import session.SessionStore
import androidx.core.content.ContextCompat
import it.gmariotti.cardslib.library.internal.Card
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels
import app.fonts.FontLoader

class GuestInfoCard(private val ctx: FragmentActivity, private val guest: DordeTraModels.Guest): Card(ctx, R.layout.card_guest_info_layout) {
	private var nameText: TextView? = null
	private var relationshipText: TextView? = null
	private var statusText: TextView? = null
	private var statusDateText: TextView? = null

	private var mobilePhoneLayout: LinearLayout? = null
	private var mobilePhoneText: TextView? = null
	private var homePhoneLayout: LinearLayout? = null
	private var homePhoneText: TextView? = null
	private var emailLayout: LinearLayout? = null
	private var emailText: TextView? = null

	private var specialAccommodationsLayout: LinearLayout? = null
	private var specialAccommodationsText: TextView? = null

	private var moreButton: TextView? = null

	private var alternateMode = 1
	private var defaultMode = 2

	private var listener: Listener? = null

	/**
	 * The card library calls this with the inflated layout, and nothing happens when the view is
	 * null. bindViews must run first because every later step writes through the fields it fills.
	 */
	override fun setupInnerViewElements(parent: ViewGroup?, view: View?) {
		super.setupInnerViewElements(parent, view)
		view?.let {
			bindViews(view)
			bindGuestDetails()
			bindStatus()
			setupMoreButton()
			applyHiddenBackground()
		}
	}

	private fun bindViews(view: View) {
		moreButton = view.findViewById(R.id.action_more)
		nameText = view.findViewById(R.id.text_guest_name)
		relationshipText = view.findViewById(R.id.text_guest_relationship)
		mobilePhoneLayout = view.findViewById(R.id.layout_guest_mobile_phone)
		mobilePhoneText = view.findViewById(R.id.text_guest_mobile_phone)
		homePhoneLayout = view.findViewById(R.id.layout_guest_home_phone)
		homePhoneText = view.findViewById(R.id.text_guest_home_phone)
		emailLayout = view.findViewById(R.id.layout_guest_email)
		emailText = view.findViewById(R.id.text_guest_email)
		statusText = view.findViewById(R.id.text_guest_status)
		statusDateText = view.findViewById(R.id.text_guest_status_date)
		specialAccommodationsLayout = view.findViewById(R.id.layout_guest_special_accommodations)
		specialAccommodationsText = view.findViewById(R.id.text_guest_special_accommodations)
	}

	/**
	 * Both phone numbers are assigned even when null, and their rows stay visible. The email row
	 * is hidden entirely when the guest has no email.
	 */
	private fun bindGuestDetails() {
		nameText?.text = guest.name
		relationshipText?.text = guest.relationship
		mobilePhoneText?.text = guest.mobilePhone
		homePhoneText?.text = guest.homePhone
		guest.email?.let {
			emailLayout?.visibility = View.VISIBLE
			emailText?.text = it
		} ?: run {
			emailLayout?.visibility = View.GONE
		}
	}

	/**
	 * A non-null isApproved chooses between approved and denied before needApproval is checked.
	 * Only when isApproved is null does needApproval true give the grey N/A badge, and anything
	 * else counts as pending. The N/A branch sets neither the date line nor the text color, so
	 * both keep whatever the layout gave them.
	 */
	private fun bindStatus() {
		when {
			guest.isApproved != null -> {
				if (guest.isApproved == true) {
					statusText?.text = ctx.resources.getString(R.string.approved)
					// Approved shows the decision date in parentheses. Denied and pending instead
					// show guestAdded through the submit_label format string.
					statusDateText?.text = "(" + guest.decisionDate + ")"
					statusText?.setTextColor(ContextCompat.getColor(ctx, R.color.JFApprovedText))
					statusText?.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.JFApproved))
				} else {
					statusText?.text = ctx.resources.getString(R.string.denied)
					statusDateText?.text = String.format(ctx.resources.getString(R.string.submit_label), guest.guestAdded)
					statusText?.setTextColor(ContextCompat.getColor(ctx, R.color.JFWhite))
					statusText?.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.JFDenied))
				}
			}
			guest.needApproval == true -> {
				statusText?.text = "N/A"
				statusText?.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.JFLightGray))
			}
			else -> {
				statusText?.text = ctx.resources.getString(R.string.pending)
				statusDateText?.text = String.format(ctx.resources.getString(R.string.submit_label), guest.guestAdded)
				statusText?.setTextColor(ContextCompat.getColor(ctx,
					R.color.JFPendingText
				))
				statusText?.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.JFPending))
			}
		}

		// Special accommodations follow the same rule as email: the row is shown only when the
		// value is non-null.
		guest.specialAccomodations?.let {
			specialAccommodationsLayout?.visibility = View.VISIBLE
			specialAccommodationsText?.text = it
		} ?: run {
			specialAccommodationsLayout?.visibility = View.GONE
		}
	}

	private fun setupMoreButton() {
		moreButton?.typeface = FontLoader.loadFont(context, R.font.active_icon)
		moreButton?.text = context.resources.getString(R.string.ic_more_horiz)

		moreButton?.setOnClickListener {
			showPopupMenu(it)
		}
	}

	/**
	 * The edit flag is read from SessionStore at tap time, so a change in permission takes effect
	 * the next time the menu opens.
	 */
	private fun showPopupMenu(anchorView: View) {
		val popupMenu = GuestPopupMenu(ctx, guest.isHidden == true, SessionStore.isEditEnabled())
		popupMenu.setHistoryClickListener {
			listener?.onHistory(guest.personId, guest.name)
			popupMenu.dismiss()
		}
		popupMenu.setArchiveClickListener {
			listener?.onArchive(guest.personId)
			popupMenu.dismiss()
		}
		popupMenu.setEditClickListener {
			listener?.onEdit(guest.personId)
			popupMenu.dismiss()
		}

		// With Gravity.END the x offset counts leftward from the right screen edge. For a 48 px
		// anchor at screen x 980 on a 1080 px screen, x is 64 and the offset is 1080 - 980 - 64 =
		// 36. The popup's right edge therefore sits at 1044, a third of the anchor's width past
		// the anchor's right edge. With the anchor at y 400, the popup's top is at its vertical
		// middle, 424.
		val location = IntArray(2)
		anchorView.getLocationOnScreen(location)
		val anchorX = location[0]
		val anchorY = location[1]

		// The x offset is measured from the right edge of the screen
		val x = anchorView.width * 1.3333334f
		popupMenu.show(anchorView,
			Gravity.TOP or Gravity.END,
			context.resources.displayMetrics.widthPixels - anchorX - x.toInt(),
			anchorY + anchorView.height / 2
		)
	}

	/**
	 * A null isHidden counts as not hidden, so the card gets the white background.
	 */
	private fun applyHiddenBackground() {
		if (guest.isHidden == true) {
			changeBackgroundResourceId(R.color.JFBackgroundGray)
		} else {
			changeBackgroundResourceId(R.color.JFWhite)
		}
	}

	/**
	 * Setting null detaches the callbacks. Popups opened after that only dismiss themselves.
	 */
	fun getListenerValue(): Listener? {
		return listener
	}

	fun setListenerValue(value: Listener?) {
		listener = value
	}

	/**
	 * Receives the personId of the guest whose card menu was used, and the name as well for
	 * history. Both may be null because they come straight from the guest model.
	 */
	interface Listener {
		fun onHistory(personId: Int?, name: String?)
		fun onArchive(personId: Int?)
		fun onEdit(personId: Int?)
	}
}
