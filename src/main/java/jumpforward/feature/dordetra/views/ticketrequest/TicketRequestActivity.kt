/*
 * Shows the ticket requests for one event in an inbox list, lets the user open one request, and
 * lets them select several requests to change their status together. onCreate builds an
 * InboxRequestsViewModel by hand from API, repository and use case objects, inflates the views,
 * subscribes to the view model's LiveData, then reads the launching Intent and starts the first
 * fetch. UI changes flow one way: the view model updates LiveData, and the observers toggle views,
 * the options menu and window touch. A requestChanged flag collects edits made here or in
 * RequestInformationActivity, and the screen hands it back as RESULT_REQUEST_CHANGED when it
 * closes.
 */
package jumpforward.feature.dordetra.views.ticketrequest

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dordetra.data.InboxApi
import app.dordetra.data.RequestInfoRepository
import app.dordetra.network.CompTicketInboxApi
import app.dordetra.network.CompTicketRemoteDataSource
import app.dialogs.DialogHelper
import app.download.ApiHelper
import com.google.android.material.appbar.AppBarLayout
import com.joanzapata.iconify.IconDrawable
import dordetra.ui.CompTicketStatusMapper
import dordetra.viewmodel.DordeTraViewModelFactory
import dordetra.viewmodel.InboxRequestsViewModel
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.CompTicketRequestType
import jumpforward.feature.dordetra.domain.models.CompTicketStatus
import jumpforward.feature.dordetra.domain.models.InboxMainEvent
import jumpforward.feature.dordetra.domain.models.InboxMainSport
import jumpforward.feature.dordetra.views.common.DordeTraButtonsGroupView
import jumpforward.feature.dordetra.views.requestinformation.RequestInformationActivity
import jumpforward.foundation.resources.widget.JFBaseActivity
import domain.InboxGetRequestsUseCase
import domain.UpdateRequestsStatusUseCase
import app.dialog.IconGlyph

class TicketRequestActivity : JFBaseActivity() {
    /**
     * Intent extra keys that this screen reads and also writes into the Intent for
     * RequestInformationActivity, plus the result codes the two screens exchange.
     */
    companion object {
        const val SESSION_HASH_KEY_EXTRA = "SessionHashKey"
        const val SELECTED_EVENT_EXTRA = "SelectedEvent"
        const val SELECTED_EVENT_ID_EXTRA = "SelectedEventId"
        const val ALL_SPORTS_EXTRA = "AllSports"
        /**
         * Default for the event id extra; when the id read equals this value, readIntentExtras
         * skips initialize and the first fetch, so the list is not loaded.
         */
        const val NO_EVENT_ID = -1L

        const val SELECTED_REQUEST_ID_EXTRA = "SelectedRequestId"
        const val SELECTED_REQUEST_STATUS_EXTRA = "SelectedRequestStatus"
        const val SPORT_ID_EXTRA = "SportId"

        const val RESULT_CANCELED = 0
        /**
         * Equals Activity.RESULT_FIRST_USER (1), so it cannot clash with the platform RESULT_OK
         * (-1) or RESULT_CANCELED (0); the launcher callback reacts only to this value.
         */
        const val RESULT_REQUEST_CHANGED = 1
    }

    /**
     * Time in milliseconds that touch stays blocked after a successful status update before the
     * list is refreshed.
     */
    private val refreshDelayMillis = 3500L

    private lateinit var viewModel: InboxRequestsViewModel
    private lateinit var launcher: ActivityResultLauncher<Intent>

    private lateinit var ticketRequestListView: TicketRequestListView
    private lateinit var operationButtonView: DordeTraButtonsGroupView
    private lateinit var progressBar: FrameLayout

    private lateinit var headerContentView: FragmentContainerView
    private lateinit var filterContentView: FragmentContainerView

    private var sessionHashKey: String? = null
    private var selectedEventId: Long? = null
    /**
     * Set when a status update succeeds here or when the detail screen returns
     * RESULT_REQUEST_CHANGED; it is read only on leaving, so the caller learns of edits once.
     */
    private var requestChanged: Boolean = false

    /**
     * Registers every LiveData observer with this activity as lifecycle owner, so callbacks run
     * only while the activity is at least started and stop when it is destroyed.
     */
    private fun observeViewModel() {
        observeToolbarVisibility()
        observeFilterText()
        observeListLoadState()
        observeListRefresh()
        observeMenuAndSelection()
        observeProgressAndResults()
        observeRequestClicks()
        observeEmptyState()
    }

