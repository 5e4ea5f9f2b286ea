/*
 * Holds a session hash key, a sport ID, an IxleVexId and a free-form Gson JsonObject of fields for
 * a request.
 */
package jumpforward.feature.ixlevex.domain.models

import com.google.gson.JsonObject

data class ApplyFilterRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
    val IxleVexId: Long,
    val Fields: JsonObject
)
