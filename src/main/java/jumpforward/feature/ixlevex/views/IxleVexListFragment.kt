/*
 * Shows a list in a RecyclerView, fetched through a view model that the fragment builds by hand
 * from a data source, repository and fetch interactor, with the view model's own adapter filling
 * the rows. onCreate builds the view model, then onViewCreated attaches the adapter, covers the
 * list with a shimmering skeleton, starts the fetch and registers the LiveData observers. The
 * fetch observer drops the skeleton or, on failure, puts up a static one. Other observers toggle
 * the empty view, hide the action bar in search mode, and open the detail screen when a row is
 * picked.
 */
package jumpforward.feature.ixlevex.views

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

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton

import jumpforward.feature.ixlevex.R
import jumpforward.feature.ixlevex.data.IxleVexListRepository
import jumpforward.feature.ixlevex.domain.interactors.FetchIxleVexList
import jumpforward.feature.ixlevex.framework.datasources.IxleVexListViewDataSource
import jumpforward.feature.ixlevex.framework.viewmodels.IxleVexListViewModel
import jumpforward.feature.ixlevex.framework.viewmodels.IxleVexListViewModelFactory
import jumpforward.foundation.network.helper.JsonApiHelper

class IxleVexListFragment : Fragment() {

    private lateinit var viewModel: IxleVexListViewModel
    private var skeletonScreen: RecyclerViewSkeletonScreen? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_recruiting_boards_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initData()
        configureObservers()
    }

    private fun createViewModel() {
        val dataSource = IxleVexListViewDataSource(context, JsonApiHelper())
        val ixleVexListRepository = IxleVexListRepository(dataSource)
        val fetchIxleVexList = FetchIxleVexList(ixleVexListRepository)

        // The cast throws if the host activity is not an AppCompatActivity, so this fragment only
        // works inside one.
        val currentActivity = activity as AppCompatActivity
        // Clearing the store calls onCleared on every view model held by the activity and drops
        // them, so get() below always builds a fresh view model through the factory.
        currentActivity.viewModelStore.clear()
        this.viewModel = ViewModelProvider(currentActivity, IxleVexListViewModelFactory(fetchIxleVexList)
        ).get(IxleVexListViewModel::class.java)
    }

    private fun initViews() {
        setupIxleVexListView()
        // The skeleton must come after the adapter is set, because setSkeleton reads the list's
        // current adapter as the one to restore later.
        setSkeleton(true)
    }

    private fun setupIxleVexListView() {
        requireView().findViewById<RecyclerView>(R.id.recruiting_boards_list).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recruiting_boards_list).adapter = viewModel.ixleVexListAdapter
    }

    private fun initData() {
        viewModel.fetchIxleVexListData()
    }

    private fun configureObservers() {
        observeFetchIxleVexList()
        observeShowEmptyView()
        observeSearchMode()
        observeSelectedBoard()
    }

    private fun setSkeleton(show: Boolean) {
        // With no view yet or after it is destroyed, requireView would throw, so the skeleton is
        // skipped.
        if(view == null) return
        // The skeleton temporarily replaces the list's adapter with placeholder rows and keeps the
        // real adapter given here, which hide() puts back.
        this.skeletonScreen = Skeleton.bind(requireView().findViewById<RecyclerView>(R.id.recruiting_boards_list))
            .adapter(requireView().findViewById<RecyclerView>(R.id.recruiting_boards_list).adapter)
            .load(R.layout.recruiting_boards_list_item_skeleton)
            .duration(1000)
            .shimmer(show)
            .color(R.color.JFShimmer)
            .show()
    }

    private fun observeFetchIxleVexList() {
        viewModel.onFetchFinished.observe(viewLifecycleOwner, androidx.lifecycle.Observer { model ->
            skeletonScreen?.hide()

            // A null isSuccess still counts as connected; only a null model or isSuccess == false
            // takes the offline branch.
            val isConnect = model != null && model.isSuccess != false

            if(isConnect) {
                requireView().findViewById<RecyclerView>(R.id.recruiting_boards_list).adapter?.notifyDataSetChanged()
            }
            else {
                // Context is null once the fragment is detached, and the toast is then skipped.
                if (context != null) {
                    Toast.makeText(context, getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
                }
                // After a failure the list shows placeholder rows again, this time without the
                // shimmer.
                setSkeleton(false)
            }
        })
    }

    private fun observeShowEmptyView() {
        viewModel.showEmptyView.observe(viewLifecycleOwner, { shouldShow ->
            val emptyView = requireView().findViewById<LinearLayout>(R.id.empty_view) ?: return@observe
            requireView().findViewById<LinearLayout>(R.id.empty_view).visibility = if (shouldShow) View.VISIBLE else View.GONE

            // A null search-mode value counts as not searching and selects the no-boards-created
            // message.
            requireView().findViewById<TextView>(R.id.empty_view_message).text = if(viewModel.inSearchMode.value == true) {
                getString(R.string.recruiting_boards_no_boards_match)
            }
            else {
                getString(R.string.recruiting_boards_no_boards_created)
            }
        })
    }

    private fun observeSearchMode() {
        viewModel.inSearchMode.observe(viewLifecycleOwner, { inSearchMode ->
            val currentActivity = activity as AppCompatActivity
            if (inSearchMode) {
                currentActivity.supportActionBar?.hide()
            } else {
                currentActivity.supportActionBar?.show()
            }
        })
    }

    private fun observeSelectedBoard() {
        viewModel.selectedBoard.observe(viewLifecycleOwner, { item ->
            val intent = Intent(context, IxleVexDetailActivity::class.java).apply {
                // The detail screen gets both the picked ID and the whole current list, so it can
                // show that item within the list.
                putExtra("CurrentBoardID", item.IxleVexId)
                putParcelableArrayListExtra("IxleVexList", viewModel.listItems)
            }
            startActivity(intent)
        })
    }
}
