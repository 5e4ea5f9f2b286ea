/*
 * Carries a session hash key string and a flag for the ongoing folder.
 */
package jumpforward.feature.workflow.data.entity

import androidx.annotation.Keep

@Keep
data class FilterRequestBody(
    val SessionHashKey: String,
    val IsOngoingFolder: Boolean
)
