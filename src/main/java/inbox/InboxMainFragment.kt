/*
 * Shows a session's pending ticket requests grouped by event, with a sport picker and an event
 * picker that narrow the choice before opening TicketRequestActivity. onViewCreated binds the
 * views, builds the list adapter, shows a loading skeleton and registers the activity-result
 * launcher. onActivityCreated, which runs after it, builds the view model with its use cases and
 * two filters, then starts loading sports and events. A successful sports load triggers the
 * request load. The filters report their option lists through onFilterChanged, which wires the two
 * selection fields to open bottom-sheet dialogs. A picked sport and event feed the view model,
 * which TicketRequestActivity's launch intent reads; a returned result code of 1 reloads the
 * requests.
 */
package inbox

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dordetra.adapters.InboxRequestsAdapter
import app.dordetra.data.InboxApi
import app.dordetra.network.CompTicketInboxApi
import dordetra.viewmodel.PendingRequestsViewModel
import dordetra.viewmodel.PendingRequestsViewModelFactory
import app.dialogs.ListBottomSheetDialog
import app.download.ApiHelper
import app.form.MenuItemType
import androidx.activity.result.ActivityResultLauncher
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.InboxMainEventWithRequestCount
import jumpforward.feature.dordetra.views.ticketrequest.TicketRequestActivity
import jumpforward.foundation.network.data.BaseModels.FilterOption
import jumpforward.foundation.network.data.BaseModels.SuccessInfo
import domain.EventFilter
import domain.EventSelectionSpinner
import domain.InboxFilter
import domain.GetInboxMainInfoUseCase
import domain.InboxEventGrouper
import domain.InboxEventRequestMapper
import domain.InboxGetRequestsUseCase
import domain.SportFilter
import optionsdialog.OptionsPicker
import optionsdialog.OptionsPicker.OnChangeListener
import optionsdialog.OptionsPicker.OptionsItem
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Built through newInstance, which puts the session key, title and options in the arguments and
 * passes the listener to the constructor.
 */
