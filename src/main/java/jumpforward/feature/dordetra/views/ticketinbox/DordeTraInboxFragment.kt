/*
 * Shows the ticket inbox: a list of pending requests grouped by event, plus sport and event
 * pickers that lead to a ticket request screen. onViewCreated prepares the views, and
 * onActivityCreated wires the data source, repository and interactors into the view model. It then
 * fetches sports and events, and fetches pending requests only after that succeeds. The view model
 * holds the selected sport and event, with -1 meaning none, and the fragment mirrors those choices
 * in the field labels and the search button state. The adapter reads rows back through
 * requestDataAt and requestCount, and a status-updated result from the request screen triggers a
 * refetch.
 */
package jumpforward.feature.dordetra.views.ticketinbox

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Serializable

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.data.TicketsInboxRepository
import jumpforward.feature.dordetra.domain.interactors.FetchAllSportsAndEvents
import jumpforward.feature.dordetra.domain.interactors.FetchPendingRequests
import jumpforward.feature.dordetra.domain.interactors.MergeInboxRequests
import jumpforward.feature.dordetra.domain.interactors.PickEvent
import jumpforward.feature.dordetra.domain.interactors.PickSport
import jumpforward.feature.dordetra.domain.interactors.RequestFilter
import jumpforward.feature.dordetra.domain.interactors.SearchRequestsForSpecificSportAndEvent
import jumpforward.feature.dordetra.domain.interactors.SortAllPendingRequestEvents
import jumpforward.feature.dordetra.domain.models.InboxMainEventWithRequestCount
import jumpforward.feature.dordetra.framework.DordeTraInboxDataSource
import jumpforward.feature.dordetra.framework.adapters.RequestItemsListAdapter
import jumpforward.feature.dordetra.framework.viewmodels.DordeTraInboxViewModel
import jumpforward.feature.dordetra.framework.viewmodels.DordeTraInboxViewModelFactory
import jumpforward.feature.dordetra.views.ticketrequest.TicketRequestActivity
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.resources.data.NavDrawerEnum
import jumpforward.foundation.resources.widget.SinglePicker
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle

/**
 * This fragment is the main view of dordeTra Inbox.
 */
class DordeTraInboxFragment : Fragment, RequestItemsListAdapter.DataSource, RequestFilter.PickerDelegate {

    /**
     * Only the listener goes through this constructor; newInstance puts the other values in the
     * arguments, so the instance the fragment manager re-creates (with no listener) shows the same
     * inbox.
     */
    @JvmOverloads
    constructor(
        listener: OptionsTitle.OnChangeListener<NavDrawerEnum>? = null,
    ) {
        this.listener = listener
    }

    /**
     * Assigned in onActivityCreated, after onViewCreated has built the adapter and skeleton, so
     * nothing run from onViewCreated may touch it.
     */
    private lateinit var viewModel: DordeTraInboxViewModel

    /**
     * Reads its rows from this fragment as its DataSource, so a refresh only needs
     * notifyDataSetChanged once the view model's merged events change.
     */
    private lateinit var listAdapter: RequestItemsListAdapter

    /**
     * Overwritten by every setSkeleton call, so hide only ever acts on the most recently bound
     * skeleton.
     */
    private lateinit var skeletonScreen : RecyclerViewSkeletonScreen

    /**
     * Read from the arguments on first access; a missing entry becomes an empty string, and
     * requireArguments throws if the fragment has no arguments at all.
     */
    val sessionHashKey: String by lazy { requireArguments().getString(SESSION_HASH_KEY).orEmpty() }

    /**
     * Holds the OptionsTitle built in setupOptionTitle; no other code in this class reads it.
     */
    private var dordeTraTitle: OptionsTitle<NavDrawerEnum>? = null

    private val mainTitle: String by lazy { requireArguments().getString(MAIN_TITLE_KEY).orEmpty() }

