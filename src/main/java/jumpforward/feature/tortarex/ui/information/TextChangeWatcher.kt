/*
 * After each edit, sends the full text and the view's tag to a lambda; the earlier change
 * callbacks do nothing.
 */
package jumpforward.feature.tortarex.ui.information

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class TextChangeWatcher(
    private val listener: (String, Any) -> Unit,
    private val itemView: TextView
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val value = s.toString()
        // The tag is read on each change, so a view that gets a new tag reports under that tag.
        val tag = itemView.tag
        listener(value, tag)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit


}
