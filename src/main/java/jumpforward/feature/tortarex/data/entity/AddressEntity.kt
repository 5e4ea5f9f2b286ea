package jumpforward.feature.tortarex.data.entity

import com.google.gson.annotations.SerializedName

/**
 * One postal address of a prospect's contact info, as Prospect/GetRecruitContactInfo gives it and
 * Prospect/ModifyRecruitProfile takes it back.
 */
data class AddressEntity(
    @SerializedName("AddressId") var addressId: Int? = null,
    @SerializedName("AddressLine1") var addressLine1: String? = null,
    @SerializedName("AddressLine2") var addressLine2: String? = null,
    @SerializedName("City") var city: String? = null,
    @SerializedName("StateId") var stateId: Int? = null,
    @SerializedName("State") var state: String? = null,
    @SerializedName("PostalCode") var postalCode: String? = null,
    @SerializedName("PostalCodeExtension") var postalCodeExtension: String? = null,
    @SerializedName("Preferred") var preferred: Boolean = false,
    @SerializedName("CountryId") var countryId: Int? = null
)