    /**
     * The options arrive as a JSON string, and the anonymous TypeToken keeps the generic element
     * type so Gson rebuilds OptionsItemModel<NavDrawerEnum> items.
     */
    private val titleOptions : List<OptionsTitle.OptionsItemModel<NavDrawerEnum>> by lazy {
        Gson().fromJson(requireArguments().getString(TITLE_OPTIONS_KEY), object : TypeToken<List<OptionsTitle.OptionsItemModel<NavDrawerEnum>>>() {}.type)
    }

    /**
     * Passed as is to OptionsTitle in setupOptionTitle, so OptionsTitle receives null when no
     * listener was given.
     */
    private val listener: OptionsTitle.OnChangeListener<NavDrawerEnum>?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.comp_tickets_inbox_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before setSkeleton below, because the skeleton is bound with this adapter and
        // falls back to it when hidden.
        listAdapter = RequestItemsListAdapter(this)

        // Converted to whole pixels once, and the decoration below reuses that value for every
        // item.
        val px = resources.getDimension(R.dimen.list_item_space_15dp).toInt()
        // Adds spacing below each request item
        val spaceItemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the bottom offset is set, so the last item gets the gap too and no item
                // gets a top or side offset.
                outRect.bottom = px
            }
        }
        requireView().findViewById<RecyclerView>(R.id.requestsRecyclerView).addItemDecoration(spaceItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.requestsRecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Shimmering placeholder rows cover the list until pending requests arrive or a fetch
        // fails.
        setSkeleton(shimmer = true)

        // The search button starts inert and dimmed until eventSelectionSetTo receives a real
        // event id.
        disableSearch()

        // Casts the host to AppCompatActivity, so the fragment must be hosted by one.
        setupOptionTitle()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The data source feeds one repository, which both fetch interactors share; the other
        // interactors take no repository.
        val helper = JsonApiHelper()
        val dataSource = DordeTraInboxDataSource(
            context,
            helper
        )
        val repository = TicketsInboxRepository(dataSource)
        val fetchAllSportsAndEvents = FetchAllSportsAndEvents(repository)
        val fetchPendingRequests = FetchPendingRequests(repository)

        val mergeInboxRequests = MergeInboxRequests()
        val searchRequestsForSpecificSportAndEvent = SearchRequestsForSpecificSportAndEvent()
        val sortAllPendingRequestEvents = SortAllPendingRequestEvents()
        // Both pickers get this fragment as their delegate, so their options come back through
        // showOptionPicker.
        val pickSport = PickSport(getString(R.string.select_sport))
        pickSport.delegate = this
        val pickEvent = PickEvent(getString(R.string.select_sporting_event))
        pickEvent.delegate = this
        val factory = DordeTraInboxViewModelFactory(
            fetchAllSportsAndEvents,
            fetchPendingRequests,
            mergeInboxRequests,
            searchRequestsForSpecificSportAndEvent,
            sortAllPendingRequestEvents,
            pickSport,
            pickEvent
        )
        // A provider scoped to this fragment returns the existing view model after a configuration
        // change, so the factory is used only when none exists yet.
        viewModel = ViewModelProvider(this, factory).get(DordeTraInboxViewModel::class.java)

        // Has to follow the view model assignment, and it relies on viewLifecycleOwner, which
        // exists because onViewCreated has already run.
        initializeSportsAndEvents()

        listAdapter.setOnItemClickListener(object: RequestItemsListAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, eventId: Long) {
                // The tapped row's event becomes the selection before showTicketRequest reads it,
                // and the filter is cleared afterwards.
                viewModel.selectedEvent = eventId
                showTicketRequest()
                resetEventFilter()
            }
        })
    }

    private fun enableSearch() {
        // Every call replaces the previous click listener, so repeated enabling never stacks
        // listeners.
        requireView().findViewById<Button>(R.id.ticketsInboxMainSearchButton).setOnClickListener {
            // Order matters: search runs on the current choice, then the request screen reads
            // selectedEvent, and only then is the event filter reset.
            viewModel.search()
            showTicketRequest()
            resetEventFilter()
        }
        requireView().findViewById<Button>(R.id.ticketsInboxMainSearchButton).alpha = 1.0F
    }

    private fun disableSearch() {
        // Removing the listener is what makes the button inert; the alpha only shows that state.
        requireView().findViewById<Button>(R.id.ticketsInboxMainSearchButton).setOnClickListener(null)
        requireView().findViewById<Button>(R.id.ticketsInboxMainSearchButton).alpha = 0.5F
    }

    private fun showTicketRequest() {
        val intent = Intent(activity, TicketRequestActivity::class.java)
        intent.putExtra("SessionHashKey", sessionHashKey)
        intent.putExtra("SelectedEventId", viewModel.selectedEvent)
        // The casts select the Serializable overload of putExtra; a null result is stored as a
        // null extra.
        intent.putExtra("AllSports", viewModel.getAllSports() as Serializable?)
        intent.putExtra("SelectedEvent", viewModel.findSelectedEvent() as Serializable?)
        // TICKET_REQUEST tags this launch so that onActivityResult can recognise its result.
        startActivityForResult(intent, TICKET_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancelled screen, keeps the current list without refetching.
        if (requestCode == TICKET_REQUEST && resultCode == TICKET_REQUEST_STATUS_UPDATED) {
            fetchAllPendingRequests()
        }
    }

    private fun initializeSportsAndEvents() {
        // The pending request fetch starts only from this observer's success branch, so requests
        // always load after sports and events.
        val fetchResultsStatus = viewModel.fetchSportsAndSportingEvents(sessionHashKey)

        // Observed with this fragment's view as lifecycle owner, so the observer goes with the view.
        fetchResultsStatus.observe(viewLifecycleOwner, Observer {
            // A null status is handled the same way as a failed one.
            if (it == null || it.isSuccess == false) {
                context?.let {
                    Toast.makeText(it, it.getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
                    // Rebinding without shimmer leaves static placeholder rows; if the fragment is
                    // detached, context is null and neither the toast nor the rebind happens.
                    setSkeleton(shimmer = false)
                }
            } else {
                fetchAllPendingRequests()
                // Reached only on success; until setupSportsPicker runs, this class puts no click
                // listener on the sport field.
                viewModel.enableSportOptions()
            }
        })
    }

    private fun setSkeleton(shimmer: Boolean) {
        // Each call binds a new skeleton to the list, and duration is the shimmer cycle in
        // milliseconds.
        skeletonScreen = Skeleton.bind(requireView().findViewById<RecyclerView>(R.id.requestsRecyclerView))
                .adapter(listAdapter)
                .load(R.layout.skeleton_tickets_inbox_request_item)
                .duration(1000)
                .shimmer(shimmer)
                .color(R.color.JFShimmer)
                .show()
    }

    private fun fetchAllPendingRequests() {
        val fetchResultsStatus = viewModel.fetchAllPendingRequests(sessionHashKey)
        // This runs on first load and again after each updated ticket request, so clearing earlier
        // observers keeps the handler from running more than once per update when the view model
        // returns the same LiveData.
        fetchResultsStatus.removeObservers(viewLifecycleOwner)
        fetchResultsStatus.observe(viewLifecycleOwner, Observer {
            if (it == null || it.isSuccess == false) {
                context?.let {
                    Toast.makeText(it, it.getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
                    setSkeleton(shimmer = false)
                }
            } else {
                // Hiding the skeleton puts listAdapter back on the list.
                skeletonScreen.hide()

                // When there are zero merged events, only the empty mask is shown, and the title
                // and list keep their previous state.
                if (viewModel.getCountOfMergedEvents() == 0) {
                    showNoPendingRequests()
                } else {
                    hideNoPendingRequests()
                    updatePendingRequestTitle()
                    updateRequestList()
                }
            }
        })
    }


    private fun showNoPendingRequests() {
        val noPendingRequestView = requireView().findViewById<RelativeLayout>(R.id.noRequestMaskView)
        // The null check makes this a no-op on a layout that lacks the mask view.
        if (noPendingRequestView != null) {
            noPendingRequestView.visibility = View.VISIBLE
        }
    }

    private fun hideNoPendingRequests() {
        val noPendingRequestView = requireView().findViewById<RelativeLayout>(R.id.noRequestMaskView)
        if (noPendingRequestView != null) {
            noPendingRequestView.visibility = View.GONE
        }
    }

    private fun updatePendingRequestTitle() {
        val labelText = getString(R.string.pending_request)

        val totalCount = viewModel.getTotalCountOfPendingRequests()
        // Worked cases: 0 shows the bare label, 1 gives "1 " plus the label, and 3 gives "3 " plus
        // the label with "s" appended.
        if (totalCount == 0) {
            requireView().findViewById<TextView>(R.id.ticket_windows_list_label)?.let {
                it.text = labelText
            }
        } else if (totalCount == 1) {
            requireView().findViewById<TextView>(R.id.ticket_windows_list_label)?.let {
                it.text = "$totalCount $labelText"
            }
        } else {
            requireView().findViewById<TextView>(R.id.ticket_windows_list_label)?.let {
                it.text = "$totalCount ${labelText}s"
            }
        }
    }

    private fun updateRequestList() {
        // The adapter then pulls fresh counts and rows through requestCount and requestDataAt.
        listAdapter.notifyDataSetChanged()
    }

    private fun sportSelectionSetTo(value: Long, text: String) {
        // Stores the sport in the view model and shows its description in the sport field; the
        // event choice is left alone.
        viewModel.selectedSport = value
        requireView().findViewById<TextView>(R.id.sportsSelectionFiledTitleTextView).text = text
    }

    private fun eventSelectionSetTo(value: Long, text: String) {
        viewModel.selectedEvent = value
        requireView().findViewById<TextView>(R.id.sportingEventSelectionFiledTitleTextView).text = text
        // -1 is the no-event value and keeps search off; any other id turns search on.
        if (value == -1.toLong()) {
            disableSearch()
        } else {
            enableSearch()
        }
    }

    private fun resetSportingEventSelection() {
        // Clears only the id, the label and the search button; unlike resetEventFilter, it does
        // not call the view model's resetEventSelection.
        viewModel.selectedEvent = -1
        requireView().findViewById<TextView>(R.id.sportingEventSelectionFiledTitleTextView).text = getString(R.string.select_sporting_event)
        disableSearch()
    }

    private fun enableEventsSelection() {
        // A new sport invalidates any chosen event; the sport picker clears it before this runs.
        viewModel.enableEventOptions()
        requireView().findViewById<ConstraintLayout>(R.id.sportEventsSelectionFiled).visibility = View.VISIBLE
    }

    private fun disableEventsSelection() {
        // Hides the event field and drops the event id but does not reset the field's label.
        viewModel.selectedEvent = -1
        disableSearch()
        requireView().findViewById<ConstraintLayout>(R.id.sportEventsSelectionFiled).visibility = View.GONE
    }

    // RequestItemsListAdapter Datasource
    override fun requestDataAt(position: Int): InboxMainEventWithRequestCount? {
        // Rows come from the view model's merged event list, the same list whose size requestCount
        // reports.
        return viewModel.getMergedEventAt(position)
    }

    override fun requestCount(): Int {
        return viewModel.getCountOfMergedEvents()
    }

    private fun resetEventFilter() {
        // Clears the view model's event state, then eventSelectionSetTo with -1 resets the label
        // and disables search.
        viewModel.resetEventSelection()

        val text = getString(R.string.select_sporting_event)
        eventSelectionSetTo(
            -1,
            text
        )
    }

    private fun setupSportsPicker(sportOptions: List<BaseModels.SelectItemModel>) {
        requireView().findViewById<ConstraintLayout>(R.id.sportsSelectionFiled).setOnClickListener {
            // Each tap builds a fresh picker that preselects the first option flagged as selected,
            // skipping any option whose value is -1.
            val dialogFragment = SinglePicker.newInstance()
            dialogFragment.setDataList(sportOptions)
                .setSelectedItem(dialogFragment.dataList.find { it.selected && it.value.toLong() != -1.toLong() })
                .setOnSelectListener {
                    val value = it.value.toLong()
                    // Choosing a different sport clears the event first, while picking the same
                    // sport again keeps it.
                    if (value != viewModel.selectedSport) {
                        resetSportingEventSelection()
                    }
                    sportSelectionSetTo(
                        value,
                            it.description,
                    )
                    // Picking the -1 option hides the event field, and any real sport enables
                    // event options in the view model and shows the field.
                    if (value == -1.toLong()) {
                        disableEventsSelection()

                    } else {
                        enableEventsSelection()
                    }
                }.show(activity!!.supportFragmentManager, "TicketsInboxSportChange")
        }
    }

    private fun setupEventsPicker(eventOptions: List<BaseModels.SelectItemModel>) {
        // Follows the sport picker's pattern, but a choice only sets the event, and choosing -1
        // turns search off again.
        requireView().findViewById<ConstraintLayout>(R.id.sportEventsSelectionFiled).setOnClickListener {
            val dialogFragment = SinglePicker.newInstance()
            dialogFragment.setDataList(eventOptions)
            .setSelectedItem(dialogFragment.dataList.find { it.selected && it.value.toLong() != -1.toLong() })
            .setOnSelectListener {
                val value = it.value.toLong()
                    eventSelectionSetTo(
                            value,
                        it.description,
                    )
            }.show(activity!!.supportFragmentManager, "TicketsInboxSportingEventChange")
        }
    }

    /**
     * The filter's type decides which field gets the click listener, and the options list is
     * passed on unchanged; any other filter type is ignored.
     */
    override fun showOptionPicker(filter: RequestFilter, sportOptions: List<BaseModels.SelectItemModel>) {
        if (filter is PickSport) {
            setupSportsPicker(sportOptions)
        } else if (filter is PickEvent) {
            setupEventsPicker(sportOptions)
        }
    }

    private fun setupOptionTitle() {
        val activity = this.activity as AppCompatActivity

        // OptionsTitle gets the host activity, the title and options from the arguments, and the
        // listener, which may be null.
        dordeTraTitle = OptionsTitle(activity, mainTitle, null, titleOptions, listener)
        val supportActionBar = activity.supportActionBar
        // The up arrow is shown only when the activity has a support action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    companion object {
        /**
         * Everything except the listener goes into the arguments, with titleOptions turned into a
         * JSON string by Gson so it fits in the Bundle.
         */
        fun newInstance(
            sessionHashKey: String,
            mainTitle: String,
            titleOptions: List<OptionsTitle.OptionsItemModel<NavDrawerEnum>>,
            listener: OptionsTitle.OnChangeListener<NavDrawerEnum>,
        ) =
            DordeTraInboxFragment(
                listener,
            ).apply {
                arguments = Bundle().apply {
                    putString(SESSION_HASH_KEY, sessionHashKey)
                    putString(MAIN_TITLE_KEY, mainTitle)
                    putString(TITLE_OPTIONS_KEY, Gson().toJson(titleOptions))
                }
            }

        /**
         * Argument keys shared by newInstance and the lazy properties that read them back.
         */
        private const val SESSION_HASH_KEY = "session_hash_key"
        private const val MAIN_TITLE_KEY = "main_title"
        private const val TITLE_OPTIONS_KEY = "title_options"

        /**
         * Request code passed to startActivityForResult in showTicketRequest.
         */
        const val TICKET_REQUEST = 0

        /**
         * The request screen must return this result code for the inbox to refetch pending
         * requests.
         */
        const val TICKET_REQUEST_STATUS_UPDATED = 1
    }
}
