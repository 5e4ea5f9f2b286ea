/*
 * Shows sporting events as cards, with pickers for sport, open/closed window and home/away, plus
 * keyword filtering from the parent holder. When the view is created it posts the session hash and
 * sport id to fetch the sport list. The selected sport, or the first one, then starts a second
 * post that fetches that sport's events for the current window state. Results land in eventList,
 * and filter() rebuilds the cards list that the adapter renders from it. Changing sport or window
 * refetches; changing home/away or keywords only refilters, and a matching activity result
 * refetches.
 */
package jumpforward.feature.dordetra.views.dordetra

import active.jfapplicationdata.GlobalAppData

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.JsonObject

import it.gmariotti.cardslib.library.internal.Card
import it.gmariotti.cardslib.library.internal.CardArrayAdapter
import it.gmariotti.cardslib.library.view.CardListView

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels.DordeTraEventsResponse
import jumpforward.feature.dordetra.domain.models.DordeTraModels.SportingEventModel
import jumpforward.feature.dordetra.domain.models.SportModels.SportsResponse
import jumpforward.feature.dordetra.framework.viewmodels.AssignTicketsViewModelStore
import jumpforward.feature.dordetra.views.agreement.DordeTraAgreementActivity
import jumpforward.feature.dordetra.views.assigntickets.AssignTicketsActivity
import jumpforward.foundation.network.data.BaseModels.SelectItemModel
import jumpforward.foundation.network.helper.ApiJob
import jumpforward.foundation.network.helper.CompletionHandler
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest
import jumpforward.foundation.resources.widget.SinglePicker

class DordeTraEventsFragment : SearchableScrollTabHolderFragment() {

    /**
     * Request body shared by load and loadEvents; each call replaces it with a fresh JsonObject
     * before sending.
     */
    private lateinit var post: JsonObject
    private var sessionHash: String? = null
    private var sportId: Int = 0

    /**
     * Handle of the sport-list request, checked by load to avoid starting a second one while it
     * runs.
     */
    private var loading: ApiJob? = null
    private var eventsLoading: ApiJob? = null
    private var sportList: ArrayList<SelectItemModel> = ArrayList()
    /**
     * Backing list of eventsCardArrayAdapter; it must be mutated in place, because the adapter
     * keeps this instance from onCreate.
     */
    private var cards: ArrayList<Card> = ArrayList()
    private var minHeaderTranslation: Int = 0
    private lateinit var eventsCardArrayAdapter: CardArrayAdapter
    private var headerHeight: Int = 0
    /**
     * Unfiltered events from the last successful fetch; filter() derives cards from it on every
     * change.
     */
    private var eventList: ArrayList<SportingEventModel> = ArrayList()
    private var actionBarHeight: Int = 0
    private val typedValue = TypedValue()

    /**
     * Sent as IsWindowOpen and also read when a card's assign action fires, so it reflects the
     * picker at tap time.
     */
    private var opened: Boolean = true
    private var openCloseList: MutableList<SelectItemModel> = mutableListOf()

    private var isHome: Boolean = true
    private var homeAwayList: MutableList<SelectItemModel> = mutableListOf()

    /**
     * Compared with GlobalAppData.getUserType() to pick which screen the assign action opens.
     */
    private val userTypeSA: Int = 16

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionHash = GlobalAppData.getSessionHashKey()
        sportId = GlobalAppData.getSportId()
        // The adapter needs an attached activity; onCreate runs after attachment, so activity!!
        // holds here.
        eventsCardArrayAdapter = CardArrayAdapter(activity!!, cards)
        headerHeight = resources.getDimensionPixelSize(R.dimen.profile_header_height)

        val headerHeight = resources.getDimensionPixelSize(R.dimen.profile_header_height)
        // For example, a 300 px header and a 168 px action bar give -300 + 168 = -132.
        this.minHeaderTranslation = -headerHeight + getActionBarHeight()

        // Open and closed map to values "0" and "1"; open starts selected, which matches opened =
        // true.
        val openCloseItem: SelectItemModel = SelectItemModel()
        openCloseItem.selected = true
        openCloseItem.value = "0"
        openCloseItem.description = resources.getString(R.string.open)
        openCloseList.add(openCloseItem)

