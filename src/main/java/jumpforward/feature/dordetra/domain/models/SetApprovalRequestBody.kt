package jumpforward.feature.dordetra.domain.models

import rk.c_2

/**
 * approval is nullable, so it has three states: true, false or unset.
 */
data class SetApprovalRequestBody(
    @c_2("SessionHashKey")
    var sessionHashKey: String? = null,
    @c_2("GuestIds")
    var guestIds: List<Long>? = null,
    @c_2("Approval")
    var approval: Boolean? = null
)
