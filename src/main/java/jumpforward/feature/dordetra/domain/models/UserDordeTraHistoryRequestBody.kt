package jumpforward.feature.dordetra.domain.models

/**
 * Every field is required, unlike the defaulted data classes alongside it.
 */
data class UserDordeTraHistoryRequestBody(
	val SessionHashKey : String ,
	val SportEventId : Long ,
	val UserId : Long ,
	val timezoneOffset : Int // Time Zone offset from UTC time
)
