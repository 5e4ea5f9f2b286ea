/*
 * Holds a save reply made of optional success info and a required Boolean Data flag.
 */
package jumpforward.feature.tortarex.data.entity

import jumpforward.foundation.network.data.BaseModels

data class SaveOlympicEventResponse(
    var SuccessInfo: BaseModels.SuccessInfo? = null,
    var Data: Boolean

)
