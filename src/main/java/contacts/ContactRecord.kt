package contacts

/**
 * One person handed to the contacts export: a prospect's name, high school, projected year,
 * preferred e-mail and phones. Any field may be missing.
 */
data class ContactRecord(
    val firstName: String?,
    val lastName: String?,
    val highSchool: String?,
    val projectedYear: Int?,
    val email: String?,
    val homePhone: String?,
    val mobilePhone: String?,
)
