/*
 * Describes one recruit contact; every field is read-only and nullable.
 */
package jumpforward.feature.tortarex.data.entity

data class ContactsDetail(
    val ContactDate: String?,
    val ContactType: String?,
    val LocationCity: String?,
    val PersonPresent: String?,
    val RecruitContactId: Int?
)
