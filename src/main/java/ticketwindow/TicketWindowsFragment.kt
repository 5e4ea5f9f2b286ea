/*
 * Shows the ticket windows for one session and lets the user pick a sport before opening a window
 * search. Arguments from newInstance give the session key, title and title options; onViewCreated
 * sets up the list, the disabled search button, the title picker and the result launchers.
 * onActivityCreated builds the InboxViewModel, which needs the view lifecycle to exist already,
 * and starts loadSessionData. That load triggers refresh, whose ticketWindows results drive the
 * skeletons, the empty view, the label and the adapter. Sport choices come back through
 * onFilterChanged and selectSport, which store the sport id in viewModel.lastRequestTime and turn
 * the search button on or off.
 */
package ticketwindow

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.dialogs.ListBottomSheetDialog
import app.dialogs.ProgressDialogs
import app.download.ApiHelper
import app.form.MenuItemType
import app.skeleton.hideSkeleton
import app.skeleton.showRecyclerSkeleton
import app.skeleton.showViewSkeleton
import adapter.HeaderFooterRecyclerAdapter
import app.dordetra.data.EventDetailsApi
import app.dordetra.data.InboxApi
import app.dordetra.network.CompTicketEventDetailsApi
import app.dordetra.network.CompTicketInboxApi
import dordetra.viewmodel.InboxViewModel
import dordetra.viewmodel.InboxViewModelFactory
import java.text.SimpleDateFormat
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.TicketWindowsResponseBody
import jumpforward.feature.dordetra.views.ticketwindows.TicketWindowsActivity
import jumpforward.foundation.network.data.BaseModels
import domain.InboxFilter
import domain.GetInboxMainInfoUseCase
import domain.SportFilter
import optionsdialog.OptionsPicker

/**
 * Built through newInstance, which puts the session key, title and title options in the
 * arguments, so the instance the fragment manager re-creates (with no listener) shows the same
 * windows.
 */
