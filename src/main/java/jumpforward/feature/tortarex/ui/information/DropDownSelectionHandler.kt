/*
 * Turns a chosen description into its item value and stores it in the activity's row at a fixed
 * position.
 */
package jumpforward.feature.tortarex.ui.information

import jumpforward.foundation.network.data.BaseModels

internal class DropDownSelectionHandler(
    private val items: List<BaseModels.SelectItemModel>,
    private val activity: InformationEditActivity,
    private val position: Int

) : (String) -> Unit {

    override fun invoke(param: String) {

        // The first matching description wins; if nothing matches, nothing is set.
        val value = items.firstOrNull { it.description == param }?.value

        value?.let { activity.setEditValue(position, it) }
    }
}
