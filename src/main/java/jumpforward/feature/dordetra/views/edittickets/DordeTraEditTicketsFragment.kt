/*
 * Shows a list of events whose tickets can be edited and hands a chosen event to
 * EditTicketsPersonSelectionActivity. onCreate builds the view model over a data source,
 * repository and FetchAllSportsAndEvents interactor. onViewCreated then sets up the action bar
 * title and the list, starts the fetch and observes the view model's LiveData. Those observers
 * refresh or error-mark the list, toggle its empty view, pass the query to its filter, hide the
 * action bar in search mode and open the person selection screen.
 */
package jumpforward.feature.dordetra.views.edittickets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.data.TicketsInboxRepository
import jumpforward.feature.dordetra.domain.interactors.FetchAllSportsAndEvents
import jumpforward.feature.dordetra.framework.DordeTraInboxDataSource
import jumpforward.feature.dordetra.framework.viewmodels.DordeTraEditTicketsViewModel
import jumpforward.feature.dordetra.framework.viewmodels.DordeTraEditTicketsViewModelFactory
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.resources.data.NavDrawerEnum
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle

/**
 * The title values are read through requireArguments, so the fragment must be built with the
 * secondary constructor or be given arguments with both keys. The listener lives only in this
 * property and is not kept in the arguments.
 */
