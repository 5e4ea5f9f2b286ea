/*
 * Shows an editable form as a RecyclerView list of FormFieldEditData rows, choosing a layout for
 * each row from its field type and wiring its widgets. bindData must run first: it stores the view
 * model and builds the adapter, and every public method here depends on both. User edits go back
 * into the adapter by replacing the row at the bound position with an updated copy, or with the
 * changed row. Some dropdown choices also push values into the view model's observable fields. The
 * host calls the public methods to insert, remove or replace rows by their name (guest rows, the
 * parking field, the ticket count), to enable or reset the student-host toggle, and to validate
 * the whole form.
 */
package jumpforward.feature.dordetra.views.addticket

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.textinput.PatternTextWatcher
import adapter.HeaderFooterRecyclerAdapter
import dordetra.viewmodel.CompTicketRequestViewModel
import featureapi.ZenteZoFeatureApi
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.Guest
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import jumpforward.foundation.resources.widget.ActiveIconView
import androidx.core.content.ContextCompat
import zx.FormValidator

class TicketRequestDetailView(
	context: Context,
	attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

	/**
	 * Assigned in init right after inflation, so the layout must contain request_detail_list_view.
	 */
	private val recyclerView: RecyclerView

	/**
	 * Set only by bindData; isFormValid, setGuestCount, setGuest, onVisitChanged and
	 * updatePartySize throw UninitializedPropertyAccessException if called before it.
	 */
	private lateinit var viewModel: CompTicketRequestViewModel
	/**
	 * Stays null until bindData runs; the row helpers use safe calls, so before binding they do
	 * nothing.
	 */
	var adapter: HeaderFooterRecyclerAdapter<FormFieldEditData<Any?>>? = null

	init {
		// attachToRoot is true, so the inflated children become children of this LinearLayout.
		LayoutInflater.from(context).inflate(R.layout.ticket_request_detail_view, this, true)
		recyclerView = findViewById(R.id.request_detail_list_view)
	}

	/**
	 * Each call builds a new adapter over data and replaces any earlier one, so rows from a
	 * previous binding are dropped.
	 */
	fun bindData(viewModel: CompTicketRequestViewModel, data: List<FormFieldEditData<Any?>>) {
		this.viewModel = viewModel
		adapter = HeaderFooterRecyclerAdapter(
			items = data,
			bindView = { item -> layoutForFieldType(item) },
			bindAction = { view, item, position -> bindFieldView(view, item, position) }
		)

		recyclerView.adapter = adapter
	}

	/**
	 * Any type not listed here, including Input, falls to the plain text input layout; for example
	 * TextArea gets form_edit_text_area_input.
	 */
	private fun layoutForFieldType(data: FormFieldEditData<Any?>): Int {
		return when (data.fieldType) {
			FormFieldTypesEnum.SingleSelection -> R.layout.form_edit_select_input
			FormFieldTypesEnum.PhoneWithCheck -> R.layout.form_edit_phone_number_input
			FormFieldTypesEnum.EmailWithCheck -> R.layout.form_edit_email_address_input
			FormFieldTypesEnum.Toggle -> R.layout.form_edit_switch_input
			FormFieldTypesEnum.ToggleVertical -> R.layout.form_edit_switch_input_vertical
			FormFieldTypesEnum.SeparateLine -> R.layout.form_edit_separate_line_view
			FormFieldTypesEnum.RequiredHeaderView -> R.layout.form_edit_required_header_view
			FormFieldTypesEnum.TextArea -> R.layout.form_edit_text_area_input
			FormFieldTypesEnum.ReadOnly -> R.layout.form_edit_ready_only_view
			FormFieldTypesEnum.SearchSelection -> R.layout.form_edit_search_input
			FormFieldTypesEnum.EditableLabel -> R.layout.form_edit_editable_label_input
			else -> R.layout.form_edit_text_input
		}
	}

	/**
	 * SeparateLine rows get no binding at all. The other lookups are nullable because a layout may
	 * lack the label, inner space or required marker; the label and inner space hide together when
	 * the label is empty.
	 */
	private fun bindFieldView(view: View, data: FormFieldEditData<Any?>, position: Int) {
		if (data.fieldType == FormFieldTypesEnum.SeparateLine) return

		val fieldLabel = view.findViewById<TextView?>(R.id.edit_item_label)
		fieldLabel?.visibility = if (data.label.isNotEmpty()) View.VISIBLE else View.GONE
		fieldLabel?.text = data.label
		view.findViewById<View?>(R.id.inner_space)?.visibility =
			if (data.label.isNotEmpty()) View.VISIBLE else View.GONE

		view.findViewById<TextView?>(R.id.edit_item_required)?.visibility =
			if (data.isRequired) View.VISIBLE else View.GONE

		// RequiredHeaderView and any unlisted type get only the shared label and required-marker
		// handling above.
		when (data.fieldType) {
			FormFieldTypesEnum.Toggle -> bindToggleField(view, data, position)
			FormFieldTypesEnum.ToggleVertical -> bindToggleVertical(view, data, position)
			FormFieldTypesEnum.Input -> bindInputField(view, data, position)
			FormFieldTypesEnum.TextArea -> bindTextAreaField(view, data, position)
			FormFieldTypesEnum.SearchSelection -> bindSearchField(view, data, position)
			FormFieldTypesEnum.EditableLabel -> bindEditableLabel(view, data, position)
			FormFieldTypesEnum.ReadOnly -> bindReadOnlyField(view, data, position)
			FormFieldTypesEnum.PhoneWithCheck -> bindPhoneField(view, data, position)
			FormFieldTypesEnum.EmailWithCheck -> bindEmailField(view, data, position)
			FormFieldTypesEnum.SingleSelection -> bindDropdownField(view, data, position)

			else -> {}
		}
	}

	/**
	 * Does nothing if a row with the same name already exists or no row has targetName; otherwise
	 * the new row lands right after the target, so a target at index 4 puts it at index 5.
	 */
	private fun insertFieldAfter(data: FormFieldEditData<Any?>, targetName: String?) {
		if (containsField(data)) return
		val targetIndex = adapter?.getItems()?.indexOfFirst { it.name == targetName }
		if (targetIndex != null && targetIndex != -1 && targetIndex < (adapter?.itemCount ?: 0)) {
			adapter?.addItem(targetIndex + 1, data)
		}
	}

	/**
	 * Matches by name only, so any row with the same name counts as already present.
	 */
	private fun containsField(data: FormFieldEditData<*>): Boolean =
		adapter?.getItems()?.any { it.name == data.name } == true

	/**
	 * Removes only the first row with that name; a missing name or an unbound adapter is a no-op.
	 */
	private fun removeFieldByName(name: String?) {
		val index = adapter?.getItems()?.indexOfFirst { it.name == name } ?: return
		if (index != -1) adapter?.removeItemAt(index)
	}

	/**
	 * Replaces the first row whose name matches data.name, passing true for withAnimation; a
	 * missing name is ignored.
	 */
	private fun replaceField(data: FormFieldEditData<Any?>) {
		val index = adapter?.getItems()?.indexOfFirst { it.name == data.name } ?: return
		if (index != -1) adapter?.setItem(index, data, true)
	}

	/**
	 * Only String and Pair values are written, by copying the row with the new value and isValid
	 * flag. For a Pair only the first element changes, so Pair("A", list) with value "B" becomes
	 * Pair("B", list). Rows holding null or other types stay unchanged, but setSaveEnabled(true)
	 * is still called on this layout.
	 */
	private fun updateTextValue(position: Int, value: String?, withAnimation: Boolean, isValid: Boolean) {
		val currentItem = adapter?.getItem(position)
		val aboutItem = currentItem?.value

		if (currentItem != null && aboutItem is String) {
			adapter?.setItem(position, currentItem.copy(value = value, isValid = isValid), withAnimation)
		} else if (currentItem != null && aboutItem is Pair<*, *>) {
			// For pair values the text goes into the first element
			adapter?.setItem(
				position,
				currentItem.copy(
					value = (aboutItem as Pair<String?, *>).copy(first = value), isValid = isValid,
				),
				withAnimation
			)
		}

		setSaveEnabled(true)
	}

	/**
	 * A null value counts as valid. An empty or blank value is invalid only when isPreferred is
	 * set. Anything else goes to FormValidator, so "" with isPreferred gives false. Only non-null
	 * strings are written back with the result, so the row can show its error state.
	 */
	private fun validateValue(
		data: FormFieldEditData<Any?>,
		position: Int,
		format: FormValidator.InputFormat,
		withAnimation: Boolean
	): Boolean {
		val value = data.value as? String
		val isValid = when {
			value == null -> true
			value.isEmpty() || value.isBlank() -> if (data.isPreferred) false else true
			else -> FormValidator.isValid(value, format)
		}

		value?.let { updateTextValue(position, it, withAnimation, isValid) }
		return isValid
	}

	/**
	 * Same copy-and-replace pattern as updateTextValue, applied only to rows whose current value
	 * is a Boolean.
	 */
	private fun updateBooleanValue(
		position: Int, value: Boolean, withAnimation: Boolean, isValid: Boolean,
	) {
		val currentItem = adapter?.getItem(position)
		val aboutItem = currentItem?.value

		if (currentItem != null && aboutItem is Boolean) {
			adapter?.setItem(position, currentItem.copy(value = value, isValid = isValid), withAnimation)
		}

		setSaveEnabled(true)
	}

	/**
	 * Replaces the whole row at position; the search sheet callback uses it after changing
	 * data.value.
	 */
	private fun setFieldAt(position: Int, data: FormFieldEditData<Any?>, withAnimation: Boolean) {
		adapter?.setItem(position, data, withAnimation)
		setSaveEnabled(true)
	}

	/**
	 * The old listener is removed before the adapter and selection change, so setting up the
	 * spinner cannot fire a previous row's callback.
	 */
	private fun <T> setupSpinner(
		enabled: Boolean,
		spinner: Spinner,
		key: T?,
		data: List<T?>,
		onSelected: (T?) -> Unit
	) {
		spinner.isEnabled = enabled
		spinner.onItemSelectedListener = null

		val layout =
			if (enabled) R.layout.edit_spinner_dropdown_item else R.layout.edit_spinner_dropdown_item_disable

		spinner.adapter = ArrayAdapter(context, layout, data)
		// Clamps the index: a key not in data gives indexOf -1, so the first item is selected, and
		// an empty list also yields 0.
		spinner.setSelection(maxOf(0, minOf(data.indexOf(key), data.size - 1)))

		// The new listener can still receive the selection made above, which bindDropdownField
		// tells apart through the spinner tag.
		spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
				// A null item is skipped by let; otherwise it is cast unchecked to T.
				p0?.getItemAtPosition(p2)?.let { onSelected(it as T?) }
			}

			override fun onNothingSelected(p0: AdapterView<*>?) {}
		}
	}

	/**
	 * Scales by display density and truncates, so 10 dp at density 2.0 gives 20 px.
	 */
	private fun dpToPx(context: Context, dp: Int): Int {
		return TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
		).toInt()
	}

	/**
	 * A null tag means this EditText has never been bound, so exactly one watcher is added per
	 * EditText. Later binds only replace the tag, and the watcher reads the current position from
	 * it.
	 */
	private fun attachTextListener(
		editText: EditText, tag: Any?, onTextChanged: (String, Any?) -> Unit
	) {
		// Recycled views keep their watcher; only the position tag is refreshed
		if (editText.tag == null) {
			editText.addTextChangedListener(object : TextWatcher {
				override fun beforeTextChanged(s: CharSequence?, i: Int, c: Int, a: Int) {}
				override fun onTextChanged(s: CharSequence?, i: Int, b: Int, c: Int) {}
				override fun afterTextChanged(s: Editable?) {
					// The tag is read when the text changes, not when the watcher was added, so a
					// recycled view reports its latest position.
					onTextChanged(s.toString(), editText.tag!!)
				}
			})
		}
		// Binders call setText after this, so the watcher fires at once and writes the shown text
		// back to the row at the new position.
		editText.tag = tag
	}

	/**
	 * Passes the current rows to the view model; the rows are null when no adapter is bound.
	 */
	fun isFormValid(): Boolean {
		return viewModel.hasFormChanged(adapter?.getItems())
	}

	/**
	 * Acts only on the row named IsStudentHost and only when its enabled flag actually changes.
	 * Disabling also resets the value to false. The row is changed in place and then set again so
	 * the adapter redraws it.
	 */
	fun setStudentHostEnabled(isEnabled: Boolean) {
		val itemIndex = adapter?.getItems()?.indexOfFirst { it.name == "IsStudentHost" }
		if (itemIndex != null && itemIndex != -1) {
			val item = adapter?.getItem(itemIndex)
			if (item != null && item.isEnabled != isEnabled) {
				item.isEnabled = isEnabled
				if (!isEnabled) item.value = false
				adapter?.setItem(itemIndex, item, true)
			}
		}
	}

	@SuppressLint("NotifyDataSetChanged")
	fun setGuestCount(value: String) {
		for (index in 1..6) {
			removeFieldByName("Guest $index")
		}
		viewModel.getGuestFields(value.toInt()).forEachIndexed { index, data ->
			if (index == 0) {
				insertFieldAfter(data, "Myself")
			} else {
				insertFieldAfter(data, "Guest $index")
			}
		}
		adapter?.notifyDataSetChanged()
	}

	/**
	 * A null guest is ignored, as is a null result from the view model; otherwise the row with the
	 * returned field's name is replaced.
	 */
	fun setGuest(key: String?, guest: Guest?) {
		if (guest != null) {
			val updated = viewModel.updateGuestValue(key, guest)
			if (updated != null) replaceField(updated)
		}
	}

	@SuppressLint("NotifyDataSetChanged")
	fun validateAllFields(): Boolean {
		var isAllValid = true

		adapter?.getItems()?.forEachIndexed { index, data ->
			when (data.fieldType) {
				FormFieldTypesEnum.PhoneWithCheck -> {
					if (!validateValue(data, index, FormValidator.InputFormat.PhoneNumber, false)) isAllValid =
						false
				}

				FormFieldTypesEnum.EmailWithCheck -> {
					if (!validateValue(data, index, FormValidator.InputFormat.EmailAddress, false)) isAllValid =
						false
				}

				else -> {}
			}

			// Presence depends on the shape of the value: SingleSelection looks at Pair.first,
			// SearchSelection at Pair.second, and every other type needs a non-blank String. So a
			// SearchSelection value of Pair(12L, "") counts as empty.
			val hasValue = when (data.fieldType) {
				FormFieldTypesEnum.SingleSelection -> {
					val value = data.value as? Pair<*, *>
					value?.let { !(it.first as CharSequence?).isNullOrEmpty() } ?: false
				}

				FormFieldTypesEnum.SearchSelection -> {
					val value = data.value as? Pair<*, *>
					value?.let { !(it.second as? CharSequence).isNullOrEmpty() } ?: false
				}

				else -> {
					val value = data.value as? String
					value?.isNotEmpty() == true && value.isNotBlank()
				}
			}

			if (data.isRequired && !hasValue) {
				// Marks the row invalid through updateTextValue. For a Pair row, data.value as?
				// String is null, so this writes null into the Pair's first element; rows whose
				// value is neither String nor Pair keep isValid unchanged.
				updateTextValue(index, data.value as? String?, false, false)
				isAllValid = false
			}
		}

		if (!isAllValid) {
			adapter?.notifyDataSetChanged()
		}

		return isAllValid
	}

	@SuppressLint("NotifyDataSetChanged")
	fun onVisitChanged(state: Boolean) {
		val hasParkingField = viewModel.buildParkingFalseField()
		val hasParty = viewModel.buildDefaultNonTraditionalFamilyField()
		if (state) {
			insertFieldAfter(hasParkingField, "Visit")
			removeFieldByName(hasParty.name)

			// A stored selection wins over ticketCount; a non-numeric selection throws
			// NumberFormatException.
			val value = viewModel.nonTraditionalFamilySelection.value?.toInt()
				?: viewModel.ticketCount
			replaceField(viewModel.buildTicketCountField(value, "True", "True"))
		} else {
			removeFieldByName(hasParkingField.name)
			insertFieldAfter(hasParty, "IsStudentHost")
			updatePartySize(false)
		}
		adapter?.notifyDataSetChanged()
	}

	@SuppressLint("NotifyDataSetChanged")
	fun updatePartySize(isStudent: Boolean) {
		var value = viewModel.ticketCount
		val numbers = if (isStudent) "True" else "False"
		viewModel.nonTraditionalFamilySelection.value?.toInt()?.let { counts ->
			value = counts
			if (counts > 3) {
				if (!isStudent) value = 3
			}
		}

		replaceField(
			viewModel.buildTicketCountField(
				value,
				viewModel.loading.value.toString(),
				numbers
			)
		)
		viewModel.nonTraditionalFamilySelection.value = value.toString()
		adapter?.notifyDataSetChanged()
	}

	/**
	 * The listener is cleared before isChecked is restored, so binding a recycled view does not
	 * report a change. The update is posted, so it runs on a later message-loop turn with the
	 * position captured at bind time.
	 */
	private fun bindToggleField(view: View, data: FormFieldEditData<Any?>, position: Int) {
		val toggle = view.findViewById<SwitchCompat>(R.id.edit_item_value)
		val toggleView = view.findViewById<TextView>(R.id.edit_switch_value)
		toggle.setOnCheckedChangeListener(null)
		toggle.isChecked = data.value == true
		toggle.isEnabled = data.isEnabled
		toggle.setOnCheckedChangeListener { _, isChecked ->
			toggle.post {
				updateBooleanValue(position, isChecked, false, true)
				setYesNoText(toggleView, data, isChecked)
			}
		}
		// The horizontal toggle never shows the Yes/No label.
		toggleView.visibility = View.GONE
	}

	/**
	 * Unlike bindToggleField, this leaves isEnabled as it was and keeps the Yes/No label visible,
	 * starting from the stored value.
	 */
	private fun bindToggleVertical(view: View, data: FormFieldEditData<Any?>, position: Int) {
		val toggle = view.findViewById<SwitchCompat>(R.id.edit_item_value)
		val toggleView = view.findViewById<TextView>(R.id.edit_switch_value)

		toggle.setOnCheckedChangeListener(null)
		toggle.isChecked = data.value == true
		toggle.setOnCheckedChangeListener { _, isChecked ->
			toggle.post {
				updateBooleanValue(position, isChecked, false, true)
				setYesNoText(toggleView, data, isChecked)
			}
		}

		toggleView.visibility = View.VISIBLE
		setYesNoText(toggleView, data, data.value == true)
	}

	private fun setYesNoText(
		toggleView: TextView,
		data: FormFieldEditData<Any?>,
		isChecked: Boolean
	) {
		// The text follows isChecked alone.
		toggleView.text = if (isChecked) "Yes" else "No"
	}

	/**
	 * Typing clears the error hint and restores the normal background. Padding is set again after
	 * each background change because setting a drawable background replaces the view's padding.
	 */
	private fun bindInputField(view: View, data: FormFieldEditData<Any?>, position: Int) {
		view.findViewById<ActiveIconView?>(R.id.action_button)?.visibility = View.GONE

		val editText = view.findViewById<EditText>(R.id.edit_item_value)
		val errorHint = view.findViewById<LinearLayout>(R.id.error_view)
		val sizeOfPadding = dpToPx(context, 10)

		attachTextListener(editText, position) { text, tag ->
			(tag as? Int)?.takeIf { it != -1 }?.let { updateTextValue(it, text, false, true) }
			errorHint.visibility = View.GONE
			editText.background = ContextCompat.getDrawable(context, R.drawable.input_round_bg)
			editText.setPadding(
				sizeOfPadding, sizeOfPadding, sizeOfPadding,
				sizeOfPadding
			)

			// When the row at the tagged position is named StudentHost, parkingSaved mirrors
			// whether the text is non-blank.
			if ((tag as? Int)?.takeIf { it != -1 }?.let { adapter?.getItem(it)?.name } == "StudentHost") {
				viewModel.parkingSaved.value = text.isNotEmpty() && text.isNotBlank()
			}
		}

		editText.setText(data.value as? String ?: "")

		editText.isEnabled = true
		editText.inputType = InputType.TYPE_CLASS_TEXT

		// An invalid row shows the required-field message with its label when isRequired is set,
		// and the format message otherwise.
		if (data.isValid) {
			errorHint.visibility = View.GONE
			editText.background = ContextCompat.getDrawable(context, R.drawable.input_round_bg)
		} else {
			errorHint.visibility = View.VISIBLE
			view.findViewById<TextView>(R.id.error_hint).text =
				if (data.isRequired) context.getString(R.string.error_hint_required_field, data.label)
				else context.getString(R.string.incorrect_format)
			editText.background = ContextCompat.getDrawable(context, R.drawable.input_round_bg_error)
		}

		editText.setPadding(sizeOfPadding, sizeOfPadding, sizeOfPadding, sizeOfPadding)
	}

	@SuppressLint("ClickableViewAccessibility")
	private fun bindTextAreaField(view: View, data: FormFieldEditData<Any?>, position: Int) {
		view.findViewById<ActiveIconView?>(R.id.action_button)?.visibility = View.GONE
		val editText = view.findViewById<EditText>(R.id.edit_item_value)
		val sizeOfPadding = dpToPx(context, 10)
		attachTextListener(editText, position) { text, tag ->
			(tag as? Int)?.takeIf { it != -1 }?.let { updateTextValue(it, text, false, true) }
			editText.setPadding(
				sizeOfPadding, sizeOfPadding, sizeOfPadding,
				sizeOfPadding
			)
		}

		editText.setText(data.value as? String ?: "")

		// Let the text area scroll instead of the surrounding list
		editText.setOnTouchListener { v, _ ->
			v.parent.requestDisallowInterceptTouchEvent(true)
			// Returning false lets the EditText still handle the touch itself.
			false
		}

		editText.setPadding(sizeOfPadding, sizeOfPadding, sizeOfPadding, sizeOfPadding)
	}

	/**
	 * Shows Pair.second as text. A tap opens the feature API's bottom sheet, and a pick with a
	 * non-null id and non-empty name changes data.value in place to Pair(id as Long, name) and
	 * replaces the row.
	 */
	private fun bindSearchField(view: View, data: FormFieldEditData<Any?>, position: Int) {
		val action = view.findViewById<ActiveIconView>(R.id.action_button)
		action.visibility = View.GONE

		val editText = view.findViewById<TextView>(R.id.edit_item_value)
		val errorHint = view.findViewById<LinearLayout>(R.id.error_view)
		val sizeOfPadding = dpToPx(context, 10)
		val value = data.value as? Pair<*, *>

		editText.text = value?.second as? String?
		editText.setOnClickListener {
			try {
				val sheet = ZenteZoFeatureApi.api.createBottomSheet { id, name ->
					if (id != null && !name.isNullOrEmpty()) {
						data.value = Pair(id.toLong(), name)
						setFieldAt(position, data, true)
					}
				}
				// When context is not a FragmentActivity, the manager is null and no sheet is
				// shown.
				val activity = context as? FragmentActivity
				val manager = activity?.supportFragmentManager
				manager?.let { sheet.show(it, "SearchSchoolSheetFragment") }
			} catch (e: Exception) {
				// The sheet is optional; failures to show it are ignored
			}
		}

		if (data.isValid) {
			errorHint.visibility = View.GONE
			editText.background = ContextCompat.getDrawable(context, R.drawable.input_round_bg)
		} else {
			errorHint.visibility = View.VISIBLE
			view.findViewById<TextView>(R.id.error_hint).text =
				if (data.isRequired) context.getString(R.string.error_hint_required_field, data.label)
				else context.getString(R.string.incorrect_format)
			editText.background = ContextCompat.getDrawable(context, R.drawable.input_round_bg_error)
		}

		editText.setPadding(sizeOfPadding, sizeOfPadding, sizeOfPadding, sizeOfPadding)
	}

	private fun bindReadOnlyField(view: View, data: FormFieldEditData<Any?>, position: Int) {
		val textView = view.findViewById<TextView>(R.id.edit_item_value)
		textView.text = data.value as? String ?: ""
	}

	private fun bindPhoneField(view: View, data: FormFieldEditData<Any?>, position: Int) {
		val editText = view.findViewById<EditText>(R.id.edit_item_value)
		// Read before attachTextListener sets the tag, so the pattern watcher below is added only
		// on the first bind of this EditText and is never stacked on recycled views.
		val isNewView = editText.tag == null
		val errorHint = view.findViewById<LinearLayout>(R.id.error_view)
		val sizeOfPadding = dpToPx(context, 10)

		attachTextListener(editText, position) { text, tag ->
			(tag as? Int)?.takeIf { it != -1 }?.let { updateTextValue(it, text, false, true) }
			errorHint.visibility = View.GONE
			editText.background = ContextCompat.getDrawable(context, R.drawable.input_round_bg)
			editText.setPadding(
				sizeOfPadding, sizeOfPadding, sizeOfPadding,
				sizeOfPadding
			)
		}

		editText.setText(data.value as? String ?: "")

		editText.isEnabled = true
		editText.inputType = InputType.TYPE_CLASS_PHONE
		// The pattern watcher is added after the update watcher, so it runs second on each change.
		if (isNewView) editText.addTextChangedListener(PatternTextWatcher(editText, "+# ###-###-####"))

		if (data.isValid) {
			errorHint.visibility = View.GONE
			editText.background = ContextCompat.getDrawable(context, R.drawable.input_round_bg)
		} else {
			errorHint.visibility = View.VISIBLE
			// Unlike plain inputs, the message depends on content: non-blank text gets the format
			// message, and empty text gets the required-field message.
			view.findViewById<TextView>(R.id.error_hint).text =
				if ((data.value as? String)?.isNotBlank() == true) context.getString(R.string.incorrect_format)
				else context.getString(R.string.error_hint_required_field, data.label)
			editText.background = ContextCompat.getDrawable(context, R.drawable.input_round_bg_error)
		}

		editText.setPadding(sizeOfPadding, sizeOfPadding, sizeOfPadding, sizeOfPadding)
	}

	/**
	 * Same flow as bindPhoneField with an email input type and no pattern watcher.
	 */
	private fun bindEmailField(view: View, data: FormFieldEditData<Any?>, position: Int) {
		val editText = view.findViewById<EditText>(R.id.edit_item_value)
		val errorHint = view.findViewById<LinearLayout>(R.id.error_view)
		val sizeOfPadding = dpToPx(context, 10)

		attachTextListener(editText, position) { text, tag ->
			(tag as? Int)?.takeIf { it != -1 }?.let { updateTextValue(it, text, false, true) }
			errorHint.visibility = View.GONE
			editText.background = ContextCompat.getDrawable(context, R.drawable.input_round_bg)
			editText.setPadding(
				sizeOfPadding, sizeOfPadding, sizeOfPadding,
				sizeOfPadding
			)
		}

		editText.setText(data.value as? String ?: "")
		editText.isEnabled = true
		editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

		if (data.isValid) {
			errorHint.visibility = View.GONE
			editText.background = ContextCompat.getDrawable(context, R.drawable.input_round_bg)
		} else {
			errorHint.visibility = View.VISIBLE
			view.findViewById<TextView>(R.id.error_hint).text =
				if ((data.value as? String)?.isNotBlank() == true) context.getString(R.string.incorrect_format)
				else context.getString(R.string.error_hint_required_field, data.label)
			editText.background = ContextCompat.getDrawable(context, R.drawable.input_round_bg_error)
		}

		editText.setPadding(sizeOfPadding, sizeOfPadding, sizeOfPadding, sizeOfPadding)
	}

	/**
	 * The value is Pair(selected key, option list). The spinner lists option values and preselects
	 * the value whose key matches, so keys "A","B" with values "Alpha","Beta" and first "B" select
	 * Beta.
	 */
	private fun bindDropdownField(view: View, data: FormFieldEditData<Any?>, position: Int) {
		val editBackground = view.findViewById<View>(R.id.edit_view)
		val errorHint = view.findViewById<LinearLayout>(R.id.error_view)
		val value = data.value as? Pair<*, *>
		val options = value?.second as? List<FormFieldOptionEntity>
		val optionKey = value?.first?.toString()
		val optionValue = options?.find { it.key == optionKey }?.value ?: ""
		val spinner = view.findViewById<Spinner>(R.id.edit_item_dropdown)

		// The first selection callback comes from setting up the spinner, not from the user
		spinner.tag = "initial"
		setupSpinner(
			enabled = data.isEnabled,
			spinner = spinner,
			key = optionValue,
			data = options?.map { it.value } ?: emptyList()
		) { item ->
			val option = options?.find { it?.value == item }
			val optionKey = option?.key
			// Runs on every callback, including the setup one, storing the chosen option's key in
			// Pair.first.
			updateTextValue(position, optionKey, false, true)
			if (spinner.tag == "initial") {
				spinner.tag = "initialized"
			} else {
				when (data.name) {
					"NonTraditionalFamily" -> {
						// toBoolean gives true only for "true" in any letter case; any other key,
						// or null, gives false.
						viewModel.saveSucceeded.value = optionKey.toBoolean()
					}

					"Visit" -> {
						viewModel.loading.value = optionKey.toBoolean()
					}

					"NumberOfTicket" -> {
						viewModel.nonTraditionalFamilySelection.value = optionKey
					}
				}
			}
		}

		if (data.isValid) {
			errorHint.visibility = View.GONE
		} else {
			errorHint.visibility = View.VISIBLE
		}

		// A disabled row always gets the disabled background even when invalid, while the error
		// hint still follows isValid.
		if (!data.isEnabled) {
			editBackground.background = ContextCompat.getDrawable(context, R.drawable.input_round_bg_disable)
		} else if (data.isValid) {
			editBackground.background = ContextCompat.getDrawable(context, R.drawable.input_round_bg)
		} else {
			view.findViewById<TextView>(R.id.error_hint).text =
				if (data.value.let { it as? String }?.isNotBlank() == true) {
					context.getString(R.string.incorrect_format)
				} else {
					context.getString(R.string.error_hint_required_field, data.label)
				}
			editBackground.background = ContextCompat.getDrawable(context, R.drawable.input_round_bg_error)
		}
	}

	/**
	 * Shows Pair.first as the label. The edit icon appears only when Pair.second is non-null, and
	 * the inner space takes its place otherwise.
	 */
	private fun bindEditableLabel(view: View, data: FormFieldEditData<Any?>, position: Int) {
		val valueLabel = view.findViewById<TextView>(R.id.edit_item_value)
		val icon = view.findViewById<ActiveIconView>(R.id.edit_icon)
		val innerSpace = view.findViewById<View>(R.id.inner_space)

		val value = data.value as? Pair<*, *>
		valueLabel.text = value?.first as? String

		val status = value?.second != null
		icon.visibility = if (status) View.VISIBLE else View.GONE
		innerSpace.visibility = if (status) View.GONE else View.VISIBLE

		// A tap on the row writes its name into statusMessage.
		view.setOnClickListener {
			viewModel.statusMessage.value = data.name
		}
	}
}
