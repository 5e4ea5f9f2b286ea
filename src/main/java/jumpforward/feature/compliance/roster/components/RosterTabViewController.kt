/*
 * Builds and drives one roster list tab by inflating the user list layout and wiring a tap-here
 * bar, a pull-to-refresh wrapper and a list holder around one shared adapter, while a
 * ListViewDelegate does the loading, navigation and sending. A refresh clears the adapter and
 * itemsList, asks the delegate to load contentUrl, and expects onRefreshFinished to be called back
 * with the rows and an optional filter text. Swipes change the selection state kept in the
 * adapter, which sets the bar's label. Tapping the bar opens a mass action dialog whose icons ask
 * the delegate for compose info, and the delegate answers through the two handle methods, which
 * turn adapter row indices into user ids through itemsList.
 */
package jumpforward.feature.compliance.roster.components

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.romainpiel.shimmer.Shimmer
import com.romainpiel.shimmer.ShimmerTextView

import jumpforward.feature.compliance.R
import jumpforward.feature.compliance.api.listener.RostersListQuickActionListener
import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.feature.compliance.roster.viewholder.ListViewHolder
import jumpforward.feature.compliance.roster.viewholder.SwipeRefresher
import jumpforward.feature.compliance.roster.viewholder.TapHereViewHolder
import jumpforward.feature.zentezo.api.model.MailUserComposeModels
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.ActiveIconView

import org.apache.commons.collections4.IterableUtils
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus

