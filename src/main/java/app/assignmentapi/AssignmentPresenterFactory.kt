package app.assignmentapi

import app.assignment.FormOptionsFetcher

/**
 * Hands out the workflow service that the workflow screens and the workflow feature call. Written
 * from its callers: AssignmentWorkflowProvider supplies it, the feature reads it as service.
 */
interface AssignmentPresenterFactory {

    fun provideWorkflowService(): FormOptionsFetcher

    /** A new service on each read, as provideWorkflowService gives one. */
    val service: FormOptionsFetcher
        get() = provideWorkflowService()
}
