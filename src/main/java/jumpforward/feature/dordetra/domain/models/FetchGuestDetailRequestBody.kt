/*
 * Gson request body that names a guest by id along with a session key; both fields start as null.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

data class FetchGuestDetailRequestBody(
    @field:SerializedName("SessionHashKey") var sessionHashKey: String? = null,
    @field:SerializedName("GuestId") var guestId: Long? = null
)
