/*
 * Builds a full-screen popup that lists a guest's edit history under the guest's name, with a
 * close button. The constructor inflates the layout and wires the views at once, so the history
 * data must be present when the object is created. Callers then set a CloseButtonListener, call
 * show with a screen y position to place the visible panel, and call dismiss themselves, since the
 * close button only reports the click.
 */
package jumpforward.feature.dordetra.views.dordetra

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels
import jumpforward.feature.dordetra.framework.adapters.CompPersonEditHistoryListAdapter
import jumpforward.foundation.resources.utils.UiUtils

class CompPersonEditHistoryPopupWindow(
    context: Context,
    result: DordeTraModels.CompPersonEditHistory?,
    name: String?
) {
    private var mContext: Context = context
    private var mHistoryResults: DordeTraModels.CompPersonEditHistory? = result
    private var mGuestName: String? = name
    private var mPopupWindow: PopupWindow? = null
    private var mPopupWindowLayout: LinearLayout? = null
    private var mCloseButton: TextView? = null
    private var mListView: ListView? = null
    private var mNameLabel: TextView? = null
    private var mAdapter: CompPersonEditHistoryListAdapter? = null
    private var mListener: CloseButtonListener? = null

    init {
        createPopupWindow()
    }

    private fun createPopupWindow() {
        val layoutInflater = LayoutInflater.from(mContext)
        val popupWindowView = layoutInflater.inflate(R.layout.popup_comp_person_edit_history, null)
        // The window fills its parent, so the visible panel's size and place come only from the
        // height and margins set in show.
        mPopupWindow = PopupWindow(popupWindowView, MATCH_PARENT, MATCH_PARENT)
        setupViews(popupWindowView)
    }

    private fun setupViews(view: View) {
        mPopupWindowLayout = view.findViewById(R.id.popup_window_layout) as LinearLayout?

        mCloseButton = view.findViewById(R.id.cross_close) as TextView
        mCloseButton?.typeface = ResourcesCompat.getFont(mContext, R.font.active_icon)
        mCloseButton?.text = mContext.resources.getString(R.string.ic_cross)
        // The listener is read when the click happens, so setListener may be called after
        // construction.
        mCloseButton?.setOnClickListener( View.OnClickListener{
            mListener?.closeButtonOnClicked()
        })

        mNameLabel = view.findViewById(R.id.guest_name_label) as TextView
        mNameLabel?.text = mGuestName

        // The adapter below needs result and its data list to be non-null.
        mListView = view.findViewById(R.id.edit_history_list_view) as ListView?
        mAdapter = CompPersonEditHistoryListAdapter(mContext!!, mHistoryResults!!.data!!)
        mListView!!.setAdapter(mAdapter)
        // The ListView shows this view instead of the list when the adapter has no items.
        val emptyView: View = view.findViewById<View>(R.id.edit_history_list_view_empty_view)
        mListView!!.setEmptyView(emptyView)
    }

    fun setListener(listener: CloseButtonListener) {
        mListener = listener
    }

    fun show(parent: View, y: Int) {
        val screenHeightInDP = UiUtils.getScreenHeightInDPs(mContext)
        // The panel takes two thirds of the screen height; a 720 dp screen gives 480 dp, which is
        // then converted to pixels.
        val screenHeight23DP = screenHeightInDP * 2 / 3
        val heightInPX = UiUtils.getPxFromDp(mContext, screenHeight23DP)
        val sideMarginPX = UiUtils.getPxFromDp(mContext, 20f)
        val statusBarHeight = UiUtils.getStatusBarHeight(mContext)
        // y is in screen coordinates; the popup content starts below the status bar
        val topMargin = y - statusBarHeight
        // With y of 300 px and a 60 px status bar, the top margin is 240 px. The cast requires the
        // panel's parent to be a LinearLayout.
        val params = mPopupWindowLayout!!.layoutParams as LinearLayout.LayoutParams
        params.height = heightInPX
        params.setMargins(sideMarginPX, topMargin, sideMarginPX, 0)
        mPopupWindowLayout!!.setLayoutParams(params)
        // Offsets stay at 0,0 because the margins above already place the panel.
        mPopupWindow?.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
    }

    fun dismiss() {
        mPopupWindow?.dismiss()
    }

    interface CloseButtonListener {
        fun closeButtonOnClicked()
    }
}
