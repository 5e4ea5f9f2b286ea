/*
 * A key and value pair, both optional and null by default.
 */
package jumpforward.feature.ixlevex.domain.models

data class FilterSettings(
    val Key: String? = null,
    val Value: String? = null
)
