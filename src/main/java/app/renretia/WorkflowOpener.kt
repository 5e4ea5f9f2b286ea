package app.renretia

import app.evaluation.data.FormListItemData as FormWorkflow
import workflow.WorkflowFeatureApi

class WorkflowOpener(private val renreTia: RenreTiaFragment) : (FormWorkflow) -> Unit {

    override fun invoke(workflow: FormWorkflow) = openWorkflow(workflow)

    fun openWorkflow(workflow: FormWorkflow) {
        // Taps are ignored while an action is pending. With no context, nothing is launched.
        if (renreTia.viewModel.selectionState.value != null) return
        val intent = renreTia.context?.let { ctx ->
            WorkflowFeatureApi.workflowFeatureApi.createWorkflowDetailsIntent(
                ctx, workflow.iid, workflow.nid, workflow.sid, true)
        }
        intent?.let { renreTia.activityResultLauncher.launch(it) }
    }
}
