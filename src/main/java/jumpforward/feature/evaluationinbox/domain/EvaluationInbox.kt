package jumpforward.feature.evaluationinbox.domain

import jumpforward.feature.evaluationinbox.domain.business.Workflow

/**
 * EvaluationInbox is the entry point for this feature.
 */
interface EvaluationInbox {

    /**
     * Feature that deals with workflow list.
     */
    val workflow: Workflow
}
