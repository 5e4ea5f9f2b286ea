package jumpforward.feature.evaluationinbox.data.entity

import androidx.annotation.Keep

/**
 * Only IsOngoingTask is required; the three filters default to null.
 */
@Keep
data class QueryBody(
    val IsOngoingTask: Boolean,
    val Keywords: String? = null,
    val AssigneeId: Int?= null,
    val AssigneeType: Int? = null
)
