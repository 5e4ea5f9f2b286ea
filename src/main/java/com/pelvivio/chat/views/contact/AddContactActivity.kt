/*
 * Runs a contact search screen: text submitted in the search view, or a query passed in the
 * PRELOADED_QUERY_TEXT_KEY intent extra, goes to the presenter, which answers through the
 * AddContactView callbacks. Results live in contactStore, which the list adapter also reads, so
 * each change to the store is followed by an adapter notification. Tapping an item's add control
 * hands that contact to the presenter, and tapping the item itself opens UserProfileActivity
 * through a result launcher. That launcher's result can mark the matching contact as pending. The
 * presenter is created in onCreate and bound to this view in each onStart.
 */
package com.pelvivio.chat.views.contact

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvivio.chat.presenter.AddContactPresenter
import com.pelvivio.chat.views.contact.widget.AddContactSearchResultsListAdapter
import com.pelvivio.chat.views.contact.widget.ContactStatusId
import com.pelvivio.chat.views.contact.widget.PaddingDividerItemDecoration
import com.pelvivio.chat.views.contact.widget.AddContactListener
import app.dialog.AlertDialogs
import app.messaging2.ContactRequest
import arch.anmobile.mvp.ActivityMvp
import com.pelvivio.chat.R
import com.pelvivio.chat.views.JFChatBaseActivity
import com.pelvivio.chat.views.widget.ACSearchView