class DordeTraEditTicketsFragment(
    private val listener: OptionsTitle.OnChangeListener<NavDrawerEnum>? = null,
) : Fragment() {

    constructor(
        mainTitle: String,
        titleOptions: List<OptionsTitle.OptionsItemModel<NavDrawerEnum>>,
        listener: OptionsTitle.OnChangeListener<NavDrawerEnum>,
    ) : this(listener) {
        arguments = Bundle().apply {
            putString(MAIN_TITLE_KEY, mainTitle)
            putString(TITLE_OPTIONS_KEY, Gson().toJson(titleOptions))
        }
    }

    // Read from the arguments, so the instance the fragment manager re-creates shows the same
    // title and options.
    private val mainTitle by lazy { requireArguments().getString(MAIN_TITLE_KEY).orEmpty() }
    /**
     * The TypeToken keeps the full generic list type, so Gson builds OptionsItemModel elements
     * rather than plain maps. Because it is lazy, the JSON is parsed once, on first use in
     * setupOptionTitle.
     */
    private val titleOptions: List<OptionsTitle.OptionsItemModel<NavDrawerEnum>> by lazy {
        Gson().fromJson(requireArguments().getString(TITLE_OPTIONS_KEY), object : TypeToken<List<OptionsTitle.OptionsItemModel<NavDrawerEnum>>>() {}.type)
    }

    /**
     * Set in onCreate, so it is ready before onViewCreated and before any observer uses it.
     */
    private lateinit var viewModel: DordeTraEditTicketsViewModel
    private var dordeTraTitle: OptionsTitle<NavDrawerEnum>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        createViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.comp_tickets_edit_tickets_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initData()
        configObservers()
    }

    private fun initViews() {
        setupOptionTitle()

        // The view!! is non-null here because this runs from onViewCreated. The adapter comes from
        // the view model, so a re-created view reuses the same adapter and its data.
        val listView = view!!.findViewById<EditTicketsListView>(R.id.edit_tickets_list_view)
        listView.initListView(viewModel.getEditTicketsListAdapter())
    }

    private fun setupOptionTitle() {
        // The host activity must be an AppCompatActivity or this cast throws.
        val dordeTraActivity = activity as AppCompatActivity
        dordeTraTitle = OptionsTitle(dordeTraActivity, mainTitle, null, titleOptions, listener)

        dordeTraActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun createViewModel() {
        val inboxDataSource = DordeTraInboxDataSource(context, JsonApiHelper())
        val inboxRepository = TicketsInboxRepository(inboxDataSource)
        val fetchMainEvents = FetchAllSportsAndEvents(inboxRepository)

        val viewModelFactory = DordeTraEditTicketsViewModelFactory(fetchMainEvents)
        // Scoped to this fragment, so it outlives this fragment's view, each new fragment gets a
        // new instance and the activity's other view models are left alone.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DordeTraEditTicketsViewModel::class.java)
    }

    private fun initData() {
        // The fetch starts before the observers are attached. LiveData hands an observer its
        // latest value when it becomes active, so a result set in between is still seen.
        viewModel.fetchAllEventsList()
    }

    private fun configObservers() {
        observeFetchEvents()
        observeShowEmptyView()
        observeSelectedEvent()
        observeSearchMode()
        observeQueryText()
    }

    private fun observeFetchEvents() {
        // A null isSuccess counts as success. Only a null info or an isSuccess of false shows the
        // offline toast and puts the list in its error state, and loading ends in both cases.
        viewModel.onFetchFinished.observe(viewLifecycleOwner, { info ->
            if (info != null && info.isSuccess != false) {
                view!!.findViewById<EditTicketsListView>(R.id.edit_tickets_list_view).refreshList(isError = false, isLoading = false)
            } else {
                Toast.makeText(context, getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()

                view!!.findViewById<EditTicketsListView>(R.id.edit_tickets_list_view).refreshList(isError = true, isLoading = false)
            }
        })
    }

    private fun observeShowEmptyView() {
        viewModel.showEmptyView.observe(viewLifecycleOwner, { showEmptyView ->
            val listView = view!!.findViewById<EditTicketsListView>(R.id.edit_tickets_list_view)
            listView.setEmptyViewVisible(showEmptyView)
        })
    }

    private fun observeSelectedEvent() {
        // Each emitted event starts the person selection screen, and the extras use these literal
        // key names.
        viewModel.selectedEvent.observe(viewLifecycleOwner, { selectedEvent ->
            val intent = Intent(context, EditTicketsPersonSelectionActivity::class.java)
            intent.putExtra("EventId", selectedEvent.eventId)
            intent.putExtra("Sport", selectedEvent.sportName)
            intent.putExtra("Opponent", selectedEvent.opponent)
            // Date joins the trimmed description and time zone with one space, so "Sat 7:00 PM"
            // and "EST" give "Sat 7:00 PM EST".
            intent.putExtra("Date", listOf(selectedEvent.eventDateDesc?.trim(), selectedEvent.eventTimeZone?.trim()).joinToString(" "))
            intent.putExtra("SportId", selectedEvent.sportId)
            // Location is built as on the event card, with non-empty site and facility joined by a
            // bullet, but here each part is trimmed.
            val eventSiteAndFacilityInfo = arrayListOf<String>()

            selectedEvent.eventSite?.let {
                if (it.isNotEmpty())
                    eventSiteAndFacilityInfo.add(it.trim())
            }

            selectedEvent.eventFacility?.let {
                if (it.isNotEmpty()) {
                    eventSiteAndFacilityInfo.add(it.trim())
                }
            }

            intent.putExtra("Location", eventSiteAndFacilityInfo.joinToString(" \u2022 "))

            startActivity(intent)

        })
    }

    private fun observeSearchMode() {
        // The action bar is hidden while search mode is on and shown again when it ends.
        viewModel.inSearchMode.observe(viewLifecycleOwner, { inSearchMode ->
            val activity = activity as AppCompatActivity
            if (inSearchMode) {
                activity.supportActionBar?.hide()
            } else {
                activity.supportActionBar?.show()
            }
        })
    }

    private fun observeQueryText() {
        viewModel.queryText.observe(viewLifecycleOwner, {
            val listView = view!!.findViewById<EditTicketsListView>(R.id.edit_tickets_list_view)
            listView.setFilterText(it)
        })
    }

    companion object {
        /**
         * These are the argument keys shared by the secondary constructor and the lazy readers
         * above.
         */
        private const val MAIN_TITLE_KEY = "main_title"
        private const val TITLE_OPTIONS_KEY = "title_options"
    }
}
