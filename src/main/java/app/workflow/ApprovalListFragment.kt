/*
 * Shows a workflow inbox folder as a list that can switch into a selection mode, in which checked
 * items are approved, rejected, denied or deleted together from an action bar. The view model's
 * allSelected flag is that switch: its observer shows the action bar, gives each item a false or
 * null check state, locks the header and search box, and refreshes the menu and navigation icon.
 * Each action opens WorkflowDialog with the current item count, sends the entered comment to the
 * matching view-model call and, on success, leaves selection mode and notifies the listener. The
 * toolbar menu is rebuilt from emptyState, allSelected and submitEnabled whenever the options menu
 * is invalidated.
 */
package app.workflow

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import app.alvirix.ActionCompletionListener
import app.alvirix.FormAction
import dialogs.ToastHelper
import app.dialogs.ActionButtonsListener
import app.evaluation.data.EvaluationListItemData
import workflow.WorkflowFeatureApi.WorkflowStatus
import app.dialog.IconGlyph
import com.joanzapata.iconify.IconDrawable
import jumpforward.feature.workflow.R
import jumpforward.feature.workflow.ui.views.workflow.WorkflowMainActivity
import jumpforward.foundation.resources.widget.ActionButtonsView

/**
 * The creator context and listener live only in this instance; the arguments bundle carries just
 * the folder and the force-refresh flag.
 */
