/*
 * Builds a ready EvaluationInbox by wiring a remote data source into a repository and collecting
 * request parameters from GlobalAppData and the launching Activity's intent. Every call to
 * provideEvaluationInbox creates a new JsonApiHelper, data source and repository.
 */
package jumpforward.feature.evaluationinbox.domain.business

import active.jfapplicationdata.GlobalAppData

import android.app.Activity
import android.content.Context

import jumpforward.feature.evaluationinbox.data.repository.EvaluationInboxDataSource
import jumpforward.feature.evaluationinbox.data.repository.EvaluationInboxRepository
import jumpforward.feature.evaluationinbox.data.repository.remote.EvaluationInboxRemoteDataSource
import jumpforward.feature.evaluationinbox.domain.EvaluationInbox
import jumpforward.feature.evaluationinbox.domain.data.EvaluationInboxParams
import jumpforward.foundation.network.helper.JsonApiHelper

class EvaluationInboxFactory(private val context: Context) {

    private fun provideDataSource(): EvaluationInboxDataSource =
        EvaluationInboxRemoteDataSource(context, JsonApiHelper())

    private fun provideRepository(): EvaluationInboxRepository =
        EvaluationInboxRepository(provideDataSource())

    /**
     * The session key and sport id are read once here, so an inbox keeps the values current at
     * build time.
     */
    private fun provideParams(): EvaluationInboxParams =
        EvaluationInboxParams(
            sessionHashKey = GlobalAppData.getSessionHashKey(),
            sportId = GlobalAppData.getSportId(),
            assigneeId = provideAssigneeId(),
            assigneeType = provideAssigneeType(),
        )

    private fun provideAssigneeId(): Int? =
        getIntExtra("key_assignee_id")

    private fun provideAssigneeType(): Int? =
        getIntExtra("key_assignee_type")

    /**
     * The -1 default and takeIf turn a missing extra, or any value of zero or below, into null;
     * e.g. an extra of 0 gives null and 7 gives 7. A non-Activity context yields null for both
     * assignee values.
     */
    private fun getIntExtra(key: String): Int? =
        (context as? Activity)?.intent
            ?.getIntExtra(key, -1)
            ?.takeIf { it > 0 }


    fun provideEvaluationInbox(): EvaluationInbox =
        EvaluationInboxImpl(
            repo = provideRepository(),
            params = provideParams(),
        )
}
