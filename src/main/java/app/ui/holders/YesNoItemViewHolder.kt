/*
 * Validates one form row answered either by a spinner or by typed text, and keeps a single invalid
 * flag for the row. Each check saves the old flag and recomputes it from the input and the
 * required setting. It then tints the spinner or sets an error on the text field, and calls the
 * registered ValidationListener only when the flag flips. The required setting can only be changed
 * through applyRequired, which re-checks the visible input before storing the new value.
 */
package app.ui.holders

import android.content.Context
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.util.KeyboardUtils
import com.iangclifton.android.floatlabel.FloatLabel
import jumpforward.feature.fenrovan.R

class YesNoItemViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Called only when a check flips the invalid flag, not on every check.
     */
    fun interface ValidationListener {
        fun onValidationChanged()
    }

    private val context = itemView.context

    private var yesNoLayout: LinearLayout = itemView.findViewById(R.id.layoutYesNoItem)
    private var titleView: TextView = itemView.findViewById(R.id.directItemTitle)
    private var spinner: Spinner = itemView.findViewById(R.id.editDirectTypeSpinner)
    private var editLayout: LinearLayout = itemView.findViewById(R.id.editEditTextLayout)
    private var editLabel: FloatLabel = itemView.findViewById(R.id.editEditText)

    var textWatcher: TextWatcher? = null

    private var listener: ValidationListener? = null
    private var invalid = false
    private var required: Boolean = false
    /**
     * Copy of invalid taken at the start of each check; it is compared afterwards to decide
     * whether to notify.
     */
    private var previousInvalid = invalid

    fun isInvalid(): Boolean = invalid

    /**
     * Sets the flag directly, without notifying the listener and without changing the tint or the
     * error.
     */
    fun setInvalid(value: Boolean) {
        invalid = value
    }

    fun isRequired(): Boolean = required

    fun setListener(listener: ValidationListener) {
        this.listener = listener
    }

    /**
     * Position 0 counts as no answer. With required true and position 0, the spinner turns red,
     * takes focus and the row becomes invalid. Position 2, for example, is always valid.
     */
    fun validateSpinner(position: Int) {
        previousInvalid = invalid

        invalid = if (isRequired() && position == 0) {
            val color = KeyboardUtils.getColor(context, R.color.JFDarkRed)
            spinner.background.setTint(color)
            spinner.requestFocus()
            true
        } else {
            val color = KeyboardUtils.getColor(context, R.color.JFDarkGray)
            spinner.background.setTint(color)
            false
        }

        if (previousInvalid != invalid) {
            listener?.onValidationChanged()
        }
    }

    /**
     * Null or empty text fails only when required is true; a row that is not required always
     * clears the error and is valid.
     */
    fun validateEditText() {
        previousInvalid = invalid

        invalid = if (isRequired()) {
            if (editLabel.editText.text.isNullOrEmpty()) {
                editLabel.editText.error = context.resources.getString(R.string.field_required)
                true
            } else {
                editLabel.editText.error = null
                false
            }
        } else {
            editLabel.editText.error = null
            false
        }

        if (previousInvalid != invalid) {
            listener?.onValidationChanged()
        }
    }

    // Re-validates whichever input is visible against the new required flag, then stores the flag.
    fun applyRequired(required: Boolean) {
        // When both layouts are visible, the edit-text block runs second, so its result is the one
        // kept.
        if (yesNoLayout.isVisible) {
            previousInvalid = invalid

            // Checks against the new argument, because this.required is only updated at the end.
            invalid = if (required && spinner.selectedItemPosition == 0) {
                val color = KeyboardUtils.getColor(context, R.color.JFDarkRed)
                spinner.background.setTint(color)
                spinner.requestFocus()
                true
            } else {
                val color = KeyboardUtils.getColor(context, R.color.JFDarkGray)
                spinner.background.setTint(color)
                false
            }
            if (previousInvalid != invalid) {
                listener?.onValidationChanged()
            }
        }

        if (editLayout.isVisible) {
            previousInvalid = invalid

            invalid = if (required) {
                if (editLabel.editText.text.isNullOrEmpty()) {
                    editLabel.editText.error = context.resources.getString(R.string.field_required)
                    true
                } else {
                    editLabel.editText.error = null
                    false
                }
            } else {
                editLabel.editText.error = null
                false
            }
            if (previousInvalid != invalid) {
                listener?.onValidationChanged()
            }
        }

        // Stored last so that later validateSpinner and validateEditText calls see it; if neither
        // layout is visible, only this line has any effect.
        this.required = required
    }

    /**
     * These setters only swap view references; they don't re-run validation or re-tint anything.
     */
    fun getYesNoLayout(): LinearLayout = yesNoLayout
    fun setYesNoLayout(layout: LinearLayout) {
        yesNoLayout = layout
    }
    fun getTitleView(): TextView = titleView
    fun setTitleView(view: TextView) {
        titleView = view
    }
    fun getSpinner(): Spinner = spinner
    fun setSpinner(spinner: Spinner) {
        this.spinner = spinner
    }
    fun getEditLayout(): LinearLayout = editLayout
    fun setEditLayout(layout: LinearLayout) {
        editLayout = layout
    }
    fun getEditLabel(): FloatLabel = editLabel
    fun setEditLabel(label: FloatLabel) {
        editLabel = label
    }
}
