/*
 * Screen for choosing a sport and then one of its ticketed events, and for opening a ticket
 * request for the recruit passed in the intent. In onCreate, initViews binds the layout and
 * listeners. initViewModel then builds the view model from an API, a repository and a factory,
 * loadSports starts the first fetch, and the view model's LiveData drives the rest. When sports
 * arrive, the session's current id preselects a sport and its events are fetched. When events
 * arrive, the card list is rebuilt. An OK result from the detail screen is passed back to this
 * screen's caller, which then closes.
 */
package jumpforward.feature.dordetra.views.addticket

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import session.SessionStore
import app.dordetra.data.SportsEventsRepository
import app.dordetra.network.CompTicketEventsApi
import app.dialogs.ListBottomSheetDialog
import app.download.ApiHelper
import dordetra.viewmodel.TicketEventsViewModel
import dordetra.viewmodel.TicketEventsViewModelFactory
import it.gmariotti.cardslib.library.internal.Card
import it.gmariotti.cardslib.library.internal.CardArrayAdapter
import it.gmariotti.cardslib.library.view.CardListView
import jumpforward.feature.dordetra.R
import jumpforward.foundation.resources.widget.JFBaseActivity
import app.util.DateFormatter
import ticket.cards.TicketEventCard
import com.google.android.flexbox.FlexboxLayout
import java.util.Date

class AddTicketRequestActivity : JFBaseActivity() {

    private lateinit var sportOption: FlexboxLayout
    private lateinit var sportName: TextView
    private lateinit var eventsList: CardListView
    private lateinit var progressBar: FrameLayout
    private lateinit var loadFailedView: LinearLayout
    private lateinit var retryButton: LinearLayout
    private lateinit var emptyView: LinearLayout
    private lateinit var editRequestLauncher: ActivityResultLauncher<Intent>

    private lateinit var viewModel: TicketEventsViewModel

    /**
     * Null until sports load or the user picks one; the retry button uses it to tell a failed
     * events load from a failed sports load.
     */
    private var selectedSportId: String? = null
    private lateinit var eventsCardArrayAdapter: CardArrayAdapter
    /**
     * Falls back to -1 when the extra is absent; the same value goes to the events query and to
     * the detail screen.
     */
    private val recruitId by lazy {
        intent.getIntExtra(RECRUIT_ID_EXTRA, -1)
    }
    /**
     * Backing list owned by eventsCardArrayAdapter; renderEvents refills it in place, so the
     * adapter must be notified after each change.
     */
    private val eventCards = ArrayList<Card>()


