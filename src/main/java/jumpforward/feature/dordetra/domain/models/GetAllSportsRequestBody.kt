package jumpforward.feature.dordetra.domain.models

/**
 * The session key is non-null here, unlike the nullable one in the watchlist request.
 */
data class GetAllSportsRequestBody(
    val SessionHashKey: String
)
