/*
 * Shows one user's tickets in a RecyclerView whose adapter and data come from a
 * TicketsDetailViewModel shared with the host activity, and connects the ticket actions between
 * that view model and the screen. onActivityCreated gets the view model, binds the list, registers
 * observers, and then gives the view model listeners for the assign, transfer and review actions.
 * The view model runs the requests and posts their results to LiveData. The observers turn each
 * result into either a green confirmation plus a refetch, or an error alert. Assign and transfer
 * open a SingleSelectionSheetFragment filled from the view model's lists, while review and release
 * open another TicketsDetailActivity whose return triggers a refetch.
 */
package jumpforward.feature.dordetra.views.edittickets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.TransferUserInfo
import jumpforward.feature.dordetra.framework.adapters.EditTicketsTicketsListAdapter
import jumpforward.feature.dordetra.framework.viewmodels.TicketsDetailViewModel
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.JFPrompt
import jumpforward.foundation.resources.widget.SingleSelectionSheetFragment

internal class TicketsDetailInformationFragment : Fragment() {

    /**
     * Assigned in onActivityCreated. Every other method reads it, so none of them may run before
     * that call.
     */
    private lateinit var viewModel: TicketsDetailViewModel
    /**
     * Supplied by the view model rather than built here. The fragment only attaches it to the list
     * and refreshes it when userDordeTraList emits.
     */
    private lateinit var adapter: EditTicketsTicketsListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container. All view lookups happen afterwards through
        // requireView, so they need this view to exist.
        val rootView = inflater.inflate(R.layout.comp_tickets_edit_tickets_tickets_detail_information_fragment, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Apart from the list and page observers, which are tied to this fragment's view, observers
        // below use the activity as lifecycle owner, so they stay registered until the activity is
        // destroyed, not when this fragment's view is.
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(TicketsDetailViewModel::class.java)
        // Must follow the view model assignment, since the adapter is taken from the view model.
        adapter = viewModel.getTicketsListAdapter()
        val listView = requireView().findViewById<RecyclerView>(R.id.tickets_list_view)
        listView.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.tickets_list_view).adapter = adapter
        setupEmptyView()
        // Observers are registered only after the adapter is set, because the list observer calls
        // adapter.notifyDataSetChanged on its first emission.
        configureObservers()
        setupTicketActions()
    }

    private fun setupEmptyView() {
        // The add button sits inside the empty view. observeDordeTraList hides it for revoked and
        // practice-player cases.
        requireView().findViewById<TextView>(R.id.add_ticket_button).setOnClickListener {
            viewModel.addTicket()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning with either OK or CANCELED refetches, so a user page closed with Back also
        // refreshes this list. Any other result code leaves the list as it is.
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            // Sets the loading flag before the fetch starts. postValue delivers the value to
            // observers on the main thread.
            viewModel.onLoadingStatus.postValue(true)
            viewModel.fetchTicketsInfo()
        }
    }

    private fun configureObservers() {
        observeDordeTraList()
        observePagerPageSelected()
        observeAssignTicketFinished()
        observeReleaseTicketFinished()
        observeRemoveTicketFinished()
        observeGetTransferUserFinished()
        observeTransferTicketFinished()
        observeRequireUserConfirm()
    }

    private fun setupTicketActions() {
        setupActionAssignTicket()
        setupActionTransferTicket()
        setupActionReview()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeDordeTraList() {
        // On each emission the list is redrawn and scrolled to the top, and the empty view is
        // reset. For example, an empty list with isRevoked true shows the empty view with the
        // revoked message and no add button. A non-empty list hides the empty view whatever
        // message was set.
        viewModel.userDordeTraList.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
            requireView().findViewById<RecyclerView>(R.id.tickets_list_view).scrollToPosition(0)
            if (viewModel.isRevoked) {
                requireView().findViewById<TextView>(R.id.empty_view_message).text = getString(R.string.tickets_is_revoke)
                requireView().findViewById<TextView>(R.id.add_ticket_button).visibility = View.GONE
            } else if (viewModel.isPracticePlayer){
                requireView().findViewById<TextView>(R.id.empty_view_message).text = getString(R.string.tickets_is_practice_player)
                requireView().findViewById<TextView>(R.id.add_ticket_button).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.empty_view_message).text = getString(R.string.tickets_empty_string)
                requireView().findViewById<TextView>(R.id.add_ticket_button).visibility = View.VISIBLE
            }
            // A null list and an empty list are treated the same and both show the empty view.
            requireView().findViewById<LinearLayout>(R.id.empty_view).visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun observePagerPageSelected() {
        viewModel.onPagerPageSelected.observe(viewLifecycleOwner) {
            // Only a true value scrolls to the top; false is ignored.
            if (it) {
                requireView().findViewById<RecyclerView>(R.id.tickets_list_view).scrollToPosition(0)
            }
        }
    }

    private fun observeAssignTicketFinished() {
        viewModel.onAssignTicketFinished.observe(activity as AppCompatActivity) {
            // Uses isSuccess != false, so a result whose isSuccess is null counts as success. Only
            // a null result or an explicit false goes to showErrorAlert.
            if (it != null && it.isSuccess != false) {
                JFPrompt.showCheckedMessage(context, getString(R.string.tickets_ticket_saved), R.string.ic_check_r, R.color.JFToastGreen, 0)
                viewModel.fetchTicketsInfo()
            } else {
                showErrorAlert(it)
            }
        }
    }

    private fun observeReleaseTicketFinished() {
        viewModel.onReleaseTicketFinished.observe(activity as AppCompatActivity) {
            // The value is a Pair whose second item is the result model. On success, the refetch
            // is given a callback that opens the user page via redirectToUserPage. A null pair or
            // a null model is reported as offline.
            if (it?.second != null && it.second?.isSuccess != false) {
                JFPrompt.showCheckedMessage(context, getString(R.string.tickets_ticket_released), R.string.ic_check_r, R.color.JFToastGreen, 0)
                viewModel.fetchTicketsInfo {
                    redirectToUserPage(it.first)
                }
            } else {
                showErrorAlert(it?.second)
            }
        }
    }

    private fun observeRemoveTicketFinished() {
        viewModel.onRemoveTicketFinished.observe(activity as AppCompatActivity) {
            if (it != null && it.isSuccess != false) {
                JFPrompt.showCheckedMessage(context, getString(R.string.tickets_ticket_removed), R.string.ic_check_r, R.color.JFToastGreen, 0)
                viewModel.fetchTicketsInfo()
            } else {
                showErrorAlert(it)
            }
        }
    }

    private fun observeGetTransferUserFinished() {
        viewModel.onGetTransferUserFinished.observe(activity as AppCompatActivity) {
            // The inverse of the other observers: a successful lookup shows nothing here, and only
            // failures are reported.
            if (it == null || it.isSuccess == false) {
                showErrorAlert(it)
            }
        }
    }

    private fun observeTransferTicketFinished() {
        viewModel.onTransferTicketFinished.observe(activity as AppCompatActivity) {
            if (it != null && it.isSuccess != false) {
                JFPrompt.showCheckedMessage(context, getString(R.string.tickets_ticket_transferred), R.string.ic_check_r, R.color.JFToastGreen, 0)
                viewModel.fetchTicketsInfo()
            } else {
                showErrorAlert(it)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun observeRequireUserConfirm() {
        viewModel.onRequireUserConfirm.observe(activity as AppCompatActivity) {
            // first must be a String, since the cast throws for any other type. second is the
            // action to run once the user confirms.
            val actionTitle = it.first as String
            // The action title is lowercased and placed into the confirmation message, and the
            // same title labels the confirm button.
            val alertMessage = getString(R.string.tickets_ticket_confirm_alert_message, actionTitle.lowercase())
            JFPrompt.showAlert(
                context,
                alertMessage,
                null,
                Pair(actionTitle, DialogInterface.OnClickListener { _, _ ->
                    it.second.invoke()
                }),
                Pair(getString(R.string.action_cancel), DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
            )
        }
    }

    private fun showErrorAlert(successInfo: BaseModels.SuccessInfoModel?) {
        // A null model means no response arrived. It gets both an offline toast and a generic
        // failure alert.
        if (successInfo == null) {
            Toast.makeText(context, getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
            JFPrompt.showAlert(context, getString(R.string.try_again_later), getString(R.string.failed),
                               Pair(getString(R.string.ok), DialogInterface.OnClickListener { alert, _ ->
                                   alert.dismiss()
                               }))
        } else {
            // Callers pass a non-null model only when isSuccess is false, so this branch shows the
            // server's message. A model with a true or null isSuccess would show nothing.
            if (successInfo.isSuccess == false) {
                JFPrompt.showAlert(context, successInfo.message, getString(R.string.failed), Pair(getString(R.string.ok), DialogInterface.OnClickListener { alert, _ ->
                    alert.dismiss()
                }))
            }
        }
    }

    private fun setupActionAssignTicket() {
        // The view model calls this with a ticket's list position, and that position is carried
        // through to assignTicket.
        viewModel.setAssignTicketListener {
            createAssignTicketDialogFragment(it)
        }
    }

    private fun setupActionTransferTicket() {
        viewModel.setTransferTicketListener {
            createTransferTicketDialogFragment(it)
        }
    }

    private fun setupActionReview() {
        viewModel.setReviewListener {
            // A null user id is ignored.
            it?.let {
                redirectToUserPage(it)
            }
        }
    }

    internal fun redirectToUserPage(targetUserId: Long) {
        // The event and sport ids are read from the host activity's intent and default to -1. A
        // missing id aborts the redirect, and so does a targetUserId of zero or below.
        val currentSportEventId = activity?.intent?.getLongExtra("SportEventId", -1)
        val currentSportId = activity?.intent?.getLongExtra("SportId", -1)
        if (currentSportEventId == -1L || currentSportId == -1L || targetUserId <= 0) {
            return
        }
        // Opens the same activity class for the target user with request code 0. onActivityResult
        // then refetches when it returns.
        val intent = Intent(context, TicketsDetailActivity::class.java)
        intent.putExtra("UserId", targetUserId)
        intent.putExtra("SportEventId", currentSportEventId)
        intent.putExtra("SportId", currentSportId)
        startActivityForResult(intent, 0)
    }

    private fun createAssignTicketDialogFragment(position: Int) {
        val selectionSheetFragment = SingleSelectionSheetFragment()
        selectionSheetFragment.setTitle(getString(R.string.comp_tickets_select_person_title))
        selectionSheetFragment.setDoneButtonText(getString(R.string.save))
        // Row count and row lookups both use userGuestPersonList, and the index guards below skip
        // any index past its end.
        selectionSheetFragment.setCount(viewModel.userGuestPersonList.size)
        selectionSheetFragment.setListItemConfigurator(object : SingleSelectionSheetFragment.ListItemConfigurator {
            override fun configure(view: View, index: Int) {
                if (index >= viewModel.userGuestPersonList.size) {
                    return
                }
                // Shows the person's trimmed first and last name separated by a space.
                view?.findViewById<TextView>(R.id.options_item)?.text = "${viewModel.userGuestPersonList[index].firstName?.trim()} ${viewModel.userGuestPersonList[index].lastName?.trim()}"
            }
        })
        selectionSheetFragment.setCompleteHandler(object : SingleSelectionSheetFragment.SelectionDone {
            override fun selectionDoneForIndex(index: Int) {
                if (index >= viewModel.userGuestPersonList.size) {
                    return
                }
                // Maps the chosen sheet index to its guestPersonId and assigns it to the ticket at
                // the captured position.
                viewModel.assignTicket(position, viewModel.userGuestPersonList[index].guestPersonId)
            }
        })
        // Preselects the person the view model reports for this ticket.
        selectionSheetFragment.setSelectedIndex(viewModel.getSelectedPersonIndex(position))
        selectionSheetFragment.show((activity as AppCompatActivity).supportFragmentManager, "SelectionSheetFragment")
    }

    private fun createTransferTicketDialogFragment(position: Int) {
        val selectionSheetFragment = SingleSelectionSheetFragment()
        selectionSheetFragment.setTitle(getString(R.string.tickets_transfer_ticket))
        selectionSheetFragment.setDoneButtonText(getString(R.string.save))
        // transferUserList must be non-null when the transfer listener fires, otherwise this line
        // throws.
        val transferUserList = viewModel.transferUserList!!
        // The count covers every entry, so section headers and user rows share one index space.
        selectionSheetFragment.setCount(transferUserList.size)
        selectionSheetFragment.setListItemConfigurator(object : SingleSelectionSheetFragment.ListItemConfigurator {
            override fun configure(view: View, index: Int) {
                if (index >= viewModel.transferUserList!!.size) {
                    return
                }
                // type 1 is a user row
                if (viewModel.transferUserList!![index].type == 1) {
                    val userInfo = viewModel.transferUserList!![index].data as TransferUserInfo
                    view?.findViewById<TextView>(R.id.options_item)?.text = "${userInfo.firstName?.trim()} ${userInfo.lastName?.trim()}"
                }
            }
        })
        selectionSheetFragment.setSectionHeaderConfigurator(object : SingleSelectionSheetFragment.SectionHeaderConfigurator {
            override fun configure(view: View, index: Int) {
                if (index >= viewModel.transferUserList!!.size) {
                    return
                }
                // type 0 is a section header
                if (viewModel.transferUserList!![index].type == 0) {
                    view?.findViewById<TextView>(R.id.section_title)?.text = viewModel.transferUserList!![index].sectionTitle
                }
            }
        })
        selectionSheetFragment.setListViewTypeConfigurator(object : SingleSelectionSheetFragment.ListViewTypeConfigurator {
            // Tells the sheet which configurator handles each index. An index past the end falls
            // back to 0, the header type.
            override fun getViewType(index: Int): Int {
                return if (index >= viewModel.transferUserList!!.size) {
                    0
                } else {
                    viewModel.transferUserList!![index].type
                }
            }

        })
        selectionSheetFragment.setCompleteHandler(object : SingleSelectionSheetFragment.SelectionDone {
            override fun selectionDoneForIndex(index: Int) {
                // Index 0 is never accepted, and neither is any out-of-range index. The chosen
                // entry's data is cast to TransferUserInfo and its userID is sent with the ticket
                // position.
                if (index == 0 || index >= viewModel.transferUserList!!.size) return
                val userInfo = viewModel.transferUserList!![index].data as TransferUserInfo
                val userId = userInfo.userID
                viewModel.transferTicket(position, userId)
            }
        })
        // Preselects index 0, which the complete handler ignores, so pressing done without
        // choosing a user transfers nothing.
        selectionSheetFragment.setSelectedIndex(0)
        selectionSheetFragment.show((activity as AppCompatActivity).supportFragmentManager, "SelectionSheetFragment")
    }
}
