/*
 * Mutable holder for one address's fields: every field except preferred may be null, and preferred
 * defaults to false.
 */
package app.address

data class AddressValueEntity(
    var addressId: Int? = null,

    var addressLine1: String? = null,

    var addressLine2: String? = null,

    var city: String? = null,

    var stateId: Int? = null,

    var state: String? = null,

    var postalCode: String? = null,

    var postalCodeExtension: String? = null,

    var preferred: Boolean = false,

    var countryId: Int? = null
)
