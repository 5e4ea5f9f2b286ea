package items

/**
 * One row of the prospects list, mapped from a page's Prospect by ProspectViewModel. [selected]
 * is the row's state in select mode: null while the row was never touched, then true or false.
 */
data class ProspectItem(
    val id: Int,
    val firstName: String?,
    val lastName: String?,
    val sport: String?,
    val schoolName: String?,
    val location: String?,
    val gradYear: String?,
    val commitedSchool: String?,
) {
    var selected: Boolean? = null
}
