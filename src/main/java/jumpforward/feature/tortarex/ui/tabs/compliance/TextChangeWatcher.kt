/*
 * Forwards each finished text edit to a callback, together with the edit text's tag, so one
 * callback can serve several fields.
 */
package jumpforward.feature.tortarex.ui.tabs.compliance

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

internal class TextChangeWatcher(
    private val onChange: (String, Any) -> Unit,
    private val editText: EditText,
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes the string "null" here. The tag is read on every change, so
        // retagging the field changes what later calls receive.
        onChange(s.toString(), editText.tag)
    }
}
