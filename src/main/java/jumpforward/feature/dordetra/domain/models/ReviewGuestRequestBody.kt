/*
 * Gson body naming the guests to review. SerializedName maps each field to its capitalized JSON
 * key, and both fields default to null.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

data class ReviewGuestRequestBody(
    @field:SerializedName("SessionHashKey")
    var sessionHashKey: String? = null,
    @field:SerializedName("GuestIds")
    var guestIds: List<Long>? = null
)
