package jumpforward.feature.dordetra.domain.models

import rk.c_2

/**
 * All fields default to null, so callers must handle absent paging values.
 */
data class Paging(
    @c_2("Page")
    var page: Long? = null,
    @c_2("Total")
    var total: Long? = null,
    @c_2("PageSize")
    var pageSize: Long? = null,
    @c_2("Pages")
    var pages: Long? = null,
    @c_2("IsActive")
    var isActive: Boolean? = null
)
