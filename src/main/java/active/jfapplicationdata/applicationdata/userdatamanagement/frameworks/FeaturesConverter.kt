/*
 * Reads four permission flags from the login Data object into Features. Any missing flag is
 * treated as false.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.frameworks

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.Features
import com.google.gson.JsonObject

class FeaturesConverter() {
    companion object {
        const val KeySAEditProfileAllowed = "SAEditProfileAllowed"
        const val KeyMessengerAllowed = "MessengerAllowed"
        const val KeyEditGuestAllowed = "EditGuestAllowed"
        /**
         * This key fills isCompTicketGuestsNeedToBeApproved. The JSON key and the model field name
         * differ, so renaming either side must keep this mapping in step.
         */
        const val KeyIsGuestsNeedToBeApproved = "IsGuestsNeedToBeApproved"
    }

    /**
     * This receives the same flat Data object as the other converters, not a nested one. These
     * keys therefore sit beside the login, user and institution keys.
     */
    fun getEntity(json: JsonObject): Features {
        return Features(
            saEditProfileAllowed = if (json.has(KeySAEditProfileAllowed)) json.getAsJsonPrimitive(
                KeySAEditProfileAllowed).asBoolean else false,
            messengerAllowed = if (json.has(KeyMessengerAllowed)) json.getAsJsonPrimitive(
                KeyMessengerAllowed).asBoolean else false,
            editGuestAllowed = if (json.has(KeyEditGuestAllowed)) json.getAsJsonPrimitive(
                KeyEditGuestAllowed).asBoolean else false,
            isCompTicketGuestsNeedToBeApproved = if (json.has(KeyIsGuestsNeedToBeApproved)) json.getAsJsonPrimitive(
                KeyIsGuestsNeedToBeApproved).asBoolean else false
        )
    }

}
