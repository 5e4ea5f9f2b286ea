/*
 * Collects a club name, team name and state for a recruit, checks the state against a list loaded
 * through CountryViewModel, and opens SearchClubResultsActivity with those values. onCreate must
 * build the view model before loadClubStates and the field bindings run, since both use it. Text
 * watchers keep the search button's opacity and the state field's error styling in step with the
 * input. The search button and the keyboard Done action on the state field both go through
 * submitSearch. A positive result code from the results screen is passed back to this screen's
 * caller, and then this screen closes.
 */
package jumpforward.feature.tortarex.ui.tabs.schoolclub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.activity.result.contract.ActivityResultContracts
import app.tortarex.api.AddressRemoteSource
import androidx.core.content.ContextCompat
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.widget.JFBaseActivity
import androidx.activity.result.ActivityResultLauncher
import app.download.ApiHelper
import tortarex.model.TortaRexParams
import app.prospect.remote.ProspectAddressRepository
import session.SessionStore
import app.preference.listener.CountryViewModel
import app.viewmodel.AddressDetailFactory

class SearchClubActivity : JFBaseActivity(), TextView.OnEditorActionListener {

    private lateinit var editClubName: EditText
    private lateinit var editTeamName: EditText
    private lateinit var editClubState: AutoCompleteTextView
    private lateinit var errorView: LinearLayout
    private lateinit var errorHint: TextView
    private lateinit var searchClubButton: TextView
    private lateinit var searchClubLauncher: ActivityResultLauncher<Intent>
    private lateinit var progressBar: ProgressBar
    private lateinit var viewModel: CountryViewModel

    /**
     * Read on first use. It falls back to -1 when the intent is null or has no RECRUIT_ID extra.
     */
    private val recruitIdLazy = lazy {
        intent?.getLongExtra(RECRUIT_ID, -1L) ?: -1L
    }

