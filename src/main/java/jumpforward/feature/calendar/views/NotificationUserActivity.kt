/*
 * Lets the user tick people in a searchable list and returns their ids and names to the calling
 * activity. The caller may pass a title under "Others title" and preselected ids under "Others
 * user ID". The view model supplies the users and any error message as observed data, and the
 * spinner and error text are switched as results arrive. Back and Up both return the current
 * selection.
 */
package jumpforward.feature.calendar.views

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.viewmodel.OtherUserOptionsViewModel
import app.calendar.viewmodel.OtherUserOptionsViewModelFactory
import app.notice.UserSearchAdapter
import androidx.activity.OnBackPressedCallback
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate
import jumpforward.feature.calendar.R
import jumpforward.foundation.resources.widget.JFBaseActivity
import jumpforward.foundation.resources.widget.JFSearchView

class NotificationUserActivity : JFBaseActivity() {

    private lateinit var progressBar: ProgressBarCircularIndeterminate
    private lateinit var errorTextView: TextView
    lateinit var viewModel: OtherUserOptionsViewModel
    private lateinit var resultsListView: androidx.recyclerview.widget.RecyclerView
    private lateinit var listAdapter: UserSearchAdapter
    private lateinit var searchView: JFSearchView

    /**
     * The ids go back under the same "Others user ID" key the caller uses for preselection, so a
     * returned list can be passed in again. Both lists are read from the adapter's checked state
     * at the moment of leaving.
     */
    private fun returnSelectedUsers() {
        val intent = Intent()
        intent.putIntegerArrayListExtra("Others user ID", listAdapter.getCheckedIdList())
        intent.putStringArrayListExtra("Others user name", listAdapter.getCheckedNames())
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Hides the spinner and shows the message. It is used both for view model errors and for an
     * empty user list.
     */
    private fun showError(message: String) {
        progressBar.visibility = View.GONE
        errorTextView.visibility = View.VISIBLE
        errorTextView.text = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_pick_notification_users)
        setupEdgeToEdge(R.id.main_layout)

        val stringTitle = intent.getStringExtra("Others title")
        if (stringTitle != null)
            title = stringTitle

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        resultsListView = findViewById(R.id.resultsListView)
        searchView = findViewById(R.id.searchView)
        progressBar = findViewById(R.id.progressBar)
        errorTextView = findViewById(R.id.errorTextView)

        listAdapter = UserSearchAdapter()

        val checkIds = intent.getIntegerArrayListExtra("Others user ID")
        if (checkIds != null)
            listAdapter.setCheckedIds(checkIds)

        resultsListView.adapter = listAdapter
        resultsListView.layoutManager = LinearLayoutManager(this)

        val context = this
        // Filtering runs on every text change. A null query leaves the current filter as it is.
        searchView.setOnQueryTextChangeListener { query: String? ->
            if (query != null)
                listAdapter.filterUsers(query)
            true
        }

        viewModel = ViewModelProvider(this, OtherUserOptionsViewModelFactory())
            .get(OtherUserOptionsViewModel::class.java)
        viewModel.errorData.observe(this) {
            if (it != null) showError(it)
        }
        // A null emission changes nothing, so the spinner stays up. An empty list is shown as an
        // error message instead of an empty list.
        viewModel.fetchOtherUserOptions(context).observe(
            context
        ) { users ->
            if (users != null) {
                if (users.isEmpty()) {
                    showError(getString(R.string.no_person_available))
                } else {
                    progressBar.visibility = View.GONE
                    errorTextView.visibility = View.GONE
                    listAdapter.setUsers(users)
                }
            }
        }

        // LiveData delivers to the observers above only once the activity is started. Setting the
        // loading state here, after registering them, therefore still comes before any result is
        // shown.
        errorTextView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE

        // Back ends with RESULT_OK and the current selection, the same as Up, instead of
        // cancelling.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                returnSelectedUsers()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_clear_all, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                returnSelectedUsers()
            }

            R.id.actionClearAll -> {
                listAdapter.clearSelection()
            }
        }
        // Every item, including the two handled above, still passes on to the superclass.
        return super.onOptionsItemSelected(item)
    }
}
