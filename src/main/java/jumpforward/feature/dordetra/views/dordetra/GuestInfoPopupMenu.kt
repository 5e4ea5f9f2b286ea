/*
 * Wraps a focusable PopupWindow inflated from popup_menu_guest_info, with a History item, an
 * Archive or Unarchive item and an Edit item. The constructor inflates and configures every view
 * at once, so the listener setters and showAtLocation can be called right after construction.
 * Callers register item listeners before showing the menu, and those listeners call dismiss
 * themselves.
 */
package jumpforward.feature.dordetra.views.dordetra

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import jumpforward.feature.dordetra.R

class GuestInfoPopupMenu(context: Context, isArchived: Boolean, isEditAllowed: Boolean)
{
    private var mContext: Context = context

    private var mPopupWindow: PopupWindow? = null

    private var mHistory: TextView? = null
    private var mArchiveOrUnarchive: TextView? = null
    private var mEdit: TextView? = null

    init
    {
        createPopupMenu(isArchived, isEditAllowed)
    }

    private fun createPopupMenu(isArchived: Boolean, isEditAllowed: Boolean)
    {
        val popupMenuView = LayoutInflater.from(mContext).inflate(R.layout.popup_menu_guest_info, null)
        // WRAP_CONTENT sizes the window to the menu, and the final true makes it focusable, so it
        // takes input focus while open.
        mPopupWindow = PopupWindow(popupMenuView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, true)

        setupViews(popupMenuView, isArchived, isEditAllowed)
    }

    private fun setupViews(popupMenuView: View, isArchived: Boolean, isEditAllowed: Boolean)
    {
        mHistory = popupMenuView.findViewById(R.id.history_text_view)

        mArchiveOrUnarchive = popupMenuView.findViewById(R.id.archive_unarchive_text_view)
        // isArchived changes only the label; the click handling is the same either way.
        if (isArchived) mArchiveOrUnarchive!!.text = mContext.getString(R.string.unarchive_action)
        else mArchiveOrUnarchive!!.text = mContext.getString(R.string.archive_action)

        mEdit = popupMenuView.findViewById(R.id.edit_text_view)
        // GONE takes the Edit row out of the layout, so the menu shrinks rather than leaving a
        // gap.
        mEdit!!.visibility =  if (isEditAllowed) View.VISIBLE else View.GONE
    }

    public fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int)
    {
        // The background is set on every call, before the window is shown.
        mPopupWindow!!.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_popup))
        mPopupWindow?.showAtLocation(parent, gravity, x, y)
    }

    public fun dismiss()
    {
        mPopupWindow!!.dismiss()
    }

    public fun setHistoryActionListener(listener: View.OnClickListener)
    {
        // The wrapper always passes the menu item itself as the clicked view, and the same holds
        // for the other two setters.
        mHistory!!.setOnClickListener { listener.onClick(mHistory) }
    }

    public fun setArchiveOrUnarchiveActionListener(listener: View.OnClickListener)
    {
        mArchiveOrUnarchive!!.setOnClickListener { listener.onClick(mArchiveOrUnarchive) }
    }

    public fun setEditActionListener(listener: View.OnClickListener)
    {
        mEdit!!.setOnClickListener { listener.onClick(mEdit) }
    }
}
