/*
 * Request info item for the add-guest section. It is never required, always reports fulfilled and
 * valid input, and only tracks a changed flag that callers set. Added guest views are collected in
 * an internal list.
 */
package jumpforward.feature.dordetra.views.addguest

import jumpforward.feature.dordetra.domain.models.RequestInfoItem

class AddGuestItemView : RequestInfoItem {

    private val addedGuestItemViews = mutableListOf<AddedGuestItemView>()

    fun addAddedGuestItemView(addedGuestItemView: AddedGuestItemView) {
        this.addedGuestItemViews.add(addedGuestItemView)
    }

    private val required: Boolean = false
    private val validInput: Boolean = true
    /**
     * Starts false and changes only through setValueChanged.
     */
    private var valueChanged = false
    override fun getYLocation() = TODO("Not yet implemented")

    override fun isRequired() = required

    override fun isFulfilled() = true

    override fun isValidInput() = validInput

    override fun setInvalidInput(isInvalid: Boolean) {
        // This is a no-op. We don't take external input to change the validity of this item
    }

    override fun isValueChanged() = valueChanged

    override fun setValueChanged(isValueChanged: Boolean) {
        this.valueChanged = isValueChanged
    }
}
