/*
 * A guardian record with its own optional phone and email lists, which reuse RecruitPhone and
 * RecruitEmail, plus a GuardianType label derived from GuardianTypeId.
 */
package jumpforward.feature.tortarex.data.entity

data class RecruitGuardian(
    val GuardianId: Long,
    val FirstName: String,
    val LastName: String,
    val GuardianTypeId: Int?,
    val GuardianPhoneList: List<RecruitPhone>?,
    val GuardianEmailList: List<RecruitEmail>?
){
    val GuardianType: String
        get() {
        // Ids 1 to 18 all have labels. A null id or any other value gives an empty string, so 7
        // gives "Parent" and 19 gives "".
        return when(GuardianTypeId){
            1 -> "Coach"
            2 -> "Teacher"
            3 -> "School Admin"
            4 -> "Friend"
            5 -> "Employer"
            6 -> "Supervisor"
            7 -> "Parent"
            8 -> "Relative"
            9 -> "Counselor"
            10 -> "Guardian"
            11 -> "Self"
            12 -> "Aunt"
            13 -> "Uncle"
            14 -> "Grandparent"
            15 -> "Brother"
            16 -> "Sister"
            17 -> "Stepfather"
            18 -> "Stepmother"
            else -> ""
        }
    }
}
