package jumpforward.feature.dordetra.domain.models

/**
 * Only the id and names are nullable; counts and flags are required, and SportIds is a single
 * String.
 */
data class GetEditDordeTraUserDataModel(
    val UserId: Long?,
    val FirstName: String?,
    val LastName: String?,
    val UserType: String,
    val IsActive: Boolean,
    val GuestAssigned: Int,
    val OriginalTickets: Int,
    val CurrentTicketsAvailable: Int,
    val TicketsTransferred: Int,
    val SportIds: String,
    val UserTypeId: Int
)
