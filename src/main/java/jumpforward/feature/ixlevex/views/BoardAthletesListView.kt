/*
 * Shows the athletes of one recruiting-board column, known only by its position id, which is kept
 * in the fragment arguments. Once the view exists, it takes the activity-scoped IxleVexViewModel,
 * gets the list adapter from it and registers three observers: column page changes, athlete fetch
 * results and card taps. Each observer acts only on events for this page's position id. A column
 * change either redraws cached athletes or shows a shimmering skeleton and starts a load, and the
 * fetch result then swaps in the list, the empty view or a static skeleton. A tap opens the
 * athlete profile.
 */
package jumpforward.feature.ixlevex.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import jumpforward.feature.ixlevex.R
import jumpforward.feature.ixlevex.domain.models.JalneTixData
import jumpforward.feature.ixlevex.domain.models.DataType
import jumpforward.feature.ixlevex.domain.models.RecruitingBoardsColumnData
import jumpforward.feature.ixlevex.framework.adapters.JalneTixFieldValueConverter
import app.format.JalneTixAdapter
import app.solrerio.IxleVexViewModel
import app.config4.TortaRexFeatureApi
import jumpforward.foundation.network.data.BaseModels

/**
 * Only the column's PositionId outlives construction; when the column or its PositionId is null,
 * no arguments are set, so the adapter is never created and every observer returns early.
 */
