/*
 * Gson model of feature flags that also acts as a FeaturesInfoProvider, mapping each interface
 * property onto one parsed field.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.domain.models

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.FeaturesInfoProvider

import com.google.gson.annotations.SerializedName

data class Features(

    @SerializedName("SAEditProfileAllowed")
    val saEditProfileAllowed: Boolean,

    @SerializedName("MessengerAllowed")
    var messengerAllowed: Boolean,

    @SerializedName("EditGuestAllowed")
    var editGuestAllowed: Boolean,

    @SerializedName("IsGuestsNeedToBeApproved")
    val isCompTicketGuestsNeedToBeApproved: Boolean

):FeaturesInfoProvider{
    /**
     * Writes go straight to messengerAllowed, so equality, copy and any later Gson serialization
     * of this object see the changed value.
     */
    override var isMessagesEnabled: Boolean
        get() = messengerAllowed
        set(value) {messengerAllowed = value}
    override val isEditProfileEnabled: Boolean
        get() = saEditProfileAllowed
    /**
     * editGuestAllowed is a var, but through the interface it can only be read.
     */
    override val isEditGuestAllowed: Boolean
        get() = editGuestAllowed
    override val isGuestsNeedToBeApproved: Boolean
        get() = isCompTicketGuestsNeedToBeApproved
}
