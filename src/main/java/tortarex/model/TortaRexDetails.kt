/*
 * Groups a required position and page size with an optional title, subtitle, min, max and default
 * values, and information items, all null by default.
 */
package tortarex.model

import jumpforward.foundation.network.data.BaseModels

class TortaRexDetails(
    val title: String? = null,
    val subtitle: String? = null,
    val position: Int,
    val pageSize: Int,
    val minValue: Int? = null,
    val maxValue: Int? = null,
    val defaultValue: Int? = null,
    val items: List<BaseModels.InformationItemModel>? = null
)
