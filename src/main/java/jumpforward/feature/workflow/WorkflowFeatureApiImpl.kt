/*
 * Implements the workflow feature API that other modules call to open workflow screens, build
 * their intents and fragments, and run popups that fetch workflows and assign them. Each popup
 * method gets a service from a view model made with AssignmentViewModelProvider. It calls
 * onLoadStart, fetches workflows inside a liveData block observed on the caller's LifecycleOwner,
 * then calls onLoadComplete before showing any UI. Selection flows go from AlviRixDialogFragment
 * to CannotAssignFormsDialog and AssignFormsResultPopup, which can loop back to each other. Their
 * exits report a success flag, an optional message and a SelectionState to onFinished. The count
 * and filter fetches run on IO coroutines and call back from that thread.
 */
package jumpforward.feature.workflow

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.assignment.AssignmentViewModelProvider
import app.assignment.FormOptionsFetcher
import app.alvirix.ActionCompletionListener
import app.alvirix.AssignFormsResultPopup
import app.alvirix.AlviRixDialogFragment
import app.alvirix.CannotAssignFormsDialog
import app.alvirix.WorkflowPickerPopup
import androidx.lifecycle.liveData
import androidx.lifecycle.LifecycleOwner
import workflowdata.UnreadCounts
import workflowdata.FilterSelection
import app.workflow.EvaluationInboxFragment
import app.form.MenuItemType
import app.renretia.RenreTiaFragment
import app.renretia.FormLibraryFragment
import jumpforward.feature.workflow.data.entity.StartWorkflowsValidationItem
import jumpforward.feature.workflow.ui.views.workflow.WorkflowDetailsActivity
import jumpforward.feature.workflow.ui.views.workflow.WorkflowMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.module2.FeatureModule
import optionsdialog.OptionsPicker
import workflow.WorkflowFeatureApi.SelectionState
import workflow.WorkflowFeatureApi.WorkflowRecipientType
import workflow.WorkflowFeatureApi.WorkflowStatus
import workflow.WorkflowFeatureApi.WorkflowUserType

/**
 * Registered as a FeatureModule under the name "WorkflowFeatureApi" and has no properties, so each
 * call builds its own view model, service and dialogs.
 */
