/*
 * Joins two optional strings after trimming each, skipping null or blank ones and putting one
 * space between them only when both remain. For example, (" a ", null) gives "a" and ("a ", " b")
 * gives "a b".
 */
package app.alert

fun String.Companion.joinNonBlank(firstString: String?, secondString: String?): String {
    return with(StringBuilder()) {
        val firstStringTrim = firstString?.trim()
        val secondStringTrim = secondString?.trim()
        if (!firstStringTrim.isNullOrEmpty()) {
            append(firstStringTrim)
        }
        if (!secondStringTrim.isNullOrEmpty()) {
            if (isNotEmpty())
                append(" ")
            append(secondStringTrim)
        }
        this.toString()
    }
}
