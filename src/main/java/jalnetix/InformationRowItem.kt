/*
 * One information-list row: its label, shown value, click-routing keys, optional icon resource and
 * repeated child items.
 */
package jalnetix

import jumpforward.foundation.network.data.BaseModels.InformationItemModel

data class InformationRowItem(
    var name: String,
    var value: String?,
    val nameId: Int,
    val type: Int,
    val foreignKeyId: Int? = null,
    val tabId: Int? = null,
    val icon: Int? = null,
    val items: List<InformationItemModel>? = null
)
