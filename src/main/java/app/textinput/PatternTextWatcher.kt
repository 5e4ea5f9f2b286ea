/*
 * Formats an EditText on each insertion so its text follows a pattern, where '#' accepts any
 * character and any other character is a literal. Input length is capped at the pattern length.
 * onTextChanged strips parentheses, and when added text breaks the pattern it inserts the missing
 * literals and writes the text back. isFormatting stops that setText from triggering another pass.
 */
package app.textinput

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText

/**
 * TextWatcher for the implementation of a pattern turning out
 * the input to be readable as the pattern in every keystroke.
 */
class PatternTextWatcher(private val editText: EditText, private val pattern: String) : TextWatcher {

    private var isFormatting = false

    init {
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(pattern.length))
    }

    private fun matchesPattern(str: String): Boolean {
        for (i in 0 until str.length) {
            val thisChar = pattern[i]
            if (thisChar != '#' && thisChar != str[i]) {
                return false
            }
        }
        return true
    }

    override fun afterTextChanged(editable: Editable) {}

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        val signedStrBuilder = charSequence.replace("[()]".toRegex(), "")
        val strBuilder = StringBuilder(signedStrBuilder)
        if (!isFormatting && i2 > 0 && !matchesPattern(strBuilder.toString())) {
            val len = strBuilder.length
            // len is read before inserting, so only the first len positions are checked; pattern
            // ###-## with 12345 gives 123-45.
            for (i in 0 until len) {
                val thisChar = pattern[i]
                if (thisChar != '#' && thisChar != strBuilder[i]) {
                    strBuilder.insert(i, thisChar)
                }
            }
            isFormatting = true
            try {
                editText.setText(strBuilder)
                editText.setSelection(editText.text.length)
            } finally {
                isFormatting = false
            }
        }
    }
}
