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

    enum class InputFormat {
        PersonName, PhoneNumber, EmailAddress
    }

    /**
     * A person's name: letters (any script), spaces, apostrophes, hyphens and periods; a phone
     * number: digits with the usual separators, 7 to 15 digits; an e-mail address as Android's
     * pattern reads it.
     */
    fun isValid(text: String, format: InputFormat): Boolean = when (format) {
        InputFormat.PersonName -> text.isNotBlank() && text.all { it.isLetter() || it == ' ' || it == '\'' || it == '-' || it == '.' }
        InputFormat.PhoneNumber -> text.all { it.isDigit() || it in " ()+-." } && text.count { it.isDigit() } in 7..15
        InputFormat.EmailAddress -> validator.matches(text, InputType.EmailAddress)
    }
}
