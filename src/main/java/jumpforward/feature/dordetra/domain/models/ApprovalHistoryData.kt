package jumpforward.feature.dordetra.domain.models

import rk.c_2

/**
 * The change date stays an unparsed string.
 */
data class ApprovalHistoryData (

    @c_2("ActionName") var actionName: String? = null,
    @c_2("ChangedByUserName") var changedByUserName  : String?   = null,
    @c_2("ChangedDateUtc") var changedDateUtc: String? = null
)
