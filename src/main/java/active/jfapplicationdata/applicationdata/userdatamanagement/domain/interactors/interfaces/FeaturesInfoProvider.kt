/*
 * Exposes feature switches; only the messages switch can be written, the others are read-only.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces

interface FeaturesInfoProvider {
    var isMessagesEnabled: Boolean
    val isEditProfileEnabled: Boolean
    val isEditGuestAllowed: Boolean
    val isGuestsNeedToBeApproved: Boolean
}
