package data.model

import android.view.View
import android.widget.TextView

/**
 * Generic interface for items that can be edited and submitted.
 * @param T The type of value this item handles
 */
interface EditableItem<T> {
    /**
     * Set the value for this item
     */
    fun setValue(value: T)

    /**
     * Observe value changes with typed callback
     */
    fun observe(onChange: (T) -> Unit)

    /**
     * Get the editable item label view
     */
    val editItemLabel: TextView?

    /**
     * Get text value from the item
     */
    var text: String
        // Returns an empty string when there is no label or the label has no text.
        get() = editItemLabel?.text?.toString() ?: ""
        set(value) = showText(value)

    /**
     * Set text and control visibility
     */
    fun showText(value: String) {
        // Does nothing when the item has no label.
        editItemLabel?.let { label ->
            label.text = value
            // Blank text, including whitespace-only, hides the label with GONE, so it takes no
            // layout space.
            label.visibility = if (value.isNotBlank()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Get the string representation of the value for submission
     * All implementations MUST override this to return appropriate format
     */
    val submitValue: String
}
