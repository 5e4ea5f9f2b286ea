/*
 * Reads four permission flags from a JSON object into SaPermissions, in the constructor's argument
 * order. Each flag missing from the object is false, so absent data leaves every permission off.
 */
package jsonmap

import app.model2.SaPermissions
import com.google.gson.JsonObject

class SaPermissionsMapper {
    companion object {
        const val SA_EDIT_PROFILE_KEY = "SAEditProfileAllowed"
        const val MESSENGER_KEY = "MessengerAllowed"
        const val EDIT_GUEST_KEY = "EditGuestAllowed"
        const val GUESTS_APPROVAL_KEY = "IsGuestsNeedToBeApproved"
    }

    fun parse(json: JsonObject): SaPermissions {
        // Keys are matched exactly, so a differently cased key is treated as absent and reads
        // false.
        val saEditProfileAllowed: Boolean = if (json.has(SA_EDIT_PROFILE_KEY)) json.get(SA_EDIT_PROFILE_KEY).asBoolean else false
        val messengerAllowed: Boolean = if (json.has(MESSENGER_KEY)) json.get(MESSENGER_KEY).asBoolean else false
        val editGuestAllowed: Boolean = if (json.has(EDIT_GUEST_KEY)) json.get(EDIT_GUEST_KEY).asBoolean else false
        val isGuestNeedToBeApproved: Boolean = if (json.has(GUESTS_APPROVAL_KEY)) json.get(GUESTS_APPROVAL_KEY).asBoolean else false

        return SaPermissions(saEditProfileAllowed, messengerAllowed, editGuestAllowed, isGuestNeedToBeApproved)
    }
}
