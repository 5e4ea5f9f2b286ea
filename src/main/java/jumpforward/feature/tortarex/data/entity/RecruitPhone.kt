/*
 * A phone entry with an optional extension, a preferred flag, an Order value and a PhoneType label
 * derived from PhoneTypeId.
 */
package jumpforward.feature.tortarex.data.entity

data class RecruitPhone(
    val PhoneNumber: String,
    val PhoneExt: String?,
    val PhoneTypeId: Int?,
    val IsPreferred: Boolean,
    val Order: Long
){
    val PhoneType: String
        get() {
        // Id 7 has no label, so 7, null and any id above 10 all give an empty string.
        return when(PhoneTypeId){
            1 -> "Home"
            2 -> "Business"
            3 -> "Mobile"
            4 -> "Pager"
            5 -> "FAX"
            6 -> "Evening"
            8 -> "General"
            9 -> "Main"
            10 -> "Office"
            else -> ""
        }
    }
}
