/*
 * Mutable Gson request body; both fields default to null, so it can start empty.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

data class SaveGuestInfoRequestBody(
    @SerializedName("SessionHashKey")
    var sessionHashKey: String? = null,
    @SerializedName("Guest")
    var guestInfoSaveData: GuestInfoSaveData? = null
)
