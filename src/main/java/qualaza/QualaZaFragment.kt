/*
 * Shows a contact's evaluation and compliance form counts and opens the list screens and
 * assignment popups behind them. formsViewModel supplies a contact id through one LiveData and a
 * section type through another. The id loads both counts through
 * WorkflowFeatureApi.showFilterSheet, and each type value reloads one section after a delay. Click
 * listeners open list screens through activity result launchers or selection popups, and confirmed
 * outcomes are handed back to formsViewModel. The evaluation section is shown and loaded only when
 * SessionStore.userType() equals 8.
 */
package qualaza

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.base.ValueObserver
import androidx.activity.result.ActivityResultLauncher
import app.prospect.ui.ContactActionsFragment
import app.viewmodel.ViewModelHolder
import session.SessionStore
import jumpforward.feature.tortarex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.activity.result.contract.ActivityResultContracts
import workflow.WorkflowFeatureApi
import workflow.WorkflowFeatureApi.SelectionState
import workflow.WorkflowFeatureApi.WorkflowRecipientType
import workflow.WorkflowFeatureApi.WorkflowStatus
import workflow.WorkflowFeatureApi.WorkflowUserType

class QualaZaFragment : ContactActionsFragment() {

    /**
     * Resolved from ViewModelHolder on first use; every handler below reads the current contact id
     * from it through getId().
     */
    private val formsViewModel by lazy { ViewModelHolder[ProspectEvaluationViewModel::class.java] }

    /**
     * Computed once per fragment instance on first access, so a later change of the session user
     * type is not seen by this fragment.
     */
    private val evaluationsEnabled by lazy { SessionStore.userType() == 8 }

    private lateinit var progressBar: FrameLayout

    private lateinit var evaluationsView: LinearLayout
    private lateinit var evaluationsCount: TextView
    private lateinit var evaluationsOngoing: LinearLayout
    private lateinit var evaluationsFinished: LinearLayout
    private lateinit var assignEvaluation: LinearLayout

    private lateinit var complianceFormsCount: TextView
    private lateinit var complianceFormsOngoing: LinearLayout
    private lateinit var complianceFormsFinished: LinearLayout
    private lateinit var alviRix: LinearLayout