class TicketWindowsFragment(

    private val listener: OptionsPicker.OnChangeListener<MenuItemType>? = null

) : Fragment(), InboxFilter.FilterChangeListener {

    /**
     * requireArguments throws if no bundle was set, so newInstance is the expected way to build
     * this fragment; a missing key gives an empty string, not null.
     */
    val sessionHashKey: String by lazy { requireArguments().getString(SESSION_HASH_KEY).orEmpty() }
    private val mainTitle: String by lazy { requireArguments().getString(MAIN_TITLE_KEY).orEmpty() }
    private val titleOptions: List<OptionsPicker.OptionsItem<MenuItemType>> by lazy {
        // The options travel as JSON because the bundle holds only a string; the TypeToken keeps
        // the generic element type so Gson rebuilds OptionsItem<MenuItemType> objects rather than
        // maps.
        Gson().fromJson(requireArguments().getString(TITLE_OPTIONS_KEY), object : TypeToken<List<OptionsPicker.OptionsItem<MenuItemType>>>() {}.type)
    }

    private var titlePicker: OptionsPicker<MenuItemType>? = null
    private lateinit var viewModel: InboxViewModel
    internal lateinit var editLauncher: ActivityResultLauncher<Intent>
    private lateinit var ticketWindowLauncher: ActivityResultLauncher<Intent>





    private lateinit var sportsSelectionField: ConstraintLayout
    private lateinit var sportsSelectionTitle: TextView
    private lateinit var ticketWindowsList: RecyclerView
    private lateinit var ticketWindowsSearchButton: Button
    private lateinit var ticketWindowsListLabel: TextView
    private lateinit var ticketWindowsTitle: TextView
    private lateinit var ticketWindowsEmptyView: RelativeLayout

    /**
     * Both formats use the default locale, so "MMM d" gives text such as "Jan 5" and "h:mm a"
     * gives "3:07 PM" on an English device; they are internal so other code in the module can
     * reach them.
     */
    internal val dayFormat = SimpleDateFormat("MMM d")
    internal val timeFormat = SimpleDateFormat("h:mm a")



    /**
     * Built lazily on first access, which is in onViewCreated, so the binder gets this fragment
     * only once its fields are set.
     */
    private val listAdapter by lazy {
        HeaderFooterRecyclerAdapter<TicketWindowsResponseBody>(
            layoutRes = R.layout.ticket_window_item_layout,
            bindAction = TicketWindowItemInitializer(this)
        )
    }

    companion object {

        const val MULTIPLE_ITEMS = 0
        const val SINGLE_ITEM = 1
        private const val SESSION_HASH_KEY = "session_hash_key"
        private const val MAIN_TITLE_KEY = "main_title"
        private const val TITLE_OPTIONS_KEY = "title_options"

        /**
         * Serializes the option list with Gson so it survives re-creation through the arguments
         * bundle.
         */
        fun newInstance(
            sessionHashKey: String,
            mainTitle: String,
            titleOptions: List<OptionsPicker.OptionsItem<MenuItemType>>,
            listener: OptionsPicker.OnChangeListener<MenuItemType>
        ): TicketWindowsFragment {
            return TicketWindowsFragment(
                listener
            ).apply {
                arguments = Bundle().apply {
                    putString(SESSION_HASH_KEY, sessionHashKey)
                    putString(MAIN_TITLE_KEY, mainTitle)
                    putString(TITLE_OPTIONS_KEY, Gson().toJson(titleOptions))
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.comp_ticket_windows_fragment, container, false)
        bindViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds one decoration per view creation, turning the dimension into whole pixels for
        // spacing between items.
        ticketWindowsList.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimension(R.dimen.list_item_space).toInt()
            )
        )



        ticketWindowsList.adapter = listAdapter
        // The button starts inactive because no sport is chosen until selectSport gets an id other
        // than -1.
        disableSearchButton()
        setupTitlePicker()

        registerLaunchers()
    }


    /**
     * Clearing the listener and dimming to half alpha together mark the button as unusable.
     */
    private fun disableSearchButton() {
        ticketWindowsSearchButton.setOnClickListener(null)
        ticketWindowsSearchButton.alpha = .5f
    }

    private fun enableSearchButton() {
        // openTicketWindow reads the sport id and title before resetSport clears them; swapping
        // the two calls would send -1 and the placeholder title.
        ticketWindowsSearchButton.setOnClickListener {
            openTicketWindow()
            resetSport()
        }
        ticketWindowsSearchButton.alpha = 1f
    }

    private fun loadTickets() {
        setLoading(true)
        viewModel.refresh()
    }

    /**
     * The factory is used only when no InboxViewModel exists yet for this fragment, so a surviving
     * view model keeps its own dependencies.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // One ApiHelper is shared by the inbox and event-details APIs.
        val apiHelper = ApiHelper()
        val compTicketInboxApi = CompTicketInboxApi(context, apiHelper)
        val inboxApi = InboxApi(compTicketInboxApi)
        val getInboxMainInfoUseCase = GetInboxMainInfoUseCase(inboxApi)
        val sportFilter = SportFilter(getString(R.string.select_sport))
        // Registered before the view model is built so sport option changes reach onFilterChanged
        // and rebind the sport field click.
        sportFilter.addChangeListener(this)

        val compTicketEventDetailsApi = CompTicketEventDetailsApi(context, apiHelper)
        val eventDetailsApi = EventDetailsApi(compTicketEventDetailsApi)
        val viewModelFactory = InboxViewModelFactory(eventDetailsApi, getInboxMainInfoUseCase, sportFilter)
        viewModel = ViewModelProvider(this, viewModelFactory).get(InboxViewModel::class.java)

        observeTickets()
        loadSessionData()

    }


    private fun observeTickets() {

        viewModel.ticketWindows.observe(viewLifecycleOwner, Observer {

            // A null result or an unsuccessful one both take the offline branch, which ends
            // loading only while a context is attached.
            if (it?.successInfo?.success == true) {
                hideSkeleton()

                // With no rows the label is left as it was; for three rows updateListLabel gets 3
                // and adds the plural ending.
                if (it.data.isNullOrEmpty()) showEmptyView() else {
                    hideEmptyView()
                    updateListLabel(it.data.size)
                }
                // A null list becomes empty so the adapter is always cleared rather than left
                // showing old rows.
                submitTickets(it.data ?: emptyList())

            } else {
                context?.let { context ->
                    Toast.makeText(context, context.getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
                    setLoading(false)
                }
            }


        })

    }

    private fun showEmptyView() {
        ticketWindowsEmptyView.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        ticketWindowsEmptyView.visibility = View.GONE
    }

    /**
     * Called from onViewCreated, so launchers exist before any click can launch them.
     */
    private fun registerLaunchers() {
        editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A successful edit shows the saved toast and reloads, putting the skeletons back
            // until the next ticketWindows value.
            if (it.resultCode == Activity.RESULT_OK) {
                showSavedToast()
                loadTickets()
            }
        }

        ticketWindowLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only a result code of 1 reloads; RESULT_OK (-1) and RESULT_CANCELED (0) leave the
            // list as it is.
            if (it.resultCode == 1) {
                loadTickets()

            }
        }
    }

    private fun bindViews(view: View) {

        ticketWindowsList = view.findViewById(R.id.ticket_windows_list)
        ticketWindowsSearchButton = view.findViewById(R.id.ticket_windows_search_button)
        sportsSelectionTitle = view.findViewById(R.id.sports_selection_filed_title_text_view)
        sportsSelectionField = view.findViewById(R.id.sports_selection_filed)
        ticketWindowsListLabel = view.findViewById(R.id.ticket_windows_list_label)
        ticketWindowsTitle = view.findViewById(R.id.ticket_windows_title)
        ticketWindowsEmptyView = view.findViewById(R.id.ticket_windows_empty_view)

    }



    /**
     * The ticket list is requested only after session info succeeds; a null or failed result shows
     * the offline toast instead.
     */
    private fun loadSessionData() {
        setLoading(true)
        viewModel.fetchSessionInfo(sessionHashKey).observe(viewLifecycleOwner, Observer { successInfo ->
            if (successInfo == null || successInfo.success == false) {
                context?.let { context ->
                    Toast.makeText(context, context.getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
                    setLoading(false)

                }
            } else {
                viewModel.refresh()
                viewModel.applySportsToPicker()
            }
        })
    }




    /**
     * Only SportFilter changes are handled; the new option list replaces the one captured by the
     * sport field click.
     */
    override fun onFilterChanged(filter: InboxFilter, items: List<BaseModels.FilterOption>?) {
        if (filter is SportFilter) {
            bindSportsClick(items)
        }
    }

    /**
     * Uses -1 with the placeholder title, which selectSport treats as no sport and so disables the
     * search button.
     */
    private fun resetSport() {
        viewModel.clearSelectedSport()
        selectSport(-1, getString(R.string.select_sport))
    }

    private fun setupTitlePicker() {
        // The host must be an AppCompatActivity or this cast throws.
        val activity = activity as AppCompatActivity
        titlePicker = OptionsPicker(activity, mainTitle, null, titleOptions, listener)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun bindSportsClick(options: List<BaseModels.FilterOption>?) {
        sportsSelectionField.setOnClickListener {
            val dialog = ListBottomSheetDialog.newInstance()
            // The dialog is made anew on each click from the options captured at the last filter
            // change.
            dialog.setItems(options)
                // preselect the chosen sport, skipping the -1 placeholder entry
                .setSelectedItem(dialog.items.firstOrNull { it.selected && it.value.toLong() != -1L })
                .setListener {
                    // A choice sends its value as a Long id and its description as the field
                    // title.
                    selectSport(it.value.toLong(), it.description)
                }
                .show(parentFragmentManager, "TicketsInboxSportChange")
        }

    }

    private fun showSavedToast() {
        context?.let {
            ProgressDialogs.showTimed(
                it,
                getString(R.string.saved),
                R.string.ic_check_r,
                R.color.JFToastGreen
            )
        }
    }

    /**
     * Each section gets its own skeleton layout; passing false turns them off, as on a failed
     * load.
     */
    private fun setLoading(isLoading: Boolean) {
        sportsSelectionField.showViewSkeleton(R.layout.comp_tickets_request_header_search_skeleton_view, isLoading)
        ticketWindowsList.showRecyclerSkeleton(R.layout.skeleton_tickets_inbox_request_item, isLoading)
        ticketWindowsTitle.showViewSkeleton(R.layout.skeleton_ticket_windows_title, isLoading)
        ticketWindowsSearchButton.showViewSkeleton(R.layout.skeleton_ticket_windows_search_button, isLoading)
        ticketWindowsListLabel.showViewSkeleton(R.layout.skeleton_ticket_windows_label, isLoading)

    }

    /**
     * Used on a successful load instead of setLoading(false).
     */
    private fun hideSkeleton() {
        sportsSelectionField.hideSkeleton()
        ticketWindowsList.hideSkeleton()
        ticketWindowsTitle.hideSkeleton()
        ticketWindowsSearchButton.hideSkeleton()
        ticketWindowsListLabel.hideSkeleton()

    }

    private fun openTicketWindow() {
        val intent = Intent(activity, TicketWindowsActivity::class.java)
        // The stored sport id is kept in lastRequestTime, so it is read from there for the extra.
        intent.putExtra("SelectedSportId", viewModel.lastRequestTime)
        intent.putExtra("SelectedSportName", sportsSelectionTitle.text)
        ticketWindowLauncher.launch(intent)
    }

    /**
     * Every sport change passes through here, keeping the stored id, the shown title and the
     * button state together; for example an id of 12 enables the button while -1 disables it.
     */
    private fun selectSport(sportId: Long, title: String) {
        viewModel.lastRequestTime = sportId
        sportsSelectionTitle.text = title
        if (sportId == -1L) disableSearchButton() else enableSearchButton()
    }

    private fun submitTickets(tickets: List<TicketWindowsResponseBody>) {

        // Replaces the whole list on each result instead of merging it.
        listAdapter.setItems(tickets)



    }

    @SuppressLint("SetTextI18n")
    private fun updateListLabel(eventsSize: Int) {
        val label = getString(R.string.recent_upcoming_event)

        // Only an exact count of 1 keeps the singular label; 2 or more, and 0 if it ever arrived,
        // get "s" appended.
        if (eventsSize == SINGLE_ITEM) {
            ticketWindowsListLabel.text = label
        } else {
            ticketWindowsListLabel.text = label + "s"

        }

    }



}
