package jumpforward.feature.dordetra.domain.models

/**
 * Both fields are required, and SportEventId is a Long rather than an Int.
 */
data class GetEditDordeTraUserRequestModel(
    val SessionHashKey: String,
    val SportEventId: Long
)
