/*
 * Drives the roster list screen: it inflates the list layout, wires the header, refresh and footer
 * helpers to itself as their listener, and turns adapter selection changes into a slide-in action
 * bar and its count label. Loaded rosters arrive through showRosters, which stores them in
 * rosterModels. Ids for mass email or SMS are later read from that list by position, so the
 * adapter's positions must line up with it. Mass actions flow from the tap-here button to a
 * dialog, then to the listener's compose request. They come back through onEmailLoaded or
 * onSmsLoaded, which dismiss the dialog and either report the failure or hand the chosen ids to
 * the listener.
 */
package app.roster.contact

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
import app.quickaction.ListFooterController
import app.quickaction.RefreshController
import app.quickaction.SelectMenuHolder
import app.sports.SportsModels
import app.swipe.SwipeActionListener
import com.romainpiel.shimmer.Shimmer
import com.romainpiel.shimmer.ShimmerTextView
import jumpforward.feature.compliance.R
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.ActiveIconView
import org.apache.commons.collections4.IterableUtils
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus
import recruit.models.MailTemplateModels

/**
 * Single-row actions (text, email, call) go straight to quickActionEmitter. Screen-level events go
 * to listener, which may be null, and then they are dropped.
 */
class RosterListController<T : SportsModels.PersonBase>(val context: Context?, var contentUrl: String, private val adapter: RosterAdapter<T>, private val quickActionEmitter: ContactActions)
    : SwipeActionListener, RosterAdapter.SelectionListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, SelectMenuHolder.ActionsListener {

    /**
     * Holds the last list given to showRosters and is null after a reset or refresh. While it is
     * null, every id getter returns an empty list and hasRosters relies on the footer text alone.
     */
    private var rosterModels: List<SportsModels.PersonBase>? = null
    var listener: RosterListCallback<T>? = null
    val rootView: View
    private val filterTextView: ShimmerTextView
    private val headerHolder: SelectMenuHolder
    private val progressHolder: RefreshController
    private val footerHolder: ListFooterController<T>
    /**
     * The mass actions dialog last shown, kept so the load callbacks can dismiss it.
     */
    private var dialog: Dialog? = null
    /**
     * Current shimmer on the filter label; it is cancelled before being replaced so only one runs
     * at a time.
     */
    private var shimmer: Shimmer? = null

    init {
        val inflater = LayoutInflater.from(context)

        // Inflated with no parent, so whoever uses rootView must attach it to a container.
        rootView = inflater.inflate(context?.resources?.getLayout(R.layout.user_list), null)
        filterTextView = rootView.findViewById(R.id.filter_description)
        // Both helpers take this controller as their listener, so their button and pull-to-refresh
        // events land on the overrides below.
        headerHolder = SelectMenuHolder(rootView, this)
        progressHolder = RefreshController(rootView, this)

        val rostersListView = rootView.findViewById<ListView>(R.id.lv_main)
        val inflater1 = LayoutInflater.from(context)

        val listFooterView = inflater1.inflate(R.layout.list_item_footer, null)
        // The footer helper gets the list view, the footer row and this controller; its footer is
        // later used for progress, count text and the empty-state details.
        footerHolder = ListFooterController(rostersListView, listFooterView, adapter, this, this, this)
    }

    /**
     * Opens the mass actions dialog; nothing happens without a context.
     */
    override fun onTapHere() {
        if (context != null) {
            showMassActionsDialog(context)
        }
    }

    override fun onRosterSelected(model: SportsModels.PersonBase) {
        quickActionEmitter.textAthlete(model)
    }

    override fun onClearAll() {
        adapter.clearSelection()
        animateActionBar(false)
    }

    /**
     * Selects every row and labels the button with the all format rather than a count, since
     * nothing is excluded at this point.
     */
    override fun onSelectAll() {
        if (context == null) {
            return
        }

        adapter.selectAll()
        val tapCountFormat = context.getString(R.string.tap_here_all_format)

        val massTapText = String.format(tapCountFormat, context.resources.getString(R.string.mass_tap_button_text))
        headerHolder.tapHereButton.text = massTapText
        updateFilterColor()
    }

    override fun onRosterAction(model: SportsModels.PersonBase) {
        quickActionEmitter.emailAthlete(model)
    }

    /**
     * Showing slides the bar to translationY 0, and hiding slides it down by its own height.
     * Visibility becomes VISIBLE at the start of a show so the slide is seen, and GONE only at the
     * end of a hide so the bar does not vanish mid-slide.
     */
    private fun animateActionBar(show: Boolean) {
        val ctx = context ?: return
        headerHolder.menuLayout.animate().translationY(if (show) 0f else headerHolder.menuLayout.height.toFloat()).setDuration(ctx.resources.getInteger(R.integer.row_animate_time_full).toLong()).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                if (show) {
                    headerHolder.menuLayout.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (!show) {
                    headerHolder.menuLayout.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Rebuilds the label from the adapter state alone, ignoring position and selected. Example:
     * with 20 rows all selected and 3 excluded, the count format gets 17; with no select-all and 4
     * rows selected, it gets 4; with no selection the label is empty.
     */
    override fun onSelectionChanged(position: Int, selected: Boolean) {
        if (context == null) {
            return
        }

        val selectedCount = adapter.getSelectedPositions().size
        var tapCountFormat: String
        var massTapText: String

        if (adapter.isAllSelected()) {
            val excludeCount = adapter.getExcludedPositions().size

            if (excludeCount == 0) {
                tapCountFormat = context.getString(R.string.tap_here_all_format)
                massTapText = String.format(tapCountFormat, context.resources.getString(R.string.mass_tap_button_text))
            } else {
                tapCountFormat = context.getString(R.string.tap_here_count_format)
                massTapText = String.format(tapCountFormat,
                        context.resources.getString(R.string.mass_tap_button_text),
                        adapter.getCount() - excludeCount)
            }
        } else if (selectedCount > 0) {
            tapCountFormat = context.getString(R.string.tap_here_count_format)
            massTapText = String.format(tapCountFormat,
                    context.resources.getString(R.string.mass_tap_button_text),
                    selectedCount)
        } else {
            massTapText = ""
        }

        // An empty label means nothing is targeted, so the bar hides and the button keeps its old
        // text.
        if (!StringUtils.isEmpty(massTapText)) {
            headerHolder.tapHereButton.text = massTapText
            updateFilterColor()
            animateActionBar(true)
        } else {
            animateActionBar(false)
        }
    }

    /**
     * The select-all icon is gray only when every row is targeted with no exclusions; any partial
     * selection turns it green.
     */
    private fun updateFilterColor() {
        if (context == null) {
            return
        }

        if (adapter.isAllSelected() && adapter.getExcludedPositions().size == 0) {
            headerHolder.selectAllIcon.setColor(R.color.JFHeadshotGray)
        } else {
            headerHolder.selectAllIcon.setColor(R.color.JFFilterGreen)
        }
    }

    /**
     * Pull to refresh empties the footer, shows the spinner, and drops the rows and the stored
     * list. It then asks the listener to reload contentUrl. The spinner stays on until showRosters
     * is called.
     */
    override fun onRefresh() {
        footerHolder.footer.setDetailsText("")
        footerHolder.footer.setProgressVisible(false)
        progressHolder.setRefreshing(true)
        adapter.clear()
        rosterModels = null

        if (listener != null) {
            listener?.onRostersReset(contentUrl)
        }
    }

    override fun onRosterDetail(model: SportsModels.PersonBase) {
        quickActionEmitter.callAthlete(model)
    }

    /**
     * Same clearing as onRefresh, but with no spinner and no reload request.
     */
    fun resetRosters() {
        rosterModels = null
        adapter.clear()
        footerHolder.footer.setDetailsText("")
        footerHolder.footer.setProgressVisible(false)
    }

    /**
     * Only rows whose item resolves to a non-null model are reported to the listener.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val model = parent.getItemAtPosition(position) as? T
        if (model != null) {
            listener?.onRosterChosen(model)
        }

    }

    /**
     * A new Dialog is built on each call and replaces the field, so the load callbacks dismiss
     * only the latest one.
     */
    private fun showMassActionsDialog(context: Context) {
        dialog = Dialog(context)
        // The local copy lets the compiler smart-cast the mutable field to non-null.
        val dialog = dialog
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.popup_mass_actions)

            dialog.findViewById<LinearLayout>(R.id.mass_sms_action_layout).visibility = View.VISIBLE
            dialog.findViewById<LinearLayout>(R.id.mass_email_action_layout).visibility = View.VISIBLE
            dialog.show()

            dialog.findViewById<ActiveIconView>(R.id.img_mass_email).setOnClickListener { requestEmailCompose() }
            dialog.findViewById<ActiveIconView>(R.id.img_mass_sms).setOnClickListener { requestSmsCompose() }
        }
    }

    /**
     * Both compose requests show the footer progress before asking the listener; the result is
     * expected back through onEmailLoaded or onSmsLoaded, which hide it again.
     */
    private fun requestEmailCompose() {
        footerHolder.footer.setProgressVisible(true)
        listener?.openEmailCompose("https://mobile.service.example/Account/GetMailUserComposeInfo")
    }

    private fun requestSmsCompose() {
        footerHolder.footer.setProgressVisible(true)
        listener?.openSmsCompose("https://mobile.service.example/Account/GetMassSMSComposeInfo")
    }

    /**
     * True when the stored list has at least one row, or when the footer holds any text, such as
     * the count label set by showRosters.
     */
    fun hasRosters(): Boolean {
        return (rosterModels?.size ?: 0 > 0) || footerHolder.footer.getDetailsText().isNotEmpty()
    }

    /**
     * Both progress indicators are always stopped. A null list leaves the current rows untouched
     * and only updates the filter label.
     */
    fun showRosters(rostersList: List<SportsModels.PersonBase>?, filterName: String?) {
        context ?: return
        footerHolder.footer.setProgressVisible(false)
        progressHolder.setRefreshing(false)

        if (rostersList != null) {
            // Each answer is the whole roster: when a second load was asked for before the first
            // answer came (the page's first view, then its selection), its people are not added twice.
            adapter.clear()
            adapter.addAll(rostersList as Collection<T>)
            // Stored right after the adapter is filled, so ids are later read at the same
            // positions the adapter shows.
            rosterModels = rostersList

            val noRosters = adapter.count == 0
            // An empty result shows the footer details, which in turn disables select-all, since
            // select-all is enabled only while the details are gone.
            footerHolder.footer.setDetailsVisible(noRosters)
            listener?.setSelectAllEnabled(footerHolder.footer.isDetailsGone())
            // The count label comes from the listener; without one the footer text is empty, and
            // hasRosters then depends on rosterModels only.
            footerHolder.footer.setDetailsText(listener?.getCountLabel(adapter.count) ?: "")
        }

        // A null, empty or blank filter name hides the label and stops any running shimmer.
        if (!StringUtils.isEmpty(filterName) && !StringUtils.isWhitespace(filterName)) {
            filterTextView.visibility = View.VISIBLE
            val format = context.getString(R.string.filter_on_format)
            filterTextView.text = String.format(format, filterName)

            shimmer?.cancel()
            val anim = Shimmer()
            shimmer = anim
            anim.start(filterTextView)
        } else {
            shimmer?.cancel()
            shimmer = null
            filterTextView.visibility = View.GONE
        }
    }

    /**
     * Progress is hidden and the dialog dismissed first, whatever the response holds.
     */
    fun onSmsLoaded(response: BaseModels.ErrorResponse?) {
        footerHolder.footer.setProgressVisible(false)
        dialog?.dismiss()

        // A null response means the load failed and shows a toast. A success value of false shows
        // the server message in a dialog that only its button can close. Any other success value
        // sends the resolved target ids to the listener.
        when {
            response == null -> {
                footerHolder.footer.setProgressVisible(false)
                context?.let {
                    val toast = Toast.makeText(it, it.getString(R.string.error_loading_SMS), Toast.LENGTH_LONG)
                    toast.show()
                }
            }
            response.successInfo.success == false -> {
                if (context != null) {
                    AlertDialog.Builder(context).setTitle(context.getString(R.string.SMS_Access)).setMessage(response.successInfo.message).setCancelable(false)
                            .setNegativeButton(context.getString(android.R.string.ok)) { dialogInterface, _ -> dialogInterface.cancel() }
                            .create().show()
                }
                footerHolder.footer.setProgressVisible(false)
            }
            else -> listener?.onSmsRecipients(getTargetIds())
        }
    }

    /**
     * Follows the same three outcomes as onSmsLoaded, with mail-specific error texts.
     */
    fun onEmailLoaded(response: MailTemplateModels.MailTemplateResponse?) {
        footerHolder.footer.setProgressVisible(false)
        dialog?.dismiss()

        when {
            response == null -> {
                footerHolder.footer.setProgressVisible(false)
                context?.let {
                    val toast = Toast.makeText(it, it.getString(R.string.error_loading_mail), Toast.LENGTH_LONG)
                    toast.show()
                }
            }
            response.successInfo.success == false -> {
                if (context != null) {
                    AlertDialog.Builder(context).setTitle(context.getString(R.string.failed_validation)).setMessage(response.successInfo.message)
                            .setCancelable(false).setNegativeButton(context.getString(android.R.string.ok)) { dialogInterface, _ -> dialogInterface.cancel() }.create().show()
                }
                footerHolder.footer.setProgressVisible(false)
            }
            else -> {
                // Posting the template data as a sticky event lets a subscriber registered after
                // this call still receive it.
                val eventBus = EventBus.getDefault()
                eventBus.postSticky(response.data)
                // Unlike the SMS path, the listener gets the select-all flag plus the selected and
                // excluded ids separately, rather than one resolved target list.
                listener?.onSelectionSent(adapter.isAllSelected(), getSelectedIds(), getExcludedIds())
            }
        }

    }

    // With everything selected the targets are all rows not excluded, otherwise only the selected rows
    private fun getTargetIds(): ArrayList<Int> {
        val contactIds = ArrayList<Int>()
        // Example: with all rows selected over 5 rows and position 2 excluded, the result holds
        // the uids of rows 0, 1, 3 and 4.
        val rosters = rosterModels ?: return contactIds
        val rostersCount = rosters.size
        val selectedPositions = adapter.getSelectedPositions().size

        if (adapter.isAllSelected()) {
            val excludedIds = adapter.getExcludedPositions()

            if (excludedIds.size == 0) {
                IterableUtils.forEach(rosters) { roster -> contactIds.add(roster.uid) }
            } else for (i in 0 until rostersCount) {
                if (!excludedIds.contains(i)) {
                    val contactId = rosters[i].uid
                    contactIds.add(contactId)
                }
            }
        } else if (selectedPositions > 0) {
            // Walking the rows in order keeps ids in list order, and selected positions past the
            // end of the stored list are skipped.
            val positions = adapter.getSelectedPositions()
            for (i in 0 until rostersCount) {
                if (positions.contains(i)) {
                    val contactId = rosters[i].uid
                    contactIds.add(contactId)
                }
            }
        }

        return contactIds
    }

    /**
     * Maps excluded positions to uids in list order; positions past the stored list are ignored.
     */
    private fun getExcludedIds(): ArrayList<Int> {
        val rosters = rosterModels ?: return ArrayList()
        val contactIds = ArrayList<Int>()
        val excludedIds = adapter.getExcludedPositions()
        val rostersCount = rosters.size

        for (i in 0 until rostersCount) {
            if (excludedIds.contains(i)) {
                val contactId = rosters[i].uid
                contactIds.add(contactId)
            }
        }

        return contactIds
    }

    /**
     * Maps selected positions to uids in list order; excluded positions are not considered here.
     */
    private fun getSelectedIds(): ArrayList<Int> {
        val rosters = rosterModels ?: return ArrayList()
        val selectedIds = ArrayList<Int>()
        val positions = adapter.getSelectedPositions()
        val rostersCount = rosters.size

        for (i in 0 until rostersCount) {
            if (positions.contains(i)) {
                val contactId = rosters[i].uid
                selectedIds.add(contactId)
            }
        }

        return selectedIds
    }

    /**
     * Implemented by the screen hosting the list. getCountLabel supplies the footer text, and the
     * compose methods receive the endpoint to load from.
     */
    interface RosterListCallback<T : SportsModels.PersonBase> {
        fun setSelectAllEnabled(enabled: Boolean)
        fun getCountLabel(rostersCount: Int): String
        fun onRosterChosen(roster: T)
        fun onRostersReset(url: String)
        fun openEmailCompose(url: String)
        fun openSmsCompose(url: String)
        fun onSelectionSent(isAllSelected: Boolean, selectedIds: ArrayList<Int>, excludedIds: ArrayList<Int>)
        fun onSmsRecipients(recipients: ArrayList<Int>)
    }
}
