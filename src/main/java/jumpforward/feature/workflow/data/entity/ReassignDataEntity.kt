/*
 * Groups Steps, Roles and Users as lists of ReassignKeyValueEntity, and any of the three may be
 * null.
 */
package jumpforward.feature.workflow.data.entity

data class ReassignDataEntity(
    val Steps: List<ReassignKeyValueEntity>?,
    val Roles: List<ReassignKeyValueEntity>?,
    val Users: List<ReassignKeyValueEntity>?
)
