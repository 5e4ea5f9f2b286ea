/*
 * Shows a user's tickets in a list and turns the shared view model's results into toasts, error
 * dialogs, selection sheets and navigation to the ticket detail screen. After its view exists, the
 * fragment takes the activity-scoped UserDordeTraViewModel and its adapter, subscribes to its
 * result streams, and registers three callbacks the view model uses to open a guest picker, a
 * transfer sheet or a detail screen. Successful assign, transfer, remove and release results show
 * a green toast and reload detail data, while null or failed results go to showRequestError. The
 * detail-screen launcher is registered in onCreate, and a finished or cancelled detail screen
 * triggers a reload.
 */
package dordetra.edit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ValueObserver
import app.dordetra.adapters.DordeTraAdapter
import androidx.activity.result.contract.ActivityResultContracts
import app.dialogs.DialogHelper
import app.dialogs.LabeledValue
import app.dialogs.SelectionSheet
import androidx.activity.result.ActivityResultLauncher
import dordetra.viewmodel.UserDordeTraViewModel
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.TransferUserInfo
import jumpforward.feature.dordetra.views.edittickets.TicketsDetailActivity
import jumpforward.foundation.network.data.BaseModels.SuccessInfo

class TicketDetailInfoFragment : Fragment() {

    /**
     * Wraps a plain lambda as a ValueObserver, so each observe call can pass a function; onChanged
     * only forwards the value.
     */
    private class FunctionObserverAdapter<T>(private val function: (T) -> Unit) : ValueObserver<T> {
        override fun onChanged(value: T) {
            function(value)
        }
    }

    /**
     * Scoped to the host activity, so it is shared with anything else that asks ViewModelProvider
     * for this class there. It is set in onViewCreated, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: UserDordeTraViewModel
    private lateinit var adapter: DordeTraAdapter
    /**
     * Registered in onCreate; startTicketDetailActivity launches through it, and
     * onTicketActivityResult receives what the screen returns.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Hands the view model the three callbacks. It runs last in onViewCreated, after the views and
     * observers exist, because the callbacks open sheets that read the view model's lists.
     */
    private fun observeEvents() {
        observeSelectionSheetRequests()
        observeTransferSheetRequests()
        observeTicketOpenRequests()
    }

    /**
     * A non-null p with success == false gets an error dialog showing the server message. A null p
     * is treated as a lost connection and gets a toast plus a generic try-again dialog. A non-null
     * p whose success is anything but false shows nothing.
     */
    private fun showRequestError(p: SuccessInfo?) {
        if (p != null) {
            if (p.success == false) {
                DialogHelper.showErrorDialog(
                    context,
                    p.message,
                    getString(R.string.failed),
                    Pair(
                        getString(R.string.ok),
                        DialogInterface.OnClickListener { d, w -> dismissErrorDialog(d, w) })
                )
            }
        } else {
            Toast.makeText(context, getString(R.string.network_is_offline), Toast.LENGTH_LONG)
                .show()
            DialogHelper.showErrorDialog(
                context,
                getString(R.string.try_again_later),
                getString(R.string.failed),
                Pair(
                    getString(R.string.ok),
                    DialogInterface.OnClickListener { d, w -> dismissOfflineDialog(d, w) })
            )
        }
    }

    /**
     * Each of these observers is bound to viewLifecycleOwner, so it stops when the view is
     * destroyed and is added again when the view is recreated.
     */
    private fun observeViewModel() {
        observeTickets()
        observeScrollReset()
        observeSaveState()
        observeRelease()
        observeRemove()
        observeRequestState()
        observeTransfer()
        observeConfirmation()
    }

    private fun onAddTicketClicked(view: View) {
        viewModel.addTicket()
    }


    /**
     * Builds a single-choice sheet over userGuestPersonList. The item count is fixed from the list
     * size when the sheet opens, and each row shows the trimmed first and last name joined by a
     * space.
     */
    private fun showGuestPickerSheet(userId: Int) {
        val sheet = SelectionSheet()

        var index: Int

        with(sheet) {
            setSheetTitle(this@TicketDetailInfoFragment.getString(R.string.comp_tickets_select_person_title))
            setDoneText(this@TicketDetailInfoFragment.getString(R.string.save))
            setItemCount(viewModel.userGuestPersonList.size)
            setItemClickListener(object : SelectionSheet.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    // Positions at or past the current list size are skipped, because the list
                    // could have changed size after the count was set.
                    if (position < viewModel.userGuestPersonList.size) {
                        val guestPerson = viewModel.userGuestPersonList.get(position)
                        var fullName = guestPerson.firstName?.trim() + " "
                        fullName += guestPerson.lastName?.trim()
                        var optionsItemView = view?.findViewById<TextView>(R.id.options_item)
                        optionsItemView?.text = fullName
                    }
                }
            })
            setDoneListener(object : SelectionSheet.OnDoneListener {
                override fun onDone(position: Int) {
                    if (position < viewModel.userGuestPersonList.size) {
                        val guestPerson = viewModel.userGuestPersonList.get(position)
                        viewModel.assignGuest(userId, guestPerson.guestPersonId)
                    }
                }
            })

