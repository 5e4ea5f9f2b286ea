/*
 * Fetches a sport list and then that sport's events from a web service, and shows the events as
 * cards that can be filtered by sport, open or closed window, home or away, and a title used as a
 * search query. Loading is chained: onViewCreated calls loadSports, which picks a sport and calls
 * loadEvents, whose result goes through applyEvents into onFirstVisible, where cards are built.
 * Changing sport or the open/closed filter fetches again from the server, while home/away and the
 * title only re-filter events already held. Tapping assign on a card launches an activity, and its
 * result can trigger a reload.
 */
package app.dordetra

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate
import com.google.android.flexbox.FlexboxLayout
import app.dialogs.ListBottomSheetDialog
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.download.RequestTask
import app.download.ResponseCallback
import dordetra.viewmodel.DordeTraViewModelProvider
import it.gmariotti.cardslib.library.internal.Card
import it.gmariotti.cardslib.library.internal.CardArrayAdapter
import it.gmariotti.cardslib.library.view.CardListView
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels
import jumpforward.feature.dordetra.domain.models.SportModels
import jumpforward.feature.dordetra.views.agreement.DordeTraAgreementActivity
import jumpforward.feature.dordetra.views.assigntickets.AssignTicketsActivity
import jumpforward.foundation.network.data.BaseModels
import androidx.core.content.res.ResourcesCompat
import com.google.gson.JsonObject
import session.SessionStore

/**
 * Fetched events live in sportingEvents and displayed cards in eventCards; eventCards is the very
 * list the adapter wraps, so it is cleared and refilled in place rather than replaced.
 */
