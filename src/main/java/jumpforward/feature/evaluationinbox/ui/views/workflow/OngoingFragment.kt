/*
 * Shows the ongoing workflow list and adds a multi-select mode for reassigning or deleting several
 * items at once. LiveData observers on the view model drive the UI: they show or hide the action
 * bar, the delete button, the options menu entries and the home indicator. Each item's
 * `isSelected` has three states: null outside multi-select mode, and false or true inside it.
 * Reassign and delete open a comment dialog, then watch the LiveData the view model returns. On
 * success the fragment leaves multi-select mode and refreshes; on failure it shows a toast and, if
 * there is a message, an alert.
 */
package jumpforward.feature.evaluationinbox.ui.views.workflow

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import com.joanzapata.iconify.IconDrawable
import jumpforward.feature.evaluationinbox.R
import jumpforward.feature.evaluationinbox.domain.data.WorkflowListItemData
import jumpforward.feature.evaluationinbox.ui.views.EvaluationInboxActivity
import jumpforward.feature.evaluationinbox.ui.views.ext.evaluationInboxViewModels
import jumpforward.foundation.resources.iconify.ActiveFontIcons
import jumpforward.foundation.resources.widget.JFAlertDialog

class OngoingFragment : WorkflowFragment() {

    /**
     * The view model comes from the feature's own delegate, and `emptyMessage` supplies the text
     * shown when the list is empty.
     */
    override val viewModel: OngoingViewModel by evaluationInboxViewModels()
    override val emptyMessage = R.string.ongoing_empty_message

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, `onCreateOptionsMenu` and `onPrepareOptionsMenu` below are never
        // invoked.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Delete permission shows or hides the delete button and its divider. It also restyles
        // reassign: gray next to delete, and blue filled when reassign is the only action.
        viewModel.deletePermission.observe(viewLifecycleOwner, Observer { isAllowed ->
            requireView().findViewById<Button>(R.id.workflow_delete).visibility = if (isAllowed) View.VISIBLE else View.GONE
            requireView().findViewById<View>(R.id.workflow_action_divider).visibility = if (isAllowed) View.VISIBLE else View.GONE

            context?.run {
                val reassignView = requireView().findViewById<Button>(R.id.workflow_reassign)
                if (isAllowed) {
                    reassignView.background = AppCompatResources.getDrawable(this, R.drawable.gray_button)
                    reassignView.setTextColor(getColor(R.color.recruiting_board_rank_text))
                } else {
                    reassignView.background = AppCompatResources.getDrawable(this, R.drawable.blue_button_fill)
                    reassignView.setTextColor(getColor(R.color.white))
                }
            }
        })

        // Selecting any item switches multi-select mode on by itself. The action buttons stay
        // enabled only while at least one item is selected.
        viewModel.hasSelected.observe(viewLifecycleOwner, Observer { hasSelected ->
            if (hasSelected) {
                viewModel.setInMultiSelectMode(true)
            }

            setActionEnabled(hasSelected)
        })

        viewModel.isInMultiSelectMode().observe(viewLifecycleOwner, Observer { isInMultiSelectMode ->
            showActionButtons(isInMultiSelectMode)

            // Turning the mode off sets every row to null, so no checkbox is shown. Turning it on
            // changes only null rows to false, so rows already true stay selected.
            adapter.items.forEach {
                when {
                    isInMultiSelectMode.not() -> it.isSelected = null
                    it.isSelected == null -> it.isSelected = false
                }
            }
            // The whole dataset is refreshed because any row's selection state may have changed.
            adapter.notifyDataSetChanged()

            // The header is disabled while items are being selected.
            adapter.getHeaderView()?.isEnabled = isInMultiSelectMode.not()

            // Leaving the mode also resets the view model's selection. The adapter rows were
            // already set to null in the loop above.
            if (!isInMultiSelectMode) {
                viewModel.unselectAllItems(listOf())
            }

            // Update icon
            updateDrawerMenuIcon()

            // Update options menu
            updateOptionsMenu()

        })

        // Whether everything is selected decides whether the menu shows select all or unselect
        // all.
        viewModel.isAllSelected().observe(viewLifecycleOwner, Observer { updateOptionsMenu() })

