package jumpforward.feature.dordetra.views.ticketwindows

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import adapter.HeaderFooterRecyclerAdapter
import app.dordetra.data.EventDetailsApi
import app.dordetra.network.CompTicketEventDetailsApi
import app.download.ApiHelper
import java.text.SimpleDateFormat
import java.util.Locale
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraBaseRequest
import jumpforward.feature.dordetra.domain.models.TicketWindowsRequestBody
import jumpforward.feature.dordetra.domain.models.TicketWindowsResponseBody
import jumpforward.foundation.resources.widget.JFBaseActivity
import kotlinx.coroutines.launch
import session.SessionStore

/**
 * The ticket windows of one sport's events, opened from the ticket windows screen with the chosen
 * sport ("SelectedSportId", "SelectedSportName"). Each row's edit button opens EventDetailsActivity
 * through [editLauncher]; a saved edit reloads the list and tells the caller to reload too
 * (result code 1). The list holds the sport's future events of the user's institution and
 * academic year, read with the signed-in session.
 */
class TicketWindowsActivity : JFBaseActivity(), TicketWindowItemBinder.Host {

    /** Date and time of a window's opening and closing, as the rows show them. */
    override val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.US)
    override val timeFormat = SimpleDateFormat("h:mm a", Locale.US)

    override lateinit var editLauncher: ActivityResultLauncher<Intent>

    private lateinit var eventDetailsApi: EventDetailsApi
    private var sportId: Int? = null
    private lateinit var ticketWindowsList: RecyclerView
    private lateinit var emptyView: RelativeLayout
    private lateinit var progressBar: FrameLayout

    private val listAdapter by lazy {
        HeaderFooterRecyclerAdapter<TicketWindowsResponseBody>(
            R.layout.ticket_window_item_layout,
            emptyList(),
            TicketWindowItemBinder(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_windows)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getCharSequenceExtra(SPORT_NAME_KEY)

        ticketWindowsList = findViewById(R.id.ticket_windows_list_view)
        emptyView = findViewById(R.id.ticket_windows_empty_view)
        progressBar = findViewById(R.id.progressBar)
        ticketWindowsList.adapter = listAdapter

        editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(RELOAD_RESULT)
                search()
            }
        }

        eventDetailsApi = EventDetailsApi(CompTicketEventDetailsApi(this, ApiHelper()))
        // -1 is the caller's "no sport chosen"; it searches every sport then.
        sportId = intent.getLongExtra(SPORT_ID_KEY, -1L).takeIf { it != -1L }?.toInt()
        search()
    }

    private fun search() {
        progressBar.visibility = View.VISIBLE
        val info = SessionStore.currentInfo()
        val request = DordeTraBaseRequest(
            SessionStore.getApiToken(),
            TicketWindowsRequestBody(
                academicYearId = info?.academicYearId ?: 0,
                institutionId = info?.institutionId ?: 0,
                sportId = sportId,
                isFutureGame = true
            )
        )
        lifecycleScope.launch {
            val response = eventDetailsApi.fetchTicketWindows(request)
            progressBar.visibility = View.GONE
            if (response?.successInfo?.success == true) {
                val windows = response.data.orEmpty()
                listAdapter.clear()
                listAdapter.addAll(windows)
                emptyView.visibility = if (windows.isEmpty()) View.VISIBLE else View.GONE
            } else {
                Toast.makeText(this@TicketWindowsActivity, getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val SPORT_ID_KEY = "SelectedSportId"
        const val SPORT_NAME_KEY = "SelectedSportName"

        /** The result that makes the ticket windows screen reload its list. */
        const val RELOAD_RESULT = 1
    }
}
