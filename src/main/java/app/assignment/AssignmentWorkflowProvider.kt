package app.assignment

import app.evaluation.data.WorkflowParams
import app.workflow.data.WorkflowRepository
import app.assignmentapi.AssignmentPresenterFactory
import app.assignment.FormOptionsFetcher

/**
 * This class is the glue between callers and the instance of WorkflowApiClient
 */
class AssignmentWorkflowProvider(
    private val repo: WorkflowRepository,
    private val params: WorkflowParams
) : AssignmentPresenterFactory {

    /**
     * Each call creates a new client that shares the repository and params given at construction.
     */
    override fun provideWorkflowService(): FormOptionsFetcher {
        return WorkflowApiClient(
            repository = repo,
            requestParams = params
        )
    }
}
