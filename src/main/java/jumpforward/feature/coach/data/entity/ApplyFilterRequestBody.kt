/*
 * Bundles a session hash key and sport ID with optional Gson JsonObject filter data, which
 * defaults to null.
 */
package jumpforward.feature.coach.data.entity

import com.google.gson.JsonObject

data class ApplyFilterRequestBody(
    val SessionHashKey : String,
    val SportID : Int,
    val FilterData : JsonObject? = null
)
