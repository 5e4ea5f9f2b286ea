/*
 * Plain holder of one user's name, type and sports text, ticket counts and two status flags, with
 * no JSON annotations.
 */
package jumpforward.feature.dordetra.domain.models

data class UserDordeTraDetailModel(
	val userName : String? ,
	val userType : String? ,
	val userSports : String? ,
	val originalTickets : Int ,
	val availableTickets : Int ,
	val transferredTickets : Int ,
	val assignedTickets : Int ,
	val isActive : Boolean ,
	val isRevoked : Boolean
)
