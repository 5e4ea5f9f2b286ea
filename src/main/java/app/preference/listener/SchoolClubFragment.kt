/*
 * Shows a school's details, its notes and its clubs, and opens other screens to add or edit clubs.
 * The view model creates the adapters, runs the loads and keeps the expanded state of the details
 * section, while the fragment only changes views. Each action that starts a load first sets the
 * shared pendingLoads counter through showLoading, and each result observer calls decrementLoads,
 * so the progress bar hides once the expected number of results has arrived. Adapter callbacks
 * come back through the listener interfaces and lead to editing, deleting, status changes or a
 * feature action.
 */
package app.preference.listener

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.ActivityResultLauncher
import app.prospect.ui.ContactActionsFragment
import app.viewmodel.ViewModelHolder
import androidx.activity.result.contract.ActivityResultContracts
import featureapi.ZenteZoFeatureApi
import com.google.gson.Gson
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.tabs.schoolclub.EditClubActivity
import jumpforward.feature.tortarex.ui.tabs.schoolclub.SearchClubActivity
import jumpforward.foundation.resources.widget.ActiveIconView
import notes.FormOptionListener
import notes.NoteRowItem

class SchoolClubFragment : ContactActionsFragment(), PreferChangeListener,
    FormOptionListener, PreferStatusListener {

    companion object {
        /**
         * Used when exactly one result is awaited before the progress bar can hide.
         */
        private const val SINGLE_LOAD = 1
        private const val INITIAL_LOAD_COUNT = 2 // Default to 2, reduce to 1 if feature disabled
    }

    private lateinit var schoolInfoView: RecyclerView
    private lateinit var schoolNotesList: RecyclerView
    private lateinit var clubListView: RecyclerView
    private lateinit var clubView: ConstraintLayout
    private lateinit var actionButtonView: LinearLayout
    private lateinit var loadingProgressBar: FrameLayout
    private lateinit var selectSchool: LinearLayout
    private lateinit var addClub: LinearLayout
    private lateinit var actionIcon: ActiveIconView
    private lateinit var actionLabel: TextView
    private lateinit var schoolNotesView: LinearLayout

    // Number of loads still running; the progress bar hides when it reaches zero
    private var pendingLoads = INITIAL_LOAD_COUNT

    private lateinit var viewModel: TortaRexViewModel
    private lateinit var addClubLauncher: ActivityResultLauncher<Intent>
    private lateinit var editClubLauncher: ActivityResultLauncher<Intent>

    /**
     * bindViews runs here so every lateinit view is set before onViewCreated reads it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_school_club, container, false)
        bindViews(view)
        return view
    }

    /**
     * Selecting a row in the notes list has no effect.
     */
    override fun onNoteSelected(item: NoteRowItem) {
        // no-op
    }

    /**
     * The order matters: viewModel must exist before any setup step reads it, and the counter,
     * adapters, observers and launchers must all be in place before refreshData starts the loads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()

        // With the club feature on, pendingLoads becomes 2, so the bar stays visible until both
        // the school and the club observers have each reported once. With it off, one report is
        // enough.
        showLoading(if (viewModel.isClubFeatureEnabled) INITIAL_LOAD_COUNT else SINGLE_LOAD)

        setupRecyclerViews()
        observeSchools()
        observeClubs()
        registerLaunchers()
        setupSelectSchool()
        setupActionButton()
        setupAddClubButton()
        // The whole club section is hidden when the feature is off.
        val clubViewVisibility = if (viewModel.isClubFeatureEnabled) View.VISIBLE else View.GONE
        clubView.visibility = clubViewVisibility

        viewModel.refreshData()
    }

    /**
     * Gets the view model from ViewModelHolder by its class. Every later setup step depends on
     * this assignment.
     */
    private fun initViewModel() {
        val hostActivity = activity as AppCompatActivity
        viewModel = ViewModelHolder.get(TortaRexViewModel::class.java)
    }

    private fun bindViews(root: View) {
        schoolInfoView = root.findViewById(R.id.school_info_view)
        schoolNotesList = root.findViewById(R.id.school_notes_list)
        clubListView = root.findViewById(R.id.club_mitavel_view)
        clubView = root.findViewById(R.id.club_view)
        actionButtonView = root.findViewById(R.id.action_button_view)
        loadingProgressBar = root.findViewById(R.id.loading_progress_bar)
        selectSchool = root.findViewById(R.id.select_school)
        addClub = root.findViewById(R.id.add_club)
        actionIcon = root.findViewById(R.id.action_icon)
        actionLabel = root.findViewById(R.id.action_label)
        schoolNotesView = root.findViewById(R.id.school_notes_view)
    }

    /**
     * The view model builds all three adapters and receives this fragment as their listener. The
     * "view more" button starts hidden and is only shown once school data exists.
     */
    private fun setupRecyclerViews() {
        schoolInfoView.layoutManager = LinearLayoutManager(activity)
        schoolInfoView.adapter = viewModel.createSchoolInfoAdapter(this, this)

        schoolNotesList.layoutManager = LinearLayoutManager(activity)
        schoolNotesList.adapter = viewModel.createFormOptionAdapter(this)
        actionButtonView.visibility = View.GONE

        clubListView.layoutManager = LinearLayoutManager(activity)
        clubListView.adapter = viewModel.createClubListAdapter(this, this)
    }

    /**
     * Each emission counts as one finished load, whether it succeeded or failed. The activity
     * check skips emissions that arrive after the fragment has lost its host.
     */
    private fun observeSchools() {
        viewModel.schoolEmptyFlag.observe(viewLifecycleOwner) { success ->
            if (activity == null) return@observe

            decrementLoads()
            if (!success) {
                showToast(getString(R.string.load_prospect_school_fail_message))
            }
            // The button is only ever made visible here and is never hidden again by this
            // observer.
            if (viewModel.getDataCount() > 0) {
                actionButtonView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Follows the same counting as the school observer, but leaves the action button alone.
     */
    private fun observeClubs() {
        viewModel.clubEmptyFlag.observe(viewLifecycleOwner) { success ->
            if (activity == null) return@observe

            decrementLoads()
            if (!success) {
                showToast(getString(R.string.load_prospect_club_fail_message))
            }
        }
    }

    /**
     * Sets the collapsed state: an angle-down icon and the "view more" label.
     */
    private fun setupActionButton() {
        actionIcon.setIcon(R.string.ic_angle_down)
        actionLabel.text = getString(R.string.view_more)
        actionButtonView.setOnClickListener { onActionButtonClicked(it) }
    }

    /**
     * The view model flips its own expanded flag and passes back the new state with the icon and
     * label resources. The fragment applies them and shows the notes section only while it is
     * expanded.
     */
    private fun onActionButtonClicked(view: View) {
        viewModel.toggleDetailView { isExpanded, iconResId, labelResId ->
            schoolNotesView.visibility = if (isExpanded) View.VISIBLE else View.GONE
            actionIcon.setIcon(iconResId)
            actionLabel.text = getString(labelResId)
        }
    }

    private fun setupSelectSchool() {
        selectSchool.setOnClickListener { onSelectSchoolClicked(it) }
    }

    private fun setupAddClubButton() {
        addClub.setOnClickListener { onAddClubClicked(it) }
    }

    /**
     * The profile id travels under "recruit_id", and the result is handled in onAddClubResult.
     */
    private fun onAddClubClicked(view: View) {
        val addClubIntent = Intent(context, SearchClubActivity::class.java)
        addClubIntent.putExtra("recruit_id", viewModel.profileId)
        addClubIntent.putExtra("recruit_id", viewModel.profileId)
        addClubLauncher.launch(addClubIntent)
    }

    /**
     * The dialog is told whether school data already exists. Picking a school reloads the school
     * info without touching the loading counter.
     */
    private fun onSelectSchoolClicked(view: View) {
        val dialog = SelectSchoolDialog.FACTORY.createInstance(viewModel.getDataCount() > 0)
        dialog.setOnSelectedListener {
            viewModel.loadSchoolInfo()
            showSuccessToast(getString(R.string.school_updated))
        }
        dialog.show(parentFragmentManager, "SelectSchoolSheetFragment")
    }

    /**
     * The bar hides only when the counter reaches exactly zero. For example, starting from 2, the
     * first result leaves 1 and the bar stays, and the second result hides it. A result that
     * drives the counter below zero changes nothing on screen.
     */
    private fun decrementLoads() {
        pendingLoads--
        if (pendingLoads == 0) {
            loadingProgressBar.visibility = View.GONE
        }
    }

    /**
     * Both launchers use the plain start-for-result contract and are registered here, before the
     * fragment is started.
     */
    private fun registerLaunchers() {
        addClubLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onAddClubResult(result)
        }
        editClubLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onEditClubResult(result)
        }
    }

    /**
     * Only positive result codes are handled, so Activity.RESULT_OK (-1) and RESULT_CANCELED (0)
     * are ignored. Code 100 gives the "club added" text, and any other positive code passes null
     * to showSuccessToast. Reloading the clubs makes the club observer clear the single pending
     * load.
     */
    private fun onAddClubResult(result: ActivityResult) {
        if (result.resultCode > 0) {
            val resultCode = result.resultCode
            val msg = when (resultCode) {
                100 -> getString(R.string.club_added)
                else -> null
            }
            showSuccessToast(msg)
            showLoading(SINGLE_LOAD)
            viewModel.loadClubs()
        }
    }

    /**
     * Works like onAddClubResult, with 101 meaning updated and 102 meaning deleted.
     */
    private fun onEditClubResult(result: ActivityResult) {
        if (result.resultCode > 0) {
            val resultCode = result.resultCode
            val msg = when (resultCode) {
                101 -> getString(R.string.club_updated)
                102 -> getString(R.string.club_deleted)
                else -> null
            }
            showSuccessToast(msg)
            showLoading(SINGLE_LOAD)
            viewModel.loadClubs()
        }
    }

    /**
     * Each call attaches a new observer to the LiveData that observeClubDetail returns. The status
     * pair unpacks into a success flag and an optional message, and a null message falls back to
     * the offline text.
     */
    override fun onPreferStatusChanged(preferId: Int?) {
        showLoading(SINGLE_LOAD)
        viewModel.observeClubDetail(preferId).observe(viewLifecycleOwner) { status ->
            decrementLoads()
            val (success, message) = status
            if (success) {
                showSuccessToast(getString(R.string.club_updated))
                viewModel.loadClubs()
            } else {
                showToast(message ?: getString(R.string.network_is_offline))
            }
        }
    }

    /**
     * A null id is looked up as -1. The club is serialized to JSON with Gson under "club_entity"
     * so the edit screen can rebuild it.
     */
    override fun setPreferStatus(preferId: Int?) {
        val club = viewModel.getRecruitClub(preferId ?: -1)
        val intent = Intent(context, EditClubActivity::class.java)
        intent.putExtra("club_entity", Gson().toJson(club))
        intent.putExtra("recruit_id", viewModel.profileId)
        editClubLauncher.launch(intent)
    }

    /**
     * Asks the user to confirm the deletion. The positive button starts the delete flow, and the
     * negative button only closes the dialog.
     */
    override fun showEmptyState() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.delete_club_alert)
            .setPositiveButton(R.string.Delete) { _, _ ->
                onDeleteConfirmed()
            }
            .setNegativeButton(R.string.no) { dialog, _ ->
                onDeleteCancelled(dialog)
            }
            .show()
    }

    /**
     * Counts one pending load, reloads the clubs on success and shows the message or the offline
     * text on failure.
     */
    private fun onDeleteConfirmed() {
        showLoading(SINGLE_LOAD)
        viewModel.observeClubStatus().observe(viewLifecycleOwner) { status ->
            decrementLoads()
            val (success, message) = status
            if (success) {
                showSuccessToast(getString(R.string.club_updated))
                viewModel.loadClubs()
            } else {
                showToast(message ?: getString(R.string.network_is_offline))
            }
        }
    }

    private fun onDeleteCancelled(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Follows the same success and failure handling as onDeleteConfirmed, but the status comes
     * from observeClubHeader.
     */
    override fun refresh() {
        showLoading(SINGLE_LOAD)
        viewModel.observeClubHeader().observe(viewLifecycleOwner) { status ->
            decrementLoads()
            val (success, message) = status
            if (success) {
                showSuccessToast(getString(R.string.club_updated))
                viewModel.loadClubs()
            } else {
                showToast(message ?: getString(R.string.network_is_offline))
            }
        }
    }

    /**
     * Replaces the counter instead of adding to it. If one result is still pending and
     * showLoading(1) is called, the next result of either load hides the bar.
     */
    private fun showLoading(requests: Int) {
        loadingProgressBar.visibility = View.VISIBLE
        pendingLoads = requests
    }

    /**
     * A null schoolId does nothing, and so does a null action from buildSchoolSummary. Otherwise
     * the action is launched from the host activity, and requireActivity throws if the fragment
     * has no host.
     */
    override fun onPreferChanged(schoolId: Int?, isAddressing: Boolean) {
        schoolId?.let { sid ->
            val action = viewModel.buildSchoolSummary(sid, isAddressing)
            action?.apply {
                ZenteZoFeatureApi.api.launchAction(requireActivity(), this)
            }
        }
    }
}