class ApprovalListFragment(
    creatorContext: Context? = null,
    private val listener: ActionCompletionListener? = null
) : WorkflowInboxFragment(), ActionButtonsListener<FormAction> {

    // Read from the arguments, so the instance the fragment manager re-creates lists the same folder.
    private val folder by lazy { requireArguments().getSerializable(FOLDER_KEY) as WorkflowStatus }

    // Built on first use: with the creator's context when newInstance made this fragment, or with
    // the host's once attached when the fragment manager re-created it.
    override val viewModel: WorkflowApprovalViewModel by lazy {
        // requireArguments throws if the fragment was built without arguments, so instances should
        // come from newInstance.
        WorkflowViewModelFactory(creatorContext ?: requireContext(), folder, requireArguments().getBoolean(FORCE_REFRESH_KEY))
            .create(WorkflowApprovalViewModel::class.java)
    }

    /**
     * Shown while an action request runs and hidden again when its result arrives, whether it
     * succeeded or failed.
     */
    private lateinit var progressBar: FrameLayout
    private lateinit var actionButtonsView: ActionButtonsView<FormAction>

    /**
     * Passed to setActions in this order, so buttons are offered as approve, reject, deny, delete.
     */
    private val actionTypes =
        arrayOf(FormAction.Approve, FormAction.Reject, FormAction.Deny, FormAction.Delete)
    /**
     * Actions currently hidden because of allApproval; Approve is added at most once, and the
     * whole list is re-sent to hideActions on each change.
     */
    private val hiddenActions = arrayListOf<FormAction>()

    private fun hideKeyboard2() {
        // Every step is a safe call, so a detached fragment just skips hiding the keyboard.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
    }

    private fun rejectTicket() {
        val context = this.context ?: return
        // If itemCount has not emitted yet, the dialog is told 0 items.
        val count = viewModel.itemCount.value ?: 0

        // The callback receives the comment entered in the dialog and starts the request only
        // then.
        WorkflowDialog.show(context, count, FormAction.Reject) { comment ->
            hideKeyboard2()
            progressBar.visibility = View.VISIBLE
            // The result destructures into a success flag and a message; observing with
            // viewLifecycleOwner stops delivery once the view is destroyed.
            viewModel.evaluate(comment).observe(viewLifecycleOwner) { (success, message) ->
                progressBar.visibility = View.GONE
                if (success) {
                    showSuccessToast(R.string.alert_rejected)
                    listener?.onResultChanged()
                } else {
                    showErrorDialog(message)
                }
            }
        }
    }

    /**
     * Only a true value changes anything; false leaves the current set of buttons as it is.
     */
    private fun refreshActionButtons(enable: Boolean) {
        if (enable) actionButtonsView.showAllActions()
    }

    private fun setupActionButtons() {
        // Starts hidden; the allSelected and itemCount observers later decide visibility, and
        // whichever emits last wins.
        actionButtonsView.visibility = View.GONE
        actionButtonsView.setActions(actionTypes, null, this, ActionIconMapper)

        // A false result hides Delete; a later true does not show it again here.
        viewModel.checkEvaluable().observe(viewLifecycleOwner) { canEvaluate ->
            if (!canEvaluate) {
                actionButtonsView.hideActions(arrayOf(FormAction.Delete))
            }
        }
    }

    private fun setupMenu() {
        // Tied to viewLifecycleOwner at RESUMED, so the provider is added while the view is
        // resumed and removed when it drops below that state.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                when {
                    // Also taken when emptyState has no value yet (null), which hides all three
                    // items.
                    viewModel.emptyState.value != true -> {
                        menu.findItem(R.id.multi_select)?.isVisible = false
                        menu.findItem(R.id.select_all)?.isVisible = false
                        menu.findItem(R.id.unselect_all)?.isVisible = false
                    }
                    viewModel.allSelected.value == true -> {
                        menu.findItem(R.id.multi_select)?.isVisible = false
                        // Example: in selection mode with submitEnabled true, only unselect_all
                        // shows; with false or null, only select_all shows.
                        if (viewModel.submitEnabled.value == true) {
                            menu.findItem(R.id.select_all)?.isVisible = false
                            menu.findItem(R.id.unselect_all)?.isVisible = true
                        } else {
                            menu.findItem(R.id.select_all)?.isVisible = true
                            menu.findItem(R.id.unselect_all)?.isVisible = false
                        }
                    }
                    else -> {
                        // Outside selection mode only multi_select is offered.
                        menu.findItem(R.id.multi_select)?.isVisible = true
                        menu.findItem(R.id.select_all)?.isVisible = false
                        menu.findItem(R.id.unselect_all)?.isVisible = false
                    }
                }
                super.onPrepareMenu(menu)
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_comp_ticket_request, menu)
                // Replaces the inflated icon with a white, action-bar-sized glyph drawable.
                menu.findItem(R.id.multi_select)?.icon = IconDrawable(activity, IconGlyph.ic_multi_select)
                    .colorRes(android.R.color.white)
                    .actionBarSize()
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.multi_select -> {
                        // Enters selection mode; invalidating the menu reruns onPrepareMenu so the
                        // item set matches the new state.
                        viewModel.setAllSelected(true)
                        invalidateMenu()
                        true
                    }
                    R.id.select_all -> {
                        // Marks every item the adapter now holds and redraws the whole list, hence
                        // the NotifyDataSetChanged suppression above.
                        viewModel.markApproved(listAdapter.getItems())
                        listAdapter.notifyDataSetChanged()
                        true
                    }
                    R.id.unselect_all -> {
                        viewModel.markUnapproved(listAdapter.getItems())
                        listAdapter.notifyDataSetChanged()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun setActionButtonsVisible(enabled: Boolean) {
        actionButtonsView.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    private fun showSuccessToast(@StringRes resId: Int) {
        // Leaving selection mode here fires the allSelected observer, which clears item check
        // states and hides the action bar.
        viewModel.setAllSelected(false)
        viewModel.clearSelection()

        context?.let {
            ToastHelper.show(
                it,
                getString(resId),
                R.string.ic_check_r,
                R.color.JFToastGreen,
                ToastHelper.Companion.ToastLength.LENGTH_SHORT
            )
        }
    }

    /**
     * Any failure gets the offline toast; the dialog is added only when the message has non-blank
     * text, so an empty message yields the toast alone.
     */
    private fun showErrorDialog(message: String) {
        val context = this.context ?: return

        // Show error toast
        Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show()

        // Show detailed error dialog if message exists
        if (message.isNotBlank()) {
            AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { dialog, which ->
                    dismissDialog(dialog, which)
                }
                .show()
        }
    }

    private fun dismissDialog(dialog: DialogInterface, id: Int) {
        // The button index is ignored; the dialog is just dismissed.
        dialog.dismiss()
    }

    private fun updateNavigationIcon(selectionEnabled: Boolean? = null) {
        // Without an argument, multi-select is true whenever selection mode is off or unset.
        // Example: allSelected false inside WorkflowMainActivity gives the back arrow; in another
        // activity, the menu glyph.
        val isMultiSelect = selectionEnabled ?: (viewModel.allSelected.value != true)
        val activity = activity as? AppCompatActivity ?: return

        if (isMultiSelect) {
            if (activity is WorkflowMainActivity) {
                activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.arrow_back)
            } else {
                val icon = IconDrawable(activity, IconGlyph.ic_menu)
                    .colorRes(android.R.color.white)
                    .actionBarSize()
                activity.supportActionBar?.setHomeAsUpIndicator(icon)
            }
        } else {
            // In selection mode every host shows the back arrow.
            activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.arrow_back)
        }
    }

    private fun invalidateMenu() {
        // Makes the host call onPrepareMenu again on the menu provider.
        activity?.invalidateOptionsMenu()
    }

    private fun approveTicket() {
        val context = this.context ?: return
        val count = viewModel.itemCount.value ?: 0

        WorkflowDialog.show(context, count, FormAction.Approve) { comment ->
            hideKeyboard2()
            progressBar.visibility = View.VISIBLE
            // Same flow as rejecting, calling approve and reporting alert_approved on success.
            viewModel.approve(comment).observe(viewLifecycleOwner) { (success, message) ->
                progressBar.visibility = View.GONE
                if (success) {
                    showSuccessToast(R.string.alert_approved)
                    listener?.onResultChanged()
                } else {
                    showErrorDialog(message)
                }
            }
        }
    }

    private fun deleteTicket() {
        val context = this.context ?: return
        val count = viewModel.itemCount.value ?: 0

        WorkflowDialog.show(context, count, FormAction.Delete) { comment ->
            hideKeyboard2()
            progressBar.visibility = View.VISIBLE
            // Delete maps to revoke in the view model, with alert_deleted on success.
            viewModel.revoke(comment).observe(viewLifecycleOwner) { (success, message) ->
                progressBar.visibility = View.GONE
                if (success) {
                    showSuccessToast(R.string.alert_deleted)
                    listener?.onResultChanged()
                } else {
                    showErrorDialog(message)
                }
            }
        }
    }

    private fun denyTicket() {
        val context = this.context ?: return
        val count = viewModel.itemCount.value ?: 0

        WorkflowDialog.show(context, count, FormAction.Deny) { comment ->
            hideKeyboard2()
            progressBar.visibility = View.VISIBLE
            // Same flow with deny and alert_denied.
            viewModel.deny(comment).observe(viewLifecycleOwner) { (success, message) ->
                progressBar.visibility = View.GONE
                if (success) {
                    showSuccessToast(R.string.alert_denied)
                    listener?.onResultChanged()
                } else {
                    showErrorDialog(message)
                }
            }
        }
    }

    override fun accept(actionType: FormAction) {
        // Actions other than the four listed are ignored.
        when (actionType) {
            FormAction.Approve -> approveTicket()
            FormAction.Reject -> rejectTicket()
            FormAction.Deny -> denyTicket()
            FormAction.Delete -> deleteTicket()
            else -> {}
        }
    }



    override val emptyMessageResId: Int get() {
        // Only the AssignedToMe folder gets its own empty text; every other folder uses the
        // ongoing message.
        return if (folder == WorkflowStatus.AssignedToMe) {
            R.string.assign_to_me_empty_message
        } else {
            R.string.ongoing_empty_message
        }
    }

    override fun onItemClick(item: EvaluationListItemData) {
        // In selection mode a tap does not open the item.
        if (viewModel.allSelected.value != true) {
            super.onItemClick(item)
        }
    }

    override fun onItemChecked(item: EvaluationListItemData) {
        val items = listAdapter.getItems()
        // While at least one item is not selected (false or null), the tapped item is toggled;
        // once all are selected, or the list is empty, every item is marked approved instead.
        if (items.any { it.isSelected != true }) {
            viewModel.toggleItem(item)
        } else {
            viewModel.markApproved(listAdapter.getItems())
        }
    }

    override fun clearSearch() {
        // Leaving a search also leaves selection mode and clears the marked items.
        super.clearSearch()
        actionButtonsView.visibility = View.GONE
        viewModel.markUnapproved(emptyList())
        viewModel.setAllSelected(false)
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The menu provider only reads views and the view model when the menu is prepared, so
        // registering it before the lookups below is fine.
        setupMenu()
        progressBar = view.findViewById(R.id.progress_bar)
        actionButtonsView = view.findViewById(R.id.action_buttons_view)

        // Must follow the findViewById calls, since it touches the lateinit actionButtonsView.
        setupActionButtons()

        // Observe viewModel changes
        viewModel.hasItems.observe(viewLifecycleOwner) { hasItems ->
            if (hasItems) viewModel.setAllSelected(true)
            // Non-empty data switches straight into selection mode; the observer runs at once if
            // hasItems already holds a value.
            refreshActionButtons(hasItems)
        }

        viewModel.allSelected.observe(viewLifecycleOwner) { allSelected ->
            setActionButtonsVisible(allSelected)
            // Leaving selection mode sets each check state to null; entering it turns null into
            // false but keeps existing true or false values.
            listAdapter.getItems().forEach { item ->
                if (!allSelected) {
                    item.isSelected = null
                } else {
                    if (item.isSelected == null) item.isSelected = false
                }
            }
            listAdapter.notifyDataSetChanged()
            // The header is disabled while in selection mode and enabled again when leaving it.
            listAdapter.getHeaderView()?.isEnabled = !allSelected

            if (!allSelected) {
                // An empty list clears the marked items, as clearSearch does.
                viewModel.markUnapproved(emptyList())
            }

            updateNavigationIcon()
            invalidateMenu()
            // Search is locked while items are being selected.
            searchText.isEnabled = !allSelected
        }

        viewModel.submitEnabled.observe(viewLifecycleOwner) { invalidateMenu() }

        viewModel.itemCount.observe(viewLifecycleOwner) { count ->
            actionButtonsView.setCount(count)
            // Example: a count of 3 shows the bar labelled 3; a count of 0 hides it.
            actionButtonsView.visibility = if (count > 0) View.VISIBLE else View.GONE
        }

        viewModel.allApproval.observe(viewLifecycleOwner) { isApproval ->
            if (isApproval) hiddenActions.remove(FormAction.Approve) else if (FormAction.Approve !in hiddenActions) hiddenActions.add(FormAction.Approve)
            actionButtonsView.hideActions(hiddenActions.toTypedArray())
        }

        // A change in emptyState refreshes the menu, since onPrepareMenu decides its items from
        // it.
        viewModel.emptyState.observe(viewLifecycleOwner) { invalidateMenu() }
    }

    companion object {
        private const val FOLDER_KEY = "folder"
        private const val FORCE_REFRESH_KEY = "force_refresh"

        @JvmStatic
        fun newInstance(
            context: Context,
            folder: WorkflowStatus,
            listener: ActionCompletionListener?,
            forceRefresh: Boolean,
        ): ApprovalListFragment {
            // The constructor arguments are kept only by this instance; the bundle holds what
            // viewModel and folder read back.
            return ApprovalListFragment(context, listener).apply {
                arguments = Bundle().apply {
                    putSerializable(FOLDER_KEY, folder)
                    putBoolean(FORCE_REFRESH_KEY, forceRefresh)
                }
            }
        }
    }
}
