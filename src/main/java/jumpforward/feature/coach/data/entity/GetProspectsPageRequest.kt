/*
 * Prospects page request; QueryHSInfo defaults to false and SearchTerm, HSID and CID to null.
 */
package jumpforward.feature.coach.data.entity

data class GetProspectsPageRequest(
    val SessionHashKey: String,
    val SportID: Int,
    var Page: Int,
    var CustomField: Int,
    var QueryHSInfo: Boolean? = false,
    var SearchTerm: String? = null,
    var HSID: Int? = null,
    var CID: Int? = null
)
