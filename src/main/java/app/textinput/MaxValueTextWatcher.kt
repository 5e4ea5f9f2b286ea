package app.textinput

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.lang.ref.WeakReference

/**
 * TextWatcher that verifies for a text input
 * to stay below the given maximum value.
 */
class MaxValueTextWatcher(editText: EditText, private val maxValue: Int) : TextWatcher {
    private val editTextRef = WeakReference(editText)

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val editText = editTextRef.get() ?: return
        val s = editable.toString()
        if (s.isEmpty()) return
        // The watcher is detached so that setText below does not call afterTextChanged again. It
        // is re-added at the end.
        editText.removeTextChangedListener(this)
        // Separators are stripped before parsing, so "1,2" is read as 12.
        val v = s.replace("[-,. ]".toRegex(), "")
        val value = if (v.isEmpty()) 0 else v.toIntOrNull() ?: Int.MAX_VALUE
        val str: String

        // Values not below the maximum drop trailing characters until they are below it.
        if (value < maxValue) {
            // With maxValue 100, "099" becomes "99" and "150" becomes "15".
            str = value.toString()
        } else {
            var t = s
            while (t.isNotEmpty() && (t.replace("[-,. ]".toRegex(), "").toIntOrNull() ?: Int.MAX_VALUE) >= maxValue) {
                t = t.dropLast(1)
            }
            str = t
        }
        editText.setText(str)
        editText.setSelection(str.length)
        editText.addTextChangedListener(this)
    }
}
