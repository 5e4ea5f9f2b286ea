/*
 * Drives a searchable, paged list of workflow items on top of a view model that subclasses supply.
 * onViewCreated wires the search box, the list adapter with its empty and footer views, and
 * observers on the view model's live data, then calls reloadWorkflows, which clears the adapter,
 * shows skeleton placeholders and resets paging. Page results from folderItems are appended, while
 * search results from textItems replace the list; both paths hide the shimmer and stop the
 * pull-to-refresh spinner. Reaching the last row asks for the next page only when nothing is
 * loading and more pages remain.
 */
package app.workflow

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.evaluation.data.EvaluationListItemData
import adapter.HeaderFooterRecyclerAdapter
import app.alert.hideShimmer
import app.alert.addOnLastItemListener
import app.alert.showSkeletonScreenList
import app.alert.showSkeletonScreen as showSkeletonScreenExt
import jumpforward.feature.workflow.R
import jumpforward.foundation.resources.widget.ActiveIconView
import jumpforward.foundation.resources.widget.avatar.image.AvatarImageView
import workflow.WorkflowFeatureApi

/**
 * Subclasses must provide viewModel and emptyMessageResId; both are read while the view is being
 * built, so they must be ready by onViewCreated.
 */
abstract class WorkflowInboxFragment : Fragment() {

    abstract val viewModel: WorkflowViewModel

    /**
     * Assigned in initSearch; reading it before onViewCreated throws an uninitialized-property
     * error.
     */
    lateinit var searchText: EditText

    private lateinit var searchClear: ActiveIconView

    private lateinit var workflowRefresh: SwipeRefreshLayout
    private lateinit var workflowList: RecyclerView

    private lateinit var renreTiaSearch: LinearLayout

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Built on first access in initList, so the bind lambda can read viewModel and the fragment's
     * strings; the lambda runs for every row that is bound.
     */
    val listAdapter by lazy {
        val adapter = HeaderFooterRecyclerAdapter<EvaluationListItemData>(
            R.layout.workflow_list_item
        ) { view, item, _ ->
            val avatar = view.findViewById<AvatarImageView>(R.id.avatar)
            val title = view.findViewById<TextView>(R.id.name)
            val task = view.findViewById<TextView>(R.id.task)
            val evaluatedBy = view.findViewById<TextView>(R.id.evaluated_by)
            val dueByOrStatus = view.findViewById<TextView>(R.id.due_by_or_status)
            val dueByOrStatusLabel = view.findViewById<TextView>(R.id.due_by_or_status_label)
            val lastUpdated = view.findViewById<TextView>(R.id.last_updated)
            val editedBy = view.findViewById<TextView>(R.id.edited_by)
            val assignedOn = view.findViewById<TextView>(R.id.assigned_on)
            val selectIcon = view.findViewById<ActiveIconView>(R.id.select_icon)
            val selectIndicator = view.findViewById<FrameLayout>(R.id.select_indicator)
            avatar.setAvatar(item.title, item.avatar, null)
            title.text = item.title
            task.text = item.summary
            evaluatedBy.text = item.evaluatedBy
            // Label and value switch together: any folder other than Finished shows the due-by
            // label with item.dueBy, while Finished shows the status label with item.status.
            dueByOrStatusLabel.text = this.getString(
                if (isWorkflowUnfinished) {
                    R.string.due_by
                } else {
                    R.string.status
                }
            )
            dueByOrStatus.text = if (isWorkflowUnfinished) {
                item.dueBy
            } else {
                item.status
            }
            lastUpdated.text = item.lastUpdated
            editedBy.text = item.editBy
            assignedOn.text = item.assignedOn
            bindSelectIcon(selectIcon, item.isSelected)
            // INVISIBLE rather than GONE keeps the row layout stable; the selector is hidden for
            // an EvaluationViewModel and whenever a load is in progress.
            selectIndicator.visibility =
                if (viewModel is EvaluationViewModel || viewModel.loading.value == true) {
                    View.INVISIBLE
                } else View.VISIBLE
            selectIndicator.setOnClickListener {
                // A null selection counts as false, so the first tap on such a row selects it; the
                // icon is then redrawn at full size and subclasses are told through onItemChecked.
                item.isSelected = !(item.isSelected ?: false)
                bindSelectIcon(selectIcon, item.isSelected)
                onItemChecked(item)
            }
        }
        adapter.setOnItemClickListener {
            onItemClick(it)
        }
        adapter
    }
    /**
     * Hook for subclasses; the default does nothing.
     */
    open fun onItemChecked(item: EvaluationListItemData) {
    }

