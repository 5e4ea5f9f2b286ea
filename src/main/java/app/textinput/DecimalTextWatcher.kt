package app.textinput

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.lang.ref.WeakReference

/**
 * TextWatcher that compels the input of a number with
 * at most two decimals.
 */
class DecimalTextWatcher(editText: EditText) : TextWatcher {

    /**
     * The weak reference keeps this watcher from holding the EditText alive. Once the field is
     * collected, onTextChanged does nothing.
     */
    private val editTextRef = WeakReference(editText)

    /**
     * Called before originalText's sub-sequence (of length count starting at start position) is replaced by a new text having length after.
     */
    override fun beforeTextChanged(originalText: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Called after the count characters of originalText starting at start position have replaced an old text having length before.
     */
    override fun onTextChanged(originalText: CharSequence, start: Int, before: Int, count: Int) {
        var formattedText: CharSequence = originalText

        val editText: EditText = editTextRef.get() ?: return

        /**
         * First case.
         * Only a number with two decimals can be allowed.
         *
         * Cases: 12.12, 0.12, 9.12, 10.12.
         * Not: 11.211, 10.211, 9.212, 09.212.
         */
        if (originalText.toString().contains(".") && originalText.length - 1 - originalText.toString()
                .indexOf(".") > 2) {
            // This keeps two digits after the first dot, so "12.345" becomes "12.34" (dot at index
            // 2, end at index 5).
            formattedText = originalText.toString().subSequence(0,
                originalText.toString().indexOf(".") + 3)
            // setText fires this watcher again, so each correction is checked again against the
            // new text.
            editText.setText(formattedText)
            editText.setSelection(formattedText.length)
        }

        /**
         * Some workarounds to solve the
         * unpredictable behaviour that we had
         * when the period or the comma was introduced.
         */

        //Case: ".".
        val originalTextTransformed1 = formattedText.toString().trim { it <= ' ' }.substring(0)
        if (originalTextTransformed1 == ".") {
            // A lone "." becomes "0.", with the cursor placed after the dot.
            formattedText = "0$formattedText"
            editText.setText(formattedText)
            editText.setSelection(2)
        }

        //Case: "0191"
        if (formattedText.toString().startsWith("0") &&
            formattedText.toString().trim { it <= ' ' }.length > 1) {
            // A leading zero may only be followed by a dot, so "05" becomes "0" and the later
            // checks are skipped.
            if (formattedText.toString().substring(1, 2) != ".") {
                formattedText = formattedText.subSequence(0, 1)
                editText.setText(formattedText)
                editText.setSelection(1)
                return
            }
        }

        //Case: "1,2"
        if (formattedText.toString().contains(",") || formattedText.toString().contains(" ") || formattedText.toString()
                .contains("-")) {
            var index = 0

            when {
                formattedText.toString().contains(",") -> {
                    index = formattedText.toString().indexOf(",")
                }
                formattedText.toString().contains("-") -> {
                    index = formattedText.toString().indexOf("-")
                }
                else -> {
                    index = formattedText.toString().indexOf(" ")
                }
            }

            // The text is cut at the first comma, or else the first dash, or else the first space,
            // so "1,2" becomes "1".
            formattedText = formattedText.subSequence(0, index)
            editText.setText(formattedText)
            editText.setSelection(index)
        }

        //Case: "1.."
        if (formattedText.toString().trim { it <= ' ' }.length > 2) {
            val index1 = formattedText.toString().trim { it <= ' ' }.indexOf(".")
            val index2 = formattedText.toString().trim { it <= ' ' }.lastIndexOf(".")


            // This applies only when the first and last dots are adjacent, so "1.." becomes "1.".
            if (index2 - index1 == 1) {
                formattedText = formattedText.subSequence(0, index2)
                editText.setText(formattedText)
                editText.setSelection(index2)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
