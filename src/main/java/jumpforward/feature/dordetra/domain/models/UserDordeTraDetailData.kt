/*
 * Holds one user's detail record as parsed by Gson. Each property reads the capitalized JSON key
 * named in its SerializedName, and the two lists carry GuestPersonInfo and UserCompTicket entries.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson leaves absent
 * keys at null, false or 0.
 */
data class UserDordeTraDetailData(
	@SerializedName("FirstName") val firstName : String? = null ,
	@SerializedName("LastName") val lastName : String? = null ,
	@SerializedName("UserType") val userType : String? = null ,
	@SerializedName("SportIds") val sportIds : String? = null ,
	@SerializedName("SportNames") val sportNames : String? = null ,
	@SerializedName("IsRevoked") val isRevoked : Boolean = false ,
	@SerializedName("IsActive") val isActive : Boolean = false ,
	@SerializedName("IsPracticePlayer") val isPracticePlayer : Boolean = false ,
	@SerializedName("OriginalTickets") val originalTickets : Int = 0 ,
	@SerializedName("CurrentTicketsAvailable") val currentTicketsAvailable : Int = 0 ,
	@SerializedName("TicketsTransferred") val ticketsTransferred : Int = 0 ,
	@SerializedName("GuestAssigned") val guestAssigned : Int = 0 ,
	@SerializedName("UnClaimedTicketsAmount") val unClaimedTicketsAmount : Int = 0 ,
	@SerializedName("GuestPersonList") val guestPersonList : List<GuestPersonInfo>? = null ,
	@SerializedName("UserCompTicketList") val userCompTicketList : List<UserCompTicket>? = null
)
