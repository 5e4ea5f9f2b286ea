/*
 * Holds the assigned user id that AlviRixBody carries, with AssignedUserType defaulting to 1 when
 * not given.
 */
package jumpforward.feature.workflow.data.entity

data class AssignedUserBody(
    val AssignedUserId: Int,
    val AssignedUserType: Int = 1
)
