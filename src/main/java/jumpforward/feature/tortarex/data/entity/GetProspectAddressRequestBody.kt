/*
 * Groups session key, recruit, sport, institution and address type identifiers.
 */
package jumpforward.feature.tortarex.data.entity

data class GetProspectAddressRequestBody(
    val SessionHashKey: String,
    val RecruitId: Long,
    val SportId: Int,
    val InstitutionId: Int,
    val AddressType: Int
)
