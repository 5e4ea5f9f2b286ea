package app.renretia

import evaluation.FormWorkflow
import workflow.WorkflowFeatureApi

class WorkflowOpener(private val renreTia: RenreTiaFragment) : (FormWorkflow) -> Unit {

    override fun invoke(workflow: FormWorkflow) = openWorkflow(workflow)

    fun openWorkflow(workflow: FormWorkflow) {
        // Taps are ignored while an action is pending. With no context, nothing is launched.
        if (renreTia.viewModelInstance.pendingAction.value != null) return
        val intent = renreTia.context?.let { ctx ->
            WorkflowFeatureApi.locator.createWorkflowDetailsIntent(
                ctx, workflow.itemIdValue, workflow.nodeIdValue, workflow.sportIdValue, true)
        }
        intent?.let { renreTia.activityResultLauncher.launch(it) }
    }
}
