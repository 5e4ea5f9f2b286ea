package zx

import android.util.Patterns

/**
 * Checks a typed value against the format its input type asks for.
 */
object FormValidator {

    enum class InputType {
        EmailAddress,
        PhoneNumber
    }

    class Validator {
        fun matches(text: String, type: InputType): Boolean = when (type) {
            InputType.EmailAddress -> Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()
            InputType.PhoneNumber -> Patterns.PHONE.matcher(text.trim()).matches()
        }
    }

    val validator = Validator()
}
