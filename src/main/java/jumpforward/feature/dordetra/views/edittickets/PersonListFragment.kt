/*
 * Shows the people on an event's tickets, read from a view model shared through the host activity,
 * and opens a detail screen for the tapped person. onCreate registers the result launcher before
 * any view exists. onViewCreated reads the event and sport ids from the activity's intent, binds
 * the list under a shimmer placeholder and subscribes to four LiveData streams. Tapping a row
 * launches the detail activity with those ids, and its return triggers a fresh fetch with the
 * placeholder shown again.
 */
package jumpforward.feature.dordetra.views.edittickets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dordetra.adapters.EditTicketsPersonAdapter
import androidx.activity.result.ActivityResultLauncher
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import dordetra.viewmodel.EditTicketsPersonListViewModel
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserDataModel
import androidx.activity.result.contract.ActivityResultContracts

class PersonListFragment : Fragment(), EditTicketsPersonAdapter.OnPersonClickListener {

    private lateinit var viewModel: EditTicketsPersonListViewModel
    /**
     * Stays null until the first placeholder is shown; showSkeleton replaces it so only the latest
     * one is kept.
     */
    private var skeletonScreen: RecyclerViewSkeletonScreen? = null
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private lateinit var personListView: RecyclerView
    private lateinit var noPersonFoundView: LinearLayout
    private lateinit var searchingNoFilterResultOverlay: View

    /**
     * Stays -1 when the intent lacks the extra, and that value is passed unchanged to fetchUsers
     * and the detail intent.
     */
    private var eventId = -1L
    private var sportId = -1L

    // Reload the user list whenever the detail screen returns
    private fun onActivityResult(result: ActivityResult) {
        // Canceled counts too, so backing out of the detail screen also reloads the list; any
        // other result code leaves it as is.
        if (result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_CANCELED) {
            viewModel.fetchUsers(eventId)
            showSkeleton(true, true)
        }
    }

    private fun bindViews(view: View) {
        personListView = view.findViewById(R.id.personListView)
        // The adapter reads rows from the view model itself, so the users observer only has to
        // notify it of changes.
        personListView.adapter = EditTicketsPersonAdapter(viewModel, this)
        personListView.layoutManager = LinearLayoutManager(context)
        showSkeleton(true, true)

        noPersonFoundView = view.findViewById(R.id.noPersonFoundView)
        searchingNoFilterResultOverlay = view.findViewById(R.id.searchingNoFilterResultOverlay)
    }

    private fun observeEmpty() {
        // A true value drops the placeholder. A false one keeps a still, non-shimmering
        // placeholder, hides the empty view and shows the offline toast.
        viewModel.empty.observe(viewLifecycleOwner) { empty ->
            if (empty) {
                showSkeleton(false, false)
            } else {
                showSkeleton(true, false)
                noPersonFoundView.visibility = View.GONE
                context?.let {
                    Toast.makeText(it, getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeUsers() {
        viewModel.users.observe(viewLifecycleOwner) { users ->
            if (users != null) {
                // A null value is ignored, leaving the placeholder and empty view as they were.
                personListView.adapter?.notifyDataSetChanged()
                noPersonFoundView.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun observeNameValid() {
        // This and the saving observer both set the same overlay, so whichever value arrives last
        // decides its visibility.
        viewModel.nameValid.observe(viewLifecycleOwner) { nameValid ->
            searchingNoFilterResultOverlay.visibility = if (nameValid) View.GONE else View.VISIBLE
        }
    }

    private fun observeSaving() {
        viewModel.saving.observe(viewLifecycleOwner) { saving ->
            searchingNoFilterResultOverlay.visibility = if (saving) View.VISIBLE else View.GONE
        }
    }

    private fun showSkeleton(show: Boolean, animate: Boolean) {
        // The old placeholder is hidden first, so a false call just removes it.
        skeletonScreen?.hide()

        if (show) {
            // The placeholder wraps the list's current adapter, so the adapter must be set before
            // the first call, as bindViews does.
            skeletonScreen = Skeleton
                .bind(personListView)
                .adapter(personListView.adapter)
                .load(R.layout.comp_tickets_edit_tickets_person_list_item_skeleton_view)
                .duration(1000).shimmer(animate)
                .color(R.color.JFShimmer)
                .show()
        }
    }

    private fun observeViewModel() {
        observeEmpty()
        observeUsers()
        observeSaving()
        observeNameValid()
    }

    private fun registerActivityLauncher() {
        // Registration happens in onCreate because the result API requires it before the fragment
        // reaches the started state.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onActivityResult(result) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_person_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).let {
            // The activity owns the view model, so the same instance outlives this fragment's
            // view.
            viewModel = ViewModelProvider(it).get(EditTicketsPersonListViewModel::class.java)
            eventId = it.intent.getLongExtra("EventId", -1L)
            sportId = it.intent.getLongExtra("SportId", -1L)
        }

        bindViews(view)
        observeViewModel()
    }

    override fun onPersonClick(position: Int) {
        if (context != null) {
            // The row position is mapped through the set's iteration order, so position 2 picks
            // the third element; a null user list launches nothing.
            @Suppress("UNCHECKED_CAST") val user =
                (viewModel.users.value as Set<GetEditDordeTraUserDataModel>?)?.elementAt(position)
            user?.let {
                Intent(context, TicketsDetailActivity::class.java).apply {
                    putExtra("UserId", it.userId)
                    putExtra("SportEventId", eventId)
                    putExtra("SportId", sportId)
                }.also { intent ->
                    activityResultLauncher.launch(intent)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because row taps use the launcher.
        registerActivityLauncher()
    }
}
