/*
 * Mutable model of one custom item, with optional lists of filter options and information items.
 */
package jumpforward.feature.tortarex.data.entity

import jumpforward.foundation.network.data.BaseModels

/**
 * Only VI has no default, so every construction must supply a ValidationItemEntity.
 */
data class CustomItemEntity(
    var CPTFID: Int = 0,
    var CPTFNID: Int = 0,
    var CPTFTID: Int = 0,
    var KTID: Int = 0,
    var FKID: Int = 0,
    var FN: String? = null,
    var Value: String? = null,
    var PC: Int = 0,
    var SO: Int = 0,
    var O: List<BaseModels.FilterOption>? = null,
    var RI: List<BaseModels.InformationItemModel>? = null,
    var VI: ValidationItemEntity
)
