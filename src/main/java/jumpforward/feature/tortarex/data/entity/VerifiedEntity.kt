/*
 * Groups the verified height and weight records; each one defaults to null.
 */
package jumpforward.feature.tortarex.data.entity

import jumpforward.foundation.network.data.BaseModels

data class VerifiedEntity(
    var VerifiedHeight: BaseModels.VerifiedHeight? = null,
    var VerifiedWeight: BaseModels.VerifiedWeight? = null
)
