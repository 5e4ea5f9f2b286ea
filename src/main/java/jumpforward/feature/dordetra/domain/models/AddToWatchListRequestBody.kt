/*
 * Gson body pairing a session hash key with a person ID; both default to null.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

data class AddToWatchListRequestBody (

    @SerializedName("SessionHashKey") var sessionHashKey : String? = null,
    @SerializedName("CompTicketPersonID") var compTicketPersonID : Long?   = null

)
