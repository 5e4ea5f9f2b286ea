/*
 * Immutable school record with three address lines, location, phone and fax.
 */
package jumpforward.feature.tortarex.data.entity

/**
 * SchoolId and SchoolTypeId are required, and every other field may be null.
 */
data class SchoolEntity(
    val SchoolId: Int,
    val SchoolName: String?,
    val SchoolTypeId: Int,
    val Address1: String?,
    val Address2: String?,
    val Address3: String?,
    val City: String?,
    val State: String?,
    val PostalCode: String?,
    val Country: String?,
    val Phone: String?,
    val Fax: String?,
)
