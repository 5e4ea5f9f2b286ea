/*
 * Mutable record with two required Long IDs; every other field is nullable and defaults to null,
 * so it can be built from the IDs alone.
 */
package jumpforward.feature.tortarex.data.entity

import jumpforward.foundation.network.data.BaseModels

/**
 * The phone and email type lists use the shared address model, while the phone and email lists use
 * the information-item model.
 */
data class TortaRexCoreEntity(
    var RID: Long,
    var JFID: Long,
    var HS: String? = null,
    var FN: String? = null,
    var LN: String? = null,
    var PY: Int? = null,
    var HSN: String? = null,
    var HSC: String? = null,
    var HSS: String? = null,
    var CI: ComplianceItemEntity? = null,
    var Phones: List<BaseModels.InformationItemModel>? = null,
    var PhoneTypes: List<BaseModels.AddressModel>? = null,
    var Emails: List<BaseModels.InformationItemModel>? = null,
    var EmailTypes: List<BaseModels.AddressModel>? = null,
    var Guardians: List<GuardianEntity>? = null
)
