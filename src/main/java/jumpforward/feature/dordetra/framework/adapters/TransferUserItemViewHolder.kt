/*
 * Binds one row of a ticket-transfer list: a check box with name and type labels, plus a count
 * stepper whose value is kept as text in an EditText. checkChange shows or hides the stepper and
 * resets the count to 1 or 0. addTicketNumber and subtractTicketNumber rewrite the text. Every
 * rewrite passes through the TextWatcher, which forwards any nonzero count to
 * transferTicketEditWatcher. The count is always read back by parsing the field, so that text is
 * the single source of the number.
 */
package jumpforward.feature.dordetra.framework.adapters

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.dordetra.R
import jumpforward.foundation.resources.utils.UiUtils

class TransferUserItemViewHolder(val view: View, context: Context?) : RecyclerView.ViewHolder(view) {
    /**
     * Receives the new count whenever the field changes to a nonzero number.
     */
    interface TransferTicketEditWatcher {
        fun onTryToTransferTicket(number: Int): Boolean
    }

    val checkBoxNameContainer: ViewGroup = view.findViewById(R.id.nameContainer)
    val checkBox: CheckBox = view.findViewById(R.id.checkBox)
    val userNameLabel: TextView = view.findViewById(R.id.userNameLabel)
    val userTypeLabel: TextView = view.findViewById(R.id.userTypeLabel)
    val countStepper: ViewGroup = view.findViewById(R.id.countStepper)
    val addTicket: TextView = view.findViewById(R.id.addTransferTicket)
    val subtractTicket: TextView = view.findViewById(R.id.subtractTransferTicket)
    val transferredTickets: EditText = view.findViewById(R.id.transferredTicketsEdit)

    /**
     * Optional; while it is null, count changes are not reported to anyone.
     */
    var transferTicketEditWatcher: TransferTicketEditWatcher? = null

    init {
        // The icon fonts are applied only when a context is given; with null, both stepper labels
        // keep their layout typeface.
        context?.let {
            addTicket.typeface = ResourcesCompat.getFont(it, R.font.active_icon)
            subtractTicket.typeface = ResourcesCompat.getFont(it, R.font.active_icon)
        }
        // This runs before the TextWatcher is attached, so seeding the field with 0 reports
        // nothing.
        setTicketNumber(0)

        transferredTickets.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                transferredTickets.clearFocus()
                (transferredTickets.context as? Activity)?.let {
                    activity -> UiUtils.hideKeyboardFrom(activity, view)
                }
            }
            // Returning false leaves the action unconsumed, so default IME handling still runs
            // after focus is cleared and the keyboard is hidden.
            false
        }

        transferredTickets.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // A count of 0, including empty text, is never reported, so unchecking a row
                // through checkChange(false) produces no callback.
                if (getTicketNumber() == 0 || transferTicketEditWatcher == null) {
                    return
                }

                transferTicketEditWatcher!!.onTryToTransferTicket(getTicketNumber())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

    }

    /**
     * When disabled, the whole row fades to half opacity, and both stepper buttons and the count
     * field stop accepting input.
     */
    fun setEnable(isEnable: Boolean) {
        view.isEnabled = isEnable
        view.alpha = if (isEnable) 1f else 0.5f
        enableStepper(addTicket, isEnable)
        enableStepper(subtractTicket, isEnable)
        subtractTicket.isEnabled = isEnable
        transferredTickets.isEnabled = isEnable
    }

    /**
     * Checking shows the stepper with a count of 1, which the watcher reports; unchecking hides
     * the stepper and silently resets the count to 0.
     */
    fun checkChange(isCheck: Boolean) {
        if (!isCheck) {
            checkBox.isChecked = false
            setTicketNumber(0)
            countStepper.visibility = View.GONE
        } else {
            checkBox.isChecked = true
            setTicketNumber(1)
            countStepper.visibility = View.VISIBLE
        }
    }

    fun enableStepper(view: View, isEnable: Boolean) {
        view.isEnabled = isEnable
        view.alpha = if (isEnable) 1f else 0.5f
    }

    fun setTicketNumber(number: Int) {
        transferredTickets.setText("$number", TextView.BufferType.NORMAL)
    }
    /**
     * Empty text counts as 0; otherwise the text is parsed as an integer.
     */
    fun getTicketNumber() : Int {
        return if (transferredTickets.text.toString().isNotEmpty()) transferredTickets.text.toString().toInt() else 0
    }
    fun addTicketNumber() {
        // Empty text is left untouched; otherwise the count goes up by one, e.g. "3" becomes "4".
        if (transferredTickets.text.isEmpty()) return
        setTicketNumber(transferredTickets.text.toString().toInt() + 1)
    }
    fun subtractTicketNumber() {
        if (transferredTickets.text.isEmpty()) return
        // The result is clamped at zero: "0" would give -1, so 0 is written instead.
        val newNumber = transferredTickets.text.toString().toInt() - 1
        setTicketNumber(
            if (newNumber < 0) 0 else newNumber
        )
    }
}
