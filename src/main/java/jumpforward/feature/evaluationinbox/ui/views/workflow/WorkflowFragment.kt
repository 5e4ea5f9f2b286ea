/*
 * Shows a paged list of workflow items with a header search field, a separate search view,
 * pull-to-refresh and a loading footer, all driven by a subclass-supplied WorkflowViewModel.
 * onViewCreated wires the views and then observes view-model LiveData: page results are appended,
 * search results replace the list, and search-mode changes swap between a saved full list and the
 * search results. loadWorkflows clears the adapter, shows skeleton placeholders and asks the view
 * model to load, and hideLoading removes the placeholders once results arrive. Tapping an item
 * opens WorkflowDetailsActivity, and a RESULT_OK return calls refreshNotify on the view model.
 */
package jumpforward.feature.evaluationinbox.ui.views.workflow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jumpforward.feature.evaluationinbox.R
import jumpforward.feature.workflow.ui.views.workflow.WorkflowDetailsActivity
import jumpforward.feature.evaluationinbox.domain.data.WorkflowListItemData
import jumpforward.feature.evaluationinbox.ui.views.ext.hideSkeletonScreen
import jumpforward.feature.evaluationinbox.ui.views.ext.hideSkeletonScreenList
import jumpforward.feature.evaluationinbox.ui.views.ext.onLoadMore
import jumpforward.feature.evaluationinbox.ui.views.ext.showSkeletonScreen
import jumpforward.feature.evaluationinbox.ui.views.ext.showSkeletonScreenList
import jumpforward.foundation.resources.adapter.SimpleItemAdapter
import jumpforward.foundation.resources.widget.ActiveIconView
import jumpforward.foundation.resources.widget.JFSearchView
import jumpforward.foundation.resources.widget.avatar.image.AvatarImageView
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Subclasses supply viewModel and emptyMessage, and may override itemClicks, onItemSelected and
 * onRefresh.
 */
abstract class WorkflowFragment : Fragment() {


    abstract val viewModel : WorkflowViewModel

    /**
     * Assigned in onViewCreated, so itemClicks must not run before the view exists.
     */
    private lateinit var activityResultLauncher : ActivityResultLauncher<Intent>

    /**
     * String resource id shown in the empty view.
     */
    abstract val emptyMessage: Int

    /**
     * Built on first use in setupListView, then kept as a fragment property, so a re-created view
     * reuses the same adapter and items.
     */
    val adapter
        by lazy {
            createWorkflowAdapter()
        }

    // Looked up in the current view each time, so a re-created view gets the listeners and
    // visibility changes rather than the old one.
    private val searchView: JFSearchView
        get() = requireView().findViewById(R.id.workflow_search_view)

    /**
     * Search mode never reports another page, so load-more and the footer progress bar stay off.
     * Otherwise, with 20 loaded and totalCount 45 this is true; with a null totalCount the 0
     * fallback makes it false.
     */
    private fun hasNextPage(): Boolean {
        return if (isInSearchMode()) {
            false
        } else {
            adapter.itemCount < (viewModel.totalCount.value ?: 0L)
        }

    }

