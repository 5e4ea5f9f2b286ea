package jumpforward.feature.dordetra.domain.models

import rk.c_2

/**
 * Both fields are mutable and default to null, so this can start empty.
 */
data class SaveGuestInfoRequestBody(
    @c_2("SessionHashKey")
    var sessionHashKey: String? = null,
    @c_2("Guest")
    var guestInfoSaveData: GuestInfoSaveData? = null
)
