/*
 * Holds one named, typed address; the address itself may be null.
 */
package jumpforward.feature.tortarex.data.entity

data class RecruitAddressEntity(
    var Address: AddressEntity?,
    var AddressType: Int,
    var Preferred: Boolean = false,
    var Name: String

)