internal class WorkflowFeatureApiImpl : FeatureModule("WorkflowFeatureApi"),
    workflow.WorkflowFeatureApi
{
    // Starts WorkflowMainActivity at once; it puts the same four extras as createWorkflowIntent,
    // with the workflow type fixed to Evaluation.
    @SuppressLint("IntentWithNullActionLaunch")
    override fun openWorkflowDetails(
        context: Context,
        folder: WorkflowStatus,
        userId: Long,
        assigneeType: WorkflowUserType
    ) {
        Intent(context, WorkflowMainActivity::class.java)
            .apply {
                putExtra("key_request_folder", folder.code)
                // The screen reads the assignee id as an Int, so the Long keeps only its low 32
                // bits; for example, 4294967297L becomes 1.
                putExtra("key_assignee_id", userId.toInt())
                putExtra("key_assignee_type", assigneeType.code)
                putExtra("key_workflow_type", WorkflowRecipientType.Evaluation.code)
            }.also {
                context.startActivity(it)
            }
    }

    // Builds the same Evaluation intent as openWorkflowDetails but does not start it, so the
    // caller decides how to launch it.
    override fun createWorkflowIntent(
        context: Context,
        folder: WorkflowStatus,
        userId: Long,
        assigneeType: WorkflowUserType
    ): Intent = Intent(context, WorkflowMainActivity::class.java)
            .apply {
                putExtra("key_request_folder", folder.code)
                putExtra("key_assignee_id", userId.toInt())
                putExtra("key_assignee_type", assigneeType.code)
                putExtra("key_workflow_type", WorkflowRecipientType.Evaluation.code)
            }

    // Lets the user pick one workflow from a popup and assign it to the single recipient
    // recipientId.
    override fun showBulkAction(
        activity: FragmentActivity?,
        view: View,
        owner: LifecycleOwner,
        fragmentManager: FragmentManager,
        workflowTypes: List<WorkflowRecipientType>,
        assigneeType: WorkflowUserType,
        recipientId: Int,
        onLoadStart: () -> Unit,
        onLoadComplete: () -> Unit,
        onFinished: (Pair<Boolean, String>) -> Unit
    ) {
        // Gives the caller's callback a nullable-message type so the service's result pair can be
        // passed through unchanged.
        val onFinished = onFinished as (Pair<Boolean, String?>) -> Unit
        // With a null activity nothing happens: onLoadStart is not called and no callback fires.
        activity?.apply {
            // Create an instance of the view model to consume its service.
            val viewModel = AssignmentViewModelProvider(this).createViewModel()

            val service = viewModel.service
            onLoadStart()
            // The block runs once the observer is active, and the observer is removed when owner
            // is destroyed.
            liveData {
                emit(service.getDigitalWorkflows(workflowTypes))
            }.observe(owner) { result ->
                onLoadComplete()
                // When the fetch fails, only onLoadComplete runs: no popup is shown and onFinished
                // is not called.
                if (result.first) {
                    // A successful fetch with a null workflow list also ends quietly, with no
                    // popup.
                    val workflows = result.third ?: return@observe
                    // If Evaluation is anywhere in workflowTypes, all three labels use the
                    // evaluation strings. For example, [Others, Evaluation] gives
                    // start_evaluation, use_form and start, while [Others] gives add_workflow,
                    // choose_workflow and assign.
                    val isEvaluation = workflowTypes.contains(WorkflowRecipientType.Evaluation)
                    val title = if (isEvaluation) {
                        getString(R.string.start_evaluation)
                    } else {
                        getString(R.string.add_workflow)
                    }
                    val subTitle = if (isEvaluation) {
                        getString(R.string.use_form)
                    } else {
                        getString(R.string.choose_workflow)
                    }
                    val action = if (isEvaluation) {
                        getString(R.string.start)
                    } else {
                        getString(R.string.assign)
                    }

                    // Set once the popup exists, so the selection callback can update it
                    var dialog: WorkflowPickerPopup? = null
                    val popup = WorkflowPickerPopup(
                        this,
                        fragmentManager,
                        title,
                        subTitle,
                        action,
                        workflows
                    ) { workflow ->
                        dialog?.setProgressVisible(true)
                        // Each pick sends one request with one workflow id and one recipient id.
                        // Every response hides the progress indicator.
                        liveData {
                            // Assign form to a single assignee
                            emit(
                                service.assignDigitalWorkflows(
                                    listOf(workflow.WorkflowId),
                                    listOf(recipientId),
                                    assigneeType.code
                                )
                            )
                        }.observe(owner) {
                            dialog?.setProgressVisible(false)
                            // The popup closes only when both the request and the inner flag
                            // succeed. If the request succeeds but the flag is false, the caller
                            // gets false with the external-user error string. If the request
                            // fails, the service's own pair is passed on and the popup stays open.
                            if (it.first.first) {
                                if (it.second) {
                                    dialog?.dismiss()
                                    onFinished(it.first)
                                } else {
                                    onFinished(
                                        Pair(
                                            false,
                                            getString(R.string.external_user_error_message)
                                        )
                                    )
                                }
                            } else {
                                onFinished(it.first)
                            }
                        }
                    }
                    // Assigned after construction because the selection lambda above reads dialog.
                    // That lambda runs only after the user picks, so it sees the popup.
                    dialog = popup
                    popup.show(view)
                }
            }
        }
    }

    // Unlike createWorkflowIntent, this uses the Others workflow type and takes an Int id, which
    // it stores unchanged.
    override fun createWorkflowListIntent(
        context: Context,
        folder: WorkflowStatus,
        userId: Int,
        assigneeType: WorkflowUserType
    ): Intent {
        return Intent(context, WorkflowMainActivity::class.java)
            .apply {
                putExtra("key_request_folder", folder.code)
                putExtra("key_assignee_id", userId)
                putExtra("key_assignee_type", assigneeType.code)
                putExtra("key_workflow_type", WorkflowRecipientType.Others.code)
            }
    }

    // Runs the multi-assignee flow for assigneeIds with the given assigneeType; openDirectly is
    // false, so "take to inbox" replaces the container with the inbox fragment.
    override fun showSelectionPopup(
        activity: FragmentActivity?,
        view: View,
        owner: LifecycleOwner,
        workflowTypes: List<WorkflowRecipientType>,
        assigneeType: WorkflowUserType,
        assigneeIds: List<Int>,
        onLoadStart : () -> Unit,
        onLoadComplete : () -> Unit,
        onFinished: (Pair<Boolean, String>, SelectionState) -> Unit) {
        // Wraps the caller's callback so that internal code can report a null message, which
        // reaches the caller as an empty string.
        val onFinished = nonNullMessage(onFinished)
        activity?.apply {
            // Create an instance of the view model to consume its service.
            val viewModel = AssignmentViewModelProvider(this).createViewModel()
            val service = viewModel.service
            onLoadStart()
            liveData {
                emit(service.getDigitalWorkflows(workflowTypes))
            }.observe(owner) { result ->
                onLoadComplete()
                if (result.first) {
                    // The fetched list may be null here. The trailing lambda receives the
                    // validation items of workflows that could not be started and opens the
                    // cannot-assign flow for them.
                    AlviRixDialogFragment.show(
                        service,
                        workflowTypes,
                        assigneeType,
                        assigneeIds,
                        result.third,
                        supportFragmentManager,
                        onFinished,
                    ) {  workflowProspects ->
                        // Shows the "Cannot assign forms" dialog for the validation result.
                        showCannotAssignFormsDialog(
                            service,
                            this,
                            view,
                            owner,
                            workflowTypes,
                            assigneeType,
                            workflowProspects,
                            false,
                            onFinished
                        )
                    }
                } else {
                    // A failed fetch is reported once with the service message and
                    // SelectionState.None, and no dialog is shown.
                    onFinished(Pair(false, result.second), SelectionState.None)
                }
            }
        }
    }

    // Same flow as showSelectionPopup, but fixed to one prospect with the given id.
    override fun showMultiSelectPopup(
        activity: FragmentActivity?,
        view: View,
        owner: LifecycleOwner,
        workflowTypes: List<WorkflowRecipientType>,
        id: Int,
        onLoadStart : () -> Unit,
        onLoadComplete : () -> Unit, onFinished: (Pair<Boolean, String>, SelectionState) -> Unit)
    {
        val onFinished = nonNullMessage(onFinished)
        activity?.apply {
            // Create an instance of the view model to consume its service.
            val viewModel = AssignmentViewModelProvider(this).createViewModel()
            val service = viewModel.service
            onLoadStart()
            liveData {
                emit(service.getDigitalWorkflows(workflowTypes))
            }.observe(owner) { result ->
                onLoadComplete()
                if (result.first) {
                    // The assignee type is fixed to Prospect, and openDirectly is true, so "take
                    // to inbox" starts WorkflowMainActivity for the first listed prospect.
                    AlviRixDialogFragment.show(
                        service,
                        workflowTypes,
                        WorkflowUserType.Prospect,
                        listOf(id),
                        result.third,
                        supportFragmentManager,
                        onFinished,
                    ) {  workflowProspects ->
                        // Shows the "Cannot assign forms" dialog for the validation result.
                        showCannotAssignFormsDialog(
                            service,
                            this,
                            view,
                            owner,
                            workflowTypes,
                            WorkflowUserType.Prospect,
                            workflowProspects,
                            true,
                            onFinished
                        )
                    }
                } else {
                    onFinished(Pair(false, result.second), SelectionState.None)
                }
            }
        }
    }

    // Passes the result of service.getCurrentUser() to complete, which may be null.
    override fun fetchRenreTiaCount(context: Context, complete: (UnreadCounts?) -> Unit) {
        val viewModel = AssignmentViewModelProvider(context).createViewModel()

        val service = viewModel.service
        // The coroutine runs on an IO thread and is not tied to a lifecycle. complete is called on
        // that thread, so callers must switch to the main thread before touching views.
        CoroutineScope(Dispatchers.IO).launch {
            complete(service.getCurrentUser())
        }
    }

    // Returns FormLibraryFragment, with the title options and listener passed through unchanged.
    override fun createRenreTiaFragment(
        mainTitle: String,
        titleOptions: List<OptionsPicker.OptionsItem<MenuItemType>>,
        listener: OptionsPicker.OnChangeListener<MenuItemType>,
    ): Fragment =
        FormLibraryFragment.newInstance(mainTitle, titleOptions, listener)


    // Starts at once the same activity and extras that createWorkflowListIntent builds, with the
    // Others workflow type. openOngoingWorkflows uses it.
    override fun launchWorkflowFlow(
        context: Context,
        folder: WorkflowStatus,
        userId: Int,
        assigneeType: WorkflowUserType
    ) {
        context.startActivity(Intent(context, WorkflowMainActivity::class.java).apply {
            putExtra("key_request_folder", folder.code)
            putExtra("key_assignee_id", userId)
            putExtra("key_assignee_type", assigneeType.code)
            putExtra("key_workflow_type", WorkflowRecipientType.Others.code)
        })
    }

    // Gets the ongoing and finished counts for one prospect and passes them to complete from an IO
    // thread.
    override fun showFilterSheet(
        context: Context,
        recipientId: Int,
        isEvaluation: Boolean,
        complete: (FilterSelection) -> Unit
    ) {
        // Create an instance of the view model to consume its service.
        val viewModel = AssignmentViewModelProvider(context).createViewModel()

        val service = viewModel.service
        // For evaluations, only Evaluation workflows are counted; otherwise both Others and
        // ProspectsGeneral are counted together.
        val workflowTypes = if (isEvaluation) {
            listOf(WorkflowRecipientType.Evaluation)
        } else {
            listOf(WorkflowRecipientType.Others, WorkflowRecipientType.ProspectsGeneral)
        }

        CoroutineScope(Dispatchers.IO).launch {

            val data = service.startWorkflows(
                recipientId,
                WorkflowUserType.Prospect,
                workflowTypes
            )

            // A null response, or null data in it, gives a count of 0, so complete is always
            // called, at worst with (0, 0).
            val ongoing = data?.third?.first ?: 0
            val finished = data?.third?.second ?: 0

            complete(FilterSelection(ongoing, finished
            ))
        }
    }

    // Opens RenreTiaFragment on the given folder; the trailing null is its action listener.
    override fun createInboxFragment(
        requestFolder: WorkflowStatus,
        mainTitle: String,
        titleOptions: List<OptionsPicker.OptionsItem<MenuItemType>>,
        listener: OptionsPicker.OnChangeListener<MenuItemType>,
    ): Fragment =
        RenreTiaFragment.newInstance(requestFolder, mainTitle, titleOptions, listener, null)

    // Unlike createInboxFragment, the title, options and listener may all be null here.
    override fun createEvaluationInboxFragment(
        requestFolder: WorkflowStatus,
        mainTitle: String?,
        titleOptions: List<OptionsPicker.OptionsItem<MenuItemType>>?,
        listener: OptionsPicker.OnChangeListener<MenuItemType>?,
    ): Fragment =
        EvaluationInboxFragment.create(requestFolder, mainTitle, titleOptions, listener)

    // recipientId is stored under "workflow_node_id", and enableOperations under "is_form_inbox".
    override fun createWorkflowDetailsIntent(
        context: Context,
        workflowId: Long,
        recipientId: Long,
        sportId: Int?,
        enableOperations: Boolean
    ): Intent {
        return Intent(context, WorkflowDetailsActivity::class.java)
            .apply {
                putExtra("workflow_instance_id", workflowId)
                putExtra("workflow_node_id", recipientId)
                putExtra("sport_id", sportId)
                putExtra("is_form_inbox", enableOperations)
            }
    }

    // Builds the four inbox menu entries, in a fixed order, for showInboxFragment.
    private fun buildTitleOptions(folder: WorkflowStatus): List<OptionsPicker.OptionsItem<MenuItemType>> =
        mutableListOf<OptionsPicker.OptionsItem<MenuItemType>>().apply {
            // Each entry's third argument marks it selected. Only the entry matching folder is
            // true, so a folder outside these three marks none of them.
            val assignToMe = OptionsPicker.OptionsItem(
                "Assigned to me",
                MenuItemType.CoachRenreTia_assign_to_me,
                folder == WorkflowStatus.AssignedToMe
            )
            val ongoing = OptionsPicker.OptionsItem(
                "Ongoing",
                MenuItemType.CoachRenreTia_ongoing,
                folder == WorkflowStatus.Ongoing
            )
            val finished =
                OptionsPicker.OptionsItem(
                    "Finished",
                    MenuItemType.CoachRenreTia_finished,
                    folder == WorkflowStatus.Finished
                )

            // The form library entry is never marked selected.
            val formLibrary =
                OptionsPicker.OptionsItem(
                    "Form library",
                    MenuItemType.CoachRenreTia_form_library,
                    false
                )

            add(assignToMe)
            add(ongoing)
            add(finished)
            add(formLibrary)
        }

    // Shows the workflows that could not be assigned. A retry leads to the result popup, which can
    // come back here with the retry's validation items, so the loop goes on until the user
    // finishes or goes to the inbox.
    private fun showCannotAssignFormsDialog(
        service: FormOptionsFetcher,
        activity: FragmentActivity?,
        view: View,
        lifecycleProvider: LifecycleOwner,
        workflowTypes: List<WorkflowRecipientType>,
        recipientType: WorkflowUserType,
        workflowProspects: List<StartWorkflowsValidationItem>?,
        openDirectly: Boolean,
        onFinished: (Pair<Boolean, String?>, SelectionState) -> Unit) {

        // A null item list, or one with no valid item, counts as not partial.
        val isPartial = workflowProspects?.any { it.IsValid } == true
        val initialSelectionState = if (isPartial) SelectionState.Partially else SelectionState.None

        activity?.also {
            // Reports completion with the initial selection state
            val onDone: () -> Unit = {
                onFinished(Pair(true, null), initialSelectionState)
            }

            // Shows the assignment result and derives the selection state from the validation items
            val onContinue: (List<Pair<Int, String>>, List<Pair<Int, String>>, List<StartWorkflowsValidationItem>?, String?) -> Unit = { assignedProspects, allProspects, validationItems, guid ->

                val newState = when {
                    // For example, an empty list or [valid, valid] gives All, [valid, invalid]
                    // gives Partially, and [invalid] keeps the state from before the retry.
                    validationItems.isNullOrEmpty() -> SelectionState.All
                    validationItems.all { it.IsValid } -> SelectionState.All
                    validationItems.any { it.IsValid } -> SelectionState.Partially
                    else -> initialSelectionState
                }

                showProspectSelectionDialog(
                    activity,
                    view,
                    assignedProspects,
                    allProspects,
                    guid,
                    onDone = { onFinished(Pair(true, null), newState) },
                    onReviewAgain = {
                        showCannotAssignFormsDialog(
                            service,
                            activity,
                            view,
                            lifecycleProvider,
                            workflowTypes,
                            recipientType,
                            validationItems,
                            openDirectly,
                            onFinished)
                    },
                    onTakeToRenreTia = {
                        onFinished(Pair(false, null), newState)
                        if (openDirectly) {
                            // Uses the id in the first pair of allProspects as the recipient for
                            // WorkflowMainActivity.
                            openOngoingWorkflows(activity, allProspects.first().first)
                        } else {
                            // In the multi-assignee flow, the inbox fragment is shown in the
                            // activity's container instead.
                            showInboxFragment(activity, WorkflowStatus.Ongoing)
                        }
                    })
            }

            // Then show CannotAssignFormsDialog
            val fragment = CannotAssignFormsDialog(
                lifecycleProvider,
                recipientType,
                service,
                workflowProspects,
                onCancelled = { onDone() },
                onRetryFinished = onContinue)
            // Shown on the activity's supportFragmentManager under a fixed tag. Cancelling reports
            // success with the state from before any retry.
            fragment.show(it.supportFragmentManager, "CannotAssignFormsDialogFragment")
        }
    }

    /**
     * Shows a popup with the result of the form assignment
     */
    private fun showProspectSelectionDialog(
        activity: FragmentActivity?,
        view: View,
        success: List<Pair<Int, String>>,
        failures: List<Pair<Int, String>>,
        endpointGuid: String?,
        onDone: () -> Unit,
        onReviewAgain: () -> Unit,
        onTakeToRenreTia: () -> Unit
    ) {
        // Nothing is shown when activity is null, and then none of the three callbacks can fire.
        activity?.also {
            val fragment =
                AssignFormsResultPopup(it, success, failures, endpointGuid, onDone, onReviewAgain, onTakeToRenreTia)
            fragment.show(view)
        }
    }

    // The fragment always opens on the Ongoing folder; folder only chooses which title option is
    // marked selected.
    fun showInboxFragment(activity: FragmentActivity?, folder: WorkflowStatus, pickListener: ActionCompletionListener? = null) {
        activity?.also { act ->
            val inboxFragment = RenreTiaFragment.newInstance(
                requestFolder = WorkflowStatus.Ongoing,
                mainTitle = "Form inbox",
                list = buildTitleOptions(folder),
                selectionListener = null,
                actionListener = pickListener
            )
            // Replaces whatever is in R.id.container, and the transaction is not added to the back
            // stack.
            act.supportFragmentManager.beginTransaction()
                .replace(R.id.container, inboxFragment)
                .commit()
        }
    }

    // Passes an empty message to the caller when none is given.
    private fun nonNullMessage(
        callback: (Pair<Boolean, String>, SelectionState) -> Unit
    ): (Pair<Boolean, String?>, SelectionState) -> Unit = { result, state ->
        callback(Pair(result.first, result.second ?: ""), state)
    }

    // Opens the Ongoing workflows of one prospect; nothing happens when activity is null.
    private fun openOngoingWorkflows(activity: FragmentActivity?, recipientId: Int) {
        activity?.apply {
            launchWorkflowFlow(this, WorkflowStatus.Ongoing, recipientId, WorkflowUserType.Prospect)
        }
    }
}