class AddContactActivity : JFChatBaseActivity(), AddContactView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_contact)
        setupInsets(R.id.main_layout)
        supportActionBar?.let {
            it.hide()
        }
        // The views must be looked up before the setup calls below, because those calls read these
        // lateinit fields and would throw if the fields were still unset.
        searchView = findViewById(R.id.search_view)
        noResultView = findViewById(R.id.no_result_view)
        searchResultsListView = findViewById(R.id.search_results_list_view)
        searchingView = findViewById(R.id.searching_view)
        // AndroidX requires registerForActivityResult to run before the activity reaches STARTED,
        // so it is called here in onCreate rather than on demand.
        registerActivityLauncher()
        // The presenter must exist before setupSearchView and applyPreloadedQuery, since a
        // submitted or preloaded query calls presenter.searchFor.
        initPresenter()
        setupSearchView()
        setupResultsList()
        applyPreloadedQuery()
    }

    override fun onStart() {
        super.onStart()
        presenter.bindView(this)
    }

    override fun handleAddContactRemoteError(error: String) {
        // After the dialog is dismissed, the list is redrawn from the store's current data.
        showErrorDialog(error) { notifyResultsChanged() }
    }

    override fun handleSearchContactRemoteError(error: String) {
        // After a failed search is acknowledged, the list is emptied and both status views are
        // hidden.
        showErrorDialog(error) { retryClearResults() }
    }

    override fun onContactAdded(contact: ContactRequest) {
        notifyResultsChanged()
        // Result code 103 is returned to whichever screen launched this one when it finishes.
        setResult(103)
    }

    override fun showSearchResultsList(results: List<ContactRequest>?) {
        // Both the searching and no-result views are hidden first, so a non-empty result leaves
        // only the list visible.
        hideResultViews()
        results?.let {
            // A null list changes nothing; an empty list clears the stored items and shows the
            // no-result view.
            if (it.isEmpty()) {
                contactStore.clear()
                notifyResultsChanged()
                noResultView.visibility = View.VISIBLE
            } else {
                contactStore.setResultsList(it)
                notifyResultsChanged()
            }
        }
    }

    private fun registerActivityLauncher() {
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }
    }

    /**
     * Runs when the query text is cleared and after a search error is acknowledged.
     */
    private fun clearSearchResults() {
        contactStore.clear()
        notifyResultsChanged()
        hideResultViews()
    }

    /**
     * A null submitted text is ignored; any non-null text, including an empty one, starts a
     * search.
     */
    private val submitListener: (String?) -> Boolean by lazy {
        { text ->
            text?.let { searchContacts(it) }
            true
        }
    }

    private val cancelListener: () -> Unit by lazy {
        {
            closeActivity()
        }
    }


    /**
     * Only clearing the text has an effect here; typing non-empty text does not search, because
     * searching waits for a submit.
     */
    private val changeListener: (String?) -> Boolean by lazy {
        { text ->
            if (text == null || text.isEmpty()) clearSearchResults()
            true
        }
    }

    private fun setupSearchView() {
        // The search view is initialized before the listeners are attached.
        searchView.initialize()
        searchView.setOnQueryTextSubmitListener(submitListener)
        searchView.setOnCancelListener(cancelListener)
        searchView.setOnQueryTextChangeListener(changeListener)
    }

    private fun setupResultsList() {
        searchResultsListView.layoutManager = LinearLayoutManager(this)
        searchResultsListView.addItemDecoration(PaddingDividerItemDecoration(this))
        // The adapter is given the same contactStore this activity mutates, which is why every
        // store change is followed by a notify call.
        searchResultsListView.adapter = AddContactSearchResultsListAdapter(contactStore, createContactListener())
    }

    private fun createContactListener(): AddContactListener {
        return object : AddContactListener {
            override fun onAddContactAt(index: Int) {
                // If contactAt returns null for the index, the tap is ignored.
                val contact = contactStore.contactAt(index)
                contact?.let {
                    presenter.addContactAt(it)
                    searchResultsListView.adapter?.notifyItemChanged(index)
                }
            }

            override fun onItemClickAt(index: Int) {
                val contact = contactStore.contactAt(index)
                contact?.let {
                    val intent = Intent(this@AddContactActivity, UserProfileActivity::class.java)
                    // Kotlin string templates print a null part as the text null, so a contact
                    // with first name Ana and no last name yields "Ana null".
                    val friendName = "${it.contactInfo?.firstName} ${it.contactInfo?.lastName}"
                    intent.putExtra(getString(R.string.profile_friend_id), it.contactInfo?.userId)
                    intent.putExtra(getString(R.string.profile_friend_name), friendName)
                    intent.putExtra(
                        getString(R.string.profile_friend_head_shot),
                        it.contactInfo?.headshotUrl
                    )
                    // statusId is compared with the enum's ordinal, so reordering ContactStatusId
                    // changes which contacts send action type 4 and which send 2.
                    if (it.statusId == ContactStatusId.Pending.ordinal) {
                        intent.putExtra(
                            getString(R.string.profile_action_type),
                            4
                        )
                    } else {
                        intent.putExtra(
                            getString(R.string.profile_action_type),
                            2
                        )
                    }
                    // Launching through the launcher routes the profile screen's result to
                    // handleActivityResult.
                    launcher.launch(intent)
                }
            }

        }
    }

    private fun notifyResultsChanged() {
        // Redraws every row rather than specific positions, for changes that may touch the whole
        // list.
        searchResultsListView.adapter?.notifyDataSetChanged()
    }

    private fun retryClearResults() {
        clearSearchResults()
    }

    private fun hideResultViews() {
        noResultView.visibility = View.GONE
        searchingView.visibility = View.GONE
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Only result code 100 is handled; any other code, or missing data, leaves the list
        // untouched.
        if (100 == result.resultCode) {
            val intent = result.data

            intent?.let {
                // 0 is both the default for a missing extra and the skip value, so a returned user
                // id of 0 never matches a contact.
                val userId: Long = it.getLongExtra("UserId", 0L)
                if (0L != userId) {
                    // Mark the contact returned by the profile screen as pending
                    contactStore.actionOnContactsList { index, contact ->
                        if (contact.contactInfo?.userId != null && contact.contactInfo?.userId == userId) {
                            contact.statusId = ContactStatusId.Pending.ordinal
                            searchResultsListView.adapter?.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    private fun initPresenter() {
        presenter = ActivityMvp.of(this).create(AddContactPresenter::class.java)
    }

    private fun searchContacts(query: String) {
        presenter.searchFor(query)
        // The searching indicator stays visible until showSearchResultsList hides it.
        showSearching()
    }

    private fun applyPreloadedQuery() {
        // A missing or empty preloaded query does nothing; otherwise the text is placed in the
        // search view and searched at once.
        intent.getStringExtra(PRELOADED_QUERY_TEXT_KEY)?.let {
            if (it.isNotEmpty()) {
                searchView.setQuery(it)
                searchContacts(it)
            }
        }
    }

    private fun showErrorDialog(error: String?, runnable: Runnable? = null) {
        // A non-empty error is shown as the message; a null or empty error shows the try_again
        // string instead. In both cases the given runnable runs after the dialog is dismissed.
        if (error?.isNotEmpty() == true)
            AlertDialogs.showDialog(
                this,
                getString(R.string.error),
                error,
                "Ok",
                { dialog, which -> onErrorOkClicked(runnable, dialog, which) },
                null,
                null,
                false
            )
        else
            AlertDialogs.showDialog(
                this,
                getString(R.string.error),
                getString(R.string.try_again),
                "Ok",
                { dialog, which -> onRetryOkClicked(runnable, dialog, which) },
                null,
                null,
                false
            )
    }

    private fun onErrorOkClicked(runnable: Runnable?, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        runnable?.run()
    }

    private fun onRetryOkClicked(runnable: Runnable?, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        runnable?.run()
    }

    private fun showSearching() {
        // The no-result view is hidden while a search runs, so a stale "no results" state does not
        // show under the indicator.
        noResultView.visibility = View.GONE
        searchingView.visibility = View.VISIBLE
    }

    private fun closeActivity() {
        finish()
    }

    private lateinit var presenter: AddContactPresenter
    private lateinit var searchView: ACSearchView
    private lateinit var noResultView: CoordinatorLayout
    private lateinit var searchResultsListView: RecyclerView
    private lateinit var searchingView: CoordinatorLayout
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Created with the activity and shared with the adapter for its whole lifetime.
     */
    private val contactStore = AddContactModel()

    companion object {
        // Intent extra key under which a caller can pass a query to search as soon as the screen
        // opens.
        const val PRELOADED_QUERY_TEXT_KEY = "PreloadedQueryText"
    }
}
