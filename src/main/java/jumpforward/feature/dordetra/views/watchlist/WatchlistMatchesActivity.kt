/*
 * Shows how many guests matched a watchlist, with counts per matched field and a list of matches,
 * and opens a detail screen when the view model publishes a chosen match. onCreate must build the
 * view model first, because the list adapter comes from it; then it inflates the views and reads
 * the extras, which either supply a ready summary or trigger a fetch by filter. LiveData observers
 * then drive the labels, the empty state, the progress bar and an offline toast. A result code of
 * 2 from the detail screen starts a reload and is kept, so leaving by back or up returns it to
 * this screen's caller.
 */
package jumpforward.feature.dordetra.views.watchlist

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.ApiHelper
import app.dordetra.data.WelnoRioApi
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.WelnoRioListFilter
import jumpforward.feature.dordetra.domain.models.MatchedGuestsSummary
import jumpforward.feature.dordetra.domain.models.WatchlistMatchesListEntity
import jumpforward.feature.dordetra.domain.models.WatchlistMatchesSummaryEntity
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.JFBaseActivity
import app.dordetra.network.CompTicketGuestsApi
import androidx.activity.result.ActivityResultLauncher
import domain.FetchMatchedGuestsSummaryUseCase
import androidx.activity.result.contract.ActivityResultContracts
import dordetra.viewmodel.MatchedGuestsViewModel
import dordetra.viewmodel.MatchedGuestsViewModelFactory

class WatchlistMatchesActivity : JFBaseActivity() {

    /**
     * Keeps this default when no filter extra arrives; every reload and the sport id sent to the
     * detail screen read from it.
     */
    private var filter: WelnoRioListFilter = WelnoRioListFilter()
    private lateinit var launcher: ActivityResultLauncher<Intent>
    private lateinit var viewModel: MatchedGuestsViewModel

    private lateinit var watchlistMatchesListView: RecyclerView
    private lateinit var watchlistMatchesLabel: TextView
    private lateinit var lastNameMatchesCountLabel: TextView
    private lateinit var mobilePhoneMatchesCountLabel: TextView
    private lateinit var homePhoneMatchesCountLabel: TextView
    private lateinit var emailMatchesCountLabel: TextView
    private lateinit var progressBar: FrameLayout
    private lateinit var emptyView: FrameLayout
    /**
     * Starts at -1, the value of Activity.RESULT_OK, and becomes 2 once the detail screen reports
     * a change; finishWithResult hands it back.
     */
    private var resultCode: Int = -1


    companion object {
        const val FILTER_KEY = "Filter"
        const val SUMMARY_KEY = "WatchlistMatchesSummary"
        const val REQUEST_CODE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observers only receive values once the activity is started, so the launcher
        // registered last is ready before a match can trigger navigation.
        setupViewModel()
        setupViews()
        readIntentExtras()
        bindObservers()
        registerResultLauncher()
    }

    private fun setupViewModel() {
        val welnoRioApi =
            WelnoRioApi(CompTicketGuestsApi(this@WatchlistMatchesActivity, ApiHelper()))
        val fetchMatchedGuestsSummaryUseCase = FetchMatchedGuestsSummaryUseCase(
            welnoRioApi
        )
        val factory =
            MatchedGuestsViewModelFactory(this, fetchMatchedGuestsSummaryUseCase)

        // ViewModelProvider reuses an existing instance across configuration changes, so the
        // factory only runs when none exists yet.
        viewModel = ViewModelProvider(this, factory)[MatchedGuestsViewModel::class.java]
    }

