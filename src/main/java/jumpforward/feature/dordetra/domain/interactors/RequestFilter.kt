/*
 * Base for picker filters: a subclass builds option lists with wrapNoSelectionWithOptions and
 * pushes them to the delegate, which gets the filter itself so it can tell filters apart.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.foundation.network.data.BaseModels.SelectItemModel

sealed class RequestFilter(
        /**
         * The string value used by the UI to indicated is nothing is selected.
         */
        protected val noSelectionTitle: String
) {

    interface PickerDelegate {
        fun showOptionPicker(filter: RequestFilter, sportOptions: List<SelectItemModel>)
    }

    var delegate: PickerDelegate? = null

    protected var options: List<SelectItemModel>? = null

    /**
     * Clears the selected flag on every stored option in place; does nothing while options is
     * null.
     */
    fun resetOptions() {
        options?.forEach { it.selected = false }
    }

    private fun generateNoSelectionOptionItemWithTitle(title: String): SelectItemModel {
        return SelectItemModel().apply {
            description = title
            // The "-1" value marks this entry as the no-selection choice.
            value = "-1"
            selected = false
        }
    }

    protected fun wrapNoSelectionWithOptions(title: String, options: List<SelectItemModel>?): List<SelectItemModel> {
        val allOptions = mutableListOf<SelectItemModel>()
        allOptions.add(generateNoSelectionOptionItemWithTitle(title))
        if (options != null && options.isNotEmpty()) {
            allOptions.addAll(options)
        }

        return allOptions
    }
}