class BoardAthletesListView(private val ixleVexId: Long? = null,
                            column: RecruitingBoardsColumnData? = null) : Fragment() {

    init {
        // Stores just the id, so the lazy column below is a new RecruitingBoardsColumnData that
        // carries only PositionId.
        column?.PositionId?.let { arguments = Bundle().apply { putLong(POSITION_ID_KEY, it) } }
    }

    // Read from the arguments, so the instance the fragment manager re-creates shows the same
    // column.
    private val column by lazy {
        arguments?.takeIf { it.containsKey(POSITION_ID_KEY) }?.let { RecruitingBoardsColumnData(PositionId = it.getLong(POSITION_ID_KEY)) }
    }

    private lateinit var viewModel: IxleVexViewModel
    private lateinit var swipe_refresh_layout: SwipeRefreshLayout
    private lateinit var athletes_recycler_view: RecyclerView
    private lateinit var empty_view: LinearLayout

    private var adapter: JalneTixAdapter? = null
    private var skeletonScreen: RecyclerViewSkeletonScreen? = null
    /**
     * Kept as fields so onDestroyView can remove the same instances that were registered.
     */
    private lateinit var columnChangedObserver: Observer<in Pair<Int, Int>>
    private lateinit var fetchAthletesObserver: Observer<in Pair<Long, BaseModels.SuccessInfo?>>
    private lateinit var athleteSelectedObserver: Observer<in Triple<Long, Long?, JalneTixData?>>


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.view_board_athletes_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout)
        athletes_recycler_view = view.findViewById(R.id.athletes_recycler_view)
        empty_view = view.findViewById(R.id.empty_view)
        // Scoped to the host activity, so every column page shares one view model and its LiveData
        // streams; the host must be an AppCompatActivity for this cast.
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(IxleVexViewModel::class.java)
        configureSwipeRefresh()
        configureRecyclerView()
        configureObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Needs onViewCreated to have run, since it reads the three lateinit observer fields.
        viewModel.columnPageEvents.removeObserver(columnChangedObserver)
        viewModel.athleteFetchStatus.removeObserver(fetchAthletesObserver)
        viewModel.cardClickEvents.removeObserver(athleteSelectedObserver)
    }

    private fun configureSwipeRefresh() {
        swipe_refresh_layout.setColorSchemeResources(R.color.JFBlue, R.color.JFHeadshotGray, R.color.JFBlack, R.color.JFWhite)
        swipe_refresh_layout.setOnRefreshListener { refresh() }
    }

    private fun configureRecyclerView() {
        val positionId = column?.PositionId ?:return

        athletes_recycler_view.layoutManager = LinearLayoutManager(activity)
        // The view model builds the adapter for this position id, so the list reads its athletes
        // from view model state.
        adapter = viewModel.createPage(positionId)
        athletes_recycler_view.adapter = adapter
    }

    private fun configureObservers() {
        configureBoardColumnChangedObserver()
        configureFetchAthletesObserver()
        configureSelectedAthleteObserver()
    }

    private fun configureBoardColumnChangedObserver() {
        columnChangedObserver = Observer { it ->
            val positionId = column?.PositionId ?:return@Observer
            // The event's first value is a column index. For example, if index 2 maps to a column
            // with PositionId 7, only the page showing position 7 reacts.
            val isValidChange = viewModel.getColumnData(it.first)?.PositionId == positionId

            if (isValidChange) {
                // Cached athletes only need a redraw; otherwise a shimmering skeleton covers the
                // list until athleteFetchStatus reports the load.
                if (viewModel.hasAthletes(positionId)) {
                    adapter?.notifyDataSetChanged()
                }
                else {
                    setSkeletonViewState(true, true)
                    viewModel.loadAthletesForColumn(positionId)
                }
            }
        }
        viewModel.columnPageEvents.observe(viewLifecycleOwner, columnChangedObserver)
    }

    private fun configureFetchAthletesObserver() {
        fetchAthletesObserver = Observer { it ->
            val boardPositionId = it.first
            // The fetch status is shared by all columns, so results for other positions are
            // ignored.
            if (column?.PositionId != boardPositionId) {
                return@Observer
            }

            swipe_refresh_layout?.isRefreshing = false
            val response = it.second

            // A null isSuccess counts as success; only a null response or an explicit false takes
            // the failure branch.
            if (response != null && response.isSuccess != false) {
                setSkeletonViewState(false, false)
                adapter?.notifyDataSetChanged()

                // A count of 0 hides the list and shows the empty view.
                val isEmpty = viewModel.getAthleteCount(boardPositionId) == 0
                updateViewsVisibility(isEmpty)
            }
            else {
                // On failure the skeleton stays, without shimmer, as a still placeholder behind
                // the offline toast.
                setSkeletonViewState(true, false)
                Toast.makeText(activity, getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
            }
        }
        viewModel.athleteFetchStatus.observe(viewLifecycleOwner, fetchAthletesObserver)
    }

    private fun configureSelectedAthleteObserver() {
        // LiveData hands a new observer the last tap, made before this page (re-)created its view;
        // only taps after it open a profile.
        val earlierClick = viewModel.cardClickEvents.value
        athleteSelectedObserver = Observer { customAthleteClicked ->
            if (customAthleteClicked === earlierClick) return@Observer
            val positionId = customAthleteClicked.first
            if (column?.PositionId != positionId) {
                return@Observer
            }

            // Taps that carry no athlete id open nothing.
            val athleteId = customAthleteClicked.second ?: return@Observer

            // Builds the athlete's label/value rows plus tags for the profile's expanded card tab
            val cardRows = customAthleteClicked.third?.let { jalneTixData ->
                val rows = jalneTixData.cardRows
                        ?.flatMap { it.fields ?: emptyList() }
                        ?.filter { it.FieldId !in longArrayOf(75L, 76L) }
                        ?.map { field ->
                            val label = field.Label ?: ""
                            // Link fields go through convertLink and all others through convert by
                            // their data type. "N/A" is stripped, and a null value or null
                            // conversion becomes an empty string.
                            val value = field.Value?.let { value ->
                                val converter = JalneTixFieldValueConverter()
                                val converted = if (field.DataTypeId == DataType.Link.value) converter.convertLink(value)
                                                else converter.convert(field.DataTypeId, value)
                                converted?.replace("N/A", "")
                            } ?: ""
                            // Rows with a blank label are dropped next, but empty values stay; for
                            // example, ("Height", "") is kept.
                            label to value
                        }
                        ?.filter { it.first.isNotBlank() }
                        ?: emptyList()
                // Tags become one extra row, for example ["A", "B"] gives ("tags", "A, B"). With
                // no tags, the rows go alone.
                val tags = jalneTixData.tags
                        ?.takeIf { it.isNotEmpty() }
                        ?.joinToString()
                        ?.let { "tags" to it }
                // When the tap carries no JalneTixData, cardRows is null and the profile starts
                // without card rows.
                tags?.let { rows + it } ?: rows
            }

            // If the fragment is no longer attached, activity is null and no profile is started.
            activity?.let {
                TortaRexFeatureApi.getFeatureApi()
                    .startTortaRexActivity(it, athleteId, viewModel.getBoardId(), positionId, cardRows)
            }
        }
        viewModel.cardClickEvents.observe(viewLifecycleOwner, athleteSelectedObserver)
    }

    private fun setSkeletonViewState(showSkeleton: Boolean, hasShimmer: Boolean) {
        if (athletes_recycler_view != null) {
            // Any earlier skeleton is hidden first, so at most one is bound at a time; a call with
            // showSkeleton false only hides it.
            skeletonScreen?.hide()

            if (showSkeleton) {
                skeletonScreen =
                        Skeleton.bind(athletes_recycler_view)
                                .adapter(this.adapter)
                                .load(R.layout.athlete_recycler_view_row_skeleton)
                                .duration(1000)
                                .shimmer(hasShimmer)
                                .color(R.color.JFShimmer)
                                .show()
            }
        }
    }

    /**
     * Keeps exactly one of the list and the empty view visible.
     */
    private fun updateViewsVisibility(isEmpty: Boolean) {
        if (isEmpty) {
            athletes_recycler_view?.visibility = View.GONE
            empty_view?.visibility = View.VISIBLE
        }
        else {
            athletes_recycler_view?.visibility = View.VISIBLE
            empty_view?.visibility = View.GONE
        }
    }

    /**
     * Called by the swipe gesture. It shows the list again, covers it with a shimmering skeleton
     * and reloads; the fetch observer later clears the refresh indicator.
     */
    fun refresh() {
        val positionId = column?.PositionId ?:return
        updateViewsVisibility(false)
        setSkeletonViewState(true, true)
        viewModel.loadAthletesForColumn(positionId)
    }

    companion object {
        /**
         * Argument key that holds the column's position id across fragment re-creation.
         */
        private const val POSITION_ID_KEY = "position_id"
    }
}
