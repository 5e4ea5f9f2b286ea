/*
 * Pairs a session key and recruit id with one call's detail data.
 */
package jumpforward.feature.tortarex.data.entity

data class SavePhoneCallRequestBody(
    val SessionHashKey: String,
    val RecruitId: Long,
    val Data: PhoneCallDetailData
)
