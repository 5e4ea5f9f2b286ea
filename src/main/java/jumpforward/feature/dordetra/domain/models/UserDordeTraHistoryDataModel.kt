package jumpforward.feature.dordetra.domain.models

/**
 * Both fields are var and nullable, so either may stay null or change later.
 */
data class UserDordeTraHistoryDataModel(
	var ActionTime: String? = null ,
	var ActionMessage: String? = null
)