    companion object {
        const val RECRUIT_ID = "recruit_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_club)
        setupEdgeToEdge(R.id.main_layout)

        // This must run before loadClubStates and before any watcher calls viewModel.
        initViewModel(getRecruitId())

        setTitle(R.string.search_club_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        editClubName = findViewById(R.id.edit_club_name)
        editTeamName = findViewById(R.id.edit_team_name)
        editClubState = findViewById(R.id.edit_club_state)
        errorView = findViewById(R.id.error_view)
        errorHint = findViewById(R.id.error_hint)
        searchClubButton = findViewById(R.id.search_club_button)
        progressBar = findViewById(R.id.progress_bar)

        registerSearchLauncher()
        loadClubStates()
        bindFieldWatchers()
        bindSearchButton()
    }

    private fun initViewModel(recruitId: Long) {
        // A null session hash key becomes an empty string. ViewModelProvider keeps the same
        // CountryViewModel across configuration changes, so the factory's params only take effect
        // on first creation.
        val remoteDataSource = AddressRemoteSource(this, ApiHelper())
        val repository = ProspectAddressRepository(remoteDataSource)
        val sessionData = SessionStore
        val params = TortaRexParams(
            sessionData.getSessionHashKey().orEmpty(),
            sessionData.getSportId(),
            recruitId
        )
        val factory = AddressDetailFactory(repository, params)
        viewModel = ViewModelProvider(this, factory)[CountryViewModel::class.java]
    }

    /**
     * Converts density-independent pixels to pixels and truncates the result. For example, 10dp at
     * density 2.0 gives 20px, and at 1.5 gives 15px.
     */
    private fun Context.dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    // true restores touch input on the window, false blocks it
    private fun setTouchBlocked(isBlocked: Boolean) {
        if (isBlocked) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
    }

    private fun getRecruitId(): Long {
        return recruitIdLazy.value
    }

    /**
     * Touch is disabled on the whole window while the state list loads, and re-enabled when the
     * observer fires. Suggestions are set only when the pair's first value is true and its list is
     * non-null, so on a failed load the field has no dropdown.
     */
    private fun loadClubStates() {
        progressBar.visibility = View.VISIBLE
        setTouchBlocked(false)
        viewModel.searchCountries().observe(this) { countryList ->
            progressBar.visibility = View.GONE
            setTouchBlocked(true)
            if (countryList.first) {
                countryList.second?.let {
                    // A null Key becomes an empty string, so the list keeps one entry per item.
                    val countryNames = it.map { keyValue -> keyValue.Key.orEmpty() }
                    setStateSuggestions(countryNames)
                }
            }
        }
    }

    /**
     * Positive codes, starting at RESULT_FIRST_USER (1), are forwarded and close this screen.
     * RESULT_CANCELED (0) and RESULT_OK (-1) leave it open.
     */
    private fun registerSearchLauncher() {
        searchClubLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode > 0) {
                setResult(result.resultCode)
                finish()
            }
        }
    }

    private fun submitSearch() {
        val name = editClubName.text.trim().toString()
        val team = editTeamName.text.trim().toString()
        // The state text is trimmed, so a state field holding only spaces counts as empty and
        // passes validation.
        val state = editClubState.text.trim().toString()

        // An empty state is valid. Any other text must resolve to an id through findCountryId. For
        // example, a misspelt state shows the error and nothing is launched.
        val isValidState = isValidState(state)
        if (!isValidState) {
            errorView.visibility = View.VISIBLE
            errorHint.text = getText(R.string.incorrect_state)
            editClubState.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
            val padding = dpToPx(10)
            editClubState.setPadding(padding, padding, padding, padding)
        } else if (name.isNotBlank() || team.isNotBlank() || state.isNotBlank()) {
            val intent = Intent(this, SearchClubResultsActivity::class.java)
            intent.putExtra(RECRUIT_ID, getRecruitId())
            intent.putExtra("club_name", name)
            intent.putExtra("team_name", team)
            // The id is looked up from the typed text again. With an empty state this passes
            // whatever findCountryId returns for an empty string.
            intent.putExtra("state_id", viewModel.findCountryId(state))
            searchClubLauncher.launch(intent)
        }
    }

    /**
     * This listener is registered only on the state field. Returning true consumes Done, so the
     * keyboard does not run its default action.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitSearch()
            return true
        }
        return false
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

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable) {
            updateSearchButtonAlpha()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    }

    /**
     * The name and team fields share one watcher. The state field gets its own watcher, which also
     * clears any shown error.
     */
    private fun bindFieldWatchers() {
        editClubName.addTextChangedListener(textWatcher)
        editTeamName.addTextChangedListener(textWatcher)
        editClubState.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // This runs before every edit, so any change to the state field removes the error
                // styling that submitSearch added.
                errorView.visibility = View.GONE
                editClubState.background = ContextCompat.getDrawable(
                    this@SearchClubActivity,
                    R.drawable.input_round_bg
                )
                // Setting a background can replace the view's padding with the drawable's own, so
                // the 10dp padding is applied again.
                val padding = dpToPx(10)
                editClubState.setPadding(padding, padding, padding, padding)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSearchButtonAlpha()
            }

        })
        editClubState.setOnEditorActionListener(this)
    }

    private fun bindSearchButton() {
        // Sets the initial opacity before any text has changed.
        updateSearchButtonAlpha()
        searchClubButton.setOnClickListener {
            submitSearch()
        }
    }

    private fun setStateSuggestions(list: List<String>) {
        val adapter = object : ArrayAdapter<String>(
            this,
            R.layout.edit_spinner_dropdown_item,
            list
        ) {

        }
        editClubState.setAdapter(adapter)
        // Suggestions appear after one typed character.
        editClubState.threshold = 1
    }

    private fun updateSearchButtonAlpha() {
        val name = editClubName.text.trim().toString()
        val team = editTeamName.text.trim().toString()
        val state = editClubState.text.trim().toString()
        // Blank means the field is empty after trimming. The button stays clickable either way.
        // 154 of 255 is about 60% opacity, a visual cue only.
        if (name.isBlank() && team.isBlank() && state.isBlank()) {
            searchClubButton.background.alpha = 154
        } else {
            searchClubButton.background.alpha = 255
        }
    }

    private fun isValidState(state: String?): Boolean {
        return if (state.isNullOrEmpty()) {
            true
        } else viewModel.findCountryId(state) != null
    }
}