    /**
     * Wires the dependencies by hand: one ApiHelper is shared by the inbox API and the
     * request-info data source, and the factory passes both use cases into the view model.
     * ViewModelProvider calls the factory only when no instance exists yet for this activity.
     */
    private fun createViewModel() {
        val apiHelper = ApiHelper()
        val compTicketInboxApi = CompTicketInboxApi(this, apiHelper)
        val inboxApi = InboxApi(compTicketInboxApi)
        val inboxGetRequestsUseCase = InboxGetRequestsUseCase(inboxApi)
        val compTicketRemoteDataSource = CompTicketRemoteDataSource(this, apiHelper)
        val compTicketRequestInfoRepository = RequestInfoRepository(compTicketRemoteDataSource)
        val updateRequestsStatusUseCase = UpdateRequestsStatusUseCase(compTicketRequestInfoRepository)
        val factory = DordeTraViewModelFactory(this, inboxGetRequestsUseCase, updateRequestsStatusUseCase)
        viewModel = ViewModelProvider(this, factory).get(InboxRequestsViewModel::class.java)
    }

    // Blocks or allows touch input on the whole window
    private fun setTouchEnabled(enabled: Boolean) {
        if (enabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Back and the Up arrow both come here. In selection mode, the first press only leaves
     * selection mode and clears all selections. Outside selection mode the activity closes and
     * reports RESULT_REQUEST_CHANGED only if something changed. Returns true in both cases, so
     * onOptionsItemSelected treats Up as handled.
     */
    private fun handleBackPress(): Boolean {
        if (viewModel.selectionMode.value == true) {
            viewModel.selectionMode.value = false
            viewModel.selectAll(false)
            invalidateOptionsMenu()
        } else {
            if (requestChanged)
                setResult(RESULT_REQUEST_CHANGED)

            finish()
        }
        return true
    }

    /**
     * Called from the selectionMode observer. Showing rebuilds the buttons from the view model's
     * current selection status. The list's operationButtonEmptyView is toggled together with the
     * buttons. Hiding also clears every selection, so the next selection mode starts empty.
     */
    private fun setOperationButtonsVisible(visible: Boolean) {
        if (visible) {
            operationButtonView.visibility = View.VISIBLE
            val buttonsConfig = viewModel.buildSelectedStatus()
            operationButtonView.bindButtons(buttonsConfig, viewModel)
            ticketRequestListView.operationButtonEmptyView.visibility = View.VISIBLE
        } else {
            viewModel.selectAll(false)
            operationButtonView.visibility = View.GONE
            ticketRequestListView.operationButtonEmptyView.visibility = View.GONE
        }
    }

    private fun readIntentExtras() {
        sessionHashKey = intent.getStringExtra(SESSION_HASH_KEY_EXTRA)
        // getLongExtra never yields null, so a missing extra becomes NO_EVENT_ID (-1).
        selectedEventId = intent.getLongExtra(SELECTED_EVENT_ID_EXTRA, NO_EVENT_ID)

        val sports = intent.getSerializableExtra(ALL_SPORTS_EXTRA) as? ArrayList<*>
        // Keeps only the InboxMainSport elements of the serialized list.
        val mutableSportList = sports?.filterIsInstance<InboxMainSport>() as ArrayList<InboxMainSport>

        val event = intent.getSerializableExtra(SELECTED_EVENT_EXTRA) as InboxMainEvent
        viewModel.selectedEvent = event

        // Only a real event id starts loading. For example, id 42 initializes the view model with
        // the session key, sports and id, then fetches Pending requests of every type; -1 skips
        // both calls.
        if (selectedEventId?.equals(NO_EVENT_ID) != true) {
            viewModel.initialize(sessionHashKey!!, mutableSportList, selectedEventId!!)
            viewModel.fetchInboxRequests(CompTicketRequestType.ALL.ordinal, CompTicketStatus.Pending.ordinal, -1L)
        }
    }

    /**
     * Detail screens opened from the list report back here. Only RESULT_REQUEST_CHANGED marks this
     * screen as changed and reloads the list; any other code is ignored.
     */
    private fun registerActivityLauncher() {
        val launcherContract = ActivityResultContracts.StartActivityForResult()
        launcher = registerForActivityResult(launcherContract) { result ->
            if (result.resultCode == RESULT_REQUEST_CHANGED) {
                requestChanged = true
                viewModel.refresh()
            }
        }
    }

    private fun initViews() {
        setContentView(R.layout.activity_ticket_request)

        setupEdgeToEdge(R.id.main_layout)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.comp_tickets_request_title)

        ticketRequestListView = findViewById(R.id.ticket_request_list_view)
        operationButtonView = findViewById(R.id.operation_button_view)
        progressBar = findViewById(R.id.progressBar)
        headerContentView = findViewById(R.id.ticket_request_header)
        filterContentView = findViewById(R.id.request_filter_group)

        // Setup list adapter
        ticketRequestListView.setAdapter(viewModel.createAdapter())

        // The buttons start hidden and appear only when selectionMode turns true.
        operationButtonView.visibility = View.GONE
    }

    /**
     * A null result, or one whose isSuccess is false, shows the offline toast and leaves the
     * skeleton in place. A null isSuccess counts as success, because only an explicit false fails
     * the check.
     */
    private fun observeListLoadState() {
        viewModel.successInfoLiveData.observe(this, Observer{ successInfo ->
            if (successInfo != null && successInfo.isSuccess != false) {
                ticketRequestListView.setSkeletonVisible(false, false)
            }
            else { // show some error message
                Toast.makeText(this@TicketRequestActivity, getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
                ticketRequestListView.setSkeletonVisible(true, false)
            }
        })
    }

    private fun observeListRefresh() {
        viewModel.loadingLiveData.observe(this, Observer{ loading ->
            loading.apply {
                // Only true reacts here; hiding the skeleton is left to the successInfoLiveData
                // observer once a load finishes.
                if (loading)
                    ticketRequestListView.setSkeletonVisible(true, true)
            }
        })
    }

    /**
     * All three observers invalidate the options menu, so onPrepareOptionsMenu recomputes which of
     * select all, unselect all and multi select are visible.
     */
    private fun observeMenuAndSelection() {
        viewModel.emptyStateLiveData.observe(this, Observer{ _ ->
            invalidateOptionsMenu()
        })

        viewModel.selectionMode.observe(this, Observer{ selectionOn ->
            invalidateOptionsMenu()
            setOperationButtonsVisible(selectionOn)
        })

        viewModel.selectedCount.observe(this, Observer{ count ->
            if (viewModel.selectionMode.value == true)
                operationButtonView.updateCounts(count!!)
            invalidateOptionsMenu()
        })
    }

    private fun observeFilterText() {
        viewModel.searchQueryLiveData.observe(this, Observer{ pattern ->
            ticketRequestListView.setFilterText(pattern)
        })
    }

    private fun observeRequestClicks() {
        // Each emitted request opens RequestInformationActivity with its id, status and sport,
        // plus this screen's session key and event id. It goes through the launcher, so the result
        // comes back to the callback set in registerActivityLauncher.
        viewModel.selectedRequest.observe(this, Observer{ requestInfo ->
            val intent = Intent(this, RequestInformationActivity::class.java).apply {
                putExtra(SELECTED_REQUEST_ID_EXTRA, requestInfo.compTicketRequestId)
                putExtra(SELECTED_REQUEST_STATUS_EXTRA, requestInfo.status)
                putExtra(SPORT_ID_EXTRA, requestInfo.sportId)
                putExtra(SESSION_HASH_KEY_EXTRA, sessionHashKey)
                putExtra(SELECTED_EVENT_ID_EXTRA, selectedEventId)
            }

            launcher.launch(intent)
        })
    }

    private fun observeToolbarVisibility() {
        // While filtering, the action bar and filter group are hidden and the header is pinned
        // with SCROLL_FLAG_NO_SCROLL. Otherwise the header scrolls away with the app bar again.
        // The flag is set only when the header's layout params are AppBarLayout params.
        viewModel.filteringLiveData.observe(this, Observer{ filtering ->
            if (filtering) {
                supportActionBar?.hide()
                filterContentView.visibility = View.GONE
                (headerContentView.layoutParams  as? AppBarLayout.LayoutParams)?.scrollFlags =
                    AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            } else {
                supportActionBar?.show()
                filterContentView.visibility = View.VISIBLE
                (headerContentView.layoutParams  as? AppBarLayout.LayoutParams)?.scrollFlags =
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            }
        })
    }


    private fun observeEmptyState() {
        viewModel.noResultsLiveData.observe(this, Observer{ empty ->
            ticketRequestListView.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        })
    }

    private fun observeProgressAndResults() {
        // While a status update runs, the progress overlay is shown and the whole window ignores
        // touches.
        viewModel.updatingStatusLiveData.observe(this, Observer{ v ->
            progressBar.visibility = if (v) View.VISIBLE else View.GONE
            setTouchEnabled(!v)
        })

        viewModel.statusUpdateResult.observe(this, Observer{ successInfo ->
            if (successInfo == null) {
                DialogHelper.showAlertDialog(this@TicketRequestActivity,
                    getString(R.string.try_again_later),
                    getString(R.string.failed),
                    Pair(getString(R.string.ok), DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }))
                return@Observer
            }

            // On success the message, icon and color all come from viewModel.selectedStatus, which
            // must be set by then. If the mapper has no message for that status, nothing is shown,
            // but the restore timer still runs.
            if (successInfo.isSuccess) {
                requestChanged = true
                // Show message to the user (toast/dialog/etc...) based on 'viewModel.selectedStatus'
                val mapper = CompTicketStatusMapper(this@TicketRequestActivity)
                val toastMessage = mapper.getStatusToastMessage(viewModel.selectedStatus!!)
                val icon = mapper.getStatusIcon(viewModel.selectedStatus!!)
                val color = mapper.getStatusColor(viewModel.selectedStatus!!)
                toastMessage?.let { DialogHelper.showStatusMessage(this@TicketRequestActivity, it, icon, color) }

                scheduleScreenRestoreTimer()
            } else {
                DialogHelper.showAlertDialog(this@TicketRequestActivity,
                    successInfo.message,
                    getString(R.string.failed),
                    Pair(getString(R.string.ok), DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }))
            }
        })
    }

