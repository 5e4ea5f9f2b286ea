/*
 * Shows an event header filled from intent extras and fetches that event's users through an
 * EditTicketsPersonListViewModel. The calls in onCreate run in order: ViewModel setup, then views,
 * then the fetch, then the saving observer. That order matters because later steps read viewModel
 * and the header views. A skeleton covers the event header while users load. A saving state hides
 * the header and action bar together.
 */
package jumpforward.feature.dordetra.views.edittickets

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.google.android.material.appbar.AppBarLayout
import app.dordetra.data.EditDordeTraUserFilter
import app.download.ApiHelper
import jumpforward.feature.dordetra.R
import jumpforward.foundation.resources.widget.JFBaseActivity
import app.dordetra.network.CompTicketUserDataApi
import domain.GetEditTicketsPersonListUseCase
import dordetra.viewmodel.EditTicketsPersonListViewModel
import dordetra.viewmodel.EditTicketsPersonListViewModelFactory

class EditTicketsPersonSelectionActivity : JFBaseActivity() {

    private lateinit var eventHeaderView: ConstraintLayout
    private lateinit var sportNameTextView: TextView
    private lateinit var opponentNameTextView: TextView
    private lateinit var eventDateTimeTextView: TextView
    private lateinit var locationTextView: TextView
    private lateinit var viewModel: EditTicketsPersonListViewModel

    private var skeletonScreen: ViewSkeletonScreen? = null

    private fun initViewModel() {
        val apiHelper = ApiHelper()
        val userDataApi = CompTicketUserDataApi(this, apiHelper)
        // One EditDordeTraUserFilter instance is shared by the use case and the factory.
        // ViewModelProvider only uses the factory when no ViewModel exists yet, so on recreation
        // these new objects are not used.
        val editDordeTraUserFilter = EditDordeTraUserFilter(userDataApi)
        val getEditTicketsPersonListUseCase =
            GetEditTicketsPersonListUseCase(editDordeTraUserFilter)

        viewModel = ViewModelProvider(
            this,
            EditTicketsPersonListViewModelFactory(
                editDordeTraUserFilter,
                getEditTicketsPersonListUseCase
            )
        )[EditTicketsPersonListViewModel::class.java]
    }

    private fun bindViews() {
        // The content view is set first so the findViewById lookups below resolve.
        setContentView(R.layout.activity_edit_tickets_person_selection)
        setupEdgeToEdge(R.id.main_layout)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.comp_tickets_select_person_title))
        eventHeaderView = findViewById(R.id.eventHeaderView)
        sportNameTextView = findViewById(R.id.sportNameTextView)
        opponentNameTextView = findViewById(R.id.opponentNameTextView)
        eventDateTimeTextView = findViewById(R.id.eventDateTimeTextView)
        locationTextView = findViewById(R.id.locationTextView)
        // Each header field comes from a string extra. A missing extra yields null, which leaves
        // the TextView empty.
        val sportName = intent.getStringExtra("Sport")
        sportNameTextView.text = sportName

        val opponentName: String? = intent.getStringExtra("Opponent")
        opponentNameTextView.text = opponentName

        val eventDate: String? = intent.getStringExtra("Date")
        eventDateTimeTextView.text = eventDate

        val location: String? = intent.getStringExtra("Location")
        locationTextView.text = location
    }

    private fun observeHeaderVisibility() {
        // Every saving value sets visibility, scroll flags and the action bar together. Flags 0
        // pin the hidden header, and the else branch restores SCROLL_FLAG_SCROLL.
        viewModel.saving.observe(this) { isSaving ->
            if (isSaving) {
                eventHeaderView.visibility = View.GONE
                // The safe cast leaves the flags untouched when the header's layout params are not
                // AppBarLayout.LayoutParams.
                val layoutParams = eventHeaderView.layoutParams as? AppBarLayout.LayoutParams
                layoutParams?.setScrollFlags(0)
                supportActionBar?.hide()
            } else {
                eventHeaderView.visibility = View.VISIBLE
                val layoutParams = eventHeaderView.layoutParams as? AppBarLayout.LayoutParams
                layoutParams?.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL)
                supportActionBar?.show()
            }
        }
    }
    private fun showSkeleton(shown: Boolean, animateShown: Boolean) {
        // Any earlier screen is hidden before a new bind. On the first call it is null and
        // this is skipped.
        skeletonScreen?.hide()
        if (shown) {
            skeletonScreen = Skeleton.bind(eventHeaderView)
                .load(R.layout.comp_tickets_edit_tickets_person_header_skeleton_view)
                .duration(1000)
                .shimmer(animateShown)
                .color(R.color.JFShimmer)
                .show()
        }
    }

    private fun loadEventData() {
        // A missing EventId extra gives -1, which is still passed to fetchUsers.
        val eventId = intent.getLongExtra("EventId", -1)
        viewModel.fetchUsers(eventId)

        showSkeleton(shown = true, animateShown = true)

        viewModel.empty.observe(this) { isEmpty: Boolean? ->
            showSkeleton(shown = isEmpty == false, animateShown = false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initViewModel must run before loadEventData and observeHeaderVisibility, which read
        // viewModel. bindViews must also precede both, since both use eventHeaderView.
        super.onCreate(savedInstanceState)
        initViewModel()
        bindViews()
        loadEventData()
        observeHeaderVisibility()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow enabled in bindViews finishes this activity and consumes the event.
            // Other items go to the default handling.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
