/*
 * Shows one workflow folder as a paged, searchable list of form items, with sport and workflow
 * filter dialogs, a due-date sort, multi-select and bulk actions. Every reload follows the same
 * path: search, pull-to-refresh, sorting, an activity result or a finished action calls
 * refreshListState to show skeleton placeholders, then a viewModel keyword call. The results
 * observer in setupList then replaces the list on the first page or appends to it on later pages,
 * and updates the footer and the title. The nullable selectionState is the shared switch for the
 * screen: null means no selection mode, false or true means selecting. It drives item check
 * states, the menu, the navigation icon, the search field and back handling. onViewCreated must
 * bind the lateinit views before the filters, list observers and action-button observers that use
 * them.
 */
package app.renretia

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import adapter.HeaderFooterRecyclerAdapter
import app.alvirix.ActionCompletionListener
import app.alvirix.FormAction
import com.joanzapata.iconify.IconDrawable
import app.workflow.WorkflowDialog as AppWorkflowDialog
import app.evaluation.data.FormListItemData
import app.alert.addOnLastItemListener
import app.alert.hideShimmer
import app.alert.setActionBarTitleAndSubtitle
import app.alert.showSkeletonScreenList
import app.alert.showSkeletonScreen
import app.form.MenuItemType
import vx.FormActionHandler
import app.dialog.IconGlyph
import jumpforward.feature.workflow.R
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.ActionButtonsView
import jumpforward.foundation.resources.widget.ActiveIconView
import kotlin.jvm.JvmStatic
import workflow.WorkflowFeatureApi.WorkflowRecipientType
import workflow.WorkflowFeatureApi.WorkflowStatus
import optionsdialog.OptionsPicker
import optionsdialog.OptionsPicker.OnChangeListener
import optionsdialog.OptionsPicker.OptionsItem
import app.util.DateFormatter
import app.dialogs.ActionButtonsListener
import widgets.DueDateTypeDialogFragment
import app.dialogs.ProgressDialogs
import java.util.Calendar
import java.util.Date
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Both listeners come only through the constructor, so an instance re-created by the fragment
 * manager through the generated no-argument constructor has them null. A null selectionListener
 * also makes updateNavigationIcon show the back arrow.
 */
