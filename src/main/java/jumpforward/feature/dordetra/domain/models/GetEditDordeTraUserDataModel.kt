/*
 * Gson-parsed user record for editing: identity and names, user type and active flag, and ticket
 * counts for original, currently available, transferred and guests assigned.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Only the id and names are nullable, and sport ids arrive as one string rather than a list.
 */
data class GetEditDordeTraUserDataModel(
    @SerializedName("UserId") val userId: Long?,
    @SerializedName("FirstName") val firstName: String?,
    @SerializedName("LastName") val lastName: String?,
    @SerializedName("UserType") val userType: String,
    @SerializedName("IsActive") val isActive: Boolean,
    @SerializedName("GuestAssigned") val guestAssigned: Int,
    @SerializedName("OriginalTickets") val originalTickets: Int,
    @SerializedName("CurrentTicketsAvailable") val currentTicketsAvailable: Int,
    @SerializedName("TicketsTransferred") val ticketsTransferred: Int,
    @SerializedName("SportIds") val sportIds: String,
    @SerializedName("UserTypeId") val userTypeId: Int
)
