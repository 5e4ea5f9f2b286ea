/*
 * Shows a list of boards in a RecyclerView whose adapter comes from a fragment-scoped view model,
 * covered by a skeleton placeholder until a result arrives. onCreate builds the view model from a
 * remote source, a repository and a use case. onViewCreated then wires the views, asks the view
 * model to fetch and subscribes to its LiveData. Observers react to fetch results, the empty
 * state, filtering (which toggles the action bar) and item selection (which opens a detail
 * activity).
 */
package ixlevex.list

import android.annotation.SuppressLint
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
import app.download.ApiHelper
import app.ixlevex.remote.IxleVexListRemoteSource
import app.solrerio.IxleVexListViewModel
import app.solrerio.IxleVexListViewModelFactory
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import jumpforward.feature.ixlevex.R
import jumpforward.feature.ixlevex.domain.models.IxleVexListItem
import jumpforward.feature.ixlevex.views.IxleVexDetailActivity
import ixlevex.repository.IxleVexRepository
import ixlevex.usecase.FetchIxleVexListUseCase

class RecruitingBoardsListFragment : Fragment() {

    private lateinit var viewModel: IxleVexListViewModel
    private lateinit var recruitingBoardsList: RecyclerView
    private lateinit var emptyView: LinearLayout
    private lateinit var emptyViewMessage: TextView
    /**
     * Nullable because it is only set once a view exists; each bindSkeleton call replaces it, and
     * the observer hides it through a safe call.
     */
    private var skeletonScreen: RecyclerViewSkeletonScreen? = null

    private fun initViewModel() {
        val remoteSource = IxleVexListRemoteSource(context, ApiHelper())
        val repository = IxleVexRepository(remoteSource)
        val fetchIxleVexListUseCase = FetchIxleVexListUseCase(repository)
        // Scoped to this fragment, so each new list builds its own view model through the factory
        // and one re-created after a rotation gets it back, while the activity's other view models
        // are left alone.
        val viewModelFactory = IxleVexListViewModelFactory(fetchIxleVexListUseCase)
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(IxleVexListViewModel::class.java)
    }

    private fun loadRecruitingBoards() {
        viewModel.fetchBoardList()
    }

    private fun initViews(view: View) {
        setupRecyclerView(view)
        emptyView = view.findViewById(R.id.empty_view)
        emptyViewMessage = view.findViewById(R.id.empty_view_message)
        // Skeleton.bind wraps the list's current adapter, so this must run after setupRecyclerView
        // has set it; shimmer is on while the first load is pending.
        bindSkeleton(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeRecruitingBoards() {
        // Observers are tied to the view lifecycle, so they are dropped when the view is destroyed
        // and registered again when onViewCreated runs for a new view.
        viewModel.successInfo.observe(viewLifecycleOwner) {
            skeletonScreen?.hide()
            // Only a null result or an explicit false counts as failure; a result whose isSuccess
            // is null is treated as success and refreshes the list.
            if (it != null && it.isSuccess != false) {
                recruitingBoardsList.adapter?.notifyDataSetChanged()
            } else {
                if (context != null) {
                    Toast.makeText(context, getString(R.string.network_is_offline), Toast.LENGTH_LONG)
                        .show()
                }
                // After the failure hides the previous skeleton, this shows the placeholders again
                // without shimmer, so they stay visible but static.
                bindSkeleton(false)
            }
        }
    }

    private fun observeActionBarVisibility() {
        viewModel.isFiltering.observe(viewLifecycleOwner) {
            // Requires the host activity to be an AppCompatActivity for this cast to succeed.
            val appCompatActivity = activity as AppCompatActivity

            if (it) {
                appCompatActivity.supportActionBar?.show()
            } else {
                appCompatActivity.supportActionBar?.hide()
            }
        }
    }

    private fun observeItemClicks() {
        viewModel.selectedItem.observe(viewLifecycleOwner) {
            val boardListActivityIntent = Intent(context, IxleVexDetailActivity::class.java)
            // The detail activity receives both the chosen board's ID and the view model's full
            // current item list under these two extra keys.
            boardListActivityIntent.putExtra("CurrentBoardID", it.IxleVexId)
            boardListActivityIntent.putParcelableArrayListExtra("IxleVexList", viewModel.items)
            startActivity(boardListActivityIntent)
        }
    }

    private fun observeEmptyState() {
        viewModel.emptyState.observe(viewLifecycleOwner) {
            emptyView.visibility = if (it) View.VISIBLE else View.GONE
            // The text depends on isFiltering's value at the moment emptyState emits: filtering
            // gives the no-match message, otherwise the no-boards message.
            emptyViewMessage.text =
                if (viewModel.isFiltering.value == true) getString(R.string.recruiting_boards_no_boards_match) else getString(
                    R.string.recruiting_boards_no_boards_created
                )
        }
    }

    private fun bindSkeleton(show: Boolean) {
        // recruitingBoardsList is only assigned while a view is being set up, so without a view
        // there is nothing to bind to.
        if (view == null) {
            return
        }
        skeletonScreen =
            Skeleton.bind(recruitingBoardsList).adapter(recruitingBoardsList.adapter).load(R.layout.recruiting_boards_list_item_skeleton)
                .duration(1000)
                .shimmer(show)
                .color(R.color.JFShimmer)
                .show()
    }

    private fun setupRecyclerView(view: View) {
        recruitingBoardsList = view.findViewById(R.id.recruiting_boards_list)
        recruitingBoardsList.layoutManager = LinearLayoutManager(context)
        // The adapter is owned by the view model, so it outlives this view; initViewModel must
        // already have run.
        recruitingBoardsList.adapter = viewModel.getAdapter()
    }

    private fun observeViewModel() {
        observeRecruitingBoards()
        observeEmptyState()
        observeActionBarVisibility()
        observeItemClicks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView and onViewCreated, so the view model exists when
        // setupRecyclerView reads its adapter.
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recruiting_boards_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // Fetching before the observers are attached loses nothing, because LiveData hands its
        // latest value to an observer once its owner becomes active.
        loadRecruitingBoards()
        observeViewModel()
    }
}
