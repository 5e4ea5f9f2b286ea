/*
 * Runs one club search when the screen opens and lists the results. onCreate wires the views and
 * registers the result launcher; registration has to happen before the activity starts, so it is
 * done here and not on tap. It then builds ClubSearchViewModel from the session and the recruit id
 * and calls search, which reads club name, team name and state id from the intent. A tapped row's
 * Value is taken as a club id, that club is looked up in the view model, and it is sent as JSON
 * with the recruit id to EditClubActivity.
 */
package jumpforward.feature.tortarex.ui.tabs.schoolclub

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import adapter.HeaderFooterRecyclerAdapter
import app.download.ApiHelper
import androidx.activity.result.ActivityResultLauncher
import app.preference.listener.ClubSearchViewModel
import app.prospect.remote.ProspectClubSearchRepository
import app.tortarex.api.ClubSearchRemoteSource
import app.viewmodel.TortaRexDetailFactory
import com.google.gson.Gson
import androidx.activity.result.contract.ActivityResultContracts
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.foundation.resources.widget.JFBaseActivity
import session.SessionStore
import tortarex.model.TortaRexParams

/**
 * The clubs found for SearchClubActivity's club name, team name and state. A row opens the club in
 * EditClubActivity for the prospect; a positive result there is handed back to the search.
 */
class SearchClubResultsActivity : JFBaseActivity() {
    private lateinit var viewModel: ClubSearchViewModel
    private lateinit var editClubLauncher: ActivityResultLauncher<Intent>
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyView: TextView
    private lateinit var countLabel: TextView

    /**
     * A missing extra, or a missing intent, gives -1.
     */
    private val recruitId: Long by lazy { intent?.getLongExtra(SearchClubActivity.RECRUIT_ID, -1L) ?: -1L }

    private val adapter by lazy {
        // The row label is the club's Key; its Value holds the id that openClub uses.
        HeaderFooterRecyclerAdapter<KeyValueData>(R.layout.club_name_label_item) { view, item, _ ->
            view.findViewById<TextView>(R.id.club_name_label).text = item.Key
            view.setOnClickListener { openClub(item) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_club_results)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        progressBar = findViewById(R.id.progress_bar)
        emptyView = findViewById(R.id.empty_view)
        countLabel = findViewById(R.id.search_clubs_count_label)
        findViewById<RecyclerView>(R.id.search_results_list_view).adapter = adapter
        editClubLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode > 0) {
                setResult(result.resultCode)
                finish()
            }
        }
        val params = TortaRexParams(SessionStore.sessionHashKey.orEmpty(), SessionStore.sportId, recruitId)
        val repository = ProspectClubSearchRepository(ClubSearchRemoteSource(this, ApiHelper()))
        viewModel = ViewModelProvider(this, TortaRexDetailFactory(repository, params))[ClubSearchViewModel::class.java]
        search()
    }

    private fun search() {
        progressBar.visibility = View.VISIBLE
        // The state id is read as a boxed Int; an absent extra or one of another type gives null.
        val stateId = intent?.getSerializableExtra("state_id") as? Int
        viewModel.searchClubs(intent?.getStringExtra("club_name"), intent?.getStringExtra("team_name"), stateId)
            .observe(this) { (_, clubs) ->
                progressBar.visibility = View.GONE
                adapter.setItems(clubs)
                // The count picks the plural form. For example, 1 gives the singular text and 0
                // the form for none, shown together with the empty view.
                countLabel.text = resources.getQuantityString(R.plurals.search_clubs_count, clubs.size, clubs.size)
                emptyView.visibility = if (clubs.isEmpty()) View.VISIBLE else View.GONE
            }
    }

    private fun openClub(item: KeyValueData) {
        // A Value that is not a Number, or an id the view model has no club for, leaves the tap
        // without effect. toInt turns 12.0 into 12.
        val club = (item.Value as? Number)?.let { viewModel.getClub(it.toInt()) } ?: return
        editClubLauncher.launch(Intent(this, EditClubActivity::class.java).apply {
            putExtra(EditClubActivity.EXTRA_CLUB_ENTITY, Gson().toJson(club))
            putExtra(EditClubActivity.EXTRA_RECRUIT_ID, recruitId)
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
