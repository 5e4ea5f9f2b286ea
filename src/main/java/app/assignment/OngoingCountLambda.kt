/*
 * A suspend lambda that writes WorkflowApiClient's ongoing count into a shared IntRef. It ignores
 * the scope, and if the call throws, the old value stays.
 */
package app.assignment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import workflow.WorkflowFeatureApi.WorkflowStatus

/**
 * Stores the number of ongoing workflows in [count].
 */
internal class OngoingCountLambda(
    private val count: Ref.IntRef,
    private val client: WorkflowApiClient
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        count.element = client.getWorkflowCount(WorkflowStatus.Ongoing)
    }
}