        viewModel.selectedCount.observe(viewLifecycleOwner, Observer { count ->
            val strValue = if (count == null || count != 0) {
                " ($count)"
            } else {
                ""
            }
            requireView().findViewById<Button>(R.id.workflow_reassign).text = getString(R.string.reassign) + strValue
            requireView().findViewById<Button>(R.id.workflow_delete).text = getString(R.string.delete) + strValue
        })

        // Reassign asks for a comment with the current count, hides the keyboard and shows the
        // progress overlay. It then hides the overlay once the result arrives.
        requireView().findViewById<Button>(R.id.workflow_reassign).setOnClickListener {
            context?.run {
                val count = viewModel.selectedCount.value ?: 0
                WorkflowDialog.showDialog(this, count, WorkflowDialog.ActionType.REASSIGN) { comment ->
                    hideInput()

                    requireView().findViewById<FrameLayout>(R.id.progress_bar).visibility = View.VISIBLE
                    // Every confirmed dialog adds a new observer on the returned LiveData, bound
                    // to the view lifecycle. A true first value means success, and the second
                    // value is the error message.
                    viewModel.reassignSelectedItems(comment).observe(viewLifecycleOwner, Observer { (first, message) ->
                        requireView().findViewById<FrameLayout>(R.id.progress_bar).visibility = View.GONE
                        if (first) {
                            showAlert(R.string.alert_reassigned)
                        } else {
                            showError(message)
                        }
                    })
                }
            }
        }

