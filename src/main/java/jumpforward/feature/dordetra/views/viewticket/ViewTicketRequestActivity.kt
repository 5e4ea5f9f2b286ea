/*
 * Shows the ticket requests for one recruit in a list and opens a detail screen when a row is
 * tapped. The data comes through a view model built on a ticket API service. onCreate sets up the
 * views, builds the view model and starts the first load, then registers the result launcher and
 * the load observer. Each boolean the view model posts switches the screen between its progress,
 * list, empty and failure views. The activity acts as the adapter's data source and click listener
 * and reads rows directly from the view model's list.
 */
package jumpforward.feature.dordetra.views.viewticket

import app.dordetra.adapters.TicketRequestAdapter
import app.dordetra.adapters.TicketRequestAdapter.TicketRequestClickListener
import app.dordetra.adapters.TicketRequestAdapter.TicketRequestDataSource
import app.dordetra.adapters.TicketRequestDisplayData
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dordetra.data.TicketRequestApi
import app.dialogs.ProgressDialogs
import app.download.ApiHelper
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.views.addticket.TicketRequestDetailActivity
import jumpforward.foundation.resources.widget.JFBaseActivity
import app.dordetra.network.ProspectTicketApiService
import dordetra.viewmodel.TicketRequestViewModel
import dordetra.viewmodel.TicketRequestViewModelFactory

class ViewTicketRequestActivity : JFBaseActivity(), TicketRequestDataSource, TicketRequestClickListener {

    private lateinit var viewModel: TicketRequestViewModel
    private lateinit var listAdapter: TicketRequestAdapter
    private lateinit var editRequestLauncher: ActivityResultLauncher<Intent>

    private lateinit var ticketRequestListView: RecyclerView
    private lateinit var progressBar: FrameLayout
    private lateinit var loadFailedView: LinearLayout
    private lateinit var retryButton: LinearLayout
    private lateinit var emptyView: LinearLayout

    /**
     * Falls back to -1 when the extra is missing. The lazy read happens at the first load in
     * onCreate, and the same value is later forwarded to the detail screen.
     */
    private val recruitId: Int by lazy { intent.getIntExtra(RECRUIT_ID_EXTRA, -1) }

    companion object {
        const val RECRUIT_ID_EXTRA = "recruit_id"
    }

    /**
     * The adapter sees this count only when it is asked again, which happens after
     * notifyDataSetChanged in the observer.
     */
    override fun getCount(): Int = viewModel.ticketRequestList.size

    /**
     * Positions at or past the end return null. For example, position 3 on a three-row list gives
     * null.
     */
    override fun getItem(position: Int): TicketRequestDisplayData? = 
        if (position < viewModel.ticketRequestList.size) viewModel.ticketRequestList[position] else null

    /**
     * The order of these calls matters. showProgress needs progressBar from initViews, and both
     * the load and observeLoadState need viewModel from initViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initViewModel()
        loadTicketRequests()
        registerEditLauncher()
        observeLoadState()
    }

    private fun initViews() {
        setContentView(R.layout.activity_view_ticket_request)
        setupEdgeToEdge(R.id.main_layout)
        title = getString(R.string.comp_tickets_request_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The same activity is passed as both the data source and the click listener.
        listAdapter = TicketRequestAdapter(this, this)

        ticketRequestListView = findViewById(R.id.ticket_request_list_view)
        ticketRequestListView.layoutManager = LinearLayoutManager(this)
        ticketRequestListView.adapter = listAdapter

        progressBar = findViewById(R.id.progress_bar)
        loadFailedView = findViewById(R.id.load_failed_view)
        retryButton = findViewById(R.id.retry_button)
        emptyView = findViewById(R.id.empty_view)

        retryButton.setOnClickListener { onRetryClick(it) }
    }

    private fun initViewModel() {
        val apiService = ProspectTicketApiService(this, ApiHelper())
        val repository = TicketRequestApi(apiService)
        val viewModelFactory = TicketRequestViewModelFactory(repository)
        // ViewModelProvider scoped to this activity returns the existing view model after a
        // configuration change. In that case the factory and repository built here go unused.
        viewModel = ViewModelProvider(this, viewModelFactory).get(TicketRequestViewModel::class.java)
    }

    private fun loadTicketRequests() {
        // The progress bar stays visible until the observer receives a result from the view model.
        showProgress()
        viewModel.loadTicketRequests(recruitId)
    }

    // Reloads the list when the detail screen reports a change.
    private fun registerEditLauncher() {
        editRequestLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onEditResult(result)
        }
    }

    private fun onEditResult(result: ActivityResult) {
        // Any other result code, such as a cancel from the back button, leaves the list as it is.
        if (result.resultCode == RESULT_OK) {
            showSuccessToast(getString(R.string.ticket_request_updated))
            loadTicketRequests()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeLoadState() {
        // When the flag is true, the list is shown, and the empty view appears only if there are
        // no rows. When it is false, the list is hidden and the failure view and a toast are shown
        // instead.
        viewModel.resultLiveData.observe(this) { success ->
            hideProgress()
            
            loadFailedView.visibility = if (!success) View.VISIBLE else View.GONE
            ticketRequestListView.visibility = if (success) View.VISIBLE else View.GONE
            
            if (success) {
                emptyView.visibility = if (viewModel.ticketRequestList.isEmpty()) View.VISIBLE else View.GONE
                // A full refresh is used because a reload can replace every row. The matching lint
                // warning is suppressed on the method.
                listAdapter.notifyDataSetChanged()
            } else {
                showToast(getString(R.string.load_ticket_request_failed))
            }
        }
    }

    private fun onRetryClick(view: View) {
        // The failure panel is hidden first so that only the progress bar shows while the retry
        // loads.
        loadFailedView.visibility = View.GONE
        loadTicketRequests()
    }

    override fun onItemClick(position: Int) {
        // If the position is past the end of the list, getItem returns null and the tap does
        // nothing.
        getItem(position)?.let { request ->
            val intent = Intent(this, TicketRequestDetailActivity::class.java)
            intent.putExtra(RECRUIT_ID_EXTRA, recruitId)
            intent.putExtra("request_id", request.ticketRequestId)
            editRequestLauncher.launch(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow closes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showProgress() { progressBar.visibility = View.VISIBLE }
    private fun hideProgress() { progressBar.visibility = View.GONE }
    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun showSuccessToast(message: String?) {
        // A null message shows nothing. Otherwise a timed dialog appears with a check icon and a
        // green color.
        if (message != null) {
            ProgressDialogs.showTimed(
                this,
                message,
                R.string.ic_check_r,
                R.color.JFToastGreen
            )
        }
    }
}
