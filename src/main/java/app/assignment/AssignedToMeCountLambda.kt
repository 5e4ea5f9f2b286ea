package app.assignment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import workflow.WorkflowFeatureApi.WorkflowStatus

/**
 * Stores the number of workflows assigned to the current user in [count].
 */
internal class AssignedToMeCountLambda(
    private val count: Ref.IntRef,
    private val client: WorkflowApiClient
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Replaces any earlier value in count. If the client throws, count keeps its previous
        // value.
        count.element = client.getWorkflowCount(WorkflowStatus.AssignedToMe)
    }
}