    private fun setupViews() {
        setContentView(R.layout.activity_guest_review_watchlist_matches)
        setupEdgeToEdge(R.id.main_layout)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.watchlist_matches))
        watchlistMatchesListView = findViewById(R.id.watchlist_matches_list_view)
        watchlistMatchesLabel = findViewById(R.id.watchlist_matches_label)
        lastNameMatchesCountLabel = findViewById(R.id.last_name_matches_count_label)
        mobilePhoneMatchesCountLabel = findViewById(R.id.mobile_phone_matches_count_label)
        homePhoneMatchesCountLabel = findViewById(R.id.home_phone_matches_count_label)
        emailMatchesCountLabel = findViewById(R.id.email_matches_count_label)
        progressBar = findViewById(R.id.progressBar)
        emptyView = findViewById(R.id.empty_view)


        // The adapter belongs to the view model, which is why setupViewModel has to run before
        // this method.
        watchlistMatchesListView.adapter = viewModel.createMatchesAdapter()
        watchlistMatchesListView.layoutManager = LinearLayoutManager(this)
    }

    @Suppress("DEPRECATION")
    private fun readIntentExtras() {
        val filterExtra = intent.getSerializableExtra(FILTER_KEY)
        if (filterExtra != null) {
            // An extra stored under FILTER_KEY with another type makes this cast throw.
            filter = filterExtra as WelnoRioListFilter
        }

        val summaryExtra =
            intent.getSerializableExtra(SUMMARY_KEY)
        if (summaryExtra != null) {
            // A summary handed in by the caller is processed directly and skips the network fetch.
            viewModel.processSummary(summaryExtra as MatchedGuestsSummary)
        } else {
            // Without a summary, the matches are fetched with the current filter.
            viewModel.loadMatchedGuests(filter)
        }
    }

    private fun bindObservers() {
        observeSummary()
        observeMatchEntity()
        observeLoading()
        observeNetworkStatus()
    }

    private fun registerResultLauncher() {
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // The detail screen reports changes with result code 2; reload the matches then
            if (result.resultCode == 2) {
                // Kept so that finishWithResult passes 2 upward even after the reload.
                resultCode = result.resultCode
                viewModel.loadMatchedGuests(filter)
            }
        }
    }

    private fun observeNetworkStatus() {
        viewModel.successInfoLiveData.observe(
            this
        ) { successInfo: BaseModels.SuccessInfo? ->
            if (successInfo == null || successInfo.success == false) {
                // A missing info object and an explicit failure both show the offline toast; a
                // successful one shows nothing.
                Toast.makeText(
                    this@WatchlistMatchesActivity,
                    getString(R.string.network_is_offline),
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }
    }

    private fun observeLoading() {
        viewModel.loadingLiveData.observe(this) { isLoading ->
            progressBar.visibility = if (isLoading) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun observeMatchEntity() {
        viewModel.matchesLiveData.observe(this) { entity: WatchlistMatchesListEntity? ->
            if (entity == null) return@observe

            // Navigation happens only when the match has a guest person id and at least one
            // watchlist person id; any other entity is ignored.
            if (entity.compTicketGuestPersonId != null && !entity.watchlistPersonIds.isNullOrEmpty()) {
                val intent =
                    Intent(this@WatchlistMatchesActivity, WatchlistMatchesDetailActivity::class.java)

                // The sport id is optional and is left out of the intent when the filter has none.
                filter.sportId?.let { intent.putExtra("SportId", it.toLong()) }
                intent.putExtra("CompTicketPersonId", entity.compTicketGuestPersonId)
                intent.putExtra("WatchlistPeopleIds", entity.watchlistPersonIds)
                launcher.launch(intent)
            }
        }
    }

    private fun observeSummary() {
        viewModel.summaryLiveData
            .observe(this) { entity: WatchlistMatchesSummaryEntity? ->
                if (entity == null) return@observe

                // For example, a total of 3 selects the plural string and a total of 1 the
                // singular one; the count fills the string's placeholder.
                watchlistMatchesLabel.text = getString(
                    pickMatchesLabelRes(entity.totalMatchesCount),
                    entity.totalMatchesCount
                )

                lastNameMatchesCountLabel.text = entity.lastNameMatchesCount.toString()
                mobilePhoneMatchesCountLabel.text = entity.mobilePhoneMatchesCount.toString()
                homePhoneMatchesCountLabel.text = entity.homePhoneMatchesCount.toString()
                emailMatchesCountLabel.text = entity.emailMatchesCount.toString()
                // A total of zero hides the list and shows the empty view instead.
                showEmptyState(entity.totalMatchesCount == 0)
            }
    }

    private fun showEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            emptyView.visibility = View.VISIBLE
            watchlistMatchesListView.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            watchlistMatchesListView.visibility = View.VISIBLE
        }
    }

    private fun pickMatchesLabelRes(count: Int): Int {
        // Any count of 1 or less, including 0, gets the singular wording.
        return if (count > 1) R.string.guests_match_watchlist else R.string.one_guest_match_watchlist
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Returning true from finishWithResult consumes the back key, so the default back
            // handling never runs.
            KeyEvent.KEYCODE_BACK -> finishWithResult()
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow leaves the same way as the back key, so both return the stored
            // result.
            android.R.id.home -> finishWithResult()
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun finishWithResult(): Boolean {
        // Sets resultCode, which is -1 unless a detail screen returned 2.
        setResult(resultCode)
        finish()
        return true
    }
}
