package jumpforward.feature.dordetra.domain.models

/**
 * Every field has a default, so an instance can be built from any subset; missing counts read as
 * 0, flags as false.
 */
data class UserDordeTraDetailData(
	val FirstName : String? = null ,
	val LastName : String? = null ,
	val UserType : String? = null ,
	val SportIds : String? = null ,
	val SportNames : String? = null ,
	val IsRevoked : Boolean = false ,
	val IsActive : Boolean = false ,
	val IsPracticePlayer : Boolean = false ,
	val OriginalTickets : Int = 0 ,
	val CurrentTicketsAvailable : Int = 0 ,
	val TicketsTransferred : Int = 0 ,
	val GuestAssigned : Int = 0 ,
	val UnClaimedTicketsAmount : Int = 0 ,
	val GuestPersonList : List<GuestPersonInfo>? = null ,
	val UserCompTicketList : List<UserCompTicket>? = null
)
