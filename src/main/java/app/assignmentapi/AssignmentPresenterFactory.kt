package app.assignmentapi

import app.assignment.FormOptionsFetcher as WorkflowService

/**
 * Hands out the workflow service that the workflow screens and the workflow feature call. Written
 * from its callers: AssignmentWorkflowProvider supplies it, the feature reads it as service.
 */
interface AssignmentPresenterFactory {

    fun provideWorkflowService(): WorkflowService

    /** A new service on each read, as provideWorkflowService gives one. */
    val service: WorkflowService
        get() = provideWorkflowService()
}
