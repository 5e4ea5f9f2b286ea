/*
 * Shows one recruit's profile screen with basic info, clubs, notes and an evaluation count. Each
 * section is fed by the TortaRexAdapter held in viewModel. onViewCreated binds the views, attaches
 * list adapters, registers LiveData observers, click handlers and result launchers, then asks the
 * adapter to refresh everything. One progress bar is shared by all loads: showLoading sets how
 * many completions to wait for, and every observer callback calls onLoadFinished to count one
 * down. Edits happen in other activities started through Activity Result launchers, and their
 * result codes decide the toast and which list reloads.
 */
package app.profile.list

import android.annotation.SuppressLint
import android.app.Activity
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
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.ActivityResultLauncher
import app.preference.listener.PreferStatusListener
import app.prospect.ui.ContactActionsFragment
import app.viewmodel.ViewModelHolder
import androidx.activity.result.contract.ActivityResultContracts
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.profile.TortaRexActivity
import jumpforward.feature.tortarex.ui.tabs.myjf.BasicInfoEditActivity
import jumpforward.feature.tortarex.ui.tabs.notes.NoteDetailsActivity
import jumpforward.feature.tortarex.ui.tabs.schoolclub.EditClubActivity
import jumpforward.feature.tortarex.ui.tabs.schoolclub.SearchClubActivity
import com.google.gson.Gson
import notes.FormOptionListener
import notes.NoteRowItem
import workflow.WorkflowFeatureApi

/**
 * The fragment passes itself to the adapter factories in setupRecyclerViews, so row actions come
 * back through the override methods further down.
 */
class MyJfFragment : ContactActionsFragment(), FormOptionListener, PreferStatusListener {

    companion object {

        private const val RECRUIT_ID_KEY = "recruit_id"
        /**
         * Most section reports expected at startup. onViewCreated subtracts one for each disabled
         * feature.
         */
        private const val INITIAL_LOAD_COUNT = 4
        private const val SINGLE_LOAD_COUNT = 1

        /**
         * Stores the id in the fragment arguments, which the framework keeps across recreation.
         * recruitId reads it back lazily.
         */
        fun newInstance(recruitId: Long) = MyJfFragment().apply {
            arguments = Bundle().apply { putLong(RECRUIT_ID_KEY, recruitId) }
        }
    }

    private lateinit var myJfView: LinearLayout
    private lateinit var basicInfoListView: RecyclerView
    private lateinit var notesListView: RecyclerView
    private lateinit var clubListView: RecyclerView
    private lateinit var clubView: ConstraintLayout
    private lateinit var editBasicInfo: LinearLayout
    private lateinit var addClub: LinearLayout
    private lateinit var addNote: LinearLayout
    private lateinit var evaluationsView: ConstraintLayout
    private lateinit var evaluationsRecords: TextView
    private lateinit var ongoingEvaluations: LinearLayout
    private lateinit var finishedEvaluations: LinearLayout
    private lateinit var assignEvaluation: LinearLayout

    private lateinit var loadFailed: ConstraintLayout
    private lateinit var loadingProgressBar: FrameLayout

    private lateinit var basicInfoEditLauncher: ActivityResultLauncher<Intent>
    private lateinit var editClubLauncher: ActivityResultLauncher<Intent>
    private lateinit var addClubLauncher: ActivityResultLauncher<Intent>
    private lateinit var noteEditLauncher: ActivityResultLauncher<Intent>

    private lateinit var viewModel: TortaRexAdapter
    /**
     * Becomes -1 when there are no arguments at all. If arguments exist but lack the key,
     * Bundle.getLong yields 0 instead.
     */
    private val recruitId by lazy { arguments?.getLong(RECRUIT_ID_KEY) ?: -1L }

