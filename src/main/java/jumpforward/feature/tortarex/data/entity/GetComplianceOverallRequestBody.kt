/*
 * Request body that pairs a session hash key with a required ComplianceOverallRequestData payload.
 */
package jumpforward.feature.tortarex.data.entity

data class GetComplianceOverallRequestBody(
    val SessionHashKey: String,
    val Data : ComplianceOverallRequestData
)
