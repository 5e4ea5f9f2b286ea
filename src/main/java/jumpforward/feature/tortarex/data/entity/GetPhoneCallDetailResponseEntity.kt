/*
 * Holds the details of a phone call in a data class: ids, parties, phone numbers, timing, result,
 * notes and compliance flags. Dates and times stay strings, so any parsing happens wherever they
 * are read.
 */
package jumpforward.feature.tortarex.data.entity

/**
 * Most fields are nullable, but the four Boolean flags must be given. The two phone numbers are
 * var, and data-class equals and hashCode include them, so changing one breaks hash lookups of a
 * stored instance.
 */
data class GetPhoneCallDetailResponseEntity(
        val CommunicationId: Int?,
        val Direction: Int?,
        val PartyName: String?,
        val OtherPartyName: String?,
        val HasNLI: Boolean,
        val DateSent: String?,
        var PhoneNumberFrom: String?,
        var PhoneNumberTo: String?,
        val CallStart: String?,
        val CallEnd: String?,
        val CallDuration: Int?,
        val CallResult: String?,
        val CommunicationCallTypeId: Int?,
        val Note: String?,
        val Official: Boolean,
        val Violation: Boolean,
        val Reactive: Boolean,
        val ComplianceNote: String?,
        val SenderId: Int?,
        val SenderUserAreaId: Int?,
        val RecruitId: Int?,
        val ReceiverId: Int?,
        val ReceiverUserAreaId: Int?,
        val ReceiverRecruitId: Int?,
        val PhoneCallOptions: PhoneCallOption?
)
