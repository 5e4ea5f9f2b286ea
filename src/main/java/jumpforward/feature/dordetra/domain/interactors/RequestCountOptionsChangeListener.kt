/*
 * Callback contract for reacting to guest count and non-traditional family option changes.
 */
package jumpforward.feature.dordetra.domain.interactors

interface RequestCountOptionsChangeListener {

    fun showNonTraditionalFamily()

    fun hideNonTraditionalFamily()

    fun changeGuestCount(maxCount: Int)

    fun changeNonTraditionalFamily(optionIndex: Int)

    fun resetGuests()
}
