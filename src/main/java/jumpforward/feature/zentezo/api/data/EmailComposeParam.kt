/*
 * Mutable value holder pairing a select-all flag with included and excluded integer ID lists and a
 * recipient type.
 */
package jumpforward.feature.zentezo.api.data

data class EmailComposeParam(
    var selectAll: Boolean,
    var selectedIds: ArrayList<Int>,
    var excludedIds: ArrayList<Int>,
    var recipientTypeID: Int
)