class RenreTiaFragment(
    private val selectionListener: OnChangeListener<MenuItemType>? = null,
    internal val actionListener: ActionCompletionListener? = null
) :
    Fragment(R.layout.fragment_form_inbox), FormActionHandler, ActionButtonsListener<FormAction> {
    // Read from the arguments, so the instance the fragment manager re-creates shows the same
    // folder, title and filter items.
    internal val requestFolder by lazy { requireArguments().getSerializable(REQUEST_FOLDER_KEY) as WorkflowStatus? }
    /**
     * A missing title argument becomes an empty string, not null.
     */
    private val mainTitle by lazy { requireArguments().getString(MAIN_TITLE_KEY).orEmpty() }
    /**
     * The TypeToken keeps the generic element type for Gson. newInstance stores
     * Gson().toJson(list), so a null list is written as the JSON null and reads back as null here.
     */
    private val filterItems: List<OptionsItem<MenuItemType>>? by lazy {
        Gson().fromJson(requireArguments().getString(FILTER_ITEMS_KEY), object : TypeToken<List<OptionsItem<MenuItemType>>>() {}.type)
    }
    private lateinit var formRefresh: SwipeRefreshLayout
    internal lateinit var progressBar: FrameLayout
    private lateinit var renreTiaSearch: LinearLayout
    private lateinit var renreTiaFilter: LinearLayout
    private lateinit var formList: RecyclerView

    private lateinit var filterWorkflow: LinearLayout
    internal lateinit var filterWorkflowLabel: TextView
    private lateinit var filterSport: LinearLayout
    internal lateinit var filterSportLabel: TextView
    private lateinit var filterDueDate: LinearLayout
    private lateinit var filterDueDateIcon: TextView

    private lateinit var searchClear: ActiveIconView
    private lateinit var queryText: EditText
    private lateinit var actionButtonsView: ActionButtonsView<FormAction>
    /**
     * The selectionState value the selection observer last applied; null before the first emission
     * and outside selection mode.
     */
    private var allSelected: Boolean? = null
    /**
     * True from refreshListState until a first-page result arrives; while true the multi-select
     * menu item stays hidden.
     */
    private var skeletonShown = false
    /**
     * Assigned in onViewCreated, so it must not be used before the view exists.
     */
    internal lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Lazy, so requestFolder is read from the arguments only on first use, after the fragment has
     * them.
     */
    internal val viewModel by viewModels<WorkflowViewModel> {
        WorkflowViewModelFactory(requireContext(), requestFolder)
    }

    /**
     * Every FormAction is handed to the button bar; observeActionButtons then hides some of them.
     */
    private val actionTypes by lazy { FormAction.values() }
    /**
     * Holds the actions currently hidden in the button bar, not chosen items; each entry appears
     * at most once.
     */
    private val selectedActions = ArrayList<FormAction>()
    /**
     * True when filter items are null or empty; chooses plain title mode over the OptionsPicker
     * header.
     */
    private val noFilter by lazy { filterItems.isNullOrEmpty() }
    /**
     * Without filter items this is the Ongoing folder; with filter items it is AssignedToMe.
     * invalidateMenu only acts when this is true.
     */
    internal val ongoingFolder by lazy { (if (filterItems.isNullOrEmpty()) (requestFolder == WorkflowStatus.Ongoing) else (requestFolder == WorkflowStatus.AssignedToMe)) }
    /**
     * Created lazily on first access; the item binder and click handler both receive this
     * fragment.
     */
    internal val listAdapter by lazy {
        HeaderFooterRecyclerAdapter<FormListItemData>(
            R.layout.form_inbox_list_item, bindAction = ItemBinder(this)
        ).apply {
            setOnItemClickListener(WorkflowOpener(this@RenreTiaFragment))
        }
    }

    companion object {
        private const val REQUEST_FOLDER_KEY = "request_folder"
        private const val MAIN_TITLE_KEY = "main_title"
        private const val FILTER_ITEMS_KEY = "filter_items"

        /**
         * Folder, title and filter items go into the arguments bundle, so the lazy properties
         * above can read them back after re-creation.
         */
        @JvmStatic
        fun newInstance(
            requestFolder: WorkflowStatus,
            mainTitle: String,
            list: List<OptionsItem<MenuItemType>>?,
            selectionListener: OnChangeListener<MenuItemType>?,
            actionListener: ActionCompletionListener?
        ): RenreTiaFragment {
            return RenreTiaFragment(selectionListener, actionListener).apply {
                arguments = Bundle().apply {
                    putSerializable(REQUEST_FOLDER_KEY, requestFolder)
                    putString(MAIN_TITLE_KEY, mainTitle)
                    putString(FILTER_ITEMS_KEY, Gson().toJson(list))
                }
            }
        }
    }

    /**
     * Dispatches a tapped bulk-action button. Delete uses a different dialog from the other three,
     * and any other FormAction does nothing.
     */
    override fun accept(actionType: FormAction) {
        when (actionType) {
            FormAction.Approve -> approveSelected()
            FormAction.Reject -> showRejectDialog()
            FormAction.Deny -> denySelected()
            FormAction.Reassign -> showReassignDialog()
            FormAction.Delete -> deleteSelected()
            else -> {
            }
        }
    }

    /**
     * Consumes back only while selecting (selectionState non-null), leaving selection mode instead
     * of leaving the screen; otherwise returns false so normal back handling runs.
     */
    override fun handleBackPressed(): Boolean {
        if (viewModel.selectionState.value != null) {
            viewModel.clearSelection()
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on every view creation, before the fragment is started, as the result API
        // requires. Only RESULT_OK triggers a reload.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivityResult(it)
        }
        // Views are bound before filters and list setup because both touch the lateinit fields.
        setupMenu()
        bindViews(view)
        setupFilters()
        setupList()
        // With filter items the header is the OptionsPicker. Without them the title carries no
        // count yet, and the view model gets a fixed pair of recipient types.
        if (!noFilter) {
            setupActionBar()
        } else {
            updateTitle(null)
            viewModel.setSelectedItems(listOf(WorkflowRecipientType.Others, WorkflowRecipientType.ProspectsGeneral))
        }
        observeActionButtons()
    }

    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            reloadData()
        }
    }

    /**
     * Keeps the search and filter bars visible and puts the skeleton over the list only. The new
     * data then comes in through the results observer.
     */
    private fun reloadData() {
        refreshListState(true)
        viewModel.setKeyword()
    }

    /**
     * Finds every view once and wires the search field, refresh and the adapter's empty and footer
     * views.
     */
    private fun bindViews(view: View) {
        renreTiaSearch = view.findViewById(R.id.form_inbox_search)
        renreTiaFilter = view.findViewById(R.id.form_inbox_filter)
        formList = view.findViewById(R.id.form_list)
        formRefresh = view.findViewById(R.id.form_refresh)
        progressBar = view.findViewById(R.id.progress_bar)
        filterWorkflow = view.findViewById(R.id.filter_workflow)
        filterWorkflowLabel = view.findViewById(R.id.filter_workflow_label)
        filterSport = view.findViewById(R.id.filter_sport)
        filterSportLabel = view.findViewById(R.id.filter_sport_label)
        filterDueDate = view.findViewById(R.id.filter_due_date)
        filterDueDateIcon = view.findViewById(R.id.filter_due_date_icon)
        searchClear = view.findViewById(R.id.search_clear)
        queryText = view.findViewById(R.id.query_text)
        actionButtonsView = view.findViewById(R.id.action_buttons_view)
        searchClear.setOnClickListener {
            onSearchClear()
        }
        queryText.hint = getString(R.string.form_search_hint)
        queryText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the field does not
                // shift as text comes and goes.
                searchClear.visibility = if (s != null && s.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }
        })
        queryText.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener onSearchAction(v, actionId, event)
        }
        formRefresh.setColorSchemeResources(R.color.JFBlue)
        formRefresh.setOnRefreshListener { onRefresh() }
        // Inflated with formList as parent but not attached, so layout params resolve while the
        // adapter decides where the view goes.
        getLayoutInflater().inflate(R.layout.form_inbox_list_empty_view, formList, false)
            .let(listAdapter::setEmptyView)
        // The footer holds a progress_bar and a bottom_view, which updateListFooter toggles.
        getLayoutInflater().inflate(R.layout.list_loading_button, formList, false)
            .let(listAdapter::setFooterView)

    }

    /**
     * Only IME_ACTION_DONE searches, returning true to consume the event. Other editor actions
     * return false so default handling still runs.
     */
    private fun onSearchAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val isActionDone = actionId == EditorInfo.IME_ACTION_DONE
        if (isActionDone) {
            hideQueryKeyboard()
            refreshListState(true)
            val keyword = v.text.toString()
            viewModel.setKeyword(keyword)
        }
        return isActionDone
    }

    /**
     * setText(null) also fires afterTextChanged, which hides the clear icon before the reload.
     */
    private fun onRefresh() {
        queryText.setText(null)
        hideQueryKeyboard()
        reloadData()
    }

    /**
     * Unlike onRefresh, this passes an explicit null keyword and leaves the keyboard as it is.
     */
    private fun onSearchClear() {
        queryText.setText(null)
        refreshListState(true)
        viewModel.setKeyword(null)
    }

    private fun setupFilters() {
        setupSportFilter()
        setupWorkflowFilter()
        setupDueDateFilter()
    }

    private fun setupMenu() {
        // Tied to the view lifecycle at RESUMED, so the items exist only while this view is
        // resumed and are removed with the view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_comp_ticket_request, menu)
                menu.findItem(R.id.multi_select)?.apply {
                    icon = IconDrawable(getActivity(), IconGlyph.ic_multi_select)
                        .colorRes(android.R.color.white)
                        .actionBarSize()
                }
            }

            // The three items map to selectionState: null shows multi_select (only when loaded,
            // not skeleton and non-empty), false shows select_all, true shows unselect_all. For
            // example, after select_all, true leaves only unselect_all visible.
            override fun onPrepareMenu(menu: Menu) {
                val selectAll = viewModel.selectionState.value
                menu.findItem(R.id.multi_select)
                    ?.isVisible = selectAll == null && !skeletonShown && listAdapter.getItems().isNotEmpty()
                menu.findItem(R.id.select_all)
                    ?.isVisible = selectAll == false
                menu.findItem(R.id.unselect_all)
                    ?.isVisible = selectAll == true
                super.onPrepareMenu(menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    // Entering multi-select uses the same deselectAll call as unselect_all.
                    R.id.multi_select -> viewModel.deselectAll()
                    R.id.select_all -> viewModel.selectAll()
                    R.id.unselect_all -> viewModel.deselectAll()
                    else -> return false
                }
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Called again after each results update, so the picker shows the selected filter item's
     * refreshed count.
     */
    private fun setupActionBar() {
        val activity = getActivity() as AppCompatActivity
        OptionsPicker(activity, mainTitle, null, filterItems, selectionListener)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Appends the total in parentheses when given; for example 12 gives the ongoing string plus "
     * (12)", and null gives no suffix. Any folder other than Ongoing uses the finished string.
     */
    private fun updateTitle(total: Int?) {
        val totalText = total?.run { " (" + this + ")" } ?: ""
        val title = when (requestFolder) {
            WorkflowStatus.Ongoing -> getString(R.string.ongoing) + totalText
            else -> getString(R.string.finished) + totalText
        }
        val activity = getActivity() as AppCompatActivity
        (getActivity() as AppCompatActivity).setActionBarTitleAndSubtitle(mainTitle, title)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * keepHeader false also puts skeletons over the search and filter bars, which only the first
     * setup does. Reloads pass true.
     */
    internal fun refreshListState(keepHeader: Boolean = false) {
        skeletonShown = true
        if (!keepHeader) {
            renreTiaSearch.showSkeletonScreen(R.layout.skeleton_form_inbox_search_view)
            renreTiaFilter.showSkeletonScreen(R.layout.skeleton_form_inbox_filter_view)
        }
        formList.showSkeletonScreenList(R.layout.skeleton_form_inbox_list_item)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupList() {
        formList.adapter = listAdapter
        // Reaching the last row asks the view model for the next page; the result arrives through
        // the same results observer.
        formList.addOnLastItemListener { viewModel.nextPage() }
        refreshListState()
        // The result is a triple: second carries Total and third the item list. A null list counts
        // as a network error, while an empty list is a valid result.
        viewModel.results.observe(viewLifecycleOwner) {
            invalidateMenu()
            // Skeletons cover only a fresh load, so only the first page clears them; appended
            // pages never show them.
            if (viewModel.isFirstPage()) hideSkeletonViews()
            scheduleStopRefreshing()
            if (it?.third == null) {
                showNetworkError()
            } else {
                updateListFooter()
                if (viewModel.isFirstPage()) {
                    listAdapter.setItems(it.third ?: emptyList())
                } else {
                    // Appended items take the current selection mode, so a page loaded after
                    // select-all arrives already checked.
                    it.third?.forEach { item ->
                        item.isSelected = viewModel.selectionState.value
                    }
                    listAdapter.addAll(it.third ?: emptyList())
                }
                if (!noFilter) {
                    // Strips any earlier " (n)" suffix from the selected filter item and appends
                    // the new total; for example "Mine (3)" with Total 5 becomes "Mine (5)".
                    filterItems?.filter { f -> f.isSelected == true }?.apply {
                        first().text =
                            first().text?.split(" (")?.first() + " (" + it.second?.Total + ")"
                    }
                    setupActionBar()
                } else {
                    updateTitle(it.second?.Total)
                }
            }
        }
        // On each selection-mode change, every item takes the new state. The exception is entering
        // mode with false from no mode (allSelected null): items that already hold a state keep
        // it.
        viewModel.selectionState.observe(viewLifecycleOwner) { selectAll ->
            listAdapter.getItems().forEach { item ->
                if (allSelected == null && selectAll == false && item.isSelected != null) {
                    // items that already carry a state keep it
                } else {
                    item.isSelected = selectAll
                }
            }
            // Every row's check icon may change, so the whole adapter is refreshed.
            listAdapter.notifyDataSetChanged()
            // The view model receives the updated items, from which the action-button observers
            // get their counts and flags.
            viewModel.setApprovalItems(listAdapter.getItems())
            allSelected = selectAll
            updateNavigationIcon()
            invalidateMenu()
            // Search is locked while selecting, so the list under the selection cannot be replaced
            // by a new query.
            queryText.isEnabled = selectAll == null
        }
        // The first load is requested only after both observers are attached, so its result is
        // observed.
        viewModel.setKeyword()

    }

    /**
     * The bar starts hidden. hasSelection and approvalCount both set its visibility, and whichever
     * emits last decides.
     */
    private fun observeActionButtons() {
        actionButtonsView.visibility = View.GONE
        actionButtonsView.setActions(actionTypes, null, this, ActionIconMapper)
        viewModel.hasSelection.observe(viewLifecycleOwner) { visible ->
            actionButtonsView.isVisible = visible
        }
        viewModel.approvalTypeSame.observe(viewLifecycleOwner) { canApprove ->
            if (canApprove) {
                // approvalTypeSame false hides Approve, and true shows it again; the membership
                // check keeps the hidden list free of duplicates.
                selectedActions.remove(FormAction.Approve)
            } else {
                if (FormAction.Approve !in selectedActions) selectedActions.add(FormAction.Approve)
            }
            actionButtonsView.hideActions(selectedActions.toTypedArray())
        }
        viewModel.sameType.observe(viewLifecycleOwner) { canReassign ->
            if (canReassign) {
                // Reassign follows the same pattern, driven by sameType.
                selectedActions.remove(FormAction.Reassign)
            } else {
                if (FormAction.Reassign !in selectedActions) selectedActions.add(FormAction.Reassign)
            }
            actionButtonsView.hideActions(selectedActions.toTypedArray())
        }
        viewModel.approvalCount.observe(viewLifecycleOwner) { count ->
            if (count > 0) {
                actionButtonsView.setCount(count)
            } else {
                actionButtonsView.setCount(0)
                // Clears the hidden list without calling hideActions; the cleared list takes
                // effect on the next approvalTypeSame or sameType emission.
                selectedActions.clear()
            }
            actionButtonsView.isVisible = count > 0
        }
    }

    /**
     * Approve, reject and deny share one pattern: a confirmation dialog showing the selected
     * count, then on confirm the keyboard is hidden, the progress overlay is shown and the
     * request's LiveData goes to a result handler holding this fragment.
     */
    private fun approveSelected() {
        val context = getContext() ?: return
        val count = viewModel.approvalCount.value ?: 0
        ReassignDialog.showActionDialog(context, count, FormAction.Approve, viewModel.getSingleAssignee()) { comment ->
            dismissKeyboard()
            progressBar.visibility = View.VISIBLE
            viewModel.submitApproval(comment).observe(viewLifecycleOwner, ObserverAdapter(ApproveResultHandler(this)))
        }
    }

    private fun showRejectDialog() {
        val context = getContext() ?: return
        val count = viewModel.approvalCount.value ?: 0
        ReassignDialog.showActionDialog(context, count, FormAction.Reject, viewModel.getSingleAssignee()) { comment ->
            dismissKeyboard()
            progressBar.visibility = View.VISIBLE
            viewModel.rejectItems(comment).observe(viewLifecycleOwner, ObserverAdapter(RejectResultHandler(this)))
        }
    }

    private fun denySelected() {
        val context = getContext() ?: return
        val count = viewModel.approvalCount.value ?: 0
        ReassignDialog.showActionDialog(context, count, FormAction.Deny, viewModel.getSingleAssignee()) { comment ->
            dismissKeyboard()
            progressBar.visibility = View.VISIBLE
            viewModel.denyItems(comment).observe(viewLifecycleOwner, ObserverAdapter(DenyResultHandler(this)))
        }
    }

    private fun deleteSelected() {
        val context = getContext() ?: return
        val count = viewModel.approvalCount.value ?: 0
        // Delete uses the workflow dialog with no assignee, and its confirmation submits through
        // transferItems.
        AppWorkflowDialog.show(context, count, FormAction.Delete) { comment ->
            dismissKeyboard()
            progressBar.visibility = View.VISIBLE
            viewModel.transferItems(comment).observe(viewLifecycleOwner, ObserverAdapter(DeleteResultHandler(this)))
        }
    }

    private fun showReassignDialog() {
        val context = getContext() ?: return
        // The overlay is shown before the reassign data is fetched and hidden when it arrives. The
        // dialog opens only when the first value is true and the second value is present.
        progressBar.visibility = View.VISIBLE
        viewModel.getReassignData()?.observe(viewLifecycleOwner) { pair ->
            progressBar.visibility = View.GONE
            if (pair.first && pair.second != null) {
                val count = viewModel.approvalCount.value ?: 0
                ReassignDialog.showReassignDialog(
                    context,
                    childFragmentManager,
                    count,
                    pair.second!!,
                    viewModel.getSingleAssignee(),
                    WorkflowsLoader(this)
                )
            } else {
                showNetworkError()
            }
        }
    }

    /**
     * Shows the footer spinner while more pages remain, and the bottom marker once the last page
     * is in. The local progressBar is the footer's view, not the field.
     */
    private fun updateListFooter() {
        if (!listAdapter.hasFooter) return

        val view = listAdapter.getFooterView()

        val progressBar = view?.findViewById<View>(R.id.progress_bar)
        val bottom = view?.findViewById<View>(R.id.bottom_view)

        progressBar?.isVisible = viewModel.isHasMorePages()
        bottom?.isVisible = !viewModel.isHasMorePages()
    }

    private fun hideSkeletonViews() {
        skeletonShown = false
        renreTiaSearch.hideShimmer()
        renreTiaFilter.hideShimmer()
        formList.hideShimmer()
    }

    /**
     * Posting defers stopping the refresh indicator until the queued UI work has run.
     */
    private fun scheduleStopRefreshing() {
        formRefresh.post {
            stopRefreshing()
        }
    }

    private fun stopRefreshing() {
        if (formRefresh.isRefreshing) {
            formRefresh.isRefreshing = false
        }
    }

    /**
     * Uses the decor view's token, so it works after a dialog has taken focus. hideQueryKeyboard
     * uses the search field's token instead.
     */
    internal fun dismissKeyboard() {
        (getActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            getActivity()?.window?.decorView?.windowToken, 0
        )
    }

    private fun hideQueryKeyboard() {
        (getActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            queryText.windowToken, 0
        )
    }

    /**
     * Syncs selection mode with the checkboxes: all checked calls selectAll, all unchecked calls
     * deselectAll, and a mix changes nothing. An empty list counts as all checked, because all()
     * is true on empty input.
     */
    internal fun updateSelectAllState() {
        val items = listAdapter.getItems()

        when {
            items.all { it.isSelected == true } -> viewModel.selectAll()
            items.all { it.isSelected == false } -> viewModel.deselectAll()
            else -> return
        }
    }

    internal fun invalidateMenu() {
        // Only the folder picked by ongoingFolder rebuilds the options menu.
        if (ongoingFolder) getActivity()?.invalidateOptionsMenu()
    }

    private fun updateNavigationIcon(needOpenerIcon: Boolean? = null) {
        // Without an argument, the menu (opener) icon is used when not selecting and a
        // selectionListener exists; otherwise the back arrow is used.
        val needOpener = needOpenerIcon ?: (viewModel.selectionState.value == null)
        (getActivity() as? AppCompatActivity)?.apply {
            if (needOpener && selectionListener != null) {
                IconDrawable(this, IconGlyph.ic_menu).colorRes(android.R.color.white)
                    .actionBarSize()
                    .let { supportActionBar?.setHomeAsUpIndicator(it) }
            } else {
                supportActionBar?.setHomeAsUpIndicator(R.drawable.arrow_back)
            }
        }
    }

    /**
     * Does nothing once detached. The toast always shows, and a dialog with the message is added
     * only for non-blank text.
     */
    internal fun showNetworkError(message: String = "") {
        Toast.makeText(getContext() ?: return, R.string.network_is_offline, Toast.LENGTH_LONG)
            .show()
        if (message.isNotBlank()) AlertDialog.Builder(
            getContext() ?: return
        ).setMessage(message).setPositiveButton(R.string.ok) { dialogInterface, c ->
            dialogInterface.dismiss()
        }.show()
    }

    /**
     * Shows a short timed confirmation when attached, then always reloads the list.
     */
    internal fun showToastMessage(@StringRes message: Int) {
        getContext()?.let {
            ProgressDialogs.showTimed(
                it,
                getString(message),
                R.string.ic_check_r,
                R.color.JFToastGreen,
                ProgressDialogs.Factory.Duration.LENGTH_SHORT
            )
        }
        reloadData()
    }

    private fun showSportFilterDialog(anchor: View) {
        val items = viewModel.getFirstOptions()
        // No dialog opens when the view model has no sport options; the workflow filter below
        // follows the same rule.
        val dialog = if (items != null) FilterDialog.newInstance("Sport", items) else null
        // Sports list
        dialog?.setSelectionListener(SportFilterHandler(this))
        dialog?.show(childFragmentManager, "SportFilterDialogFragment")
    }

    private fun showWorkflowFilterDialog(anchor: View) {
        val items = viewModel.getSecondOptions()
        val dialog = if (items != null) FilterDialog.newInstance("Workflow", items) else null
        dialog?.setSelectionListener(WorkflowFilterResultHandler(this))
        dialog?.show(childFragmentManager, "WorkflowFilterDialogFragment")
    }

    private fun setupWorkflowFilter() {
        filterWorkflow.setOnClickListener {
            showWorkflowFilterDialog(it)
        }
    }

    /**
     * Without filter items the sport filter is hidden and a default sort is applied before the
     * first load.
     */
    private fun setupSportFilter() {
        if (noFilter) {
            filterSport.isVisible = false
            viewModel.selectDefaultSort()
        }
        filterSport.setOnClickListener {
            showSportFilterDialog(it)
        }
    }

    private fun setupDueDateFilter() {
        filterDueDate.setOnClickListener {
            // The dialog opens with the current sort option preselected, and a choice goes to
            // onDueDateSelected.
            DueDateTypeDialogFragment.newInstance()
                .setOptions(viewModel.getSortOptions())
                .setSelected(viewModel.selectedSortOption)
                .setOnSelectListener { option -> onDueDateSelected(option) }
                .show(childFragmentManager, "DueDateTypeDialogFragment")
        }
    }

    /**
     * The option value is parsed as a Boolean, so "true" in any case means descending and any
     * other text means ascending. The icon then flips and the list reloads with the header kept.
     */
    private fun onDueDateSelected(option: BaseModels.FilterOption) {
        val descending = option.value.toBoolean()
        filterDueDateIcon.setText(if (descending) R.string.ic_sort_down else R.string.ic_sort_up)
        viewModel.selectSortOption(option)
        refreshListState(true)
        viewModel.setKeyword()
    }

    /**
     * Three outcomes: null when the date has already passed, true when it is within 24 whole
     * hours, and false otherwise, including when parsing yields no date. Hours are truncated, so
     * 24h59m gives 24 and true, while 25h gives false.
     */
    internal fun isDueSoon(dateStr: String?): Boolean? {
        val date: Date? = DateFormatter().parse(dateStr)

        date?.let {
            val diffInMs: Long = it.getTime() - Calendar.getInstance().timeInMillis
            if (diffInMs < 0) return null
            val diffInHours = (diffInMs / (1000 * 60 * 60)).toInt()
            return diffInHours <= 24
        }
        return false
    }

    /**
     * true draws a blue check and false a grey circle, both at size 18. null, the state outside
     * selection mode, draws the grey circle at size 8.
     */
    internal fun applyCheckIcon(activeIconView: ActiveIconView, checked: Boolean?) {
        when (checked) {
            true -> {
                activeIconView.setIconAndStyle(R.string.ic_check_r, R.color.JFBlue, 18)
            }

            false -> {
                activeIconView.setIconAndStyle(
                    R.string.ic_circle,
                    R.color.JFCalendarIconGray,
                    18
                )
            }

            null -> {
                activeIconView.setIconAndStyle(
                    R.string.ic_circle,
                    R.color.JFCalendarIconGray,
                    8
                )
            }
        }
    }

}
