/*
 * Holds one row's views for picking a person and a ticket count, and the EditText is the only
 * place the count is stored. The stepper methods, setSelected and setCount all write that text,
 * and a TextWatcher then parses it and reports the value to the listener. Every count change
 * therefore reaches the listener through the text.
 */
package app.dordetra.adapters

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.KeyboardUtils
import jumpforward.feature.dordetra.R

class TicketCountViewHolder(view: View, context: Context?) :
	RecyclerView.ViewHolder(view) {

	val rootView: View = view
	val nameContainer: ViewGroup = rootView.findViewById(R.id.nameContainer)
	val checkBox: CheckBox = rootView.findViewById(R.id.checkBox)
	val userNameLabel: TextView = rootView.findViewById(R.id.userNameLabel)
	val userTypeLabel: TextView = rootView.findViewById(R.id.userTypeLabel)
	val countStepper: ViewGroup = rootView.findViewById(R.id.countStepper)
	val addButton: TextView = rootView.findViewById(R.id.addTransferTicket)
	val subtractButton: TextView = rootView.findViewById(R.id.subtractTransferTicket)
	val countEdit: EditText = rootView.findViewById(R.id.transferredTicketsEdit)
	/**
	 * Assigned by the owner after construction; the setCount(0) in init runs before the
	 * TextWatcher is added, so that first value is never reported.
	 */
	var listener: CountChangeListener? = null

	private fun hideKeyboardOnDone(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			countEdit.clearFocus()
			(countEdit.context as? Activity)?.let { KeyboardUtils.hideKeyboard(it, rootView) }
		}
		// Returning false leaves the action unconsumed, so the EditText's default handling still
		// runs after focus and the keyboard are cleared.
		return false
	}

	init {
		context?.let {
			addButton.typeface = ResourcesCompat.getFont(it, R.font.active_icon)
			subtractButton.typeface = ResourcesCompat.getFont(it, R.font.active_icon)
		}
		setCount(0)
		// To handle keyboard done action
		countEdit.setOnEditorActionListener { v, actionId, event ->
			hideKeyboardOnDone(v, actionId, event)
		}

		countEdit.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(
				s: CharSequence?,
				start: Int,
				count: Int,
				after: Int,
			) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}

			override fun afterTextChanged(s: Editable?) {
				val count = getCount()
				// Every count reaches the listener, zero too: clearing the field, deselecting and
				// decrementing to 0 report 0.
				listener?.onCountChanged(count)
			}
		})
	}

	fun increment() {
		// An empty field is left unchanged, so stepping up does nothing until a number is present.
		if (countEdit.text.isEmpty()) {
			return
		}
		val newCount = countEdit.text.toString().toInt() + 1
		setCount(newCount)
	}

	fun setSelected(selected: Boolean) {
		// Deselecting resets the count to 0 and hides the stepper, while selecting starts the
		// count at 1.
		if (!selected) {
			checkBox.isChecked = false
			setCount(0)
			countStepper.visibility = View.GONE
		} else {
			checkBox.isChecked = true
			setCount(1)
			countStepper.visibility = View.VISIBLE
		}
	}

	fun setViewEnabled(view: View, enabled: Boolean) {
		view.isEnabled = enabled
		view.alpha = if (enabled) 1.0f else 0.5f
	}

	fun getCount(): Int {
		// Empty text reads as 0, for example after the user clears the field.
		return if (countEdit.text.toString().isNotEmpty()) countEdit.text.toString().toInt() else 0
	}

	fun setEnabledState(enabled: Boolean) {
		// When disabled, the whole row drops to half opacity, and the stepper buttons and the text
		// field are updated to match.
		rootView.isEnabled = enabled
		rootView.alpha = if (enabled) 1.0f else 0.5f
		setViewEnabled(addButton, enabled)
		setViewEnabled(subtractButton, enabled)
		subtractButton.isEnabled = enabled
		countEdit.isEnabled = enabled
	}

	fun setCount(count: Int) {
		countEdit.setText(count.toString(), TextView.BufferType.NORMAL)
	}

	fun decrement() {
		if (countEdit.text.isEmpty()) {
			return
		}
		// Clamped at zero, so decrementing from 0 gives -1, which is written as 0.
		val newCount = countEdit.text.toString().toInt() - 1
		setCount(if (newCount < 0) 0 else newCount)
	}

	interface CountChangeListener {
		fun onCountChanged(count: Int): Boolean
	}
}
