/*
 * An email entry whose EmailType label is derived from EmailTypeId.
 */
package jumpforward.feature.tortarex.data.entity

data class RecruitEmail(
    val EmailAddr: String,
    val EmailTypeId: Int?,
    val IsPreferred: Boolean,
    val Order: Long
){
    val EmailType: String
        get() {
        // Computed again on each read; a null id or one outside 1 to 5 gives an empty string.
        return when(EmailTypeId){
            1 -> "Personal"
            2 -> "Home"
            3 -> "Business"
            4 -> "Office"
            5 -> "School"
            else -> ""
        }
    }
}
