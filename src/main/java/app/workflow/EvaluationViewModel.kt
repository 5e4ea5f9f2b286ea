/*
 * A workflow view model fixed to the Evaluation recipient type, with its service, folder and
 * refresh flag supplied by the factory.
 */
package app.workflow

import app.assignment.FormOptionsFetcher
import workflow.WorkflowFeatureApi.WorkflowRecipientType
import workflow.WorkflowFeatureApi.WorkflowStatus

class EvaluationViewModel (
    workflow: FormOptionsFetcher,
    folder: WorkflowStatus,
    forceRefresh: Boolean
): WorkflowViewModel(
    workflow, listOf(WorkflowRecipientType.Evaluation), folder, forceRefresh)
