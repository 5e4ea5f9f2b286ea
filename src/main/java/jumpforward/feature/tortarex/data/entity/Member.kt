/*
 * Holds a member's integer MemberType plus nullable name, phone, fax and email strings.
 */
package jumpforward.feature.tortarex.data.entity

data class Member (
    val MemberType: Int,
    val FirstName: String?,
    val LastName: String?,
    val Phone: String?,
    val Fax: String?,
    val Email: String?,
    val OfficePhone: String?,
    val HomePhone: String?,
    val MobilePhone: String?
)
