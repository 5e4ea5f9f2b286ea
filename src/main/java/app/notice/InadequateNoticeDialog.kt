/*
 * Collects a reason category and a free-text explanation for short notice, then hands them to a
 * callback the caller supplies. The picker button opens an options bottom sheet that lists every
 * InadequateReason label. The picked index becomes selectedReason and the button's text. Submit
 * checks the selection and then the text. Only if both pass does it invoke the onConfirm block
 * with this dialog as receiver, so the block can read getReasonText and getSelectedReasonIndex.
 * View references are filled in onViewCreated, so the validators and getters touch no views before
 * then.
 */
package app.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dialogs.OptionsBottomSheetDialog
import jumpforward.feature.calendar.R

class InadequateNoticeDialog : DialogFragment() {
    /**
     * Ordinals double as the picker's option indices, so declaration order sets both the order
     * shown and the value getSelectedReasonIndex returns.
     */
    enum class InadequateReason(val label: String) {
        Unknown("Unknown"),
        GivingTimeOff("Giving additional time off"),
        FacilityChange("Facility Change"),
        TeamTravel("Team Travel"),
        Weather("Weather"),
        Other("Other"),
    }

    private var selectedReason: InadequateReason? = null
    /**
     * Set by setOnConfirm and run with the dialog as receiver once submit passes validation.
     * Submitting does not dismiss the dialog here; only cancel calls dismiss.
     */
    private var onConfirm: (InadequateNoticeDialog.() -> Unit)? = null
    private var reasonInput: EditText? = null
    private var reasonButton: Button? = null

    private fun validateReasonSelected(): Boolean {
        if (selectedReason == null) {
            reasonButton?.error = ""
            return false
        }
        return true
    }

    private fun validateReasonInput(): Boolean {
        // A missing input view counts as empty text and fails the check.
        if ((reasonInput?.text?.length ?: 0) <= 0) {
            reasonInput?.error = getString(R.string.inadequate_notice_reason_empty_tip)
            return false
        }
        return true
    }

    private fun validate(): Boolean {
        // The reason is checked before the text, so when both are missing only the reason button
        // is flagged.
        if (!validateReasonSelected()) return false
        if (!validateReasonInput()) return false
        return true
    }

    private val onReasonButtonClick: (view: View) -> Unit = {
        val options = OptionsBottomSheetDialog().apply {
            setItemCount(InadequateReason.entries.size)
            setItemClickListener(::bindReasonOption)
            setSelectionListener(::onReasonPicked)
            // With nothing picked yet, the sheet preselects index 0, which is Unknown.
            setSelectedValue(this@InadequateNoticeDialog.selectedReason?.ordinal ?: 0)
        }

        options.showNow(activity!!.supportFragmentManager, "InadequateNoticeReasonPicker")
    }

    private fun bindReasonOption(view: View, index: Int) {
        val text = view.findViewById<TextView>(R.id.options_item)
        val reason = InadequateReason.entries[index]
        text.text = reason.label
    }

    private fun onReasonPicked(value: Int) {
        val reason = InadequateReason.entries[value]
        setSelectedReason(reason)
    }

    private fun onSubmitClick(view: View) {
        if (!validate()) return
        onConfirm?.invoke(this)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun setSelectedReason(value: InadequateReason) {
        selectedReason = value
        reasonButton?.error = null
        reasonButton?.text = selectedReason?.label
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    fun setOnConfirm(block: InadequateNoticeDialog.() -> Unit): InadequateNoticeDialog {
        onConfirm = block
        return this
    }

    fun getReasonText(): String {
        return reasonInput?.text.toString()
    }

    fun getSelectedReasonIndex(): Int? {
        return selectedReason?.ordinal
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_inadequate_notice, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        reasonInput = view.findViewById(R.id.inadequateNoticeReasonInput)
        reasonButton = view.findViewById<Button>(R.id.inadequateNoticeReasonOptionButton)?.apply {
            setOnClickListener(onReasonButtonClick)
        }

        view.findViewById<Button>(R.id.inadequateNoticeSubmit).apply {
            setOnClickListener(::onSubmitClick)
        }

        view.findViewById<Button>(R.id.inadequateNoticeCancel).apply {
            setOnClickListener(::onCancelClick)
        }
    }
}
