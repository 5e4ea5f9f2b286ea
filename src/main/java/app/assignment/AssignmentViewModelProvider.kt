/*
 * Builds the AssignmentPresenterFactory for the assignment screen out of its hosting Context.
 * createViewModel puts a WorkflowRemoteDataSource inside a WorkflowRepository and pairs it with
 * WorkflowParams made from SessionStore's token and sport id and the assignee extras on the
 * Activity's intent. Each call builds fresh objects and caches nothing.
 */
package app.assignment

import android.app.Activity
import android.content.Context
import app.download.ApiHelper
import app.evaluation.data.WorkflowParams
import app.workflow.data.AssignmentDataSource
import app.workflow.data.WorkflowRepository
import app.workflow.remote.WorkflowRemoteDataSource
import app.assignmentapi.AssignmentPresenterFactory
import session.SessionStore

class AssignmentViewModelProvider (private val context: Context) {

    /**
     * Gives null when the context is not an Activity or has no intent, or when the extra is
     * missing (read as -1) or not positive. For example, 0 gives null and 7 gives 7.
     */
    private fun readPositiveIntExtra(key: String): Int? {
        val retriever = context as? Activity
        val source = retriever?.intent ?: return null
        val raw = source.getIntExtra(key, -1)
        return if (raw > 0) raw else null
    }

    private fun getAssigneeId(): Int? = readPositiveIntExtra("key_assignee_id")
    private fun getAssigneeType(): Int? = readPositiveIntExtra("key_assignee_type")

    private fun createDataSource(): AssignmentDataSource {
        return WorkflowRemoteDataSource(context, ApiHelper())
    }

    private fun createParams(): WorkflowParams {
        return WorkflowParams(SessionHashKey = SessionStore.getApiToken(),
            SportId = SessionStore.getSportId(), AssigneeId = getAssigneeId(),
            AssigneeType = getAssigneeType(),
        )
    }
    private fun createRepository(): WorkflowRepository {
        return WorkflowRepository(createDataSource())
    }

    fun createViewModel(): AssignmentPresenterFactory {
        return AssignmentWorkflowProvider(createRepository(), createParams())


    }

}