    companion object {
        const val RECRUIT_ID_EXTRA = "recruit_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Views are bound first because the listeners, the observers and loadSports' progress bar
        // all touch these lateinit fields.
        initViews()
        initViewModel()
        loadSports()
        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // stays in onCreate.
        registerEditLauncher()

        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun registerEditLauncher() {
        // Only RESULT_OK closes this screen and forwards OK to its caller; a cancelled detail
        // screen leaves the event list open.
        editRequestLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun initViewModel() {
        val api = CompTicketEventsApi(this, ApiHelper())
        val repository = SportsEventsRepository(api)
        val factory = TicketEventsViewModelFactory(repository)
        viewModel = ViewModelProvider(this, factory)[TicketEventsViewModel::class.java]
    }


    private fun initViews() {
        setContentView(R.layout.activity_add_ticket_request)
        setupEdgeToEdge(R.id.main_layout)
        title = getString(R.string.tickets_add_ticket_request)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        sportOption = findViewById(R.id.event_sport_layout)
        sportName = findViewById(R.id.sport_name_text_view)
        eventsList = findViewById(R.id.events_list_view)
        progressBar = findViewById(R.id.progress_bar)
        loadFailedView = findViewById(R.id.load_failed_view)
        retryButton = findViewById(R.id.retry_button)
        emptyView = findViewById(R.id.empty_view)

        sportOption.setOnClickListener { openSportsList() }
        // A non-empty selected sport means the sports list already loaded, so only the events are
        // fetched again; otherwise the whole chain restarts from loadSports.
        retryButton.setOnClickListener {
            if (!selectedSportId.isNullOrEmpty()) {
                loadEvents(selectedSportId)
            } else {
                loadSports()
            }
        }
        eventsCardArrayAdapter = CardArrayAdapter(this, eventCards)
        eventsList.adapter = eventsCardArrayAdapter
    }

    private fun openSportsList() {
        // Marks the sport flagged as selected in the view model's list so the sheet opens with it
        // highlighted.
        val selectedOption = viewModel.sports.firstOrNull { it.selected }
        ListBottomSheetDialog.newInstance()
            .setItems(viewModel.sports)
            .setSelectedItem(selectedOption)
            .setListener {
                sportName.text = it?.name ?: resources.getString(R.string.select_sport)
                selectedSportId = it.id
                loadEvents(selectedSportId)
            }
            .show(supportFragmentManager, "SportInfoDialogFragment")
    }

    private fun observeViewModel() {
        viewModel.sportsLoaded.observe(this) { result ->
            if (result == true) {
                sportOption.visibility = View.VISIBLE
                // Preselects the session's current id as a string, so id 7 becomes "7". If no
                // sport has that id, the label shows the select-sport prompt, but events are still
                // requested with that id.
                selectedSportId = SessionStore.currentId().toString()
                val selectedOption = viewModel.sports.firstOrNull { it.id == selectedSportId }
                sportName.text =
                    selectedOption?.name ?: resources.getString(R.string.select_sport)
                loadEvents(selectedSportId)
            } else if (result == false) {
                hideProgressBar()
                showToast(getString(R.string.load_ticket_request_failed))
                loadFailedView.visibility = View.VISIBLE
                eventsList.visibility = View.GONE
            }
        }

        viewModel.eventsLoaded.observe(this) {
            // Hidden on every emission, null included, since each loadEvents call shows it.
            hideProgressBar()
            if (it == true) {
                loadFailedView.visibility = View.GONE
                eventsList.visibility = View.VISIBLE
                renderEvents()
            } else if (it == false) {
                showToast(getString(R.string.load_add_ticket_request_failed))
                loadFailedView.visibility = View.VISIBLE
                eventsList.visibility = View.GONE
            }
        }
    }

    private fun loadEvents(sportId: String?) {
        showProgressBar()
        viewModel.loadTicketEvents(sportId, recruitId)
    }

    private fun loadSports() {
        showProgressBar()
        viewModel.loadSports()
    }

    private fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Rebuilds every card from viewModel.ticketEvents on each successful load; an old card is
     * never reused.
     */
    private fun renderEvents() {
        eventCards.clear()
        viewModel.ticketEvents.forEach { event ->
            val card = TicketEventCard(this, event)
            // A tap opens the detail screen only when three things hold: the window-open time
            // parses to a moment before now, ticketsAvailablePSA is non-zero, and the event is not
            // yet assigned to the prospect. An unparsable time counts as not started, so the tap
            // is ignored.
            card.onRequestClick = {
                val windowOpen = DateFormatter().parse(event.windowOpenUTC)
                val hasStarted = windowOpen?.let { it < Date() } ?: false

                if (hasStarted && event.ticketsAvailablePSA != 0 && !event.isAllreadyAssignedToProspect) {
                    val i = Intent(this, TicketRequestDetailActivity::class.java)
                    // The literal keys match RECRUIT_ID_EXTRA ("recruit_id") and "event_id", the
                    // keys passed to TicketRequestDetailActivity.
                    i.putExtra("recruit_id", recruitId)
                    i.putExtra("event_id", event.eventId)
                    editRequestLauncher.launch(i)
                }
            }
            eventCards.add(card)
        }
        eventsCardArrayAdapter.notifyDataSetChanged()
        // The empty view is toggled on its own; the list stays VISIBLE even when it has no cards.
        emptyView.visibility = if (viewModel.ticketEvents.isEmpty()) View.VISIBLE else View.GONE
    }
}
