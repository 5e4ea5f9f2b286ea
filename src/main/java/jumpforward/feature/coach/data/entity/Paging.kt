/*
 * Holds five mutable paging values; every field is required and none has a default.
 */
package jumpforward.feature.coach.data.entity

data class Paging(
    var Page: Int,
    var Total: Int,
    var PageSize: Int,
    var Pages: Int,
    var IsActive: Boolean
)
