/*
 * Holds one filter's numeric id, optional name and list of field items.
 */
package jumpforward.feature.ixlevex.domain.models

data class FilterDetailData(
    val Fields: List<FieldItem>,
    val FilterId: Int,
    val FilterName: String? = null
)
