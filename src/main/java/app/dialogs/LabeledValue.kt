/*
 * Holds optional text with any value. getStateCode gives EMPTY_STATE (1) for null or empty text,
 * otherwise VALID_STATE (0).
 */
package app.dialogs

class LabeledValue(
    val text: String? = null,
    val value: Any? = null
) {
    fun getStateCode(): Int = when (text.isNullOrEmpty()) {
        false -> VALID_STATE
        else -> EMPTY_STATE
    }

    companion object {
        const val VALID_STATE = 0
        const val EMPTY_STATE = 1
    }
}
