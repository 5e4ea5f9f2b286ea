/*
 * Bundles a session key, sport id and recruit id with a list of custom field values.
 */
package jumpforward.feature.tortarex.data.entity

import recruiting.models.CustomInfoModels.CustomFieldValue
import recruiting.models.CustomInfoModels.VerifiedMeasures

/**
 * VerifiedData defaults to null, so callers may leave it out.
 */
data class SaveTortaRexCustomRequestBody(
    val SessionHashKey: String,
    val SportId: Long,
    val RecruitId: Long,
    val CustomData: List<CustomFieldValue>,
    val VerifiedData: VerifiedMeasures? = null
)