        val closedItem: SelectItemModel = SelectItemModel()
        closedItem.selected = false
        closedItem.value = "1"
        closedItem.description = resources.getString(R.string.closed)
        openCloseList.add(closedItem)

        val homeItem: SelectItemModel = SelectItemModel()
        // Home copies open's flag (true) and away copies closed's (false), so home starts
        // selected, which matches isHome = true.
        homeItem.selected = openCloseItem.selected
        homeItem.value = "0"
        homeItem.description = resources.getString(R.string.home)
        homeAwayList.add(homeItem)

        val awayItem: SelectItemModel = SelectItemModel()
        awayItem.selected = closedItem.selected
        awayItem.value = "1"
        awayItem.description = resources.getString(R.string.away)
        homeAwayList.add(awayItem)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_comp_tickets_event_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val eventListView: CardListView = requireView().findViewById(R.id.sportingEventCardListView)
        eventListView.adapter = eventsCardArrayAdapter

        context?.let {
            requireView().findViewById<TextView>(R.id.sportsOptionIndicator).typeface = ResourcesCompat.getFont(it, R.font.active_icon)
            requireView().findViewById<TextView>(R.id.homeAwayIndicator).typeface = ResourcesCompat.getFont(it, R.font.active_icon)
            requireView().findViewById<TextView>(R.id.openCloseIndicator).typeface = ResourcesCompat.getFont(it, R.font.active_icon)
        }

        requireView().findViewById<LinearLayout>(R.id.openCloseInfo)
            .setOnClickListener {
                // The window state is a server-side filter, so choosing it refetches instead of
                // refiltering.
                SinglePicker.newInstance()
                    .setDataList(openCloseList)
                    .setSelectedItem(openCloseList.find { it.selected })
                    .setOnSelectListener { st ->
                        opened = st.value == "0"
                        requireView().findViewById<TextView>(R.id.openCloseInfoTitle).text = st.description
                        loadEvents(activity!!, sportId, opened)
                    }.show(activity!!.supportFragmentManager, "OpenCloseInfoDialogFragment")
            }

        // The label starts at the first entry, which is the initially selected one.
        requireView().findViewById<TextView>(R.id.openCloseInfoTitle)
            .text = openCloseList.first().description

        requireView().findViewById<LinearLayout>(R.id.homeAwayInfo)
            .setOnClickListener {
                SinglePicker.newInstance()
                    .setDataList(homeAwayList)
                    .setSelectedItem(homeAwayList.find { it.selected })
                    .setOnSelectListener { st ->
                        isHome = st.value == "0"
                        requireView().findViewById<TextView>(R.id.homeAwayInfoTitle).text = st.description
                        filter()
                    }.show(activity!!.supportFragmentManager, "OpenCloseInfoDialogFragment")
            }

        requireView().findViewById<TextView>(R.id.homeAwayInfoTitle)
            .text = homeAwayList.first().description

        requireView().findViewById<FlexboxLayout>(R.id.sportInfo).setOnClickListener {
            SinglePicker.newInstance()
                .setDataList(sportList)
                .setSelectedItem(sportList.find { it.selected })
                .setOnSelectListener { sport ->
                    requireView().findViewById<TextView>(R.id.sportInfoLabel).text =
                        if (sport != null) sport.description else activity?.resources?.getString(R.string.select_sport)
                    // The sport value must parse as an Int, otherwise toInt throws
                    // NumberFormatException.
                    sportId = sport.value.toInt()
                    loadEvents(activity!!, sportId, opened)
                }
                .show(activity!!.supportFragmentManager, "SportInfoDialogFragment")
        }

