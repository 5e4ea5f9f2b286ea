/*
 * Bundles a session key, sport, data id and address details into one request body; AID defaults to
 * null when not given.
 */
package jumpforward.feature.tortarex.data.entity

import jumpforward.foundation.network.data.BaseModels

data class SaveHomeAddressRequestBody(
    val SessionHashKey: String,
    val SportId: Int,
    val JFDataId: Long,
    val AddressData: BaseModels.AddressDetails,
    val AID: Long? = null
)