class DordeTraEventListFragment
    : BaseScreenFragment() {

    companion object {

        /**
         * Keys under which createEventIntent puts the chosen event's id, available tickets and
         * sport id.
         */
        const val EXTRA_EVENT_ID = "EventId"
        const val EXTRA_SPORT_ID = "SportId"
        const val EXTRA_AVAILABLE_TICKETS = "AvailableTickets"
        private const val ARG_POST = "post"
        private const val ARG_POSITION = "position"

        /**
         * The JsonObject is stored as its string form because a Bundle cannot hold a JsonObject
         * directly.
         */
        @JvmStatic
        fun newInstance(
            position: Int,
            post: JsonObject
        ): DordeTraEventListFragment {
            val fragment = DordeTraEventListFragment()
            val args = Bundle()
            args.putInt(ARG_POSITION, position)
            args.putString(ARG_POST, post.toString())
            fragment.arguments = args
            return fragment
        }
    }

    private var sessionHash: String? = null
    // Starts from SessionStore in onCreate, then is overwritten by the sport that loadSports or
    // the sport dialog selects.
    private var sportId = 0
    private lateinit var launcher: ActivityResultLauncher<Intent>

    private lateinit var sportingEventCardListView: CardListView
    private lateinit var sportsOptionIndicator: TextView
    private lateinit var homeAwayIndicator: TextView
    private lateinit var openCloseIndicator: TextView
    private lateinit var openCloseInfoTitle: TextView
    private lateinit var homeAwayInfoTitle: TextView
    private lateinit var sportInfoLabel: TextView
    private lateinit var openCloseInfo: LinearLayout
    private lateinit var homeAwayInfo: LinearLayout
    private lateinit var emptyEventView: CoordinatorLayout
    private lateinit var noResultsFound: TextView
    private lateinit var noEventsAvailable: TextView
    private lateinit var sportInfo: FlexboxLayout
    private lateinit var progressBar: ProgressBarCircularIndeterminate
    private lateinit var dordeTraEventsFilterGroup: FlexboxLayout

    private var sportingEvents = ArrayList<DordeTraModels.SportingEventModel>()
    private var eventCards = ArrayList<Card>()
    private lateinit var eventsCardArrayAdapter: CardArrayAdapter
    // Both filters are true for option value "0", which is open for the first filter and home for
    // the second.
    private var isOpenFilter = true
    private var isHomeFilter = true
    private var sportOptions = ArrayList<BaseModels.FilterOption>()
    private var openCloseOptions: MutableList<BaseModels.FilterOption> = ArrayList()
    private var homeAwayOptions: MutableList<BaseModels.FilterOption> = ArrayList()
    private var eventsCall: RequestTask? = null
    // Incremented once per events request so that a callback can tell whether it belongs to the
    // latest one.
    private var eventsRequestId = 0
    private var sportsCall: RequestTask? = null
    // Shared by loadSports and loadEvents, and rebuilt on every request rather than reused.
    private lateinit var postParams: JsonObject

    // Compared with the session's user type, not with a sport id, to choose which screen assign
    // opens.
    private val agreementSportId = 16
    // Computed once in onCreate and not read again within this class.
    private var scrollOffset = 0
    private var actionBarHeight = 0
    private var headerHeight = 0
    private val typedValue = TypedValue()

    // All three extras come from the tapped event's model, so the launched screen receives the id,
    // ticket count and sport of that card.
    private fun createEventIntent(cls: Class<*>, model: DordeTraModels.SportingEventModel): Intent {
        return Intent(context, cls).apply {
            putExtra(EXTRA_EVENT_ID, model.sportingEventId)
            putExtra(EXTRA_AVAILABLE_TICKETS, model.availableTickets)
            putExtra(EXTRA_SPORT_ID, model.sportId)
        }
    }
    // A value of 0 means not yet resolved, so the theme attribute is looked up once and cached.
    // Example: a 56dp action bar on a 3x density screen gives 168.
    private fun getActionBarHeight(): Int {
        if (actionBarHeight != 0) {
            return actionBarHeight
        }
        requireContext().theme.resolveAttribute(
            android.R.attr.actionBarSize,
            this.typedValue,
            true
        )
        actionBarHeight = TypedValue.complexToDimensionPixelSize(
            this.typedValue.data,
            resources.displayMetrics
        )
        return actionBarHeight
    }

    // Registered in onViewCreated, before the fragment starts, which registerForActivityResult
    // requires.
    private fun registerLauncher() {
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onLauncherResult(result)
        }
    }

    // The view model store is cleared on every result, but events reload only when the result code
    // is 10000, using the current sport and open filter.
    private fun onLauncherResult(result: ActivityResult) {
        // Clear the cached view models before the events are loaded again.
        DordeTraViewModelProvider.viewModelStore.clear()
        if (10000 == result.resultCode) {
            loadEvents(requireActivity(), sportId, isOpenFilter)
        }
    }

    private fun bindViews(view: View) {
        sportingEventCardListView = view.findViewById(R.id.sportingEventCardListView)
        sportsOptionIndicator = view.findViewById(R.id.sportsOptionIndicator)
        homeAwayIndicator = view.findViewById(R.id.homeAwayIndicator)
        openCloseIndicator = view.findViewById(R.id.openCloseIndicator)
        openCloseInfoTitle = view.findViewById(R.id.openCloseInfoTitle)
        homeAwayInfoTitle = view.findViewById(R.id.homeAwayInfoTitle)
        sportInfoLabel = view.findViewById(R.id.sportInfoLabel)
        openCloseInfo = view.findViewById(R.id.openCloseInfo)
        homeAwayInfo = view.findViewById(R.id.homeAwayInfo)
        emptyEventView = view.findViewById(R.id.emptyEventView)
        noResultsFound = view.findViewById(R.id.noResultsFound)
        noEventsAvailable = view.findViewById(R.id.noEventsAvailable)
        sportInfo = view.findViewById(R.id.sportInfo)
        progressBar = view.findViewById(R.id.progressBar)
        dordeTraEventsFilterGroup = view.findViewById(R.id.dordeTraEventsFilterGroup)
    }

    // The title from titleProvider acts as the search text; a null provider or null title counts
    // as length 0, so false.
    private fun hasSearchQuery(): Boolean {
        return titleProvider?.getTitle()?.length ?: 0 > 0
    }

    // Sends the session hash and current sportId, then on success replaces sportOptions and
    // immediately requests events for the chosen sport.
    private fun loadSports(context: Context) {
        if (sportsCall != null && !sportsCall!!.isDone() &&
            sportsCall!!.isCancelled()) {
            return
        }

        postParams = JsonObject()
        postParams.addProperty("SessionHashKey", sessionHash)
        postParams.addProperty("SportID", sportId)
        val helper = ApiHelper()
        sportsCall = helper.execute(
            context,
            JsonBodyRequest(
                "https://mobile.service.example/Sport/GetSportList",
                postParams,
                SportModels.SportsResponse::class.java
            ),
            object : ResponseCallback<SportModels.SportsResponse> {
                override fun onResponse(e: Exception?, response: SportModels.SportsResponse?) {
                    // A network exception and an unsuccessful reply both show the same offline
                    // toast, and neither changes the shown sport.
                    if (e != null)   /* Error Occurred */ {
                        this@DordeTraEventListFragment.context?.let {
                            Toast.makeText(it, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                        }
                        return
                    }
                    // successInfo is asserted non-null, so a reply without it throws inside the
                    // callback.
                    if (response != null && response.successInfo!!.success) {
                        val data = response.data
                        // An empty or null list keeps the old options and loads no events.
                        if (!data.isNullOrEmpty()) {
                            sportOptions.clear()
                            sportOptions.addAll(data)
                            // The option flagged selected wins, otherwise the first one. Example:
                            // [A unselected, B selected] picks B; [A, B] both unselected picks A.
                            val postedOption =
                                data.find { it.selected } ?: data.first()
                            sportInfoLabel.text = postedOption.label
                            // The option value must be numeric text, as toInt throws otherwise.
                            sportId = postedOption.value.toInt()
                            this@DordeTraEventListFragment.context?.let {
                                loadEvents(it, sportId, isOpenFilter)
                            }
                        }
                    } else   /* Unsuccessful */ {
                        this@DordeTraEventListFragment.context?.let {
                            Toast.makeText(it, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            })
    }

    // Posts sport id and the open-window flag, so the server does the sport and open/closed
    // filtering, and the home/away and title filters run locally afterwards.
    private fun loadEvents(context: Context, sportId: Int, openInfo: Boolean) {
        if (eventsCall != null && !eventsCall!!.isDone() && eventsCall!!.isCancelled()) {
            return
        }
        // The id is captured by this request's callback. Example: requests 1 and 2 are sent; if 1
        // replies after 2 started, eventsRequestId is 2, so reply 1 is dropped.
        val requestId = ++eventsRequestId
        setLoadingState(true)
        postParams = JsonObject()
        postParams.addProperty("SessionHashKey", sessionHash)
        postParams.addProperty("SportID", sportId)
        postParams.addProperty("IsWindowOpen", openInfo)
        val helper = ApiHelper()
        eventsCall = helper.execute(
            context,
            JsonBodyRequest(
                "https://mobile.service.example/DordeTra/GetSportingEvents",
                postParams,
                DordeTraModels.DordeTraEventsResponse::class.java
            ),
            object : ResponseCallback<DordeTraModels.DordeTraEventsResponse> {
                override fun onResponse(
                    e: Exception?,
                    response: DordeTraModels.DordeTraEventsResponse?
                ) {
                    // A response to an older request is ignored, since a newer one is running.
                    if (requestId != eventsRequestId) {
                        return
                    }
                    // The spinner is hidden and the empty view shown first; applyEvents then
                    // switches to the list when events arrive.
                    setLoadingState(false)
                    updateEmptyState(true)
                    // On error or failure the previous sportingEvents and cards remain in place
                    // behind the empty view.
                    if (e != null)   /* Error Occurred */ {
                        this@DordeTraEventListFragment.context?.let {
                            Toast.makeText(it, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                        }
                        return
                    }
                    if (response != null && response.successInfo!!.success) {
                        applyEvents(response.data)
                    } else {
                        this@DordeTraEventListFragment.context?.let {
                            Toast.makeText(it, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            })
    }

    // Runs before any view exists, so it only prepares data: session values, the adapter and the
    // two fixed filter option lists.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionHash = SessionStore.getSessionHash()
        sportId = SessionStore.getSportId()
        eventsCardArrayAdapter = CardArrayAdapter(requireActivity(), eventCards)
        val initialOffset = resources.getDimensionPixelSize(R.dimen.profile_header_height)
        headerHeight = resources.getDimensionPixelSize(R.dimen.profile_header_height)
        // Example: a 200px header and a 168px action bar give -200 + 168 = -32.
        scrollOffset = -initialOffset + getActionBarHeight()
        // Index 0 of each list is selected with value "0", matching the default true of
        // isOpenFilter and isHomeFilter.
        val openOption = BaseModels.FilterOption().apply {
            selected = true
            value = "0"
            label = resources.getString(R.string.open)
        }
        val closedOption = BaseModels.FilterOption().apply {
            selected = false
            value = "1"
            label = resources.getString(R.string.closed)
        }
        openCloseOptions.add(openOption)
        openCloseOptions.add(closedOption)
        val homeOption = BaseModels.FilterOption().apply {
            selected = true
            value = "0"
            label = resources.getString(R.string.home)
        }
        val awayOption = BaseModels.FilterOption().apply {
            selected = false
            value = "1"
            label = resources.getString(R.string.away)
        }
        homeAwayOptions.add(homeOption)
        homeAwayOptions.add(awayOption)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_comp_tickets_event_list, container, false)
        bindViews(view)
        return view
    }

    // The adapter is attached before any request starts, so later notifyDataSetChanged calls reach
    // the list.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sportingEventCardListView.adapter = eventsCardArrayAdapter

        context?.let { context ->
            sportsOptionIndicator.typeface = ResourcesCompat.getFont(context, R.font.active_icon)
            homeAwayIndicator.typeface = ResourcesCompat.getFont(context, R.font.active_icon)
            openCloseIndicator.typeface = ResourcesCompat.getFont(context, R.font.active_icon)
        }

        openCloseInfo.setOnClickListener { onOpenCloseInfoClick(it) }
        // The titles show the first option of each list, which is the default selected one.
        openCloseInfoTitle.text = openCloseOptions.first().label
        homeAwayInfo.setOnClickListener { onHomeAwayInfoClick(it) }
        homeAwayInfoTitle.text = homeAwayOptions.first().label
        sportInfo.setOnClickListener { onSportInfoClick(it) }

        registerLauncher()
        // Starts the sports-then-events chain described above.
        loadSports(requireActivity())
    }

    // The dialog highlights the option flagged selected and reports the picked option to
    // onOpenCloseSelected.
    private fun onOpenCloseInfoClick(view: View) {
        ListBottomSheetDialog
            .newInstance()
            .setItems(openCloseOptions)
            .setSelectedItem(openCloseOptions.find { it.selected })
            .setListener { onOpenCloseSelected(it) }
            .show(requireActivity().supportFragmentManager, "OpenCloseInfoDialogFragment")
    }

    // Open/closed is sent as IsWindowOpen, so a change needs a new server request.
    private fun onOpenCloseSelected(option: BaseModels.FilterOption) {
        isOpenFilter = option.value == "0"
        openCloseInfoTitle.text = option.label
        loadEvents(requireActivity(), sportId, isOpenFilter)
    }

    private fun onHomeAwayInfoClick(view: View) {
        ListBottomSheetDialog
            .newInstance()
            .setItems(homeAwayOptions)
            .setSelectedItem(homeAwayOptions.find { it.selected })
            .setListener { onHomeAwaySelected(it) }
            .show(requireActivity().supportFragmentManager, "OpenCloseInfoDialogFragment")
    }

    // Home/away is not sent to the server, so the held events are only re-filtered and redrawn.
    private fun onHomeAwaySelected(option: BaseModels.FilterOption) {
        isHomeFilter = option.value == "0"
        homeAwayInfoTitle.text = option.label
        onFirstVisible()
    }

    private fun onSportInfoClick(view: View) {
        ListBottomSheetDialog
            .newInstance()
            .setItems(sportOptions)
            .setSelectedItem(sportOptions.find { it.selected })
            .setListener { onSportSelected(it) }
            .show(requireActivity().supportFragmentManager, "SportInfoDialogFragment")
    }

    // The picked option's value becomes sportId, which the next events request sends.
    private fun onSportSelected(option: BaseModels.FilterOption?) {
        sportInfoLabel.text = option?.label ?: activity?.resources?.getString(R.string.select_sport)
        sportId = option!!.value.toInt()
        loadEvents(requireActivity(), sportId, isOpenFilter)
    }

    // added true means show the empty view and hide the list; inside it, noResultsFound shows when
    // a title is present and noEventsAvailable otherwise. Example: added true with an empty title
    // shows only noEventsAvailable.
    private fun updateEmptyState(added: Boolean) {
        sportingEventCardListView.visibility = if (added) View.GONE else View.VISIBLE
        emptyEventView.visibility = if (added) View.VISIBLE else View.GONE
        noResultsFound.visibility = if (added && hasSearchQuery()) View.VISIBLE else View.GONE
        noEventsAvailable.visibility =
            if (added && noResultsFound.visibility == View.GONE) View.VISIBLE else View.GONE
    }

    // While loading, the list stays visible and the empty views hide; when loading ends the empty
    // view shows until events are applied.
    private fun setLoadingState(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        updateEmptyState(!loading)
    }

    // The held events are replaced as a whole, then cards are rebuilt from them, so events from an
    // earlier sport or filter never mix in.
    private fun applyEvents(events: List<DordeTraModels.SportingEventModel>?) {
        sportingEvents.clear()

        if (events.isNullOrEmpty()) {
            updateEmptyState(true)
        } else {
            updateEmptyState(false)
            sportingEvents.addAll(events)
        }
        onFirstVisible()
    }

    fun onScrollChanged(l: Int, deltaY: Int) {}

    // The filter group is hidden while visible is true and shown while it is false.
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            dordeTraEventsFilterGroup.visibility = View.GONE
        } else {
            dordeTraEventsFilterGroup.visibility = View.VISIBLE
        }
    }

    // Rebuilds every card from sportingEvents; it runs after each load and each home/away change.
    override fun onFirstVisible() {
        eventCards.clear()
        // Keeps events whose isHome equals isHomeFilter and whose name contains the title,
        // ignoring case. An empty title matches every name, and a null name never matches.
        // Example: title "cup" keeps a home event "World Cup" when isHomeFilter is true.
        val sportingEvents = sportingEvents.filter { event ->
            return@filter event.isHome == isHomeFilter &&
                      event.eventName?.contains(titleProvider?.getTitle() ?: "", true) ?: false
        }
        // Without an attached activity no cards are made, so the list ends empty.
        if (activity != null) {
            for (event: DordeTraModels.SportingEventModel in sportingEvents) {
                val card = SportingEventCard(requireActivity(), event)
                card.onAssignClick = {
                    if (isOpenFilter && event.preventAssign != true) {
                        val intent = if (SessionStore.getUserType() == agreementSportId) {
                            createEventIntent(DordeTraAgreementActivity::class.java, event)
                        } else {
                            createEventIntent(AssignTicketsActivity::class.java, event)
                        }
                        launcher.launch(intent)
                    }
                }
                eventCards.add(card)
            }
        }
        eventsCardArrayAdapter.notifyDataSetChanged()
        // The empty view follows the filtered list, not the full one, so filters that match
        // nothing show it even when events were loaded.
        updateEmptyState(sportingEvents.isEmpty())
    }
}