    private fun isInSearchMode(): Boolean {
        // A null LiveData value counts as not searching.
        return viewModel.isInSearchMode().value ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_evaluation_inbox_workflow, container, false)


    }

    private fun createWorkflowAdapter(): SimpleItemAdapter<WorkflowListItemData> {

        // Runs for each bound row, filling avatar, texts and the selection indicator from the item
        // data.
        val adapter = SimpleItemAdapter<WorkflowListItemData>(R.layout.workflow_list_item0, bindAction = { it, data, i ->
            with(data) {
                // 头像
                it.findViewById<AvatarImageView>(R.id.avatar).setImage(title, avatar)
                // 标题
                it.findViewById<TextView>(R.id.title).text = title
                it.findViewById<TextView>(R.id.summary).text = summary
                it.findViewById<TextView>(R.id.time).text = time
                setSelection(it.findViewById(R.id.select_indicator), isSelected)



                // The select area shows only for ongoing tasks outside search mode; INVISIBLE
                // rather than GONE keeps its space in the row.
                it.findViewById<LinearLayout>(R.id.select_area_layout).visibility = if (viewModel.isOngoingTask() && !isInSearchMode()) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

                // The listener is set again on every bind. A null isSelected counts as false, so
                // the first tap sets it to true; the flag is changed on the data object itself
                // before the subclass hook is called.
                it.findViewById<LinearLayout>(R.id.select_area_layout).setOnClickListener { _ ->
                    isSelected = !(isSelected ?: false)
                    setSelection(it.findViewById(R.id.select_indicator), isSelected)
                    onItemSelected(data)
                }



            }

        })
        // Row clicks go through itemClicks so subclasses can replace the behaviour.
        adapter.onItemClick {
            itemClicks(it)
        }
        return adapter
    }

    open fun itemClicks(item : WorkflowListItemData) {
        // The details screen receives the instance and node ids; its result comes back to the
        // callback registered in onViewCreated.
        activityResultLauncher.launch(
            Intent(context, WorkflowDetailsActivity::class.java).apply {
                putExtra("workflow_instance_id", item.iid)
                putExtra("workflow_node_id", item.nid)
            }
        )
        // Leaving search mode after opening the details screen puts the list back in normal mode.
        if(viewModel.isInSearchMode().value?:false) {
            searchView.closeSearch()
        }

    }

    /**
     * Three states: null draws the gray circle with 8, false the gray circle with 18, true the
     * blue check with 18.
     */
    private fun setSelection(icon : ActiveIconView, isSelected : Boolean?) {
        when (isSelected) {
            null -> icon.setIconAndStyle(R.string.ic_circle, R.color.JFCalendarIconGray, 8)
            true -> icon.setIconAndStyle(R.string.ic_check_r, R.color.JFBlue, 18)

            false -> icon.setIconAndStyle(R.string.ic_circle, R.color.JFCalendarIconGray, 18)
        }
    }

    open fun onItemSelected(item : WorkflowListItemData) {

    }

    open fun onRefresh() {


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearchView()
        setupListView()

        // Only RESULT_OK reaches the view model; any other result code is ignored.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
                                                                                                             when(it.resultCode) {
                                                                                                                 Activity.RESULT_OK -> viewModel.refreshNotify()
                                                                                                             }
        }

        // A sync event reloads the whole list from the first page.
        viewModel.syncEvent.observe(viewLifecycleOwner) {
            loadWorkflows()
        }


        // A null page means failure and shows a toast; a page is appended to what is loaded. The
        // adapter items are then saved as the full list for restoring after search, and the footer
        // is updated before the loading state is hidden, since it reads the new item count.
        viewModel.workflowPageList.observe(viewLifecycleOwner) {
            if (it == null) {
                showError()

            } else {
                adapter.addItems(it)
            }
            viewModel.workflowTotalList = adapter.items
            updateFooter()
            hideLoading()
        }

        // Search results replace the list; hideLoading(true) leaves the search view skeleton and
        // header alone.
        viewModel.searchList.observe(viewLifecycleOwner) { it ->
            if (it == null) {
                showError()
            } else {
                adapter.setItems(it)
            }
            hideLoading(true)

        }



        // Entering search saves the current items; leaving restores them. Refresh, footer and
        // header are turned off during search and the fragment's search view and divider are
        // shown. notifyDataSetChanged rebinds rows so the select area visibility is worked out
        // again.
        viewModel.isInSearchMode().observe(viewLifecycleOwner) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.workflow_refresh).isEnabled = !it
            if (it) {
                viewModel.workflowTotalList = adapter.items
            } else {
                adapter.setItems(viewModel.workflowTotalList)
            }
            adapter.getFooterView()?.visibility = if (!it) {
                View.VISIBLE
            } else {
                View.GONE
            }
            (adapter.getHeaderView() as? JFSearchView)?.apply {
                layoutParams = layoutParams?.apply {
                    width = if (!it) {
                        LinearLayout.LayoutParams.MATCH_PARENT
                    } else {
                        0
                    }
                    height = if (!it) {
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    } else {
                        0
                    }
                }
                visibility = if (!it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (!it) {
                    // Closing the header field when search ends keeps it from reopening search
                    // with old focus.
                    closeSearch()
                }
            }

            searchView.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }

            requireView().findViewById<View>(R.id.workflow_search_divider).visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
            adapter.notifyDataSetChanged()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.workflow_refresh).setColorSchemeResources(R.color.JFBlue)
        // A pull reloads from the first page, then calls the subclass hook.
        requireView().findViewById<SwipeRefreshLayout>(R.id.workflow_refresh).setOnRefreshListener {
            loadWorkflows()
            onRefresh()
        }

        // Runs on each view creation, so a re-created view starts from an empty, reloaded list.
        loadWorkflows()
    }

    private fun setupListView() {
        // Inflated against the RecyclerView without attaching, so its layout params suit the list.
        val emptyView = layoutInflater.inflate(R.layout.workflow_empty_view, requireView().findViewById<RecyclerView>(R.id.workflow_list), false)

        emptyView.findViewById<TextView>(R.id.empty_message)?.let {
            it.text = getString(emptyMessage)
        }

        // List header search field; focusing it activates the fragment's own search view
        val searchView = (layoutInflater.inflate(R.layout.workflow_search_view, requireView().findViewById<RecyclerView>(R.id.workflow_list), false) as? JFSearchView)?.apply {
            // Focus on the header field expands the fragment's search view and brings up the
            // keyboard.
            setOnQueryTextFocusChangeListener { hasFocus ->
                if (hasFocus) {
                    this@WorkflowFragment.searchView.expand()
                    showInput(this@WorkflowFragment.searchView)
                }

            }
        }

        val footerView = layoutInflater.inflate(R.layout.list_loading_button, requireView().findViewById<RecyclerView>(R.id.workflow_list), false)

        adapter.setEmptyView(emptyView)
        adapter.setHeaderView(searchView)
        adapter.setFooterView(footerView)



        requireView().findViewById<RecyclerView>(R.id.workflow_list).adapter = adapter
        // A page is requested only while hasNextPage holds, so search mode and a full list never
        // trigger loads.
        requireView().findViewById<RecyclerView>(R.id.workflow_list).onLoadMore {
            if (hasNextPage()) { viewModel.loadMoreData() }

        }
    }

    private fun setupSearchView() {
        searchView.setOnQueryTextFocusChangeListener { hasFocus ->
            if (hasFocus) {
                handleInSearchMode(true)
            }
        }


        // Queries wait for 600 ms without typing and are sent only in search mode; the skeleton is
        // shown for the list only, not the search view.
        searchView.queryTextChanges()
            .debounce(600)
            .onEach {
                if (isInSearchMode()) {
                    viewModel.search(it.toString())
                    showSkeletonScreen(true)
                }
            }
            .launchIn(lifecycleScope)

        // Cancel and deactivate both leave search mode through the view model, whose LiveData then
        // drives the view changes.
        searchView.setOnCancelListener {
            handleInSearchMode(false)
        }

        searchView.setOnDeactivateListener {
            handleInSearchMode(false)
        }


    }

    private fun handleInSearchMode(isInSearchMode: Boolean) {
        viewModel.setSearchMode(isInSearchMode)
    }

    private fun loadWorkflows() {
        // Clearing first matters because page results are appended; without it a reload would
        // duplicate items.
        adapter.clearItems()
        showSkeletonScreen()
        viewModel.loadData()
    }

    /**
     * No toast once the fragment is detached and has no context.
     */
    private fun showError() {
        context?.let { context ->
            Toast.makeText(context, getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * With more pages the progress bar shows; otherwise bottom_view does. With 20 of 45 loaded the
     * bar shows; with 45 of 45 the bottom view does.
     */
    private fun updateFooter() {
        if (!adapter.hasFooterView) {
            return
        }

        adapter.getFooterView()?.let { footer ->
            footer.findViewById<View>(R.id.progress_bar)?.visibility = if (hasNextPage()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            footer.findViewById<View>(R.id.bottom_view)?.visibility = if (hasNextPage()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun hideLoading(isSearch : Boolean= false) {
        // Skeletons are removed only on the first load or in search mode. A normal load also shows
        // the header field again and hides the fragment's search view.
        if (viewModel.isFirstLoad() || isInSearchMode()) {
            hideSkeletonScreen(isSearch)

            if (!isSearch) {
                adapter.getHeaderView()?.visibility = View.VISIBLE
                searchView.visibility = View.GONE
            }
        }
        // Posted so the refresh indicator is stopped after the current layout pass, whichever load
        // finished.
        requireView().findViewById<SwipeRefreshLayout>(R.id.workflow_refresh).post {
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.workflow_refresh).isRefreshing) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.workflow_refresh).isRefreshing = false
            }

        }
    }

    /**
     * Search loads keep the real search view visible and only replace list rows with skeleton
     * items.
     */
    private fun showSkeletonScreen(isSearch : Boolean = false) {
        if (!isSearch) {
            searchView.showSkeletonScreen(R.layout.skeleton_search_view)
        }
        requireView().findViewById<RecyclerView>(R.id.workflow_list).showSkeletonScreenList(R.layout.skeleton_workflow_list_item)

    }

    private fun hideSkeletonScreen(isSearch : Boolean = false) {
        if (!isSearch) {
            searchView.hideSkeletonScreen()
        }
        requireView().findViewById<RecyclerView>(R.id.workflow_list).hideSkeletonScreenList()

    }

    private fun showInput(inputView: View) {
        // Toggles the soft keyboard through the activity's InputMethodManager; nothing happens
        // without an activity.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

}
