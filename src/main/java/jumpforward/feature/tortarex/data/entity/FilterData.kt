/*
 * Holds one mutable key/value string pair, either side possibly null.
 */
package jumpforward.feature.tortarex.data.entity

data class FilterData(var Key: String?, var Value : String?)