    private val isWorkflowUnfinished: Boolean
        get() = viewModel.requestFolder != WorkflowFeatureApi.WorkflowStatus.Finished

    abstract val emptyMessageResId: Int

    /**
     * Nothing launches if the fragment is detached or the feature API returns no intent; the
     * launcher's result reaches onActivityResult.
     */
    open fun onItemClick(item: EvaluationListItemData) {
        context?.let {
            WorkflowFeatureApi.workflowFeatureApi.createWorkflowDetailsIntent(
                it,
                item.iid,
                item.nid
            )?.let { intent -> activityResultLauncher.launch(intent) }
        }
    }

    /**
     * Three states: null draws a small gray circle (size 8), true a blue check (size 18), false a
     * full-size gray circle.
     */
    private fun bindSelectIcon(selectIcon: ActiveIconView, selected: Boolean?) {
        if (selected == null) {
            selectIcon.setIconAndStyle(
                R.string.ic_circle,
                R.color.JFCalendarIconGray,
                textSize = 8
            )
        } else {
            if (selected == true) {
                selectIcon.setIconAndStyle(
                    R.string.ic_check_r,
                    R.color.JFBlue,
                    textSize = 18
                )
            } else {
                selectIcon.setIconAndStyle(
                    R.string.ic_circle,
                    R.color.JFCalendarIconGray,
                    textSize = 18
                )
            }
        }
    }

    private fun initList(view: View) {

        workflowRefresh = view.findViewById(R.id.workflow_refresh)
        workflowList = view.findViewById(R.id.workflow_list)

        // Inflated against the list for layout params but not attached; the adapter decides when
        // to show it.
        val emptyView = layoutInflater.inflate(R.layout.workflow_empty_view, workflowList, false)
        emptyView.findViewById<TextView>(R.id.empty_message)?.setText(emptyMessageResId)
        val loadingView = layoutInflater.inflate(R.layout.list_loading_button, workflowList, false)

        listAdapter.setEmptyView(emptyView)
        listAdapter.setFooterView(loadingView)

        workflowList.adapter = listAdapter

        // Guarded by canLoadMore so repeated last-item callbacks during a load do not request the
        // same page twice.
        workflowList.addOnLastItemListener {
            if (canLoadMore()) {
                viewModel.incrementPage()
            }
        }
    }

    private fun canLoadMore(): Boolean = !isLoading() && viewModel.hasMorePages

    /**
     * Searching is represented only by the view model's loading flag, which the loading observer
     * reacts to.
     */
    private fun setSearching(searching: Boolean) {
        viewModel.setLoading(searching)
    }

    private fun initSearch(view: View) {

        renreTiaSearch = view.findViewById(R.id.form_inbox_search)

        searchClear = view.findViewById<ActiveIconView>(R.id.search_clear)
        searchText = view.findViewById<EditText>(R.id.query_text)

        searchClear.setOnClickListener { onSearchClear(it) }
        searchText.setHint(getString(R.string.form_search_hint))
        // Only afterTextChanged acts: the clear icon shows when the text has at least one
        // character and is hidden otherwise.
        searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) = Unit

