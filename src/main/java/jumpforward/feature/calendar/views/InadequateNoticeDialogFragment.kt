/*
 * Asks the user why notice is late: a category is picked from a picker sheet and a description is
 * typed, and Submit runs a callback from the caller only when both are filled in. onSubmit stores
 * the callback and returns the fragment for chaining, and the callback reads the answers back
 * through reasonType(), which returns the category's ordinal, and reason(). Picking a category
 * stores it, clears the button's error and shows the category title on the button. A failed check
 * marks the missing field and leaves the dialog open, while Cancel dismisses it.
 */
package jumpforward.feature.calendar.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import jumpforward.feature.calendar.R
import jumpforward.foundation.resources.widget.PickerSheetDialogFragment

class InadequateNoticeDialogFragment : DialogFragment() {
    /**
     * Callers receive the ordinal, so reordering entries changes their numbers (Unknown is 0,
     * Other is 5); the picker lists all six entries in declaration order.
     */
    enum class LateNoticeReasonType(val title: String) {
        Unknown("Unknown"),
        GivingTimeOff("Giving additional time off"),
        FacilityChange("Facility Change"),
        TeamTravel("Team Travel"),
        Weather("Weather"),
        Other("Other")
    }

    private var reasonType: LateNoticeReasonType? = null

    /**
     * Called from the picker's complete handler. The views are nullable because they exist only
     * after onViewCreated.
     */
    private fun setReasonType(type: LateNoticeReasonType) {
        reasonType = type

        inadequateNoticeReasonOptionButton?.error = null
        inadequateNoticeReasonOptionButton?.text = reasonType?.title
    }

    /**
     * Null until a category is picked.
     */
    fun reasonType(): Int? = reasonType?.ordinal

    private var inadequateNoticeReasonInput: EditText? = null
    private var inadequateNoticeReasonOptionButton: Button? = null

    /**
     * Before the view exists the input is null, and Kotlin's nullable toString() then returns the
     * text null.
     */
    fun reason(): String = inadequateNoticeReasonInput?.text.toString()

    private var onSubmit: ((dialog: InadequateNoticeDialogFragment) -> Unit)? = null

    fun onSubmit(block: (dialog: InadequateNoticeDialogFragment) -> Unit) = apply {
        onSubmit = block
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built; the current theme
        // is kept.
        setStyle(STYLE_NO_TITLE, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_inadequate_notice, container)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        inadequateNoticeReasonInput = view.findViewById(R.id.inadequateNoticeReasonInput)
        inadequateNoticeReasonOptionButton =
            view.findViewById<Button>(R.id.inadequateNoticeReasonOptionButton)?.also {
                it.setOnClickListener {
                    val picker = PickerSheetDialogFragment().apply {
                        // Picker index i maps to values()[i], both for the row labels and for the
                        // completed choice.
                        setCount(LateNoticeReasonType.values().size)
                        setOptionItemConfigurator { view: View, index: Int ->
                            view.findViewById<TextView>(R.id.options_item).run {
                                text = LateNoticeReasonType.values()[index].title
                            }
                        }
                        setCompleteHandler { index: Int ->
                            setReasonType(LateNoticeReasonType.values()[index])
                        }
                        // Preselects the stored category, or index 0 (Unknown) when none has been
                        // picked.
                        setSelectedIndex(reasonType?.ordinal ?: 0)
                    }
                    // activity!! throws if the fragment is no longer attached when the button is
                    // clicked.
                    picker.showNow(this.activity!!.supportFragmentManager, "InadequateNoticeReasonPicker")
                }
            }
        view.findViewById<Button>(R.id.inadequateNoticeSubmit).also {
            it.setOnClickListener {
                // Submit does not dismiss the dialog itself; the callback receives the fragment to
                // act on.
                if (formCompleted()) {
                    onSubmit?.invoke(this)
                }
            }
        }
        view.findViewById<Button>(R.id.inadequateNoticeCancel).also {
            it.setOnClickListener {
                this.dismiss()
            }
        }
    }

    private fun checkReasonDescription(): Boolean {
        val reasonDescription = inadequateNoticeReasonInput?.text
        // Only length is checked, so whitespace alone counts as a description.
        if ((reasonDescription?.toString()?.length ?: 0) > 0) {
            return true
        }
        inadequateNoticeReasonInput?.error = this.getString(R.string.inadequate_notice_reason_empty_tip)
        return false
    }

    private fun checkReason(): Boolean {
        if (reasonType != null) {
            return true
        }
        // Flags the button; setReasonType clears the flag once a category is picked.
        inadequateNoticeReasonOptionButton?.error = ""
        return false
    }

    private fun formCompleted(): Boolean {
        // && stops early, so with no category picked only the button is flagged and the
        // description is not checked.
        return checkReason() && checkReasonDescription()
    }
}
