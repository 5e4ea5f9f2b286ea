/*
 * Shows one recruit's communication history (contacts, evaluations, calls, emails or texts) in a
 * filterable list; the kind shown comes from an intent extra. onCreate picks a view model for that
 * kind, wires the views and filter, observes the view model's load result and starts the first
 * fetch. Every fetch (first load, filter change, retry, or an editor that returned OK) shows the
 * progress bar and then calls fetchHistory with the current filter. The observer then shows either
 * the list or the failure view. Tapping a row opens a detail screen through an activity-result
 * launcher; a successful result refreshes the list.
 */
package jumpforward.feature.tortarex.ui.tabs.compliance.history

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ProgressDialogs
import app.download.ApiHelper
import app.events.CommunicationHistoryViewModel
import app.events.ItemSelectionListener
import app.events.LogContactTab
import app.events.LogEmailTab
import app.events.LogEvaluationTab
import app.events.LogHistoryFilterData
import app.events.PhoneCallHistoryViewModel
import app.events.TextHistoryViewModel
import androidx.activity.result.ActivityResultLauncher
import app.prospect.remote.ContactService
import app.prospect.remote.EmailService
import app.prospect.remote.EvaluationService
import app.prospect.remote.PhoneCallService
import app.prospect.remote.TextService
import app.tortarex.api.ComplianceEmailRemoteSource
import app.tortarex.api.ComplianceTextRemoteSource
import app.tortarex.api.ContactRemoteSource
import app.tortarex.api.EvaluationRemoteSource
import app.tortarex.api.PhoneCallRemoteSource
import app.viewmodel.TortaRexCountFactory
import app.viewmodel.TortaRexFieldFactory
import app.viewmodel.RepoStepParamsFactory
import app.viewmodel.RepoStepSingleFactory
import app.viewmodel.UnitRepoParamsFactory
import session.SessionStore
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.widget.JFBaseActivity
import tortarex.model.ContactType
import tortarex.model.LogHistoryDisplayData
import tortarex.model.TortaRexParams
import androidx.activity.result.contract.ActivityResultContracts

class LogHistoryActivity : JFBaseActivity(), ItemSelectionListener {
    companion object {
        /**
         * Long extra read by recruitIdDelegate; when it is absent the id falls back to -1.
         */
        const val RECRUIT_ID_EXTRA = "recruit_id"
        /**
         * String extra holding a ContactType label; it decides which view model and list adapter
         * are used.
         */
        const val LOG_HISTORY_TYPE_EXTRA = "log_history_type"
    }

    private lateinit var viewModel: CommunicationHistoryViewModel
    private lateinit var logHistoryListView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyView: TextView
    private lateinit var loadFailedView: LinearLayout
    private lateinit var retryButton: LinearLayout
    private lateinit var filterView: LogHistoryFilterView
    private lateinit var logEditorActivityLauncher: ActivityResultLauncher<Intent>

    /**
     * Stays null until the filter view reports a change, so the first load and any retry before
     * that pass null to fetchHistory.
     */
    private var selectedFilter: LogHistoryFilterData? = null

    /**
     * Lazy, so the intent is read once on first use; a missing extra or missing intent both give
     * -1L.
     */
    private val recruitIdDelegate by lazy { intent?.getLongExtra(LogHistoryActivity.Companion.RECRUIT_ID_EXTRA, -1L) ?: -1L }
    private fun getRecruitId() = recruitIdDelegate

