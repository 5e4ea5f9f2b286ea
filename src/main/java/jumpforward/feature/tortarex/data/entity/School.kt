/*
 * Immutable record of one school: its type, address lines, phone, fax and recruiting coach id.
 */
package jumpforward.feature.tortarex.data.entity

/**
 * Only SchoolId is non-null, so every other field may be absent.
 */
data class School(
    val SchoolId: Int,
    val SchoolName: String?,
    val SchoolType: Int?,
    val SchoolTypeName: String?,
    val AddressLine1: String?,
    val AddressLine2: String?,
    val AddressLine3: String?,
    val Phone: String?,
    val Fax: String?,
    val Country: String?,
    val City: String?,
    val State: String?,
    val PostalCode: String?,
    val RecruitingCoachId: Int?
)
