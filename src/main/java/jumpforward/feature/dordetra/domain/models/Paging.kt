/*
 * Holds paging values that Gson maps to the capitalized JSON keys named in each SerializedName
 * annotation; keys absent from the JSON leave their properties null.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

data class Paging(
    @SerializedName("Page")
    var page: Long? = null,
    @SerializedName("Total")
    var total: Long? = null,
    @SerializedName("PageSize")
    var pageSize: Long? = null,
    @SerializedName("Pages")
    var pages: Long? = null,
    @SerializedName("IsActive")
    var isActive: Boolean? = null
)
