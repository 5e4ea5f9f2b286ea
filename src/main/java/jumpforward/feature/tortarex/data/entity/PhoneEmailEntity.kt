/*
 * Groups a name with phone, email and guardian lists, any of which may be null.
 */
package jumpforward.feature.tortarex.data.entity

data class PhoneEmailEntity(
        val FirstName: String,
        val LastName: String,
        val RecruitPhoneList: List<RecruitPhone>?,
        val RecruitEmailList: List<RecruitEmail>?,
        val GuardianList: List<RecruitGuardian>?
)
