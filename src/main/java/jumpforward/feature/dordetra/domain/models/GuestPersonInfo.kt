package jumpforward.feature.dordetra.domain.models

/**
 * Unlike the other fields, IsApproved is never null and defaults to false.
 */
data class GuestPersonInfo(
    val GuestPersonId: Long? = null,
    val FirstName: String? = null,
    val LastName: String? = null,
    val IsApproved: Boolean = false
)