        // Starts the chain: sport list first, then events for the chosen sport.
        load(activity!!)
    }

    private fun load(ctx: Context) {
        // A previous request that is still running blocks a new one
        if (loading != null && !loading!!.isDone() && !loading!!.isCancelled()) return

        post = JsonObject()
        post.addProperty("SessionHashKey", sessionHash)
        post.addProperty("SportID", sportId)

        val getSportsApiRequest = JsonApiRequest(
            "https://mobile.ticketing.example/Sport/GetSportList",
            post,
            SportsResponse::class.java
        )

        val utility = JsonApiHelper()
        loading = utility
            .httpPost(ctx, getSportsApiRequest, object : CompletionHandler<SportsResponse> {
                override fun onHandle(e: Exception?, response: SportsResponse?) {
                    if (e != null) {
                        context?.let {
                            Toast.makeText(it, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                        }
                        return
                    }

                    // The !! requires successInfo to be present on any non-null response.
                    if (response != null && response.successInfo!!.isSuccess) {
                        response.data?.let {
                            // An empty or null list keeps the previous sports and skips the events
                            // fetch.
                            if(it.isNotEmpty()) {
                                sportList.clear()
                                sportList.addAll(it.map { o -> SelectItemModel().apply { value = o.value; description = o.description; selected = o.selected } })
                                // Falls back to the first sport when the server marks none as
                                // selected.
                                val sport = sportList.find { sport -> sport.selected } ?: sportList.first()
                                // The response may arrive after the view is destroyed; stop then
                                // instead of touching views or refetching.
                                val root = view ?: return
                                root.findViewById<TextView>(R.id.sportInfoLabel)?.text = sport.description
                                sportId = sport.value.toInt()
                                val ctx = context ?: return
                                loadEvents(ctx, sportId, opened)
                            }
                        }
                    } else {
                        context?.let {
                            Toast.makeText(it, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            })
    }

    private fun loadEvents(ctx: Context, sportId: Int, opened: Boolean) {
        // A previous request that was cancelled before finishing blocks a new one
        if (eventsLoading != null && !eventsLoading!!.isDone() && eventsLoading!!.isCancelled()) return
        // Progress stays visible until the response handler hides it.
        showProgress(true)
        post = JsonObject()
        post.addProperty("SessionHashKey", sessionHash)
        post.addProperty("SportID", sportId)
        // Window state travels in the same body as the session and sport id.
        post.addProperty("IsWindowOpen", opened)

        val getSportingEventsApiRequest = JsonApiRequest(
            "https://mobile.ticketing.example/DordeTra/GetSportingEvents",
            post,
            DordeTraEventsResponse::class.java
        )

        val utility = JsonApiHelper()
        eventsLoading = utility
            .httpPost(ctx, getSportingEventsApiRequest, object : CompletionHandler<DordeTraEventsResponse> {
                override fun onHandle(e: Exception?, response: DordeTraEventsResponse?) {
                    // Start from the empty state; on success filter() sets the final visibility,
                    // so errors leave the empty view showing.
                    showProgress(false)
                    showEmptyView(true)
                    if (e != null) {
                        context?.let {
                            Toast.makeText(it, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                        }
                        return
                    }

                    if (response != null && response.successInfo!!.isSuccess) {
                        updateEventList(response.data)
                    } else {
                        context?.let {
                            Toast.makeText(it, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            })
    }

    private fun updateEventList(events: List<SportingEventModel>?) {
        // Cleared first, so an empty or null response also removes stale events.
        eventList.clear()
        if (!events.isNullOrEmpty()) {
            showEmptyView(false)
            eventList.addAll(events)
        } else {
            showEmptyView(true)
        }
        // Runs even with no events, so cards are cleared and the adapter refreshed.
        filter()
    }

    override fun filter() {
        cards.clear()

        // Events are kept when isHome matches and the name contains the keywords, ignoring case.
        // With no keywords the empty string matches every non-null name, and a null eventName is
        // always dropped.
        val filteredList = eventList.filter { event -> event.isHome == isHome }
            .filter { event -> event.eventName?.contains(filterKeywordsProvider?.filterKeywords?:"", true) ?: false }
        // Without an activity no cards are built, so the list shows as empty.
        if (activity != null) {
            for (rec in filteredList) {
                val card = SportingEventInfoCard(activity!!, rec)
                // The opened and preventAssign checks run when the action fires, not when the card
                // is built.
                card.assignAction = {
                    if (opened && !rec.preventAssign) {
                        // Request code 100 is what onActivityResult checks before refetching.
                        startActivityForResult(if (GlobalAppData.getUserType() == userTypeSA) {
                            createIntent(DordeTraAgreementActivity::class.java, rec)
                        } else {
                            createIntent(AssignTicketsActivity::class.java, rec)
                        }, 100)
                    }
                }
                cards.add(card)
            }
        }

        eventsCardArrayAdapter.notifyDataSetChanged()
        // Empty view tracks the filtered result, not eventList, so a filter that hides everything
        // shows it too.
        showEmptyView(filteredList.isEmpty())
    }

    private fun isSearching(): Boolean {
        // Null provider or null keywords count as not searching.
        return filterKeywordsProvider?.filterKeywords?.isNotEmpty() ?: false
    }

    /**
     * The list and the empty container are shown in turn, never together.
     */
    private fun showEmptyView(show: Boolean) {
        requireView().findViewById<CardListView>(R.id.sportingEventCardListView)?.visibility = if (show) GONE else VISIBLE
        requireView().findViewById<CoordinatorLayout>(R.id.emptyEventView)?.visibility = if (show) VISIBLE else GONE
        // This must be set before the next line, which reads its visibility to decide between the
        // two messages.
        requireView().findViewById<TextView>(R.id.noResultsFound)?.visibility = if (show && isSearching()) VISIBLE else GONE
        // "No events" shows only when the result is empty and no search is active; otherwise "no
        // results" shows instead.
        requireView().findViewById<TextView>(R.id.noEventsAvailable)?.visibility = if (show && requireView().findViewById<TextView>(R.id.noResultsFound).visibility == GONE) VISIBLE else GONE
    }

    /**
     * Header scrolling is not synced for this tab.
     */
    override fun adjustScroll(scrollHeight: Int, headerTranslationY: Int) {
    }

    private fun showProgress(show: Boolean) {
        requireView().findViewById<ProgressBarCircularIndeterminate>(R.id.progressBar)?.visibility = if (show) VISIBLE else GONE
        // Hiding progress falls back to the empty view until filter() decides otherwise.
        showEmptyView(!show)
    }

    private fun getActionBarHeight(): Int {
        // Zero means not resolved yet, so the theme lookup runs once and later calls return the
        // cached value.
        if (actionBarHeight != 0) {
            return actionBarHeight
        }
        context!!.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        // Converts the theme's complex dimension value to pixels for this display.
        actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)

        return actionBarHeight
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cleared on every result, whatever the request or result code, so the next assignment
        // starts fresh.
        AssignTicketsViewModelStore.viewModelStore.clear()
        // Only result code 10000 for request 100 refetches, using the current sport and window
        // state.
        if (100 == requestCode && 10000 == resultCode) {
            loadEvents(activity!!, sportId, opened)
        }
    }

    override fun changeSearchingMode(isSearchingMode: Boolean) {
        // Filter pickers are hidden while searching and shown again afterwards.
        if (isSearchingMode) {
            requireView().findViewById<FlexboxLayout>(R.id.dordeTraEventsFilterGroup).visibility = GONE
        } else {
            requireView().findViewById<FlexboxLayout>(R.id.dordeTraEventsFilterGroup).visibility = VISIBLE
        }
    }

    private fun createIntent(targetActivity: Class<*>, event: SportingEventModel): Intent {
        // The extras use the companion keys, which the target screens read by the same names.
        return Intent(context, targetActivity)
            .apply {
                putExtra(EVENT_ID, event.sportingEventId)
                putExtra(AVAILABLE_TICKETS, event.availableTickets)
                putExtra(SPORT_ID, event.sportId)
            }
    }

    companion object {

        /**
         * Argument keys used by newInstance to store the tab position and request JSON.
         */
        private const val ARG_POSITION = "position"
        private const val ARG_JSON = "post"
        /**
         * Public so the target activities can read these extras by the same names.
         */
        const val AVAILABLE_TICKETS = "AvailableTickets"
        const val EVENT_ID = "EventId"
        const val SPORT_ID = "SportId"


        /**
         * Stores the position and the JSON body as a string in the arguments bundle.
         */
        @JvmStatic
        fun newInstance(
            position: Int,
            post: JsonObject
        ): DordeTraEventsFragment {
            return DordeTraEventsFragment().apply {
                val b =
                    Bundle()
                b.putInt(ARG_POSITION, position)
                b.putString(ARG_JSON, post.toString())
                arguments = b
            }
        }
    }
}
