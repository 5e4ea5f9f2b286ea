/*
 * Binds one editable question row that shows either a spinner or a free-text FloatLabel, and flags
 * the visible input when it is required but unanswered. Setting required checks whichever layout
 * is visible. changeSpinnerValue and changeTextValue run the same checks after the user changes
 * the input. Each check saves the previous alerted value and calls the registered
 * OnAlertStateListener only when alerted ends up different.
 */
package jumpforward.feature.fenrovan.fennevio.viewholder

import android.content.Context
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.iangclifton.android.floatlabel.FloatLabel

import jumpforward.feature.fenrovan.R
import jumpforward.foundation.resources.utils.UiUtils

class FenneVioQuestionEditItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var dropDownLayout: LinearLayout
    var dropDownItemTitle: TextView
    var spinner: Spinner
    var openQuestionsTextLayout: LinearLayout
    var openQuestionsEditText: FloatLabel
    private val context: Context
    /**
     * True while the checked input is required and unanswered; it starts false.
     */
    var alerted: Boolean = false
    var textWatcher: TextWatcher? = null
    private var _listener: OnAlertStateListener? = null
    /**
     * Snapshot of alerted taken at the start of each check and compared afterwards to decide
     * whether to notify.
     */
    private var _oldAlertValue: Boolean = false
    private var _required: Boolean = false

    /**
     * Setting this checks the input immediately. For example, setting it to true while the spinner
     * sits on position 0 tints the spinner red, focuses it and sets alerted to true.
     */
    var required: Boolean
        get() = _required
        set(required) {
            // The spinner is only checked when the drop-down layout is shown.
            if (dropDownLayout.visibility == View.VISIBLE) {
                _oldAlertValue = alerted
                // The spinner's current selection is read here, and position 0 counts as
                // unanswered.
                if (required && spinner.selectedItemPosition == 0) {
                    val alertColor = UiUtils.getColor(context, R.color.JFDarkRed)
                    spinner.background.setTint(alertColor)
                    spinner.requestFocus()
                    alerted = true
                } else {
                    val defaultColor = UiUtils.getColor(context, R.color.JFDarkGray)
                    spinner.background.setTint(defaultColor)
                    alerted = false
                }
                // The listener hears only real changes, so setting the same state twice stays
                // silent.
                if (_oldAlertValue !== alerted && _listener != null)
                    _listener!!.onAlertStateChanged()
            }
            // If both layouts are visible, this text check runs second, and its result replaces
            // the spinner result in alerted.
            if (openQuestionsTextLayout.visibility == View.VISIBLE) {
                _oldAlertValue = alerted
                if (required) {
                    // Null or empty text both count as missing.
                    if (openQuestionsEditText.editText.text == null || openQuestionsEditText.editText.text.toString().isEmpty()) {
                        openQuestionsEditText.editText.error = context.resources.getString(R.string.field_required)
                        alerted = true
                    } else {
                        openQuestionsEditText.editText.error = null
                        alerted = false
                    }
                } else {
                    openQuestionsEditText.editText.error = null
                    alerted = false
                }
                if (_oldAlertValue !== alerted && _listener != null)
                    _listener!!.onAlertStateChanged()
            }
            // The checks above use the new parameter value, and the backing field is stored only
            // after them.
            _required = required
        }

    fun setOnAlertStateChangedListener(listener: OnAlertStateListener) {
        this._listener = listener
    }

    interface OnAlertStateListener {
        fun onAlertStateChanged()
    }

    init {
        this.context = itemView.context
        dropDownLayout = itemView.findViewById(R.id.layoutYesNoItem)
        dropDownItemTitle = itemView.findViewById(R.id.directItemTitle)
        spinner = itemView.findViewById(R.id.editDirectTypeSpinner)
        openQuestionsTextLayout = itemView.findViewById(R.id.editEditTextLayout)
        openQuestionsEditText = itemView.findViewById(R.id.editEditText)
        // Starts equal to alerted (false), so nothing is notified before the first check.
        _oldAlertValue = alerted
    }

    /**
     * Uses the passed position rather than the spinner's selection, and skips the
     * layout-visibility check. For example, with required true, position 2 gives a gray tint and
     * alerted false, and the listener fires only if alerted was true before.
     */
    fun changeSpinnerValue(position: Int) {
        _oldAlertValue = alerted
        if (required && position == 0) {
            val alertColor = UiUtils.getColor(context, R.color.JFDarkRed)
            spinner.background.setTint(alertColor)
            spinner.requestFocus()
            alerted = true
        } else {
            val defaultColor = UiUtils.getColor(context, R.color.JFDarkGray)
            spinner.background.setTint(defaultColor)
            alerted = false
        }
        if (_oldAlertValue !== alerted && _listener != null)
            _listener!!.onAlertStateChanged()
    }

    /**
     * Reads the EditText's current content, so call it after the text has changed.
     */
    fun changeTextValue() {
        _oldAlertValue = alerted
        if (required) {
            if (openQuestionsEditText.editText.text == null || openQuestionsEditText.editText.text.toString().isEmpty()) {
                openQuestionsEditText.editText.error = context.resources.getString(R.string.field_required)
                alerted = true
            } else {
                openQuestionsEditText.editText.error = null
                alerted = false
            }
        } else {
            openQuestionsEditText.editText.error = null
            alerted = false
        }
        if (_oldAlertValue !== alerted && _listener != null)
            _listener!!.onAlertStateChanged()
    }
}
