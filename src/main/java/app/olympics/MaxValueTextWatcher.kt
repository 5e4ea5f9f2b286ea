package app.olympics

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.lang.ref.WeakReference

/**
 * A TextWatcher for an EditText that keeps the entered number from exceeding `maxValue`.
 * Values up to 9 get a leading "0"; if the last entered character makes the number exceed
 * `maxValue`, that character is removed again.
 */
class MaxValueTextWatcher(
    editText: EditText,
    private val maxValue: Int
) : TextWatcher {
    private val editTextRef = WeakReference(editText)

    @SuppressLint("SetTextI18n")
    override fun afterTextChanged(editable: Editable) {
        val editText = editTextRef.get() ?: return
        val original = editable.toString()

        // Empty text is left alone so the field can be cleared.
        if (original.isEmpty()) return

        // The listener is removed so setText below does not re-enter afterTextChanged, then
        // re-added once the text is set.
        editText.removeTextChangedListener(this)

        // Minus, comma, dot and space are dropped before parsing; if nothing is left, the value is
        // 0 and shows as "00".
        var newValue = original.replace(Regex("[-,. ]"), "")
        val value = if (newValue.isEmpty()) 0 else newValue.toIntOrNull() ?: Int.MAX_VALUE

        if (value <= maxValue) {
            newValue = if (value <= 9) "0$value" else value.toString()
        } else {
            // With maxValue 31, typing "4" after "03" gives 34, so the text goes back to "03".
            // A longer paste drops trailing characters until it is no more than the maximum.
            newValue = original
            while (newValue.isNotEmpty() && (newValue.replace(Regex("[-,. ]"), "").toIntOrNull() ?: Int.MAX_VALUE) > maxValue) {
                newValue = newValue.dropLast(1)
            }
        }

        editText.setText(newValue)
        editText.setSelection(newValue.length)
        editText.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Nothing to do.
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Nothing to do.
    }
}
