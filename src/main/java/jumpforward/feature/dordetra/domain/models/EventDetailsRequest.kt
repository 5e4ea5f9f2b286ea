package jumpforward.feature.dordetra.domain.models

import rk.c_2

/**
 * The serialized key is "SportId", cased differently from "SportID" in the dismiss request.
 */
data class EventDetailsRequest(
    @c_2("SessionHashKey")
    val sessionHashKey: String,

    @c_2("SportId")
    val sportId: Int,

    @c_2("SportEventId")
    val sportEventId: Long,
)
