/*
 * Wraps a PopupWindow that lists history, archive-or-unarchive and an optional edit action for one
 * guest. The constructor inflates the layout, creates the focusable window and binds the item
 * views. Because of that, the click setters and show can be called in any order right after
 * construction. Item clicks never close the window on their own; callers dismiss it from their
 * handlers.
 */
package app.dordetra

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import jumpforward.feature.dordetra.R

class GuestPopupMenu(private val context: Context, isHidden: Boolean, canEdit: Boolean) {
	private var popupWindow: PopupWindow? = null
	private var historyItemView: TextView? = null
	private var archiveItemView: TextView? = null
	private var editItemView: TextView? = null

	init {
		setupPopup(isHidden, canEdit)
	}

	private fun setupPopup(isHidden: Boolean, canEdit: Boolean) {
		val popupView = LayoutInflater.from(context).inflate(R.layout.popup_menu_guest_info, null)
		popupWindow = PopupWindow(
			popupView,
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT,
			true
		)
		bindMenuItems(popupView, isHidden, canEdit)
	}

	/**
	 * The archive label is chosen once from isHidden. When canEdit is false, the edit item is
	 * removed with GONE rather than disabled.
	 */
	private fun bindMenuItems(popupView: View, isHidden: Boolean, canEdit: Boolean) {
		historyItemView = popupView.findViewById(R.id.history_text_view)
		archiveItemView = popupView.findViewById(R.id.archive_unarchive_text_view)

		if (isHidden) {
			archiveItemView!!.text = context.getString(R.string.unarchive_action)
		} else {
			archiveItemView!!.text = context.getString(R.string.archive_action)
		}

		editItemView = popupView.findViewById(R.id.edit_text_view)
		if (canEdit) {
			editItemView!!.visibility = View.VISIBLE
		} else {
			editItemView!!.visibility = View.GONE
		}
	}

	/**
	 * Each setter replaces any earlier handler on its item and passes the item view itself to the
	 * supplied listener.
	 */
	fun setHistoryClickListener(listener: View.OnClickListener) {
		historyItemView!!.setOnClickListener {
			listener.onClick(historyItemView)
		}
	}

	fun setArchiveClickListener(listener: View.OnClickListener) {
		archiveItemView!!.setOnClickListener {
			listener.onClick(archiveItemView)
		}
	}

	fun setEditClickListener(listener: View.OnClickListener) {
		editItemView!!.setOnClickListener {
			listener.onClick(editItemView)
		}
	}

	/**
	 * The background drawable is set again on every call, just before showing. The x and y values
	 * are offsets that the window applies relative to the given gravity.
	 */
	fun show(anchorView: View, gravity: Int, x: Int, y: Int) {
		popupWindow!!.setBackgroundDrawable(context.getDrawable(R.drawable.bg_popup))
		popupWindow?.showAtLocation(anchorView, gravity, x, y)
	}

	fun dismiss() {
		popupWindow!!.dismiss()
	}
}
