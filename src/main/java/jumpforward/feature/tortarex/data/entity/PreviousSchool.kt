/*
 * Immutable record: both integer ids must be non-null; the name and address fields accept null but
 * must still be passed.
 */
package jumpforward.feature.tortarex.data.entity

data class PreviousSchool(
    val RecruitHighschoolId: Int,
    val SchoolId: Int,
    val SchoolName: String?,
    val AddressLine1: String?,
    val AddressLine2: String?,
    val AddressLine3: String?,
    val Country: String?,
    val City: String?,
    val State: String?,
    val PostalCode: String?
)
