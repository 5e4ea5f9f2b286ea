/*
 * Holds one prospect's postal address as immutable values.
 */
package jumpforward.feature.tortarex.data.entity

/**
 * Only AddressId is non-null; state and country each carry both an id and a name.
 */
data class ProspectAddressEntity(
    val AddressId: Int,
    val AddressTypeId: String?,
    val AddressLine1: String?,
    val AddressLine2: String?,
    val AddressLine3: String?,
    val City: String?,
    val StateId: String?,
    val State: String?,
    val CountryId: String?,
    val Country: String?,
    val ZipCode: String?
)