            override fun afterTextChanged(s: Editable?) {
                val textLength = s?.length ?: 0
                searchClear.visibility = if (textLength > 0) View.VISIBLE else View.INVISIBLE
            }
        })
        searchText.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(v, actionId, event)
        }
    }

    // In case the search is clear, update the views & reload workflow list
    private fun onSearchClear(view: View) {
        // Clearing the text fires afterTextChanged with length 0, which hides the clear icon.
        searchText.setText(null)
        setSearching(false)
        viewModel.emptyState.setValue(viewModel.selectedItems.isNotEmpty())
        reloadWorkflows()
    }

    /**
     * Only the Done action is consumed; returning false for others leaves them to the default
     * editor handling. Passing true skips the search-bar skeleton so only the list shows
     * placeholders.
     */
    private fun onSearchEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            setSearching(true)
            hideKeyboard()
            showSkeletonScreen(true)
            viewModel.setSearchText(view.text.toString())
            return true
        }
        return false
    }

    private fun hideKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(searchText.windowToken, 0)
    }

    private fun toggleKeyboard(view: View) {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.toggleSoftInput(0, InputMethodManager.SHOW_FORCED)
    }

    private fun isLoading() =
        viewModel.loading.value == true

    /**
     * Posting defers stopping the spinner until the refresh view's next queued pass instead of
     * changing it inside the observer callback.
     */
    private fun refreshWorkflow() {
        hideContentViews()
        workflowRefresh.post(this::stopRefreshing)
    }

    private fun stopRefreshing() {
        if (workflowRefresh.isRefreshing) {
            workflowRefresh.isRefreshing = false
        }
    }

    /**
     * Clearing first keeps stale rows from appearing under the skeleton; the page reset is the
     * last step.
     */
    private fun reloadWorkflows() {
        listAdapter.clear()
        showSkeletonScreen()
        viewModel.resetPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_evaluation_inbox_workflow, container, false)

    /**
     * The lint warning is suppressed because the loading observer redraws the whole list with
     * notifyDataSetChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSearch(view)
        initList(view)

        activityResultLauncher =
            this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onActivityResult(it)
            }

        viewModel.filterReset.observe(viewLifecycleOwner) {
            reloadWorkflows()
        }

        // A null value is shown as an offline toast and otherwise appended. selectedItems is then
        // set to every adapter item and emptyState is true when that list has items.
        viewModel.folderItems.observe(viewLifecycleOwner) {
            if (it == null) showOfflineMessage() else listAdapter.addAll(it)
            viewModel.selectedItems = listAdapter.getItems()
            viewModel.emptyState.setValue(viewModel.selectedItems.isNotEmpty())
            updateLoadingFooter()
            refreshWorkflow()
        }

        // Search results replace the list; emptyState becomes null when the result is null.
        viewModel.textItems.observe(viewLifecycleOwner) {
            if (it == null) showOfflineMessage() else {
                listAdapter.setItems(it)
            }
            viewModel.emptyState.setValue(it?.isNotEmpty())
            refreshWorkflow()
        }

        // Pull-to-refresh is disabled while loading and the footer is hidden then; when loading
        // ends the footer shows and the list is fully redrawn.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            workflowRefresh.isEnabled = !isLoading
            if (isLoading) {
                viewModel.selectedItems = listAdapter.getItems()
            } else {
                listAdapter.clear()
            }
            listAdapter.getFooterView()?.visibility =
                if (!isLoading) {
                    View.VISIBLE
                } else View.GONE
            listAdapter.notifyDataSetChanged()
        }

        workflowRefresh.setColorSchemeResources(R.color.JFBlue)
        // A pull clears the search text and reloads from the first page; clearSearch is open so
        // subclasses can change that.
        workflowRefresh.setOnRefreshListener { clearSearch() }

        reloadWorkflows()
    }

    /**
     * Only RESULT_OK clears the selection; any other result leaves it as is.
     */
    private fun onActivityResult(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.clearSelection()
        }
    }

    open fun clearSearch() {
        searchText.setText(null)
        reloadWorkflows()
    }

    /**
     * With the default false both the search bar and the list show skeletons; true shows only the
     * list skeleton.
     */
    private fun showSkeletonScreen(hasClearedSearchResults: Boolean = false) {
        if (!hasClearedSearchResults) {
            renreTiaSearch.showSkeletonScreenExt(
                R.layout.skeleton_form_inbox_search_view
            )
        }
        workflowList.showSkeletonScreenList(
            R.layout.skeleton_workflow_list_item
        )
    }

    private fun hideContentViews() {
        renreTiaSearch.hideShimmer()
        workflowList.hideShimmer()
    }

    /**
     * Progress bar and bottom view are exclusive: not loading with more pages shows the progress
     * bar, while no more pages or an active load shows the bottom view.
     */
    private fun updateLoadingFooter() {
        if (!listAdapter.hasFooter) {
            return
        }
        val footerLayout = listAdapter.getFooterView()
        footerLayout?.findViewById<View>(R.id.progress_bar)?.visibility =
            if (canLoadMore()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        footerLayout?.findViewById<View>(R.id.bottom_view)?.visibility =
            if (!canLoadMore()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * No toast is shown when the fragment has no context.
     */
    private fun showOfflineMessage() {
        context?.let {
            Toast.makeText(
                it,
                getString(R.string.network_is_offline),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
