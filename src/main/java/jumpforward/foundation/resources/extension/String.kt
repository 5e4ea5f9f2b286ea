/*
 * Joins trimmed first and last names with one space, skipping null or blank parts; " Ann " and
 * null give "Ann", and two nulls give an empty string.
 */
package jumpforward.foundation.resources.extension

fun String.Companion.buildName(firstName: String?, lastName: String?): String {
    val builder = StringBuilder()
    val trimmedFirstName = firstName?.trim()
    val trimmedLastName = lastName?.trim()

    if (!trimmedFirstName.isNullOrEmpty()) {
        builder.append(trimmedFirstName)
    }

    if (!trimmedLastName.isNullOrEmpty()) {
        if (builder.isNotEmpty()) {
            builder.append(" ")
        }
        builder.append(trimmedLastName)
    }

    return builder.toString()
}
