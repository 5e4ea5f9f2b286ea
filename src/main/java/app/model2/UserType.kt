package app.model2

/**
 * One of the institution's departments (a user type of its staff) as a choice in a list: its name
 * and its user type id.
 */
data class UserType(
    val name: String,
    val id: Int
)