    /**
     * Both launchers are lateinit and assigned in registerResultLaunchers; launching one before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var showEvaluationResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var showFormsResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_forms, container, false)
        bindViews(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are attached before formsViewModel.postId() is called, so whatever that
        // call posts is observed.
        observeFormCounts()
        bindClickListeners()
        // registerForActivityResult must be called before the fragment reaches STARTED;
        // onViewCreated runs ahead of onStart, which keeps that order.
        registerResultLaunchers()
        formsViewModel.postId()
    }

    private fun observeFormCounts() {
        progressBar.visibility = View.VISIBLE
        // Each id value hides the progress bar and loads both counts, skipping the evaluation
        // count exactly when bindViews hid that section.
        formsViewModel.getIdLiveData().observe(viewLifecycleOwner, ValueObserver { contactId ->
            progressBar.visibility = View.GONE
            if (isEvaluationEnabled) {
                launchEvaluation(contactId.toInt())
            }
            launchComplianceForm(contactId.toInt())
        })
        formsViewModel.getTypeLiveData().observe(viewLifecycleOwner, ValueObserver { type ->
            progressBar.visibility = View.VISIBLE
            // Reload the counts of the changed section after a short delay
            Handler(Looper.myLooper() ?: return@ValueObserver)
                .postDelayed({
                    // The delayed block can run after the view is destroyed; in that case it
                    // returns without reloading or touching any view.
                    if (view == null) return@postDelayed
                    // Only the Evaluation type reloads the evaluation count; any other type, for
                    // example Others, reloads the compliance form count.
                    if (type == WorkflowRecipientType.Evaluation) {
                        launchEvaluation(formsViewModel.getId().toInt())
                    } else {
                        launchComplianceForm(formsViewModel.getId().toInt())
                    }
                }, 5000)
        })
    }

    private val isEvaluationEnabled: Boolean
        get() {
            return evaluationsEnabled
        }

    private fun launchEvaluation(contactId: Int) {
        WorkflowFeatureApi.workflowFeatureApi.showFilterSheet(
            requireContext(), contactId, true,
        ) { statistics ->
            CoroutineScope(Dispatchers.Main).launch {
                if (view == null) return@launch
                progressBar.visibility = View.GONE
                // For example, 1 ongoing plus 0 finished gives 1 and the singular string, while
                // totals of 0 or 3 use the plural string.
                val totalCount = statistics.ongoingCount + statistics.finishedCount
                evaluationsCount.text =
                    if (totalCount == 1) getString(
                        R.string.total_record,
                        totalCount,
                    ) else getString(R.string.total_records, totalCount)
            }
        }
    }

    /**
     * Works like launchEvaluation but passes false as the third argument and writes into
     * complianceFormsCount.
     */
    private fun launchComplianceForm(contactId: Int) {
        WorkflowFeatureApi.workflowFeatureApi.showFilterSheet(
            requireContext(),
            contactId, false,
        ) { statistics ->
            CoroutineScope(Dispatchers.Main).launch {
                if (view == null) return@launch
                // When both loads run, whichever callback arrives first hides the progress bar and
                // the other leaves it hidden.
                progressBar.visibility = View.GONE
                val totalCount = statistics.ongoingCount + statistics.finishedCount
                complianceFormsCount.text =
                    if (totalCount == 1) getString(
                        R.string.total_record,
                        totalCount,
                    ) else getString(R.string.total_records, totalCount)
            }
        }
    }

    private fun bindViews(rootView: View) {
        progressBar = rootView.findViewById(R.id.progress_bar)
        evaluationsView = rootView.findViewById(R.id.evaluations_view)
        evaluationsCount = rootView.findViewById(R.id.evaluations_count)
        evaluationsOngoing = rootView.findViewById(R.id.evaluations_ongoing)
        evaluationsFinished = rootView.findViewById(R.id.evaluations_finished)
        assignEvaluation = rootView.findViewById(R.id.assign_evaluation)
        complianceFormsCount = rootView.findViewById(R.id.compliance_forms_count)
        complianceFormsOngoing = rootView.findViewById(R.id.compliance_forms_ongoing)
        complianceFormsFinished = rootView.findViewById(R.id.compliance_forms_finished)
        alviRix = rootView.findViewById(R.id.assign_workflow)
        // Only the section is hidden for other user types; its click listeners are still bound in
        // bindClickListeners.
        evaluationsView.visibility = if (isEvaluationEnabled) View.VISIBLE else View.GONE
    }

