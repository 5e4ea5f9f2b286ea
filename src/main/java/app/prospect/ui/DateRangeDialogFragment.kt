/*
 * Lets the user pick a start and an end date in a bottom sheet, where each date is shown as
 * formatted text and opens a DatePickerDialog when tapped. A pick updates both the label and the
 * matching date field, and Done passes the current pair to the listener and dismisses the sheet.
 * The start picker is capped at the end date, and the end picker is bounded by the start date and
 * the present, so picks keep start no later than end. Both dates survive recreation as epoch
 * millis in the saved-state Bundle, but the listener is a plain field and has to be set again on a
 * recreated instance.
 */
package app.prospect.ui

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.TextView
import app.util.DateUtils
import app.dialogs.BaseBottomSheet
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.widget.ActiveIconView
import java.util.Calendar
import java.util.Date

/**
 * Start and end are lateinit and read in onCreateDialog, so create this only through newInstance.
 * An instance the framework rebuilds with the no-arg constructor takes both dates back from saved
 * state.
 */
public class DateRangeDialogFragment : BaseBottomSheet() {

    /**
     * This is set by newInstance or restored in onCreateDialog, and reading it before either
     * happens throws UninitializedPropertyAccessException.
     */
    private lateinit var startDate: Date

    private lateinit var endDate: Date

    /**
     * This stays null until a listener is set, and Done then only dismisses.
     */
    private var onDateRangeSelected: ((startDate: Date, endDate: Date) -> Unit)? = null

    fun setOnDateRangeSelectedListener(listener: (startDate: Date, endDate: Date) -> Unit) {
        onDateRangeSelected = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Restoring must come before the views are set up, because the labels below read both
        // dates. Only the start key is checked since onSaveInstanceState writes both keys or
        // neither.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_START_DATE)) {
            startDate = Date(savedInstanceState.getLong(KEY_START_DATE))
            endDate = Date(savedInstanceState.getLong(KEY_END_DATE))
        }
        val dialog = super.onCreateDialog(savedInstanceState)

        val context = dialog.context

        dialog.setContentView(View.inflate(context, R.layout.fragment_date_range_selection, null))

        dialog.findViewById<ActiveIconView>(R.id.close_icon)
                .setOnClickListener { onCloseClicked(dialog, it) }

        dialog.findViewById<ActiveIconView>(R.id.action_done)
                .setOnClickListener { onDoneClicked(this, dialog, it) }

        // This local shadows the field, so this.startDate is the Date and startDate is the label
        // view; the same holds for endDate below.
        val startDate = dialog.findViewById<TextView>(R.id.start_date_value)
        startDate.setText(DateUtils.formatUsDate(this.startDate))
        dialog.findViewById<FrameLayout>(R.id.start_date_picker)
                .setOnClickListener { showStartDatePicker(this, dialog, startDate, it) }

        val endDate = dialog.findViewById<TextView>(R.id.end_date_value)
        endDate.setText(DateUtils.formatUsDate(this.endDate))
        dialog.findViewById<FrameLayout>(R.id.end_date_picker)
                .setOnClickListener { showEndDatePicker(this, dialog, endDate, it) }

        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written while either date is unset, so onCreateDialog then skips the restore.
        if (::startDate.isInitialized && ::endDate.isInitialized) {
            outState.putLong(KEY_START_DATE, startDate.time)
            outState.putLong(KEY_END_DATE, endDate.time)
        }
    }

    private fun onCloseClicked(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Whatever dates are current are handed over, whether picked or initial, with no further check
     * here.
     */
    private fun onDoneClicked(fragment: DateRangeDialogFragment, dialog: Dialog, view: View) {
        fragment.onDateRangeSelected?.invoke(fragment.startDate, fragment.endDate)
        dialog.dismiss()
    }

    private fun showStartDatePicker(fragment: DateRangeDialogFragment, dialog: Dialog, startDate: TextView, view: View) {
        val calendar = Calendar.getInstance()
        // The picker opens on the current start date.
        calendar.time = fragment.startDate

        val dialog1 = DatePickerDialog(dialog.context,{ view: DatePicker, year: Int, month: Int, day: Int -> onStartDateSet(startDate, fragment, view, year, month, day) }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])

        // The start date can't be picked past the current end date.
        dialog1.datePicker.maxDate = fragment.endDate.time

        dialog1.show()
    }

    private fun onStartDateSet(startDate: TextView, fragment: DateRangeDialogFragment, view: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker months run from 0 to 11, so month 0 and day 5 give the text "1/5/" followed
        // by the year. That same string is shown in the label and parsed by
        // DateUtils.parseDateTime into the field.
        val date = "${month+1}/$day/$year"
        startDate.text = date

        fragment.startDate = DateUtils.parseDateTime(date)
    }

    private fun showEndDatePicker(fragment: DateRangeDialogFragment, dialog: Dialog, endDate: TextView, view: View) {
        val calendar = Calendar.getInstance()
        calendar.time = fragment.endDate
        val dialog1 = DatePickerDialog(dialog.context, { view: DatePicker, year: Int, month: Int, day: Int -> onEndDateSet(endDate, fragment, view, year, month, day) }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])

        // The end date is bounded below by the start date and above by the present moment, so no
        // future end date can be picked.
        dialog1.datePicker.minDate = fragment.startDate.time
        dialog1.datePicker.maxDate = Date().time
        dialog1.show()
    }

    private fun onEndDateSet(endDate: TextView, fragment: DateRangeDialogFragment, view: DatePicker, year: Int, month: Int, day: Int) {
        // This uses the same month+1 conversion as onStartDateSet.
        val date = "${month+1}/$day/$year"
        endDate.text = date

        fragment.endDate = DateUtils.parseDateTime(date)
    }

    companion object {
        private const val KEY_START_DATE = "start_date"
        private const val KEY_END_DATE = "end_date"

        /**
         * The lateinit fields are assigned directly and not through fragment arguments, so only
         * onSaveInstanceState carries them across recreation.
         */
        fun newInstance(startDate: Date, endDate: Date): DateRangeDialogFragment {
            val fragment = DateRangeDialogFragment()
            fragment.startDate = startDate
            fragment.endDate = endDate

            return fragment
        }
    }

}
