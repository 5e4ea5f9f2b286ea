/*
 * Holds a first and last name, each possibly null.
 */
package jumpforward.feature.tortarex.data.entity

data class PersonPresent(
    val FirstName: String?,
    val LastName: String?
)
