/*
 * Request body naming the session, institution and sport when listing filters.
 */
package jumpforward.feature.ixlevex.domain.models

data class GetFilterListRequestBody(
    val SessionHashKey: String,
    val InstitutionId: Int,
    val SportId: Int
)
