/*
 * Pairs a nullable phone with a type code, a non-null label and a preferred flag that defaults to
 * false.
 */
package jumpforward.feature.tortarex.data.entity

data class RecruitPhoneEntity(
    var Phone: PhoneEntity?,
    var PhoneType: Int,
    var Preferred: Boolean = false,
    var Name: String
)
