package jumpforward.feature.dordetra.domain.models

/**
 * Every field has a default: IDs and names fall back to null, and all three flags to false.
 */
data class TransferUserInfo(
    val UserID: Long? = null,
    val UserTypeCode: Int? = null,
    val FirstName: String? = null,
    val LastName: String? = null,
    val IsPracticePlayer: Boolean = false,
    val IsInactive: Boolean = false,
    val IsRevoked: Boolean = false
)