        // Delete follows the same dialog, progress and result flow as reassign, with a different
        // success text.
        requireView().findViewById<Button>(R.id.workflow_delete).setOnClickListener {
            context?.run {
                val count = viewModel.selectedCount.value ?: 0
                WorkflowDialog.showDialog(this, count, WorkflowDialog.ActionType.DELETE) { comment ->
                    hideInput()

                    requireView().findViewById<FrameLayout>(R.id.progress_bar).visibility = View.VISIBLE
                    viewModel.deleteSelectedItems(comment).observe(viewLifecycleOwner, Observer { (first, message) ->
                        requireView().findViewById<FrameLayout>(R.id.progress_bar).visibility = View.GONE
                        if (first) {
                            showAlert(R.string.alert_deleted)
                        } else {
                            showError(message)
                        }
                    })
                }
            }
        }
    }

    /**
     * The footer placeholder's visibility follows the action button bar.
     */
    private fun showActionButtons(isShown: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.workflow_action_buttons).run {
            visibility = if (isShown) View.VISIBLE else View.GONE
        }
        adapter.getFooterView()?.findViewById<View>(R.id.place_holder)?.run {
            visibility = if (isShown.not()) View.GONE else View.VISIBLE
        }
    }

    /**
     * When disabled, the bar is dimmed to 0.7 alpha as well as having both buttons disabled.
     */
    private fun setActionEnabled(isEnabled: Boolean) {
        requireView().findViewById<Button>(R.id.workflow_reassign).isEnabled = isEnabled
        requireView().findViewById<Button>(R.id.workflow_delete).isEnabled = isEnabled
        requireView().findViewById<LinearLayout>(R.id.workflow_action_buttons).run {
            setEnabled(isEnabled)
            alpha = if (isEnabled) 1.0f else 0.7f
        }

    }

    /**
     * A refresh hides the actions, clears the selection and leaves multi-select mode. Leaving the
     * mode fires the multi-select observer above.
     */
    override fun onRefresh() {
        requireView().findViewById<LinearLayout>(R.id.workflow_action_buttons).visibility = View.GONE

        viewModel.unselectAllItems(listOf())
        viewModel.setInMultiSelectMode(false)
    }

    /**
     * A null selection counts as unselected. If this tap leaves every row selected,
     * `selectAllItems` is used. With 5 rows and 4 already selected, tapping the fifth takes the
     * first branch.
     */
    override fun onItemSelected(item: WorkflowListItemData) {
        if (adapter.items.all { it.isSelected ?: false }) {
            viewModel.selectAllItems(adapter.items)
        } else {
            viewModel.selectItem(item)
        }
    }

    /**
     * In multi-select mode a tap only toggles selection; it does not open the item through the
     * parent class.
     */
    override fun itemClicks(item: WorkflowListItemData) {
        if (viewModel.isInMultiSelectMode().value != true) {
            super.itemClicks(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_comp_ticket_request, menu)

        menu.findItem(R.id.multi_select)?.run {
            // The multi-select icon is a white font icon sized for the action bar.
            icon = IconDrawable(activity, ActiveFontIcons.ic_multi_select)
                    .colorRes(android.R.color.white)
                    .actionBarSize()
        }
    }

    /**
     * In multi-select mode, `multi_select` is hidden and exactly one of `select_all` or
     * `unselect_all` is shown, based on `isAllSelected`. Outside the mode only `multi_select` is
     * visible.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {

        if (viewModel.isInMultiSelectMode().value == true) {
            if (viewModel.isAllSelected().value == true) {
                menu.findItem(R.id.select_all)?.isVisible = false
                menu.findItem(R.id.unselect_all)?.isVisible = true
            } else {
                menu.findItem(R.id.select_all)?.isVisible = true
                menu.findItem(R.id.unselect_all)?.isVisible = false
            }
            menu.findItem(R.id.multi_select)?.isVisible = false
        } else {
            menu.findItem(R.id.multi_select)?.isVisible = true
            menu.findItem(R.id.select_all)?.isVisible = false
            menu.findItem(R.id.unselect_all)?.isVisible = false
        }

        super.onPrepareOptionsMenu(menu)

    }

    /**
     * In multi-select mode the home indicator is a back arrow. Otherwise it is a back arrow when
     * hosted by `EvaluationInboxActivity`, and a white menu icon elsewhere. A non-null argument
     * overrides the mode check.
     */
    private fun updateDrawerMenuIcon(isDrawerEnabled: Boolean? = null) {
        (activity as? AppCompatActivity)?.run {
            val isDrawerEnabled = isDrawerEnabled ?: (viewModel.isInMultiSelectMode().value != true)
            if (isDrawerEnabled) {
                if (activity is EvaluationInboxActivity) {
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.arrow_back)
                } else {
                    val drawable = IconDrawable(this, ActiveFontIcons.ic_menu)
                            .colorRes(android.R.color.white)
                            .actionBarSize()
                    supportActionBar?.setHomeAsUpIndicator(drawable)
                }
            } else {
                supportActionBar?.setHomeAsUpIndicator(R.drawable.arrow_back)
            }
        }
    }

    /**
     * Every branch falls through, so the parent's result is always returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.multi_select -> {
                viewModel.setInMultiSelectMode(true)

                updateOptionsMenu()

            }
            // The adapter is redrawn after the view model changes selection on the current items.
            R.id.select_all -> {
                viewModel.selectAllItems(adapter.items)
                adapter.notifyDataSetChanged()
            }

            R.id.unselect_all -> {
                viewModel.unselectAllItems(adapter.items)
                adapter.notifyDataSetChanged()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun updateOptionsMenu() {
        // Invalidating the menu makes the system call `onPrepareOptionsMenu` again to apply the
        // visibility rules.
        activity?.invalidateOptionsMenu()
    }

    /**
     * On success the fragment leaves multi-select mode, asks the view model to refresh, and shows
     * a short green confirmation.
     */
    private fun showAlert(text: Int) {
        viewModel.setInMultiSelectMode(false)
        viewModel.refreshNotify()
        context?.run {
            JFAlertDialog.showDialog(this, getString(text), R.string.ic_check_r, R.color.JFToastGreen, JFAlertDialog.Companion.Duration.LENGTH_SHORT)
        }
    }

    /**
     * The offline toast is shown for every failure. The message dialog appears only when the
     * message has non-blank text.
     */
    private fun showError(message: String) {
        context?.run {
            Toast.makeText(this, R.string.network_is_offline, Toast.LENGTH_LONG).show()

            if (message.isNotBlank()) {
                AlertDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
            }
        }
    }

    private fun hideInput() {
        // The keyboard is hidden using the activity's decor view token, so it works no matter
        // which view has focus.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
    }

    /**
     * A factory that creates the fragment with no arguments.
     */
    companion object {
        @JvmStatic
        fun newInstance() =
                OngoingFragment()
    }
}