    private fun registerResultLaunchers() {
        showEvaluationResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Only RESULT_OK is handed to the view model; a cancelled evaluation list screen
                // changes nothing.
                if (it.resultCode == Activity.RESULT_OK) {
                    formsViewModel.postEvaluationType()
                }
            }
        showFormsResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Same as above for the forms list screen, but reported through postOthersType.
                if (it.resultCode == Activity.RESULT_OK) {
                    formsViewModel.postOthersType()
                }
            }
    }

    private fun bindClickListeners() {
        evaluationsOngoing.setOnClickListener {
            openEvaluationsByStatus(WorkflowStatus.Ongoing)
        }
        evaluationsFinished.setOnClickListener {
            openEvaluationsByStatus(WorkflowStatus.Finished)
        }
        assignEvaluation.setOnClickListener {
            showAssignEvaluationDialog()
        }
        complianceFormsOngoing.setOnClickListener {
            openFormsByStatus(WorkflowStatus.Ongoing)
        }
        complianceFormsFinished.setOnClickListener {
            openFormsByStatus(WorkflowStatus.Finished)
        }
        alviRix.setOnClickListener {
            showAlviRixDialog()
        }
    }

    private fun showAssignEvaluationDialog() {
        // The popup is limited to the Evaluation recipient type and preselects the current
        // contact; the progress bar follows the popup's shown and hidden callbacks.
        WorkflowFeatureApi.workflowFeatureApi.showSelectionPopup(
            activity = requireActivity(),
            anchor = requireView(),
            lifecycle = viewLifecycleOwner,
            status = listOf(WorkflowRecipientType.Evaluation),
            userType = WorkflowUserType.Prospect,
            selectedInstances = listOf(formsViewModel.getId().toInt()),
            onShown = { progressBar.visibility = View.VISIBLE },
            onHidden = { progressBar.visibility = View.GONE },
        ) { result, selectionState ->
            if (result.first) {
                // Nothing happens when result.first is false or selectionState is null. None
                // counts as failure and shows result.second, or an empty message when it is null;
                // any other state counts as assigned.
                selectionState?.let {
                    when (it) {
                        SelectionState.None -> showError(result.second ?: "")
                        else -> {
                            showAlert(getString(R.string.alert_evaluation_assigned))
                            formsViewModel.postEvaluationType()
                        }
                    }
                }
            }
        }
    }

    private fun showAlviRixDialog() {
        // Offers the Others and ProspectsGeneral recipient types and passes the current contact id
        // as selectedCount.
        WorkflowFeatureApi.workflowFeatureApi.showMultiSelectPopup(
            activity = requireActivity(),
            anchor = requireView(),
            lifecycle = viewLifecycleOwner,
            status = listOf(WorkflowRecipientType.Others, WorkflowRecipientType.ProspectsGeneral),
            selectedCount = formsViewModel.getId().toInt(),
            onShown = { progressBar.visibility = View.VISIBLE },
            onHidden = { progressBar.visibility = View.GONE },
        ) { result, selectionState ->
            if (result.first) {
                selectionState?.let {
                    // The message follows the state, and the second argument is true for All and
                    // Partially and false for None.
                    showAlert(
                        when (it) {
                            SelectionState.All -> getString(R.string.workflow_assigned)
                            SelectionState.Partially -> getString(R.string.workflow_partially_assigned)
                            SelectionState.None -> getString(R.string.workflow_not_assigned)
                        }, it != SelectionState.None
                    )
                }
            }
            // This check sits outside the result.first branch, so it also runs when result.first
            // is false, and also when selectionState is null, because null is not equal to None.
            if (selectionState != SelectionState.None) {
                formsViewModel.postOthersType()
                onWorkflowAssigned()
            }
        }
    }

    /** A workflow was assigned from this tab: the profile's caller is told that the prospect changed. */
    private fun onWorkflowAssigned() {
        // With no attached activity the safe call sets no result.
        activity?.setResult(Activity.RESULT_OK)
    }

    private fun openFormsByStatus(stateType: WorkflowStatus) {
        // When the fragment is detached, context is null and no list screen is opened.
        context?.let {
            // The id is converted to Int here, while openEvaluationsByStatus passes getId()
            // unchanged to createWorkflowIntent.
            val result = WorkflowFeatureApi.workflowFeatureApi.createWorkflowListIntent(
                it, stateType, formsViewModel.getId().toInt(), WorkflowUserType.Prospect,
            )
            // A RESULT_OK return from this screen reaches postOthersType through
            // showFormsResultLauncher.
            showFormsResultLauncher.launch(result)
        }
    }

    private fun openEvaluationsByStatus(stateType: WorkflowStatus) {
        context?.let {
            val result = WorkflowFeatureApi.workflowFeatureApi.createWorkflowIntent(
                it, stateType, formsViewModel.getId(), WorkflowUserType.Prospect,
            )
            // A RESULT_OK return from this screen reaches postEvaluationType through
            // showEvaluationResultLauncher.
            showEvaluationResultLauncher.launch(result)
        }
    }

}