    // Loads still running; the progress bar hides when this reaches zero
    private var pendingLoadCount = INITIAL_LOAD_COUNT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_my_jf, container, false)
        bindViews(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first, because every later step reads the lateinit viewModel, which throws if
        // read before this assignment.
        initViewModel()
        // Example: clubs enabled and notes disabled gives 4 - 1 = 3. With both disabled it gives 4
        // - 2 = 2.
        val displayLoadCount = if (viewModel.isClubFeatureEnabled) {
            if (viewModel.isNoteFeatureEnabled) INITIAL_LOAD_COUNT else INITIAL_LOAD_COUNT - 1
        } else {
            if (viewModel.isNoteFeatureEnabled) INITIAL_LOAD_COUNT - 1 else INITIAL_LOAD_COUNT - 2
        }
        // Set before any observer is registered, so every report counts down from this starting
        // value.
        showLoading(displayLoadCount)
        setupRecyclerViews()
        observeMyJf()
        setupEditBasicInfo()
        observeClubs()
        setupAddClub()
        observeNotes()
        setupAddNote()
        observeEvaluations()
        setupEvaluationClicks()
        // Registration happens during view creation, before the fragment is started, as
        // registerForActivityResult requires. The click handlers above only reach the launchers
        // once the user can tap.
        registerLaunchers()
        // The evaluations section is shown by the note flag, not a flag of its own.
        clubView.isVisible = viewModel.isClubFeatureEnabled
        evaluationsView.isVisible = viewModel.isNoteFeatureEnabled
        // Called after all observers are attached, so every result it produces reaches them and
        // the spinner count.
        viewModel.refreshAll()
    }

    private fun initViewModel() {
        val parentActivity = activity as AppCompatActivity
        // Obtained from ViewModelHolder by class rather than constructed here.
        viewModel = ViewModelHolder.get(TortaRexAdapter::class.java)
    }

    private fun bindViews(rootView: View) {
        myJfView = rootView.findViewById(R.id.my_jf_view)
        basicInfoListView = rootView.findViewById(R.id.basic_info_list_view)
        notesListView = rootView.findViewById(R.id.notes_list_view)
        clubListView = rootView.findViewById(R.id.club_mitavel_view)
        clubView = rootView.findViewById(R.id.club_view)
        editBasicInfo = rootView.findViewById(R.id.edit_basic_info)
        addClub = rootView.findViewById(R.id.add_club)
        addNote = rootView.findViewById(R.id.add_note)
        evaluationsView = rootView.findViewById(R.id.evaluations_view)
        evaluationsRecords = rootView.findViewById(R.id.evaluations_records)
        ongoingEvaluations = rootView.findViewById(R.id.ongoing_evaluations)
        finishedEvaluations = rootView.findViewById(R.id.finished_evaluations)
        assignEvaluation = rootView.findViewById(R.id.assign_evaluation)
        loadFailed = rootView.findViewById(R.id.load_failed)
        loadingProgressBar = rootView.findViewById(R.id.loading_progress_bar)
    }

    private fun setupRecyclerViews() {
        basicInfoListView.apply {
            layoutManager = LinearLayoutManager(activity)
            // The fragment is passed as listener, so row taps land in its override methods.
            adapter = viewModel.createMyJfAdapter(this@MyJfFragment)
        }
        clubListView.apply {
            layoutManager = LinearLayoutManager(activity)
            // The fragment fills both listener parameters of the club adapter.
            adapter = viewModel.createClubAdapter(this@MyJfFragment, this@MyJfFragment)
        }
        notesListView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = viewModel.createNoteAdapter(this@MyJfFragment)
        }
    }

    private fun observeMyJf() {
        // Returns before counting down when the fragment has no activity, so a late result neither
        // changes pendingLoadCount nor touches views.
        viewModel.myJfLoading.observe(viewLifecycleOwner) { loadingResult ->
            if (activity == null) {
                return@observe
            }
            // Counts down before checking success, so a failed load also ends its share of the
            // spinner.
            onLoadFinished()
            if (!loadingResult) {
                // On failure the whole basic info area is swapped for the loadFailed view and a
                // toast is shown.
                myJfView.isVisible = false
                loadFailed.isVisible = true
                showToast(getString(R.string.load_prospect_my_jf_fail_message))
            } else {
                myJfView.isVisible = true
                loadFailed.isVisible = false
            }
        }
    }

    private fun setupEditBasicInfo() {
        editBasicInfo.setOnClickListener { onEditBasicInfoClicked(it) }
    }

    private fun observeClubs() {
        viewModel.clubLoading.observe(viewLifecycleOwner) { loadingResult ->
            if (activity == null) {
                return@observe
            }
            // A club load failure only shows a toast. The club section's visibility is left as it
            // is.
            onLoadFinished()
            if (!loadingResult) {
                showToast(getString(R.string.load_prospect_club_fail_message))
            }
        }
    }

    private fun setupAddClub() {
        addClub.setOnClickListener { onAddClubClicked(it) }
    }

    private fun observeNotes() {
        viewModel.notesLoading.observe(viewLifecycleOwner) { loadingResult ->
            if (activity == null) {
                return@observe
            }
            onLoadFinished()
            if (!loadingResult) {
                showToast(getString(R.string.load_prospect_notes_fail_message))
            }
        }
    }

    private fun setupAddNote() {
        addNote.setOnClickListener { onAddNoteClicked(it) }
    }

    @SuppressLint("SetTextI18n")
    private fun observeEvaluations() {
        // errorState is a pair: first is the success flag, and on success second holds the
        // evaluation count, cast to Int here.
        viewModel.errorState.observe(viewLifecycleOwner) { errorState ->
            onLoadFinished()
            if (errorState.first) {
                val evaluationsCount = errorState.second as Int
                // Example: a count of 1 gives "1 " plus the record string. A count of 0 or 3
                // appends "s" to it.
                evaluationsRecords.text =
                    "$evaluationsCount ${getString(R.string.record)}${if (evaluationsCount != 1) "s" else ""}"
            } else {
                showToast(getString(R.string.load_prospect_evaluations_fail_message))
            }
        }
    }

    private fun setupEvaluationClicks() {
        ongoingEvaluations.setOnClickListener { onOngoingClicked(it) }
        finishedEvaluations.setOnClickListener { onFinishedClicked(it) }
        assignEvaluation.setOnClickListener { onAssignClicked(it) }
    }

    private fun registerLaunchers() {
        // Each launcher hands its ActivityResult to one handler below, which checks the result
        // code before reloading.
        basicInfoEditLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { basicInfoResult ->
                onBasicInfoResult(basicInfoResult)
            }
        noteEditLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { noteResult ->
                onNoteResult(noteResult)
            }
        addClubLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { clubAddResult ->
                onClubAddResult(clubAddResult)
            }
        editClubLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { profileSummaryResult ->
                onClubEditResult(profileSummaryResult)
            }
    }

    /**
     * Overwrites the count instead of adding to it. Calling showLoading(1) while three loads are
     * pending leaves 1, so the next report hides the bar.
     */
    private fun showLoading(loadCount: Int) {
        loadingProgressBar.isVisible = true
        pendingLoadCount = loadCount
    }

    private fun onLoadFinished() {
        // The bar hides only when the count reaches exactly zero. Extra reports drive it negative
        // without changing the bar until the next showLoading.
        pendingLoadCount--
        if (pendingLoadCount == 0) {
            loadingProgressBar.isVisible = false
        }
    }

    private fun onBasicInfoResult(result: ActivityResult) {
        // Only RESULT_OK (-1) triggers the reload. A cancelled result (0) does nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            showSuccessToast(getString(R.string.basic_info_updated))
            showLoading(SINGLE_LOAD_COUNT)
            viewModel.loadMyJf()
            onPrimaryActionClicked()
        }
    }

    private fun onNoteResult(result: ActivityResult) {
        // Handles the custom codes 100 to 102. RESULT_OK (-1) and RESULT_CANCELED (0) fall below
        // the threshold and skip the reload. Other codes of 100 or more still reload, with a null
        // message.
        if (result.resultCode >= 100) {
            val resultMessage = when (result.resultCode) {
                100 -> getString(R.string.note_added)
                101 -> getString(R.string.note_updated)
                102 -> getString(R.string.note_deleted)
                else -> null
            }
            showSuccessToast(resultMessage)
            showLoading(SINGLE_LOAD_COUNT)
            viewModel.loadNotes()
        }
    }

    private fun onClubAddResult(result: ActivityResult) {
        // Any positive code reloads clubs, but only 100 has a message. For example, 101 reloads
        // with a null message, and RESULT_OK (-1) reloads nothing.
        if (result.resultCode > 0) {
            val resultMessage = when (result.resultCode) {
                100 -> getString(R.string.club_added)
                else -> null
            }
            showSuccessToast(resultMessage)
            showLoading(SINGLE_LOAD_COUNT)
            viewModel.loadClubs()
        }
    }
   private fun openNoteDetails(noteRowItem: NoteRowItem?) {
        // The item is sent as Gson JSON. Adding a note passes null, which Gson writes as the text
        // null.
        noteEditLauncher.launch(Intent(context, NoteDetailsActivity::class.java).apply {
            putExtra("note_data", Gson().toJson(noteRowItem))
            putExtra("recruit_id", recruitId)
        })
    }

    override fun onNoteSelected(item: NoteRowItem) {
        openNoteDetails(item)
    }

    private fun onAddClubClicked(view: View) {
        // The search screen receives only the recruit id. Its result goes to onClubAddResult.
        addClubLauncher.launch(Intent(context, SearchClubActivity::class.java).apply {
            putExtra(RECRUIT_ID_KEY, recruitId)
        })
    }

    private fun onEditBasicInfoClicked(view: View) {
        basicInfoEditLauncher.launch(Intent(context, BasicInfoEditActivity::class.java).apply {
            // The current detail from viewModel is sent as JSON along with the recruit id.
            putExtra("basic_info", Gson().toJson(viewModel.getMyJfDetail()))
            putExtra(RECRUIT_ID_KEY, recruitId)
            (activity as? TortaRexActivity)?.intent?.let {
                putExtra("jf_data_id", it.getLongExtra("jf_data_id", 0))
            }
        })
    }

    private fun onAddNoteClicked(view: View) {
        openNoteDetails(null)
    }

    private fun onOngoingClicked(view: View) {
        openEvaluationList(WorkflowFeatureApi.WorkflowStatus.AssignedToMe)
    }

    private fun openEvaluationList(status: WorkflowFeatureApi.WorkflowStatus) {
        // Does nothing when the fragment is detached and context is null.
        context?.let {
            WorkflowFeatureApi.workflowFeatureApi.openWorkflowDetails(
                context = it,
                status = status,
                instance = recruitId,
                userType = WorkflowFeatureApi.WorkflowUserType.Prospect
            )
        }
    }

    private fun onFinishedClicked(view: View) {
        openEvaluationList(WorkflowFeatureApi.WorkflowStatus.Finished)
    }

    private fun onAssignClicked(view: View) {

        // Runs only while the fragment has a view, since the popup anchors to requireView, which
        // throws otherwise.
        this.view?.let { _ ->
            WorkflowFeatureApi.workflowFeatureApi.showSelectionPopup(
                activity = requireActivity(),
                anchor = requireView(),
                lifecycle = viewLifecycleOwner,
                status = listOf(WorkflowFeatureApi.WorkflowRecipientType.Evaluation),
                userType = WorkflowFeatureApi.WorkflowUserType.Prospect,
                selectedInstances = listOf(recruitId.toInt()),
                onShown = {
                    showLoading(1)
                },
                onHidden = {
                    onLoadFinished()
                },
                callback = { result, selectionState ->
                    if (result.first && selectionState != null) {
                        // Nothing happens when result.first is false or the state is null. None
                        // counts as failure and shows the result's message, or empty text. Any
                        // other state counts as an assignment.
                        when (selectionState) {
                            WorkflowFeatureApi.SelectionState.None -> {
                                showError(result.second ?: "")
                            }

                            else -> {
                                showSuccessToast(getString(R.string.alert_evaluation_assigned))
                                // Restarts the spinner so that it waits for one more
                                // onLoadFinished call after the refresh is scheduled.
                                showLoading(1)
                                viewModel.scheduleRefresh(true)
                            }
                        }
                    }
                }
            )
        }
    }


    override fun onPreferStatusChanged(profileId: Int?) {
        // Each call observes a fresh LiveData from observeClubById. On success it shows a toast
        // and reloads clubs. On failure it shows the returned message, or the offline text when
        // that message is null.
        showLoading(SINGLE_LOAD_COUNT)
        viewModel.observeClubById(profileId).observe(viewLifecycleOwner) { clubSummaryResult ->
            onLoadFinished()
            if (clubSummaryResult.first) {
                showSuccessToast(getString(R.string.club_updated))
                viewModel.loadClubs()
            } else {
                showToast(clubSummaryResult.second ?: getString(R.string.network_is_offline))
            }
        }
    }

    override fun setPreferStatus(arg: Int?) {
        editClubLauncher.launch(Intent(context, EditClubActivity::class.java).apply {
            // A null arg becomes -1 before the lookup. The extra stored under RECRUIT_ID_KEY holds
            // viewModel.profileId.
            putExtra("club_entity", Gson().toJson(viewModel.getClubEntity(arg ?: -1)))
            putExtra(RECRUIT_ID_KEY, viewModel.profileId)
        })

    }

    private fun onClubEditResult(profileSummaryResult: ActivityResult) {
        // Only 101 and 102 carry a message. Any other positive code still reloads clubs, passing
        // null to showSuccessToast.
        if (profileSummaryResult.resultCode > 0) {
            val resultMessage = when (profileSummaryResult.resultCode) {
                101 -> getString(R.string.club_updated)
                102 -> getString(R.string.club_deleted)
                else -> null
            }
            showSuccessToast(resultMessage)
            showLoading(SINGLE_LOAD_COUNT)
            viewModel.loadClubs()
        }
    }

    override fun showEmptyState() {
        // Shows a delete confirmation first. Only the positive button starts the observeClubPages
        // load, while the negative button dismisses with no load.
        AlertDialog.Builder(requireContext()).setTitle(R.string.delete_club_alert)
            .setPositiveButton(R.string.Delete) { dialog, _ ->
                showLoading(SINGLE_LOAD_COUNT)
                viewModel.observeClubPages().observe(viewLifecycleOwner) { profileSummaryResult ->
                    onLoadFinished()
                    if (profileSummaryResult.first) {
                        showSuccessToast(getString(R.string.club_updated))
                        viewModel.loadClubs()
                    } else {
                        showToast(
                            profileSummaryResult.second ?: getString(R.string.network_is_offline)
                        )
                    }
                }
            }.setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }.show()
    }

    /**
     * Same flow as the delete confirmation, without the dialog and using observeClubSummary.
     */
    override fun refresh() {
        showLoading(SINGLE_LOAD_COUNT)
        viewModel.observeClubSummary().observe(viewLifecycleOwner) { profileSummaryResult ->
            onLoadFinished()
            if (profileSummaryResult.first) {
                showSuccessToast(getString(R.string.club_updated))
                viewModel.loadClubs()
            } else {
                showToast(profileSummaryResult.second ?: getString(R.string.network_is_offline))
            }
        }
    }
}
