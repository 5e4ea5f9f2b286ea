/*
 * Paging counts default to zero, but IsActive has no default and must be given.
 */
package jumpforward.feature.workflow.data.entity

data class Paging(
    val Page: Int = 0,
    val Total: Int = 0,
    val PageSize: Int = 0,
    val Pages: Int = 0,
    val IsActive: Boolean
)