    /**
     * Can be null, and each later step handles null: initViewModel falls back to a plain view
     * model, the title gets a null label, and setUpList sets no adapter.
     */
    private val logHistoryTypeDelegate by lazy {
        ContactType.fromLabel(
            intent.getStringExtra(LogHistoryActivity.Companion.LOG_HISTORY_TYPE_EXTRA)
        )
    }
    private fun getLogHistoryType() : ContactType? = logHistoryTypeDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_history)
        setupEdgeToEdge(R.id.main_layout)

        // initViewModel must run before initViews, because filterView.bind asks the view model for
        // its default filter.
        initViewModel()
        initViews()
        observeViewModel()
        setupRetryButton()
        // Registered inside onCreate, as the Activity Result API needs registration before the
        // activity is started.
        registerEditorLauncher()

        reloadLogHistory()
    }

    private fun initViewModel() {
        val session = SessionStore.instance
        val params = TortaRexParams(
            SessionHashKey = session.sessionHashKey ?: "",
            SportID = session.sportId,
            RecruitId = getRecruitId(),
        )
        // Each non-null type pairs its own remote source, service, factory and view model class.
        viewModel = when (getLogHistoryType()) {
            ContactType.CONTACT -> createContactViewModel(params)
            ContactType.EVALUATION -> createEvaluationViewModel(params)
            ContactType.CALL -> createCallViewModel(params)
            ContactType.EMAIL -> createEmailViewModel(params)
            ContactType.Text -> createTextViewModel(params)
            // This branch builds the view model directly instead of through ViewModelProvider and
            // narrows the id to Int, for example 42L becomes 42.
            null -> CommunicationHistoryViewModel(recruitId = getRecruitId().toInt())
        }
    }

    private fun initViews() {
        val title = getLogHistoryType()?.label
        setTitle(getString(R.string.log_history_title, title))

        supportActionBar?.run {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        logHistoryListView = findViewById(R.id.log_history_list_view)
        progressBar = findViewById(R.id.progress_bar)
        loadFailedView = findViewById(R.id.load_failed_view)
        retryButton = findViewById(R.id.retry_button)

        filterView = findViewById(R.id.log_history_filter_view)
        // The filter view is given the fragment manager, the view model's default filter and the
        // type.
        filterView.bind(
            supportFragmentManager,
            viewModel.createDefaultFilter(),
            getLogHistoryType(),
        )
        // A filter change stores the new filter before fetching, so later retries and editor
        // refreshes reuse it.
        filterView.setOnFilterChangedListener { filter ->
            showLoading()
            selectedFilter = filter
            viewModel.fetchHistory(selectedFilter)
        }
        // emptyView is assigned last, but the filter listener and showLoading touch it only after
        // onCreate has finished.
        emptyView = findViewById(R.id.empty_view)
    }

    private fun setupRetryButton() {
        // The failure view is hidden here; the progress bar comes from reloadLogHistory, and the
        // observer decides what appears next.
        retryButton.setOnClickListener {
            reloadLogHistory()
            loadFailedView.visibility = View.GONE
        }
    }

    private fun registerEditorLauncher() {
        logEditorActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                showToast(viewModel.getSuccessMessage(this))
                showLoading()
                viewModel.fetchHistory(selectedFilter)
            }
        }
    }

    private fun observeViewModel() {
        // Each emission hides the progress bar and makes the list and the failure view mutually
        // exclusive.
        viewModel.getLoadResult().observe(this) { loaded ->
            hideProgressBar()
            // Show either the list or the failure view depending on the load result
            logHistoryListView.visibility = if (loaded) View.VISIBLE else View.GONE
            loadFailedView.visibility = if (!loaded) View.VISIBLE else View.GONE
            if (loaded) {
                // The adapter is rebuilt on every successful load, so it shows whatever the view
                // model last fetched.
                setUpList()
            }
        }
    }

    private fun setUpList() {
        // A fresh LinearLayoutManager is attached on every successful load.
        logHistoryListView.layoutManager = LinearLayoutManager(this)
        getLogHistoryType()?.let { type ->
            val adapter = viewModel.createHistoryLoader(type, listener = this)
            logHistoryListView.adapter = adapter
            // The empty message appears only when the new adapter has zero items; showLoading
            // hides it again on the next fetch.
            emptyView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
            emptyView.text = viewModel.getEmptyMessage(this)
        }
    }

    private fun reloadLogHistory() {
        showLoading()
        viewModel.fetchHistory(selectedFilter)
    }

    override fun onItemSelected(data: LogHistoryDisplayData) {
        // Rows without an id do nothing; the id is narrowed to Int, and nothing launches if the
        // view model returns no intent.
        data.id?.let { id ->
            viewModel.createDetailIntent(this, id.toInt())?.let { intent ->
                logEditorActivityLauncher.launch(intent)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up navigation reports RESULT_CANCELED to the caller.
            setResult(RESULT_CANCELED)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the progress bar and empty view change here; the list and failure view keep their state
     * until the observer fires.
     */
    private fun showLoading() {
        progressBar.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
    }

    private fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    /**
     * A null message shows nothing; otherwise a timed dialog appears with a check icon on green.
     */
    fun showToast(toast: String?) {
        toast?.let {
            ProgressDialogs.showTimed(
                this,
                it,
                R.string.ic_check_r,
                R.color.JFToastGreen,
            )
        }
    }

    private fun createContactViewModel(params: TortaRexParams): CommunicationHistoryViewModel {
        val remoteSource = ContactRemoteSource(this, ApiHelper())
        val service = ContactService(remoteSource)
        val factory = TortaRexFieldFactory(service, params)
        // ViewModelProvider keys by class, so the view model survives configuration changes and
        // the factory is only used when none exists yet.
        return ViewModelProvider(this, factory)[LogContactTab::class.java]
    }

    private fun createEvaluationViewModel(params: TortaRexParams): CommunicationHistoryViewModel {
        val remoteSource = EvaluationRemoteSource(this, ApiHelper())
        val service = EvaluationService(remoteSource)
        val factory = RepoStepParamsFactory(service, params)
        // Same pattern as the contact case, with an evaluation source and RepoStepParamsFactory.
        return ViewModelProvider(this, factory)[LogEvaluationTab::class.java]
    }

    private fun createCallViewModel(params: TortaRexParams): CommunicationHistoryViewModel {
        val remoteSource = PhoneCallRemoteSource(this, ApiHelper())
        val service = PhoneCallService(remoteSource)
        val factory = UnitRepoParamsFactory(service, params)
        // Phone calls use UnitRepoParamsFactory and PhoneCallHistoryViewModel.
        return ViewModelProvider(this, factory)[PhoneCallHistoryViewModel::class.java]
    }

    private fun createEmailViewModel(params: TortaRexParams): CommunicationHistoryViewModel {
        val remoteSource = ComplianceEmailRemoteSource(this, ApiHelper())
        val service = EmailService(remoteSource)
        val factory = TortaRexCountFactory(service, params)
        // Emails use the compliance email source and TortaRexCountFactory.
        return ViewModelProvider(this, factory)[LogEmailTab::class.java]
    }

    private fun createTextViewModel(params: TortaRexParams): CommunicationHistoryViewModel {
        val remoteSource = ComplianceTextRemoteSource(this, ApiHelper())
        val service = TextService(remoteSource)
        val factory = RepoStepSingleFactory(service, params)
        // Texts use the compliance text source and RepoStepSingleFactory.
        return ViewModelProvider(this, factory)[TextHistoryViewModel::class.java]
    }
}
