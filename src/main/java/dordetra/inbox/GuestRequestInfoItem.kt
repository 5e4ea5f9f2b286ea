/*
 * A RequestInfoItem for the guest section. It collects added guest row views and always reports
 * itself as fulfilled and as valid. It only keeps the value-changed flag that callers set, and
 * reports not required because nothing here sets required.
 */
package dordetra.inbox

import jumpforward.feature.dordetra.domain.models.RequestInfoItem

class GuestRequestInfoItem internal constructor() : RequestInfoItem {

    private val guestItems = arrayListOf<GuestListItemView>()
    private var valueChanged: Boolean = false
    private var required = false
    /**
     * This is a val, so isValidInput keeps returning true whatever setInvalidInput receives.
     */
    private val validInput = true

    override fun getYLocation(): Int {
        TODO("Not yet implemented")
    }

    override fun isRequired(): Boolean {
        return required
    }

    override fun setValueChanged(valueChanged: Boolean) {
        this.valueChanged = valueChanged
    }

    override fun isValueChanged(): Boolean {
        return valueChanged
    }

    override fun isFulfilled(): Boolean {
        // always fulfilled
        return true
    }

    override fun setInvalidInput(inValid: Boolean) {
        // invalid input is not tracked for guests
    }

    override fun isValidInput(): Boolean {
        return validInput
    }

    /**
     * Appends in call order with no duplicate check, so the same view can be added more than once.
     */
    fun addGuestView(addedGuestItemView: GuestListItemView) {
        guestItems.add(addedGuestItemView)
    }
}