            // Preselects the row that indexOfGuest reports for this userId.
            index = viewModel.indexOfGuest(userId)
            sheet.setSelectedIndex(index)

            sheet.show((this@TicketDetailInfoFragment.activity as AppCompatActivity).supportFragmentManager, "SelectionSheetFragment")
        }
    }

    /**
     * Opens a sectioned sheet over transferUsers, where a LabeledValue with state code 0 is a
     * header and code 1 is a user row. The same code serves as the row's view type. transferUsers
     * is force-unwrapped throughout, so it must be loaded before this sheet can open.
     */
    private fun showTransferSheet(id: Int) {
        var sheet = SelectionSheet()
        // index is never changed, so position 0 starts preselected. onDone ignores position 0, so
        // pressing done without picking another row does nothing.
        var index: Int = 0
        var text: String = ""
        // text and isNotAbleToClick are shared by all row bindings, and each binding recomputes
        // both before using them.
        var isNotAbleToClick: Boolean
        with(sheet) {
            setSheetTitle(this@TicketDetailInfoFragment.getString(R.string.tickets_transfer_ticket))
            setDoneText(this@TicketDetailInfoFragment.getString(R.string.save))
            setItemCount(viewModel.transferUsers!!.size)
            setItemClickListener(object : SelectionSheet.OnItemClickListener {
                @SuppressLint("SetTextI18n")
                override fun onItemClick(view: View?, position: Int) {
                    val transferUsers: List<LabeledValue> = viewModel.transferUsers!!
                    if (position < transferUsers.size) {
                        // Only code 1 rows carry a TransferUserInfo value, so the cast below runs
                        // for user rows only.
                        if (transferUsers[position].getStateCode() == 1) {
                            var transferUser = transferUsers[position].value as TransferUserInfo
                            // The first matching flag wins, in the order practice player,
                            // inactive, revoked. For example, a user who is both inactive and
                            // revoked gets only the inactive suffix.
                            isNotAbleToClick = when {
                                transferUser.isPracticePlayer -> {
                                    text = this@TicketDetailInfoFragment.getString(R.string.is_practice_player)
                                    true
                                }
                                transferUser.isInactive -> {
                                    text = this@TicketDetailInfoFragment.getString(R.string.is_inactive)
                                    true
                                }
                                transferUser.isRevoked -> {
                                    text = this@TicketDetailInfoFragment.getString(R.string.is_revoke)
                                    true
                                }
                                else -> {
                                    text = ""
                                    false
                                }
                            }
                            var fullName = transferUser.firstName?.trim() + " "
                            fullName += transferUser.lastName?.trim()
                            var optionsItemView = view?.findViewById<TextView>(R.id.options_item)
                            optionsItemView?.text = "$fullName $text"

                            var optionsCheckboxView =
                                view?.findViewById<CheckBox>(R.id.options_checkbox)
                            // Hiding the checkbox is only a visual cue. onDone runs the same three
                            // checks, so choosing such a row still transfers nothing.
                            optionsCheckboxView?.visibility =
                                if (isNotAbleToClick) View.GONE else View.VISIBLE
                        }
                    }
                }
            })
            setHeaderClickListener(object : SelectionSheet.OnHeaderClickListener {
                override fun onHeaderClick(view: View?, position: Int) {
                    val transferUsers: List<LabeledValue> = viewModel.transferUsers!!
                    if (position < transferUsers.size) {
                        // Header rows show the LabeledValue's text as the section title.
                        if (transferUsers[position].getStateCode() == 0) {
                            var headerTextView = view?.findViewById<TextView>(R.id.section_title)
                            headerTextView?.text = transferUsers[position].text
                        }
                    }
                }
            })
            setViewTypeProvider(object : SelectionSheet.ViewTypeProvider {
                override fun getViewType(position: Int): Int {
                    val transferUsers: List<LabeledValue> = viewModel.transferUsers!!
                    if (position < transferUsers.size) {
                        // A position past the end falls back to view type 0, which is the header
                        // type.
                        return transferUsers[position].getStateCode()
                    }
                    return 0
                }
            })
            setDoneListener(object : SelectionSheet.OnDoneListener {
                override fun onDone(position: Int) {
                    // Position 0 is the preselected default, so pressing done on it is treated as
                    // no choice.
                    if (position == 0) {
                        return
                    }
                    val transferUsers: List<LabeledValue> = viewModel.transferUsers!!
                    if (position < transferUsers.size) {
                        var userId: Long?
                        var transferUser = transferUsers[position].value as TransferUserInfo
                        // A practice, inactive or revoked user ends the callback before
                        // transferTicket. Otherwise userID is sent along with the ticket id the
                        // sheet was opened for.
                        when {
                            transferUser.isPracticePlayer -> return
                            transferUser.isInactive -> return
                            transferUser.isRevoked -> return
                            else -> userId = transferUser.userID

                        }
                        viewModel.transferTicket(id, userId)
                    }
                }
            })

            sheet.setSelectedIndex(index)

            sheet.show((this@TicketDetailInfoFragment.activity as AppCompatActivity).supportFragmentManager, "SelectionSheetFragment")
        }
    }

    private fun registerActivityResult() {
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onTicketActivityResult(it)
            }
    }

    private fun onTicketActivityResult(result: ActivityResult) {
        // Both OK and CANCELED reload, so backing out of the detail screen also refreshes. Any
        // other result code leaves the data as it is.
        if ((result.resultCode == Activity.RESULT_OK) || (result.resultCode == Activity.RESULT_CANCELED)) {
            // Sets loading before the reload starts.
            viewModel.loading.setValue(true)
            viewModel.loadDetailData()
        }
    }

    /**
     * Any non-failed assign result shows a toast and reloads the details.
     */
    private fun observeSaveState() {
        viewModel.assignResult.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter { p: SuccessInfo? ->
                if (p == null || p.success == false) {
                    showRequestError(p)
                } else {
                    DialogHelper.showToast(
                        context,
                        getString(R.string.tickets_ticket_saved),
                        R.string.ic_check_r,
                        R.color.JFToastGreen, Toast.LENGTH_SHORT
                    )
                    viewModel.loadDetailData()
                }
            }
        )
    }

    /**
     * Redraws the whole adapter and scrolls to the top, then sets the empty message and the add
     * button. Revoked takes priority over practice player, and practice player over inactive.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun observeTickets() {
        viewModel.ticketList.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter {
                adapter.notifyDataSetChanged()
                ticketsListView.scrollToPosition(0)
                if (viewModel.isRevoked) {
                    emptyViewMessage.text = getString(R.string.tickets_is_revoke)
                    addTicketButton.visibility = View.GONE
                } else if (viewModel.isPracticePlayer) {
                    emptyViewMessage.text = getString(R.string.tickets_is_practice_player)
                    addTicketButton.visibility = View.GONE
                } else if (!viewModel.isActive) {
                    // For an inactive user, only the button is dimmed. The message and visibility
                    // keep whatever an earlier emission set, and the click listener stays bound.
                    addTicketButton.alpha = 0.5F
                } else {
                    emptyViewMessage.text = getString(R.string.tickets_empty_string)
                    addTicketButton.alpha = 1F
                    addTicketButton.visibility = View.VISIBLE
                }

                // This runs after every branch, so the empty view depends only on whether the list
                // is null or empty.
                if (it.isNullOrEmpty()) emptyView.visibility =
                    View.VISIBLE else emptyView.visibility = View.GONE
            }
        )
    }

    /**
     * Only failures of the transfer-user list request are handled here, and a success shows
     * nothing.
     */
    private fun observeRequestState() {
        viewModel.transferUserListResult.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter { p ->
                if (p == null || p.success == false) {
                    showRequestError(p)
                }
            }
        )
    }

    /**
     * The view model calls this with a ticket id to open the transfer sheet for that ticket.
     */
    private val positionListener: ((Int) -> Unit) = {
        showTransferSheet(it)
    }

    /**
     * The view model calls this with a user id to open the guest picker.
     */
    private val selectionListener: ((Int) -> Unit) = {
        showGuestPickerSheet(it)
    }

    /**
     * A null id is dropped, and a non-null one opens the detail screen.
     */
    private val transferListener: ((Long?) -> Unit) = {
        it?.let {
            startTicketDetailActivity(it)
        }
    }

    private fun bindAddTicketButton() {
        addTicketButton.setOnClickListener(::onAddTicketClicked)
    }

    private lateinit var ticketsListView: RecyclerView
    private lateinit var addTicketButton: TextView
    private lateinit var emptyViewMessage: TextView
    private lateinit var emptyView: LinearLayout

    /**
     * The launcher is registered here, not in onViewCreated, because AndroidX requires
     * registerForActivityResult to be called before the fragment is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerActivityResult()
    }

    /**
     * A null emission throws because of the !! below. True scrolls the list to the top, and false
     * does nothing.
     */
    private fun observeScrollReset() {
        viewModel.canTransfer.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter { it ->
                if (it!!) ticketsListView.scrollToPosition(0)
            }
        )
    }

    /**
     * Each emission is a pair of the released ticket's id and the request's SuccessInfo. A null
     * pair is ignored.
     */
    private fun observeRelease() {
        viewModel.releaseResult.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter {
                it ?: return@FunctionObserverAdapter
                if (it.second == null || it.second?.success == false) {
                    showRequestError(it.second)
                } else {
                    DialogHelper.showToast(
                        context,
                        getString(R.string.tickets_ticket_released),
                        R.string.ic_check_r,
                        R.color.JFToastGreen, Toast.LENGTH_SHORT
                    )
                    // Open the released ticket's detail once the refresh has finished
                    viewModel.loadDetailData(onReload = {
                        startTicketDetailActivity(it.first)
                    })
                }
            }
        )
    }

    /**
     * A successful removal shows a toast and reloads, and a null or failed result shows the error.
     */
    private fun observeRemove() {
        viewModel.deleteResult.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter {
                if (it == null || it.success == false) {
                    showRequestError(it)
                } else {
                    DialogHelper.showToast(
                        context,
                        getString(R.string.tickets_ticket_removed),
                        R.string.ic_check_r,
                        R.color.JFToastGreen, Toast.LENGTH_SHORT
                    )
                    viewModel.loadDetailData()
                }
            }
        )
    }

    /**
     * Each emission pairs an action label with the callback that performs it. The label is the
     * positive button's text and, lowercased, is formatted into the confirmation message. Cancel
     * only dismisses the dialog.
     */
    private fun observeConfirmation() {
        viewModel.contextMenuItems.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter {
                it ?: return@FunctionObserverAdapter
                var action = it.first
                DialogHelper.showAlertDialog(
                    context,
                    getString(R.string.tickets_ticket_confirm_alert_message, action.lowercase()),
                    null,
                    Pair(action, DialogInterface.OnClickListener { _, _ -> it.second.invoke() }),
                    Pair(getString(R.string.action_cancel), DialogInterface.OnClickListener { d, _ ->
                        d.dismiss()
                    })
                )
            }
        )
    }

    /**
     * A successful transfer shows a toast and reloads the details so the list reflects the new
     * holder.
     */
    private fun observeTransfer() {
        viewModel.transferResult.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter { it ->
                if (it == null || it.success == false) {
                    showRequestError(it)
                } else {
                    DialogHelper.showToast(
                        context,
                        getString(R.string.tickets_ticket_transferred),
                        R.string.ic_check_r,
                        R.color.JFToastGreen, Toast.LENGTH_SHORT
                    )
                    viewModel.loadDetailData()
                }
            }
        )
    }

    /**
     * Copies SportEventId and SportId from the host activity's intent, with a default of -1, and
     * sends ticketId under the UserId key. A ticketId of 0 or less opens nothing.
     */
    private fun startTicketDetailActivity(ticketId: Long) {
        val sportEventId = activity?.intent?.getLongExtra("SportEventId", -1)
        val sportId = activity?.intent?.getLongExtra("SportId", -1)
        // Only open the detail when the sport event and sport ids were not passed as -1
        if (ticketId > 0 && sportEventId != -1L && sportId != -1L) {
            Intent(context, TicketsDetailActivity::class.java).also {
                it.putExtra("UserId", ticketId)
                it.putExtra("SportEventId", sportEventId)
                it.putExtra("SportId", sportId)
                // Launching through the registered launcher sends the result back to
                // onTicketActivityResult, which reloads the list.
                activityResultLauncher.launch(it)
            }
        }
    }

    private fun observeSelectionSheetRequests() {
        viewModel.registerSelectionListener(selectionListener)
    }

    private fun observeTicketOpenRequests() {
        viewModel.registerTransferListener(transferListener)
    }

    /**
     * Closes the offline dialog without any other action.
     */
    private fun dismissOfflineDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Closes the request-error dialog without any other action.
     */
    private fun dismissErrorDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun observeTransferSheetRequests() {
        viewModel.registerPositionListener(positionListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(
            R.layout.comp_tickets_edit_tickets_tickets_detail_information_fragment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the host to be an AppCompatActivity. The same cast is used when
        // showing the sheets.
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(UserDordeTraViewModel::class.java)
        // The adapter comes from the view model, which owns the ticket data. This fragment only
        // sets the adapter on the list and calls notifyDataSetChanged.
        adapter = viewModel.getCompTicketAdapter()

        with(view) {
            ticketsListView = findViewById(R.id.tickets_list_view)
            ticketsListView.layoutManager = LinearLayoutManager(this@TicketDetailInfoFragment.context)
            ticketsListView.adapter = adapter
            addTicketButton = findViewById(R.id.add_ticket_button)
            emptyViewMessage = findViewById(R.id.empty_view_message)
            emptyView = findViewById(R.id.empty_view)
        }
        // The button, observers and callbacks are bound only after every lateinit view above is
        // assigned, because their handlers use those views.
        bindAddTicketButton()
        observeViewModel()
        observeEvents()
    }
}
