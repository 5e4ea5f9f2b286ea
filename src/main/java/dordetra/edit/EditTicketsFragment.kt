/*
 * Shows the events whose tickets can be edited, using an InboxEventsViewModel that belongs to this
 * fragment. onCreate builds the view model. onViewCreated sets up the title picker and the list,
 * starts the event load, then registers observers on the view's lifecycle. Those observers send
 * load results to a toast and the skeleton, the empty flag to the list, the search state to the
 * action bar, the query to the list filter, and a chosen event to
 * EditTicketsPersonSelectionActivity. The title and options pass through the arguments bundle,
 * with the options stored as JSON.
 */
package dordetra.edit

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
import app.dordetra.data.InboxApi
import domain.GetInboxMainInfoUseCase
import app.download.ApiHelper
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.views.edittickets.EditTicketsListView
import jumpforward.feature.dordetra.views.edittickets.EditTicketsPersonSelectionActivity
import app.form.MenuItemType
import app.dordetra.network.CompTicketInboxApi
import optionsdialog.OptionsPicker
import dordetra.viewmodel.EventsViewModelFactory
import dordetra.viewmodel.InboxEventsViewModel

/**
 * Edit tickets fragment
 */

class EditTicketsFragment(private val listener: OptionsPicker.OnChangeListener<MenuItemType>? = null) : Fragment() {

    /**
     * The title and options are saved in the arguments, but the listener is kept only in a field.
     * An instance re-created from its arguments therefore has a null listener.
     */
    constructor(mainTitle: String,
                titleOptions: List<OptionsPicker.OptionsItem<MenuItemType>>,
                listener: OptionsPicker.OnChangeListener<MenuItemType>) : this(listener) {
        arguments = Bundle().apply {
            putString(MAIN_TITLE_KEY, mainTitle)
            // Gson writes the options as a JSON string, and the titleOptions reader parses it back
            // with a TypeToken so the generic element type is kept.
            putString(TITLE_OPTIONS_KEY, Gson().toJson(titleOptions))
        }
    }

    // Read from the arguments, so the instance the fragment manager re-creates shows the same
    // title and options.
    private val mainTitle by lazy { requireArguments().getString(MAIN_TITLE_KEY).orEmpty() }
    private val titleOptions: List<OptionsPicker.OptionsItem<MenuItemType>> by lazy {
        Gson().fromJson(requireArguments().getString(TITLE_OPTIONS_KEY), object : TypeToken<List<OptionsPicker.OptionsItem<MenuItemType>>>() {}.type)
    }

    /**
     * This is assigned in onCreate, before any view callback reads it.
     */
    private lateinit var viewModel: InboxEventsViewModel
    private var titleTabs: OptionsPicker<MenuItemType>? = null
    /**
     * This is assigned in bindViews, and every observer writes to it, so bindViews must run before
     * observeViewModels.
     */
    private lateinit var editTicketsListView: EditTicketsListView

    private fun observeFilterText() {
        viewModel.queryText.observe(viewLifecycleOwner) { query ->
            editTicketsListView.setFilterText(query.orEmpty())
        }
    }

    private fun observeActionBarMode() {
        viewModel.searchActive.observe(viewLifecycleOwner) { active ->
            val app = activity as AppCompatActivity

            // The cast fails if the host is not an AppCompatActivity. The action bar stays hidden
            // for as long as searchActive is true.
            if (active) {
                app.supportActionBar?.hide()
            } else {
                app.supportActionBar?.show()
            }
        }
    }

    private fun observeSelectedEvent() {

        // A null event is skipped, so a cleared selection opens nothing.
        viewModel.selectedEvent.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            val intent = Intent(context, EditTicketsPersonSelectionActivity::class.java).apply {
                putExtra("EventId", event.eventId)
                putExtra("Sport", event.sportName)
                putExtra("Opponent", event.opponent)
                // The date text is the trimmed description and time zone, joined by one space.
                putExtra(
                    "Date",
                    listOf(
                        event.eventDateDesc?.trim(),
                        event.eventTimeZone?.trim()
                    ).joinToString(" ")
                )
                putExtra("SportId", event.sportId)
                // Only a non-empty site or facility is added. Both give "site • facility", one
                // gives that value alone, and neither gives an empty string.
                putExtra(
                    "Location",
                    mutableListOf<String?>().apply {
                        if (!event.eventSite.isNullOrEmpty())
                            add(event.eventSite?.trim())
                        if (!event.eventFacility.isNullOrEmpty())
                            add(event.eventFacility?.trim())
                    }.joinToString(" \u2022 ")
                )
            }
            startActivity(intent)
        }
    }


    private fun observeSelectionEnabled() {
        viewModel.isEmpty.observe(viewLifecycleOwner) { empty ->
            editTicketsListView.setEmptyViewVisible(empty)
        }
    }

    private fun setupTitleTabs() {
        (activity as AppCompatActivity).apply {
            // The picker gets the host activity, the title, the parsed options and the listener,
            // with null in the third slot.
            titleTabs = OptionsPicker(this, mainTitle, null, titleOptions, listener)

            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun observeViewModels() {
        observeResults()
        observeSelectionEnabled()
        observeSelectedEvent()
        observeActionBarMode()
        observeFilterText()
    }

    private fun createViewModel() {
        // The view model is scoped to this fragment, so each new fragment gets its own and the
        // activity's other view models are left alone. The factory is used only when no instance
        // exists yet.
        viewModel = EventsViewModelFactory(GetInboxMainInfoUseCase(InboxApi(CompTicketInboxApi(context, ApiHelper())))).run {
            ViewModelProvider(this@EditTicketsFragment, this).get(InboxEventsViewModel::class.java)
        }
    }

    private fun loadTickets() {
        // This runs on every view creation, so the events reload whenever the view is rebuilt.
        viewModel.loadEvents()
    }

    private fun bindViews(view: View) {
        setupTitleTabs()

        // Binding events
        editTicketsListView = view.findViewById(R.id.edit_tickets_list_view)
        // The list shows the adapter held by the view model, so its rows come from the view
        // model's data.
        editTicketsListView.setEventsAdapter(viewModel.getAdapter())
    }

    private fun observeResults() {
        // A null result or success == false shows the offline toast and calls toggleSkeleton(true,
        // false). Any other result calls toggleSkeleton(false, false).
        viewModel.successInfo.observe(viewLifecycleOwner) { result ->
            when {
                // Show a toast for offline
                result == null || result.success == false -> {
                    Toast.makeText(context, getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
                    editTicketsListView.toggleSkeleton(true, false)
                }

                else -> editTicketsListView.toggleSkeleton(false, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        createViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.comp_tickets_edit_tickets_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding comes first because loading and the observers both rely on the list view and
        // title picker being set.
        bindViews(view)

        // Load events
        loadTickets()

        // Observe model for the load
        observeViewModels()
    }

    companion object {
        /**
         * These bundle keys are shared by the secondary constructor that writes them and the lazy
         * properties that read them.
         */
        private const val MAIN_TITLE_KEY = "main_title"
        private const val TITLE_OPTIONS_KEY = "title_options"
    }
}
