/*
 * Passes a changed multi-select row to the activity at its fixed position, with true as the third
 * argument.
 */
package jumpforward.feature.tortarex.ui.information

import jumpforward.foundation.network.data.BaseModels

internal class MultiSelectRowHandler(
    private val activity: InformationEditActivity,
    private val position: Int
): (EditRow<out List<BaseModels.SelectItemModel>>) -> Unit {

    override fun invoke(data: EditRow<out List<BaseModels.SelectItemModel>>) {
        activity.setEditValue(position, data, true)

    }


}