class InboxMainFragment(
        private val listener: OnChangeListener<MenuItemType>? = null
        ): Fragment(), InboxRequestsAdapter.RequestDataSource, InboxFilter.FilterChangeListener {

    // Read from the arguments, so the instance the fragment manager re-creates shows the same
    // session's requests, title and options.
    // Its JVM getter is renamed, as getSessionHashKey below already takes that name.
    @get:JvmName("sessionHashKeyArgument")
    private val sessionHashKey by lazy { requireArguments().getString(SESSION_HASH_KEY_KEY).orEmpty() }
    /**
     * Empty when the argument is missing, so the picker title is blank rather than null.
     */
    private val mainTitle by lazy { requireArguments().getString(MAIN_TITLE_KEY).orEmpty() }
    private val titleOptions: MutableList<OptionsItem<MenuItemType>> by lazy {
        // The TypeToken keeps the element type, so Gson rebuilds OptionsItem objects from the JSON
        // that newInstance wrote.
        Gson().fromJson(requireArguments().getString(TITLE_OPTIONS_KEY), object : TypeToken<MutableList<OptionsItem<MenuItemType>>>() {}.type)
    }

    /**
     * Holds the picker built in setupSelectionDialog; it stays null until the view is created.
     */
    private var selectionSheet: OptionsPicker<MenuItemType>? = null

    /**
     * Assigned in onActivityCreated, so any method that reads it must run after that point.
     */
    private lateinit var viewModel: PendingRequestsViewModel
    /**
     * Created in onViewCreated before onActivityCreated reads it to set the click listener, and
     * before showSkeleton binds it.
     */
    private lateinit var listAdapter: InboxRequestsAdapter
    private lateinit var requestsRecyclerView: RecyclerView
    private lateinit var ticketWindowsListLabel: TextView
    private lateinit var ticketsInboxMainSearchButton: Button
    private lateinit var noRequestMaskView: RelativeLayout
    private lateinit var sportsSelectionFiledTitleTextView: TextView
    private lateinit var sportingEventSelectionFiledTitleTextView: TextView
    private lateinit var sportsSelectionFiled: ConstraintLayout
    private lateinit var sportEventsSelectionFiled: ConstraintLayout
    /**
     * Replaced on every showSkeleton call, so hide acts on the most recently bound skeleton.
     */
    private lateinit var skeletonScreen: RecyclerViewSkeletonScreen
    /**
     * Registered in onViewCreated and used by launchTicketRequestActivity to open the request
     * screen.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>

    fun getSessionHashKey(): String {
        return this.sessionHashKey
    }

    /**
     * Serves as the adapter's data source, so the list size always equals the view model's current
     * event count.
     */
    override fun getCount(): Int {
        return viewModel.getEventCount()
    }

    override fun getItem(position: Int): InboxMainEventWithRequestCount? {
        return viewModel.getEventAt(position)
    }

    /**
     * Each call replaces the click listener on the matching field, so the next dialog shows the
     * latest option list; any other filter type is ignored.
     */
    override fun onFilterChanged(filter: InboxFilter, data: List<FilterOption>?) {
        when(filter){
            is SportFilter -> setupSportsClick(data)
            is EventSelectionSpinner -> setupSportingEventClick(data)
        }
    }

    /**
     * Builds the data chain in the order the constructors need it: one InboxApi is shared by both
     * use cases.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val apiHelper = ApiHelper()
        val compTicketInboxApi = CompTicketInboxApi(context, apiHelper)
        val inboxApi = InboxApi(compTicketInboxApi)
        val useCase1 = GetInboxMainInfoUseCase(inboxApi)
        val useCase2 = InboxGetRequestsUseCase(inboxApi)
        val requestMapper = InboxEventRequestMapper()
        val eventFilter = EventFilter()
        val groupBySport = InboxEventGrouper()

        // Registering the fragment means this filter's option lists arrive through onFilterChanged
        // and set up the sports field click.
        val sportFilter = SportFilter(getString(R.string.select_sport)).apply {
            addChangeListener(this@InboxMainFragment)
        }
        val eventSelectionSpinner = EventSelectionSpinner(getString(R.string.select_sporting_event)).apply {
            addChangeListener(this@InboxMainFragment)
        }

        val factory = PendingRequestsViewModelFactory(
                useCase1,
                useCase2,
                requestMapper,
                eventFilter,
                groupBySport,
                sportFilter,
                eventSelectionSpinner
        )

        // With the fragment as owner, a re-created fragment gets back the existing view model, and
        // the factory is used only when none exists.
        viewModel = ViewModelProvider(this, factory).get(PendingRequestsViewModel::class.java)

        // Starts the load chain: sports and events first, then requests once that load succeeds.
        observeSports()

        listAdapter.setOnItemClickListener(object: InboxRequestsAdapter.OnEventClickListener{
            override fun onEventClick(itemView: View, selectedEventId: Long) {
                // The id must be set before launching, because the intent reads the selected event
                // from the view model. Clearing the pick only afterwards keeps that id in the
                // extras.
                viewModel.setSelectedEventId(selectedEventId)
                // Open activity
                launchTicketRequestActivity()
                // Reset sporting event pick
                clearSportingEventSelection()
            }
        })

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.comp_tickets_inbox_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listAdapter = InboxRequestsAdapter(this)
        val dimenId1 = R.dimen.list_item_space
        // getDimension returns pixels as a float; toInt truncates it, so 12.75 becomes 12.
        val spaceSize = resources.getDimension(dimenId1).toInt()
        val itemDecoration = ListItemSpaceDecoration(spaceSize)

        requestsRecyclerView = view.findViewById(R.id.requestsRecyclerView)
        requestsRecyclerView.addItemDecoration(itemDecoration)
        requestsRecyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )

        ticketsInboxMainSearchButton = view.findViewById(R.id.ticketsInboxMainSearchButton)
        noRequestMaskView = view.findViewById(R.id.noRequestMaskView)
        ticketWindowsListLabel = view.findViewById(R.id.ticket_windows_list_label)
        sportsSelectionFiledTitleTextView = view.findViewById(R.id.sportsSelectionFiledTitleTextView)
        sportingEventSelectionFiledTitleTextView = view.findViewById(R.id.sportingEventSelectionFiledTitleTextView)
        sportEventsSelectionFiled = view.findViewById(R.id.sportEventsSelectionFiled)
        sportsSelectionFiled = view.findViewById(R.id.sportsSelectionFiled)

        // Binds the skeleton with shimmer while the first load runs; it needs the recycler view
        // and adapter set just above.
        showSkeleton(true)

        // No event is picked yet, so tapping search does nothing until setSportingEventFilter gets
        // a real id.
        disableSearchButton()

        setupSelectionDialog()

        // Runs while the fragment is being created, before it starts, which the activity-result
        // API requires.
        registerActivityLauncher()
    }

    private fun onSportsLoaded(successInfo: SuccessInfo?){
        // Null or success == false count as failure; an explicit null success passes on to the
        // request load.
        if(successInfo == null || successInfo.success == false){
            context?.let {
                Toast.makeText(it, it.getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
                // Only runs while attached; it rebinds the skeleton without shimmer rather than
                // hiding it, and requests are not loaded.
                showSkeleton(false)
            }
            return
        }
        loadRequests()
        // Requests are loaded before the sports selection is applied, so both results come back
        // through the view model.
        viewModel.selectSports()
    }

    private fun onSportingEventClicked(filterOptions: List<FilterOption>?, view: View) {

        val dialog = ListBottomSheetDialog.newInstance()
        val dialogWithItems = dialog.setItems(filterOptions)

        // Preselects the first option marked selected, skipping the -1 "none" entry. items is
        // read after setItems, so it reflects the given options. A non-numeric value makes toLong
        // throw.
        val selectedSport = dialog.items.firstOrNull { it.selected && it.value.toLong() != -1L}

        dialogWithItems.setSelectedItem(selectedSport).setListener {
            onSportingEventSelected(it)
        }.show(requireActivity().supportFragmentManager, "TicketsInboxSportingEventChange")
    }

    private fun loadRequests(){
        // Each call adds a new observation tied to the view's lifecycle, so it stops when the view
        // is destroyed.
        viewModel.loadPendingRequests(sessionHashKey).observe(viewLifecycleOwner){
            onRequestsLoaded(it)
        }
    }

    private fun onRequestsLoaded(successInfo: SuccessInfo?){

        // Same failure handling as onSportsLoaded; the list and label are left as they were.
        if(successInfo == null || successInfo.success == false){
            context?.let {
                Toast.makeText(it, it.getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
                showSkeleton(false)
            }
            return
        }

        skeletonScreen.hide()

        // With zero events the mask covers the list, and the label and adapter are not refreshed.
        if (viewModel.getEventCount() == 0) {
            showNoRequestMask()
        } else {
            hideNoRequestMask()
            updatePendingRequestLabel()
            // Display request items
            notifyListChanged()
        }
    }

    private fun setSportFilter(id: Long, name: String) {
        viewModel.setSelectedSportId(id)
        // Only the title text changes here; showing or hiding the events field is left to
        // onSportSelected.
        sportsSelectionFiledTitleTextView.text = name
    }

    private fun setSportingEventFilter(id: Long, name: String) {
        viewModel.setSelectedEventId(id)
        sportingEventSelectionFiledTitleTextView.text = name
        // -1 stands for no event, so search stays disabled until a real event id is chosen.
        if (id == -1L) {
            disableSearchButton()
        } else {
            enableSearchButton()
        }
    }

    private fun hideSportEventsSelection(){
        // Clears the event pick too, so a hidden field cannot leave a stale event for search.
        viewModel.setSelectedEventId(-1)
        disableSearchButton()
        sportEventsSelectionFiled.visibility = View.GONE
    }

    /**
     * The event pick is cleared for filtering and restored afterwards. A sport change has already
     * reset it, so no event from the previous sport stays selected.
     */
    private fun showSportEventsSelection(){
        val selectedEventId = viewModel.getSelectedEventId()
        viewModel.setSelectedEventId(-1)
        viewModel.filterEventsBySport()
        viewModel.setSelectedEventId(selectedEventId)
        sportEventsSelectionFiled.visibility = View.VISIBLE
    }

    private fun disableSearchButton() {
        // With a null listener a tap does nothing; the half alpha only shows that the button is
        // inactive.
        ticketsInboxMainSearchButton.setOnClickListener(null)
        ticketsInboxMainSearchButton.alpha = 0.5f
    }

    private fun enableSearchButton() {
        // The function reference hands the tapped view to onSearchClick.
        ticketsInboxMainSearchButton.setOnClickListener(::onSearchClick)
        ticketsInboxMainSearchButton.alpha = 1f
    }
    private fun resetSportingEventTitle() {
        // Used when the sport changes: the pick, the title text and the search button all return
        // to the no-event state.
        viewModel.setSelectedEventId(-1)
        sportingEventSelectionFiledTitleTextView.text = getString(R.string.select_sporting_event)
        disableSearchButton()
    }

    /**
     * Counterpart of showNoRequestMask, called when at least one event is loaded.
     */
    private fun hideNoRequestMask() { noRequestMaskView.visibility = View.GONE }

    private fun registerActivityLauncher(){
        // Register for activity results
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){result ->
            onActivityResultReceived(result)
        }
    }

    private fun onActivityResultReceived(result: ActivityResult) {
        // Only code 1 triggers a reload; RESULT_OK (-1) and RESULT_CANCELED (0) leave the list as
        // it is.
        if(result.resultCode == 1)
            loadRequests()
    }

    private fun showSkeleton(enabled: Boolean) {

        // The skeleton shows whether or not enabled is set; the flag only controls the shimmer
        // animation.
        skeletonScreen = Skeleton.bind(requestsRecyclerView)
            .adapter(listAdapter)
            .load(R.layout.skeleton_tickets_inbox_request_item)
            .duration(1000)
            .shimmer(enabled)
            .color(R.color.JFShimmer)
            .show()
    }

    private fun setupSelectionDialog(){
        // The cast throws if the host activity is not an AppCompatActivity; the host must also
        // have a support action bar for the up button to show.
        val activity = this.activity as AppCompatActivity

        // Built from the title and options stored in the arguments, together with the listener
        // given to the constructor.
        selectionSheet = OptionsPicker(activity, mainTitle, null, titleOptions, listener)

        val actionBar = activity.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun onSearchClick(view: View){
        // Searching comes before launching, and clearing comes after, so the intent carries the
        // event that was picked.
        viewModel.searchSelectedRequests()
        launchTicketRequestActivity()
        clearSportingEventSelection()
    }

    private fun launchTicketRequestActivity(){
        // Open activity
        val launchIntent = Intent(activity, TicketRequestActivity::class.java)
        // TicketRequestActivity reads these extras by the exact keys given here.
        launchIntent.putExtra("SessionHashKey", sessionHashKey)
        launchIntent.putExtra("SelectedEventId", viewModel.getSelectedEventId())
        launchIntent.putExtra("AllSports", viewModel.getSportList())
        launchIntent.putExtra("SelectedEvent", viewModel.findSelectedEvent())
        // The result returns through onActivityResultReceived.
        launcher.launch(launchIntent)
    }

    private fun onSportClicked(filterOptions: List<FilterOption>?, view: View) {
        val dialog = ListBottomSheetDialog.newInstance()
        val dialogWithItems = dialog.setItems(filterOptions)
        // Preselects the first selected sport other than the -1 entry, the same way the event
        // dialog does.
        val selectedSport = dialog.items.firstOrNull { it.selected && it.value.toLong() != -1L}

        dialogWithItems.setSelectedItem(selectedSport).setListener {
            onSportSelected(it)
        }.show(requireActivity().supportFragmentManager, "TicketsInboxSportChange")
    }

    private fun setupSportingEventClick(filterOptions: List<FilterOption>?) {

        // The option list is captured in the listener, so each dialog shows the list from the
        // latest filter change.
        sportEventsSelectionFiled.setOnClickListener {
            onSportingEventClicked(filterOptions, it)
        }
    }

    private fun setupSportsClick(filterOptions: List<FilterOption>?) {

        sportsSelectionFiled.setOnClickListener {
            onSportClicked(filterOptions, it)
        }
    }

    private fun clearSportingEventSelection(){
        // Sets the search button back to disabled through setSportingEventFilter(-1).
        viewModel.resetEventPick()
        setSportingEventFilter(-1,getString(R.string.select_sporting_event))
    }

    private fun observeSports() {
        // The result reaches onSportsLoaded only while the view's lifecycle is active.
        viewModel.loadSportsAndEvents(sessionHashKey).observe(viewLifecycleOwner){
            onSportsLoaded(it)
        }
    }

    private fun onSportingEventSelected(item: FilterOption) {
        // The option value is parsed as a Long; a non-numeric value makes toLong throw
        // NumberFormatException.
        val eventId = item.value.toLong()
        setSportingEventFilter(eventId, item.description)
    }

    private fun onSportSelected(listItem: FilterOption) {

        val id = listItem.value.toLong()

        // Example: going from sport 3 to 5 resets the event title and pick, while picking 3 again
        // keeps the current event.
        if(id != viewModel.getSelectedSportId()){
            resetSportingEventTitle()
        }

        val name = listItem.description

        setSportFilter(id, name)

        // Picking -1 hides the events field. Any other id filters that sport's events and shows
        // the field.
        if(id == -1L) {
            hideSportEventsSelection()
        }
        else{
            showSportEventsSelection()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePendingRequestLabel() {
        val pendingTicketRequestLabel = getString(R.string.pending_request)
        val loadCount = viewModel.getTotalRequestedCount()

        // Example: 0 shows the bare label, 1 shows "1 " plus the label, and 3 shows "3 " plus the
        // label with "s" appended.
        if (loadCount == 0)
            ticketWindowsListLabel.text = pendingTicketRequestLabel
        else if (loadCount == 1) {
            ticketWindowsListLabel.text = "$loadCount $pendingTicketRequestLabel"
        } else {
            ticketWindowsListLabel.text = "$loadCount $pendingTicketRequestLabel" + "s"
        }
    }

    private fun showNoRequestMask() { noRequestMaskView.visibility = View.VISIBLE }

    private fun notifyListChanged() {
        // Redraws every row, because the view model's whole event list may have changed.
        listAdapter.notifyDataSetChanged()
    }

    companion object Factory {
        const val SELECTION_NONE = 0
        const val SELECTION_SINGLE = 1
        /**
         * Argument keys shared by newInstance and the lazy fields above; they must stay in step.
         */
        private const val SESSION_HASH_KEY_KEY = "session_hash_key"
        private const val MAIN_TITLE_KEY = "main_title"
        private const val TITLE_OPTIONS_KEY = "title_options"

        fun newInstance(
            sessionHashKey: String,
            mainTitle: String,
            titleOptions: MutableList<OptionsItem<MenuItemType>>,
            listener: OnChangeListener<MenuItemType>): InboxMainFragment
        {
            // The listener is held only in the constructor field, while the session key, title and
            // options go into the arguments.
            return InboxMainFragment(listener).apply {
                arguments = Bundle().apply {
                    putString(SESSION_HASH_KEY_KEY, sessionHashKey)
                    putString(MAIN_TITLE_KEY, mainTitle)
                    // The options are stored as a JSON string, and titleOptions parses that string
                    // back.
                    putString(TITLE_OPTIONS_KEY, Gson().toJson(titleOptions))
                }
            }
        }
    }

}
