/*
 * Exposes the feature's workflow operations over a single repository and parameter set.
 */
package jumpforward.feature.evaluationinbox.domain.business

import jumpforward.feature.evaluationinbox.data.repository.EvaluationInboxRepository
import jumpforward.feature.evaluationinbox.domain.EvaluationInbox
import jumpforward.feature.evaluationinbox.domain.data.EvaluationInboxParams

class EvaluationInboxImpl(
    private val repo: EvaluationInboxRepository,
    private val params: EvaluationInboxParams,
) : EvaluationInbox {

    /**
     * The getter builds a new WorkflowImpl on every read, sharing only repo and params.
     */
    override val workflow: Workflow
        get() = WorkflowImpl(repo, params)
}
