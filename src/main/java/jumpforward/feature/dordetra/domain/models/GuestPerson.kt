/*
 * Gson model of a person record with name, type, sports addresses, a guest count and guest
 * summaries; every field is nullable and defaults to null, so absent JSON keys stay null.
 */
package jumpforward.feature.dordetra.domain.models

import jumpforward.foundation.network.data.BaseModels
import com.google.gson.annotations.SerializedName

/**
 * Properties are var, so an instance can be changed after parsing.
 */
data class GuestPerson(
    @SerializedName("UserId") var userId: Long? = null,

    @SerializedName("UserType") var userType: String? = null,

    @SerializedName("FirstName") var firstName: String? = null,

    @SerializedName("LastName") var lastName: String? = null,

    @SerializedName("Sports") var sports: List<BaseModels.AddressModel>? = null,

    @SerializedName("TotalGuests") var totalGuests: Int? = null,

    @SerializedName("Guests") var guests: List<GuestSummary>? = null,
)
