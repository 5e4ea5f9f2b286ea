/*
 * Opens the detail screen for a tapped list item, but does nothing while the selection state holds
 * a value. The intent is built only when the fragment has a context and is launched through its
 * activity result launcher.
 */
package app.renretia

import app.evaluation.data.FormListItemData
import workflow.WorkflowFeatureApi

class WorkflowOpener(private val renreTia: RenreTiaFragment) : (FormListItemData) -> Unit {

    override fun invoke(workflow: FormListItemData) = openWorkflow(workflow)

    fun openWorkflow(workflow: FormListItemData) {
        if (renreTia.viewModel.selectionState.value != null) return
        val intent = renreTia.context?.let { ctx ->
            WorkflowFeatureApi.workflowFeatureApi.createWorkflowDetailsIntent(
                ctx, workflow.iid, workflow.nid, workflow.sid, true)
        }
        intent?.let { renreTia.activityResultLauncher.launch(it) }
    }
}