// drives a roster list tab: list, pull to refresh, selection and mass actions
class RosterTabViewController<T : RosterModel.UserBase>(
    val context: Context?,
    var contentUrl: String,
    private val rostersListViewAdapter: RostersListViewAdapter<T>,
    private val rostersListQuickActionEmitter: RostersListQuickActionEmitter
) : RostersListQuickActionListener, RostersListViewAdapter.OnItemSwipeSelectedListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, TapHereViewHolder.TapHereActionsListener {


    /**
     * Root of the inflated layout, exposed through view so the caller can attach it to its own
     * container.
     */
    private var contentView: View
    private var tapHere: TapHereViewHolder
    private var swipeRefresher: SwipeRefresher
    private val textFilterDescription: ShimmerTextView
    private var list: ListViewHolder<T>
    /**
     * Replaced by a new dialog on every tap of the bar and kept so the compose info handlers can
     * dismiss it once a response arrives.
     */
    private var massActionDialog: Dialog? = null

    // will be set to null upon refresh by api: this is used to look up selected id using index from adapter internal state
    private var itemsList: List<RosterModel.UserBase>? = null
    /**
     * While this is null every delegate call below is skipped, so a refresh only turns the spinner
     * on and never stops it.
     */
    var listViewDelegate: ListViewDelegate<T>? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the tab's root view is not attached anywhere until a caller
        // adds view to a container.
        contentView = inflater.inflate(context?.resources?.getLayout(R.layout.user_list), null)
        textFilterDescription = contentView.findViewById(R.id.filter_description) as ShimmerTextView

        tapHere = TapHereViewHolder(contentView, this)
        swipeRefresher = SwipeRefresher(contentView, this)

        val listView = contentView.findViewById(R.id.lv_main) as ListView
        val footer = inflater.inflate(R.layout.list_item_footer, null)
        // The controller is passed as listener for several of the interfaces it implements, so
        // list events come back to the overrides below.
        list = ListViewHolder(listView, footer, rostersListViewAdapter, this, this, this)
    }

    val view: View
        get() = this.contentView

    /**
     * Drops every selection held in the adapter, then slides the bar out.
     */
    override fun onClearAll() {
        rostersListViewAdapter.clearAllSelection()
        showTapLayout(false)
    }

    /**
     * toggleAll flips the adapter's all-selected mode, and the label is then set to the all
     * format; the icon colour is taken from the adapter state afterwards.
     */
    override fun onSelectAll() {
        if (context == null) {
            return
        }

        rostersListViewAdapter.toggleAll()
        tapHere.btnTapHere.text = String.format(context.getString(R.string.tap_here_all_format), context.resources.getString(R.string.mass_tap_button_text))
        setSelectAllImage()
    }

    override fun onTapHere() {
        if (context != null) {
            showMassActionsPopup(context)
        }
    }

    /**
     * The adapter and itemsList are emptied before the delegate is asked to load, so the id
     * lookups return empty lists until onRefreshFinished stores the new rows.
     */
    override fun onRefresh() {
        list.footer.title = ""
        list.footer.isShowProgress = false
        swipeRefresher.setRefreshing(true)

        rostersListViewAdapter.clear()
        itemsList = null

        listViewDelegate?.refreshListView(contentUrl)
    }

    /**
     * Opens the detail of the tapped row through the delegate; a null row object is ignored.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, l: Long) {
        val cellObject = parent.getItemAtPosition(position)
        val userBase = cellObject as? T
        when {
            userBase != null -> listViewDelegate?.openItemDetail(userBase)
        }
    }

    /**
     * Each quick action on a row is forwarded unchanged to the emitter.
     */
    override fun onCall(model: RosterModel.UserBase) {
        this.rostersListQuickActionEmitter.call(model)
    }

    override fun onSms(model: RosterModel.UserBase) {
        this.rostersListQuickActionEmitter.sendSms(model)
    }

    override fun onEmail(model: RosterModel.UserBase) {
        this.rostersListQuickActionEmitter.sendEmail(model)
    }

    /**
     * Null data only stops the progress indicators and leaves the rows and footer as they were. A
     * non-null list is appended to the adapter and kept as itemsList, so adapter index i matches
     * itemsList[i] as long as the adapter was empty before, as onRefresh and clearList ensure. An
     * empty list hides the footer and reports true to noDataWillBePresented.
     */
    fun onRefreshFinished(data: List<RosterModel.UserBase>?, filterDescription: String?) {

        if (context == null) return

        list.footer.isShowProgress = false
        swipeRefresher.setRefreshing(false)

        data?.let {
            rostersListViewAdapter.addAll(it as Collection<T>)
            itemsList = it

            val currentList = rostersListViewAdapter.count
            list.footer.isHidden = currentList == 0
            listViewDelegate?.noDataWillBePresented(list.footer.isHidden)

            // A null footer text from the delegate becomes an empty title.
            list.footer.title = listViewDelegate?.onFormatFooterDescription(rostersListViewAdapter.count).orEmpty()
        }

        // Null, empty or whitespace-only text such as "  " hides the label; any other text is
        // shown inside the filter format and animated by Shimmer.
        if (StringUtils.isEmpty(filterDescription) || StringUtils.isWhitespace(filterDescription)) {
            textFilterDescription.visibility = View.GONE
        } else {
            textFilterDescription.visibility = View.VISIBLE
            textFilterDescription.text = String.format(context.getString(R.string.filter_on_format), filterDescription)
            Shimmer().start(textFilterDescription)
        }
    }

    /**
     * Gray only in all-selected mode with no exclusions. With every row selected but one excluded,
     * the icon turns green.
     */
    private fun setSelectAllImage() {
        if (context == null) return

        if (rostersListViewAdapter.areAllItemsSelected() && rostersListViewAdapter.excludedIndices.size == 0) {
            tapHere.imgSelectAll.setColor(R.color.JFHeadshotGray)
        } else {
            tapHere.imgSelectAll.setColor(R.color.JFFilterGreen)
        }
    }

    /**
     * Translation 0 puts the bar in place, while a translation of its own height pushes it down
     * out of sight. It is made visible when the animation starts and gone only when it ends, so it
     * stays visible while sliding in either direction.
     */
    private fun showTapLayout(display: Boolean) {
        if (context == null) return

        tapHere.layout
            .animate()
            .translationY((if (display) 0 else tapHere.layout.height).toFloat())
            .setDuration(context.resources.getInteger(R.integer.row_animate_time_full).toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    if (display) tapHere.layout.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (!display) tapHere.layout.visibility = View.GONE
                }
            })
    }


    /**
     * Both action rows are forced visible. The dialog is not closed on an icon tap; it stays open
     * until a compose info handler dismisses it.
     */
    private fun showMassActionsPopup(context: Context) {
        massActionDialog = Dialog(context)
        massActionDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        massActionDialog?.setContentView(R.layout.popup_mass_actions)

        val llSms = massActionDialog?.findViewById<LinearLayout>(R.id.mass_sms_action_layout)
        val llEmail = massActionDialog?.findViewById<LinearLayout>(R.id.mass_email_action_layout)

        llSms!!.visibility = View.VISIBLE
        llEmail!!.visibility = View.VISIBLE

        massActionDialog?.show()

        massActionDialog?.findViewById<ActiveIconView>(R.id.img_mass_email)!!.setOnClickListener {
            loadMailComposeInfo()
        }

        massActionDialog?.findViewById<ActiveIconView>(R.id.img_mass_sms)!!.setOnClickListener {
            loadSmsComposeInfo()
        }
    }

    // maps the adapter's selection state to user ids of itemsList
    private fun populateAllSelectedIds(): ArrayList<Int> {
        // Empty until itemsList is set. With 5 rows in all-selected mode and excluded indices
        // {1,3}, this gives the ids of rows 0, 2 and 4; with neither mode active it gives an empty
        // list.
        val result = ArrayList<Int>()
        if (itemsList == null) return result

        val selectedCount = rostersListViewAdapter.selectedIndices.size
        when {
            rostersListViewAdapter.areAllItemsSelected() -> {
                // all rows are selected, minus the excluded ones
                val excludedIndices = rostersListViewAdapter.excludedIndices
                when {
                    excludedIndices.size == 0 -> IterableUtils.forEach(itemsList) { item -> result.add(item.userId) }
                    else -> // include every index that is not in the excluded set
                        itemsList?.forEachIndexed { index, item ->
                            if (!excludedIndices.contains(index)) {
                                result.add(item.userId)
                            }
                        }
                }
            }
            // Explicit selection mode: indices past the end of itemsList are never matched,
            // because only its own range is walked.
            selectedCount > 0 -> {
                val selectedIndices = rostersListViewAdapter.selectedIndices
                itemsList?.forEachIndexed { index, item ->
                    // just the selected items
                    if (selectedIndices.contains(index)) {
                        result.add(item.userId)
                    }
                }
            }
        }
        return result
    }

    /**
     * Reads explicit selected indices only, without looking at all-selected mode. Selected {0,7}
     * over 3 rows gives just row 0's id.
     */
    private fun populateSelectedIds(): ArrayList<Int> {

        if (itemsList == null) {
            return ArrayList()
        }
        val result = ArrayList<Int>()
        val selectedIndices = rostersListViewAdapter.selectedIndices
        for (index in 0 until itemsList!!.size) {
            if (selectedIndices.contains(index)) {
                result.add(itemsList!![index].userId)
            }
        }
        return result
    }

    /**
     * Mirror of populateSelectedIds over the excluded indices; used with the all-selected flag for
     * email.
     */
    private fun populateExcludedIds(): ArrayList<Int> {
        if (itemsList == null) {
            return ArrayList()
        }
        val result = ArrayList<Int>()
        val excludeIndices = rostersListViewAdapter.excludedIndices
        for (index in 0 until itemsList!!.size) {
            if (excludeIndices.contains(index)) {
                result.add(itemsList!![index].userId)
            }
        }
        return result
    }

    /**
     * Rebuilds the bar label from the adapter's state after each swipe. With 20 rows in
     * all-selected mode and 2 excluded, the count format shows 18. With 3 explicit selections, it
     * shows 3. If neither mode applies, the label stays empty and the bar hides.
     */
    override fun swipeSelectItem(position: Int, selected: Boolean) {
        if (context == null) return

        var btnText: String? = ""
        val count = rostersListViewAdapter.selectedIndices.size

        when {
            rostersListViewAdapter.areAllItemsSelected() -> {
                // # don't forget about exclude list, i.e. it is basically selected count
                val excludedCount = rostersListViewAdapter.excludedIndices.size
                if (excludedCount == 0) {
                    btnText = String.format(context.getString(R.string.tap_here_all_format), context.resources.getString(R.string.mass_tap_button_text))
                } else {
                    btnText = String.format(context.getString(R.string.tap_here_count_format), context.resources.getString(R.string.mass_tap_button_text), rostersListViewAdapter.count - excludedCount)
                }
            }
            count > 0 -> btnText = String.format(context.getString(R.string.tap_here_count_format), context.resources.getString(R.string.mass_tap_button_text), count)
        }

        // A non-empty label means something is selected, so the bar is shown with its icon colour
        // refreshed.
        if (!StringUtils.isEmpty(btnText)) {
            tapHere.btnTapHere.text = btnText
            setSelectAllImage()
            showTapLayout(true)
        } else {
            showTapLayout(false)
        }
    }

    /**
     * The popup and footer progress are cleared first, whatever the outcome. A null response shows
     * a toast, and a failed one shows a modal dialog with the server's message; both stop before
     * anything is sent. On success, SMS receives one resolved list of user ids.
     */
    fun handleSmsComposeInfoResponse(response: BaseModels.BaseResponse?) {
        list.footer.isShowProgress = false
        massActionDialog?.dismiss()

        when {
            response == null -> {
                list.footer.isShowProgress = false
                if (context != null) {
                    Toast.makeText(context, context.getString(R.string.error_loading_SMS), Toast.LENGTH_LONG).show()
                }
                return
            }
            response.successInfo.isSuccess == false -> {
                when {
                    context != null ->
                        AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.SMS_Access))
                            .setMessage(response.successInfo.message)
                            .setCancelable(false)
                            .setNegativeButton(context.getString(android.R.string.ok)) { dialog, _ -> dialog.cancel() }
                            .create().show()
                }
                list.footer.isShowProgress = false
                return
            }
        }

        listViewDelegate?.sendSms(populateAllSelectedIds())
    }

    /**
     * Footer progress stays on until handleSmsComposeInfoResponse runs.
     */
    private fun loadSmsComposeInfo() {
        // default to show progress
        list.footer.isShowProgress = true

        listViewDelegate?.getSmsComposeInfo("https://mobile.example/Account/GetMassSMSComposeInfo")
    }

    /**
     * Handles errors the same way as the SMS handler, but uses its own message and title strings.
     */
    fun handleMailComposeInfoResponse(response: MailUserComposeModels.Response?) {
        list.footer.isShowProgress = false
        massActionDialog?.dismiss()

        when {
            response == null -> {
                list.footer.isShowProgress = false
                if (context != null) {
                    Toast.makeText(context, context.getString(R.string.error_loading_mail), Toast.LENGTH_LONG).show()
                }
                return
            }
            response.successInfo.isSuccess == false -> {
                when {
                    context != null ->
                        AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.failed_validation))
                            .setMessage(response.successInfo.message)
                            .setCancelable(false)
                            .setNegativeButton(context.getString(android.R.string.ok)) { dialog, _ -> dialog.cancel() }
                            .create().show()
                }
                list.footer.isShowProgress = false
                return
            }
        }


        // Posted as a sticky event before sendEmail, so a subscriber that registers later, such as
        // a screen the delegate opens, still gets the compose data.
        EventBus.getDefault().postSticky(response.data)

        // Email receives the all-selected flag plus separate selected and excluded ids, not a
        // resolved list, so the receiver must apply exclusions itself in all-selected mode.
        listViewDelegate?.sendEmail(rostersListViewAdapter.areAllItemsSelected(), populateSelectedIds(), populateExcludedIds())
    }

    /**
     * Footer progress stays on until handleMailComposeInfoResponse runs.
     */
    private fun loadMailComposeInfo() {
        // default to show progress
        list.footer.isShowProgress = true

        listViewDelegate?.getMailComposeInfo("https://mobile.example/Account/GetMailUserComposeInfo")
    }

    fun isLoaded(): Boolean {
        // Elvis binds tighter than the comparison, so this reads (size or 0) > 0. A load that
        // returned zero rows still counts as loaded if the delegate gave a non-empty footer title.
        return itemsList?.size ?: 0 > 0 || list.footer.title.length > 0
    }

    /**
     * Resets to the same empty state as onRefresh, but without the spinner or a delegate call.
     */
    fun clearList() {
        itemsList = null
        rostersListViewAdapter.clear()
        list.footer.title = ""
        list.footer.isShowProgress = false
    }

    /**
     * Contract for the host: the load requests give their results back through onRefreshFinished
     * and the two handle methods.
     */
    interface ListViewDelegate<T : RosterModel.UserBase> {

        fun refreshListView(apiUrl: String)

        /**
         * Called with the adapter's row count after each load; a null result leaves the footer
         * title empty.
         */
        fun onFormatFooterDescription(itemCount: Int): String?

        fun noDataWillBePresented(isNoData: Boolean)

        fun openItemDetail(itemBoundData: T)

        fun sendSms(userIds: ArrayList<Int>)

        fun getSmsComposeInfo(apiUrl: String)

        /**
         * In all-selected mode, selectedUserIds may be empty while excludedUserIds lists the rows
         * the user swiped off.
         */
        fun sendEmail(areAllItemsSelected: Boolean, selectedUserIds: ArrayList<Int>, excludedUserIds: ArrayList<Int>)

        fun getMailComposeInfo(apiUrl: String)
    }
}