    /**
     * Blocks touch for refreshDelayMillis (3500 ms), then runs restoreScreenAndRefresh on the main
     * thread, which re-enables touch and reloads the list.
     */
    private fun scheduleScreenRestoreTimer() {
        setTouchEnabled(false)
        Handler(Looper.getMainLooper()).postDelayed({ restoreScreenAndRefresh() }, refreshDelayMillis)
    }

    private fun restoreScreenAndRefresh() {
        setTouchEnabled(true)
        viewModel.refresh()
    }

    /**
     * Order matters: the view model must exist before initViews creates the adapter and before
     * readIntentExtras initializes it. The result launcher is registered here because
     * registerForActivityResult must be called before the activity reaches the started state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        createViewModel()
        initViews()

        observeViewModel()

        readIntentExtras()

        registerActivityLauncher()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
    }

    /**
     * The multi select item gets a white icon sized for the action bar; which items are visible is
     * decided later in onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_comp_ticket_request, menu)

        val multiSelect = menu?.findItem(R.id.multi_select)
        multiSelect?.icon = IconDrawable(this, IconGlyph.ic_multi_select).colorRes(android.R.color.white).actionBarSize()

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                return handleBackPress()
            }

            R.id.multi_select -> {
                // Setting selectionMode fires its observer, which shows the operation buttons.
                viewModel.selectionMode.value = true
                invalidateOptionsMenu()
            }

            R.id.select_all -> {
                viewModel.selectAll(true)
            }
            R.id.unselect_all -> {
                viewModel.selectAll(false)
            }

            else -> {
                // Do nothing
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * With an empty list every item is hidden and super is skipped. In selection mode exactly one
     * of select all or unselect all shows: with 5 of 5 requests selected, the count equals
     * getCount(), so unselect all appears; with 3 of 5, select all appears. Outside selection mode
     * only multi select is visible.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (viewModel.emptyStateLiveData.value == true) {
            menu?.findItem(R.id.select_all)?.isVisible = false
            menu?.findItem(R.id.unselect_all)?.isVisible = false
            menu?.findItem(R.id.multi_select)?.isVisible = false
            return true
        }

        if (viewModel.selectionMode.value == true) {
            if (viewModel.selectedCount.value == viewModel.getCount()) {
                menu?.findItem(R.id.select_all)?.isVisible = false
                menu?.findItem(R.id.unselect_all)?.isVisible = true
            } else {
                menu?.findItem(R.id.select_all)?.isVisible = true
                menu?.findItem(R.id.unselect_all)?.isVisible = false
            }

            menu?.findItem(R.id.multi_select)?.isVisible = false
        } else {
            menu?.findItem(R.id.select_all)?.isVisible = false
            menu?.findItem(R.id.unselect_all)?.isVisible = false
            menu?.findItem(R.id.multi_select)?.isVisible = true
        }

        return super.onPrepareOptionsMenu(menu)
    }
}
