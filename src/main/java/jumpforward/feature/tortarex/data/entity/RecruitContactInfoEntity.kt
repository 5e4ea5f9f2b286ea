/*
 * Bundles phone, email and address lists, each required but nullable.
 */
package jumpforward.feature.tortarex.data.entity

data class RecruitContactInfoEntity(
    var PhoneNumbers: List<RecruitPhoneEntity>?,
    var Emails: List<RecruitEmailEntity>?,
    var Addresses: List<RecruitAddressEntity>?
)
