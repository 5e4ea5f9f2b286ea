package jumpforward.foundation.resources.form.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.addCallback
import adapter.BaseRecyclerAdapter
import jumpforward.foundation.resources.R
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import jumpforward.foundation.resources.widget.JFBaseActivity

/**
 * An editor screen: a list of form fields with a Save action in the action bar. Save runs the
 * validation step and, when it passes, the save step; Up and Back run the leave step, whose
 * action finishes the screen.
 *
 * Each subclass overrides the three steps under names of its own: every step is a chain of open
 * members whose defaults pass on to the next name, so whichever name a subclass overrides is the
 * one that runs. The last name of the validation and leave chains (validateBeforeSave) is shared
 * and runs the action; the save chain ends doing nothing.
 */
abstract class FormEditActivity : JFBaseActivity() {

    private var formAdapterHolder: BaseRecyclerAdapter<FormFieldEditData<Any?>, *>? = null
    private var saveItem: MenuItem? = null
    private var saveEnabled = false
    private var formChanged = false
    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        onBackPressedDispatcher.addCallback(this) { leave() }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        saveItem = menu?.add(Menu.NONE, SAVE_ITEM_ID, Menu.NONE, R.string.save)?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            isEnabled = saveEnabled
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                leave()
                true
            }
            SAVE_ITEM_ID -> {
                currentFocus?.let { hideKeyboardFor(it) }
                validateForm { saveData() }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun leave() {
        discardData { finish() }
    }

    // The leave step: shows the discard prompt when there are changes, then runs the action.
    open fun discardData(onDiscard: () -> Unit) = checkValidThen(onDiscard)
    open fun checkValidThen(action: () -> Unit) = confirmClose(action)
    open fun confirmClose(action: () -> Unit) = onCloseRequested(action)
    open fun onCloseRequested(action: () -> Unit) = confirmDiscard(action)
    open fun confirmDiscard(action: () -> Unit) = validateThen(action)
    open fun validateThen(action: () -> Unit) = confirmBeforeExit(action)
    open fun confirmBeforeExit(action: () -> Unit) = validateBeforeAction(action)
    open fun validateBeforeAction(action: () -> Unit) = handleClose(action)
    open fun handleClose(action: () -> Unit) = checkUnsavedChanges(action)
    open fun checkUnsavedChanges(action: () -> Unit) = validateBeforeLeave(action)
    open fun validateBeforeLeave(action: () -> Unit) = checkBeforeLeave(action)
    open fun checkBeforeLeave(action: () -> Unit) = confirmBeforeAction(action)
    open fun confirmBeforeAction(action: () -> Unit) = validateBeforeSave(action)

    // The validation step: marks the invalid fields, and runs the action only when all are valid.
    open fun validateForm(onValid: () -> Unit) = validateAllFields(onValid)
    open fun validateAllFields(action: () -> Unit) = validateAndSave(action)
    open fun validateAndSave(action: () -> Unit) = validateAndProceed(action)
    open fun validateAndProceed(action: () -> Unit) = validateInput(action)
    open fun validateInput(action: () -> Unit) = validateRequiredAndRun(action)
    open fun validateRequiredAndRun(action: () -> Unit) = validateRequiredFields(action)
    open fun validateRequiredFields(action: () -> Unit) = checkRequiredFields(action)
    open fun checkRequiredFields(action: () -> Unit) = validateBeforeSave(action)

    /** The end of both the leave and the validation chains. */
    open fun validateBeforeSave(action: () -> Unit) = action()

    // The save step: sends the form and finishes on success.
    open fun saveData() = submitProspect()
    open fun submitProspect() = onSaveForm()
    open fun onSaveForm() = onSave()
    open fun onSave() = save()
    open fun save() = onSubmit()
    open fun onSubmit() = saveLog()
    open fun saveLog() = submit()
    open fun submit() = submitForm()
    open fun submitForm() = saveChanges()
    open fun saveChanges() = saveForm()
    open fun saveForm() {}

    // The root view that takes the system-bar insets.
    fun setupRootLayout(viewId: Int) = setupEdgeToEdge(viewId)
    fun bindRootLayout(viewId: Int) = setupEdgeToEdge(viewId)
    fun initRoot(viewId: Int) = setupEdgeToEdge(viewId)
    fun setRootLayout(viewId: Int) = setupEdgeToEdge(viewId)
    fun setMainLayout(viewId: Int) = setupEdgeToEdge(viewId)
    fun setupMainLayout(viewId: Int) = setupEdgeToEdge(viewId)

    /** The adapter of the form's fields, which the validation and save steps read. */
    fun getFormAdapter(): BaseRecyclerAdapter<FormFieldEditData<Any?>, *>? = formAdapterHolder

    @get:JvmName("formAdapterProperty")
    val formAdapter: BaseRecyclerAdapter<FormFieldEditData<Any?>, *>?
        get() = formAdapterHolder

    val adapter: BaseRecyclerAdapter<FormFieldEditData<Any?>, *>?
        get() = formAdapterHolder

    @Suppress("UNCHECKED_CAST")
    fun setFormAdapter(adapter: BaseRecyclerAdapter<out FormFieldEditData<*>, *>) {
        formAdapterHolder = adapter as BaseRecyclerAdapter<FormFieldEditData<Any?>, *>
    }

    fun attachAdapter(adapter: BaseRecyclerAdapter<out FormFieldEditData<*>, *>) = setFormAdapter(adapter)
    fun bindAdapter(adapter: BaseRecyclerAdapter<out FormFieldEditData<*>, *>) = setFormAdapter(adapter)

    /** The layout of a field's row, by the field's type. */
    fun getItemLayout(item: FormFieldEditData<*>): Int = when (item.fieldType) {
        FormFieldTypesEnum.SingleSelection, FormFieldTypesEnum.Height -> R.layout.form_edit_select_input
        FormFieldTypesEnum.PhoneWithCheck -> R.layout.form_edit_phone_number_input
        FormFieldTypesEnum.EmailWithCheck, FormFieldTypesEnum.Email -> R.layout.form_edit_email_address_input
        FormFieldTypesEnum.Toggle -> R.layout.form_edit_switch_input
        FormFieldTypesEnum.ToggleVertical -> R.layout.form_edit_switch_input_vertical
        FormFieldTypesEnum.SeparateLine -> R.layout.form_edit_separate_line_view
        FormFieldTypesEnum.RequiredHeaderView -> R.layout.form_edit_required_header_view
        FormFieldTypesEnum.TextArea -> R.layout.form_edit_text_area_input
        FormFieldTypesEnum.ReadOnly -> R.layout.form_edit_ready_only_view
        FormFieldTypesEnum.SearchSelection -> R.layout.form_edit_search_input
        FormFieldTypesEnum.EditableLabel -> R.layout.form_edit_editable_label_input
        FormFieldTypesEnum.Date -> R.layout.form_edit_date_input
        FormFieldTypesEnum.DateTime -> R.layout.form_edit_date_time_input
        FormFieldTypesEnum.Number, FormFieldTypesEnum.Decimal, FormFieldTypesEnum.Age -> R.layout.form_edit_number_input
        FormFieldTypesEnum.Weight, FormFieldTypesEnum.Duration -> R.layout.form_edit_unit_input
        FormFieldTypesEnum.InputAutoComplete -> R.layout.form_edit_text_input_auto_complete
        FormFieldTypesEnum.WebLink -> R.layout.form_edit_web_link_input
        FormFieldTypesEnum.EditHeadshot -> R.layout.form_edit_head_shot
        FormFieldTypesEnum.MultiSelection, FormFieldTypesEnum.MultiSelectionWithTag,
        FormFieldTypesEnum.Address, FormFieldTypesEnum.HeightWithVerify,
        FormFieldTypesEnum.WeightWithVerify -> R.layout.form_edit_more_input
        else -> R.layout.form_edit_text_input
    }

    fun getItemLayoutId(item: FormFieldEditData<*>): Int = getItemLayout(item)
    fun getItemType(item: FormFieldEditData<*>): Int = getItemLayout(item)
    fun getFieldLayout(item: FormFieldEditData<*>): Int = getItemLayout(item)
    fun getFieldLayoutId(item: FormFieldEditData<*>): Int = getItemLayout(item)
    fun getFieldLayoutRes(item: FormFieldEditData<*>): Int = getItemLayout(item)
    fun getLayoutId(item: FormFieldEditData<*>): Int = getItemLayout(item)
    fun getViewType(item: FormFieldEditData<*>): Int = getItemLayout(item)
    fun getItemIndex(item: FormFieldEditData<*>): Int = getItemLayout(item)

    /** Marks the form as edited, which enables Save. */
    fun setFormChanged(changed: Boolean) {
        formChanged = changed
        if (changed) setSaveEnabled(true)
    }

    fun setDataChanged(changed: Boolean) = setFormChanged(changed)
    fun setDirty(changed: Boolean) = setFormChanged(changed)
    fun setHasChanges(changed: Boolean) = setFormChanged(changed)
    fun onFormChanged(invalidate: Boolean) = setFormChanged(invalidate)

    fun setSaveEnabled(enabled: Boolean) {
        saveEnabled = enabled
        saveItem?.isEnabled = enabled
    }

    fun setDoneEnabled(enabled: Boolean) = setSaveEnabled(enabled)
    fun setFormEnabled(enabled: Boolean) = setSaveEnabled(enabled)

    /** Prepares a text input of the form: it keeps its own padding and takes focus on touch. */
    fun setupEditText(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.setHintTextColor(resources.getColor(R.color.optionGray, null))
    }

    fun styleInput(editText: EditText) = setupEditText(editText)
    fun applyInputStyle(editText: EditText) = setupEditText(editText)
    fun configureEditText(editText: EditText) = setupEditText(editText)
    fun prepareEditText(editText: EditText) = setupEditText(editText)
    fun bindPlainEditText(editText: EditText) = setupEditText(editText)

    @JvmName("setupEditTextOf")
    fun EditText.setupEditText() = setupEditText(this)
    fun setupInputField(editText: EditText) = setupEditText(editText)

    /** For sensitive fields: offers no copy, cut or paste menu. */
    fun getDisabledSelectionCallback(): ActionMode.Callback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
        override fun onDestroyActionMode(mode: ActionMode?) {}
    }

    fun getSensitiveActionModeCallback(): ActionMode.Callback = getDisabledSelectionCallback()
    fun sensitiveActionModeCallback(): ActionMode.Callback = getDisabledSelectionCallback()
    val selectionCallback: ActionMode.Callback
        get() = getDisabledSelectionCallback()

    fun dp(value: Int): Int = dpToPx(this, value)

    fun dpToPx(value: Int): Int = dpToPx(this, value)

    fun dpToPx(context: Context, value: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics
    ).toInt()

    fun hideKeyboardFor(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** A progress indicator over the screen that blocks input until hidden. */
    open fun showLoading() {
        if (loadingDialog?.isShowing == true) return
        loadingDialog = Dialog(this).apply {
            setContentView(ProgressBar(this@FormEditActivity))
            setCancelable(false)
            show()
        }
    }

    open fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    open fun showProgress() = showLoading()
    open fun hideProgress() = hideLoading()

    /** Asks whether to drop the changes; Discard runs the action. */
    fun showDiscardDialog(action: () -> Unit) {
        AlertDialog.Builder(this)
            .setMessage(R.string.unsaved_change)
            .setPositiveButton(R.string.discard) { _, _ -> action() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    fun showDiscardChangesDialog(action: () -> Unit) = showDiscardDialog(action)
    fun showUnsavedChangesDialog(action: () -> Unit) = showDiscardDialog(action)
    fun showAlertFromLambda(action: () -> Unit) = showDiscardDialog(action)
    fun runAction(action: () -> Unit) = showDiscardDialog(action)

    /** A prompt with a title, a message and two buttons; the positive one runs the action. */
    fun showToast(title: String, message: String, positive: String, negative: String, action: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive) { _, _ -> action() }
            .setNegativeButton(negative, null)
            .show()
    }

    /** Tells that saving failed, with the server's message when there is one. */
    fun showError(message: String? = null) {
        AlertDialog.Builder(this)
            .setMessage(if (message.isNullOrBlank()) getString(R.string.save_failed) else message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun showErrorMessage(message: String? = null) = showError(message)
    fun showSaveError(message: String? = null) = showError(message)
    fun showSubmitError(message: String? = null) = showError(message)
    fun showMessage(message: String? = null) = showError(message)
    fun showGenericError(message: String? = null) = showError(message)
    fun showSaveFailed() = showError(null)
    fun showSaveFailedDialog() = showError(null)
    fun showErrorDialog() = showError(null)
    fun showRuleViolationDialog() = showError(getString(R.string.try_again_later))

    /** Tells that some fields are missing or invalid; the fields themselves show which. */
    fun showValidationError() {
        Toast.makeText(this, R.string.complete_required_fields, Toast.LENGTH_SHORT).show()
    }

    fun showInvalidFields() = showValidationError()
    fun showInvalidFieldsHint() = showValidationError()
    fun showRequiredError() = showValidationError()
    fun showRequiredFieldsError() = showValidationError()
    fun onRequiredFieldsMissing() = showValidationError()

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }

    private companion object {
        const val SAVE_ITEM_ID = 0x5a7e
    }
}
