/*
 * Workflow view model preset for finished, not ongoing, tasks.
 */
package jumpforward.feature.evaluationinbox.ui.views.workflow

import jumpforward.feature.evaluationinbox.domain.business.Workflow

class FinishedViewModel internal constructor(
    workflow: Workflow
): WorkflowViewModel(workflow, isOngoingTask = false)
