/*
 * Provides the screen for adding or editing a recruit's club, or deleting one, as a form of typed
 * fields shown in a RecyclerView. The club arrives as JSON in the launching intent, and its
 * presence plus a boolean extra choose ADD or EDIT mode. The view model turns the club into form
 * fields, and each row is bound according to its field type. Every text change writes back into
 * the form adapter's item at the row's position. Validation, save and delete all run through the
 * view model's LiveData, and each success finishes the activity with one of the RESULT_ codes.
 */
package jumpforward.feature.tortarex.ui.tabs.schoolclub

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import adapter.HeaderFooterRecyclerAdapter
import app.tortarex.api.AddressRemoteSource
import app.tortarex.api.ClubRemoteSource
import app.base.ValueObserver
import app.dialogs.ProgressDialogs
import app.download.ApiHelper
import androidx.core.content.ContextCompat
import app.viewmodel.AddressRepoParamsFactory
import com.google.gson.Gson
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.feature.tortarex.data.entity.RecruitClubEntity
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import jumpforward.foundation.resources.form.view.FormEditActivity
import jumpforward.foundation.resources.widget.ActiveIconView
import tortarex.model.TortaRexParams
import app.prospect.remote.ProspectAddressRepository
import app.prospect.remote.ProspectClubDataRepository
import session.SessionStore
import app.textinput.PatternTextWatcher
import zx.FormValidator
import app.preference.listener.ProfileClubEditViewModel

/**
 * Builds on FormEditActivity, which holds the form adapter and the save action. Subclass hooks
 * such as validateAllFields and submitForm drive validation and saving here.
 */
internal class EditClubActivity : FormEditActivity() {
    /**
     * emptyView and deleteClubButtonView form the footer, which appears only in EDIT mode while
     * the keyboard is closed.
     */
    private lateinit var emptyView: View
    private lateinit var deleteClubButtonView: LinearLayout
    private lateinit var deleteClubButton: TextView
    private lateinit var clubListView: RecyclerView
    private lateinit var progressBar: ProgressBar

    /**
     * Decoded once from the EXTRA_CLUB_ENTITY JSON string. It is null when the extra is absent, as
     * when a club is being added.
     */
    private val clubEntity: RecruitClubEntity? by lazy {
        intent?.getStringExtra(EXTRA_CLUB_ENTITY)?.let { jsonEntity ->
            Gson().fromJson(jsonEntity, RecruitClubEntity::class.java)
        }
    }
    /**
     * A missing extra defaults to false, so the screen opens in EDIT mode unless the caller asks
     * for ADD.
     */
    private val isAddClub: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_ADD_CLUB, false)
    }
    /**
     * Falls back to -1 when the intent or the extra is missing, and that -1 is still passed into
     * the profile params.
     */
    private val recruitId: Long by lazy { intent?.getLongExtra(EXTRA_RECRUIT_ID, -1) ?: -1 }

    /**
     * Recomputed on every read from isAddClub.
     */
    private val mode: ClubEditMode get() = if (this.isAddClub) ClubEditMode.ADD else ClubEditMode.EDIT
    private lateinit var viewModel: ProfileClubEditViewModel

    private var rootView: ViewGroup? = null
    /**
     * Guards against registering globalLayoutListener twice, and tells onDestroy whether there is
     * a listener to remove.
     */
    private var layoutListenerAdded = false

    // Hide the footer views while the keyboard is open or when adding a club
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        rootView?.apply {
            // Inside apply, rootView resolves to the receiver's own root view, not the activity
            // property. The difference is therefore the window root height minus this layout's
            // height, which grows while the soft keyboard takes up space.
            val heightDiff = rootView.height - height
            val estimatedKeyboardHeight = rootView.height * 0.2
            // For example, a root height of 2000 px gives a threshold of 400 px, and a layout
            // height of 1500 px gives a difference of 500 px, so the footer is hidden. In ADD mode
            // it stays hidden whatever the height.
            if (heightDiff > estimatedKeyboardHeight || mode != ClubEditMode.EDIT) {
                emptyView.visibility = View.GONE
                deleteClubButtonView.visibility = View.GONE
            } else {
                emptyView.visibility = View.VISIBLE
                deleteClubButtonView.visibility = View.VISIBLE
            }
        }
    }

    private enum class ClubEditMode { ADD, EDIT }

    /**
     * Wires up the club and address repositories and the session-based params. ViewModelProvider
     * returns the same ProfileClubEditViewModel instance across configuration changes of this
     * activity.
     */
    private fun initViewModel(recruitId: Long) {
        val clubRemote = ClubRemoteSource(this, ApiHelper())
        val clubRepository = ProspectClubDataRepository(clubRemote)
        val addressRemote = AddressRemoteSource(this, ApiHelper())
        val addressRepository = ProspectAddressRepository(addressRemote)
        val store = SessionStore
        // A null session hash key becomes an empty string here rather than failing.
        val profileParams = TortaRexParams(store.sessionHashKey.orEmpty(), store.sportId, recruitId)
        viewModel = ViewModelProvider(this, AddressRepoParamsFactory(clubRepository, addressRepository, profileParams)).get(
            ProfileClubEditViewModel::class.java)
    }

    /**
     * Must run after setContentView so that R.id.rootLayout exists. The listener first fires on a
     * later layout pass, by which point initViews has set the lateinit footer views it touches.
     */
    private fun setupRootLayoutListener() {
        if (layoutListenerAdded) return
        rootView = findViewById<View>(R.id.rootLayout) as ViewGroup
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        layoutListenerAdded = true
    }

    companion object {
        /**
         * EXTRA_CLUB_ENTITY carries the club as a Gson JSON string, and EXTRA_ADD_CLUB selects ADD
         * mode.
         */
        const val EXTRA_CLUB_ENTITY = "club_entity"
        const val EXTRA_ADD_CLUB = "add_club"
        /**
         * Passed to setResult before finish. The caller tells added, edited and deleted outcomes
         * apart by these codes.
         */
        const val RESULT_ADDED = 100
        const val RESULT_EDITED = 101
        const val RESULT_DELETED = 102
        const val EXTRA_RECRUIT_ID = "recruit_id"
    }

    /**
     * Sets the title by mode, looks up the views, and sets the footer's starting visibility before
     * any layout pass runs the keyboard listener.
     */
    private fun initViews() {
        val titleId = when (mode) {
            ClubEditMode.ADD -> R.string.title_add_club
            ClubEditMode.EDIT -> R.string.title_edit_club
        }
        setTitle(titleId)

        emptyView = findViewById(R.id.empty_view)
        deleteClubButtonView = findViewById(R.id.delete_club_button_view)
        deleteClubButton = findViewById(R.id.delete_club_button)
        clubListView = findViewById(R.id.club_mitavel_view)
        progressBar = findViewById(R.id.progress_bar)

        emptyView.visibility = if (mode == ClubEditMode.EDIT) View.VISIBLE else View.GONE
        deleteClubButtonView.visibility = if (mode == ClubEditMode.EDIT) View.VISIBLE else View.GONE

        deleteClubButton.setOnClickListener {
            // Does nothing when there is no entity or it has no ClubId, as in ADD mode.
            clubEntity?.ClubId?.let { showDeleteConfirm(it.toInt()) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // Turns saving on as soon as the menu is built, without waiting for an edit.
        setSaveEnabled(true)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener only if setupRootLayoutListener registered it, so a later layout
        // cannot touch this finished activity's views.
        if (layoutListenerAdded) {
            rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    private fun showDeleteConfirm(clubId: Int) {
        // A preferred club cannot be deleted here. The user only gets an explanation with an OK
        // button, and no request is sent.
        if (clubEntity?.IsPreferred == true) {
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.delete_preferred_club_alert))
                .setNegativeButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        } else {
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.delete_club_alert))
                .setPositiveButton(R.string.delete) { _, _ ->
                    deleteClub(clubId)
                }
                .setNegativeButton(R.string.no) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Shows a progress dialog that never times out, so it stays until the delete result dismisses
     * it.
     */
    private fun deleteClub(clubId: Int) {
        val deleteProgress = ProgressDialogs.showTimed(
            this,
            getString(R.string.deleting),
            duration = ProgressDialogs.Factory.Duration.INFINITE
        )
        // The view model's result is a pair of a success flag and a message. Success finishes with
        // RESULT_DELETED, and failure shows the message in an alert while the screen stays open.
        viewModel.loadStateName(clubId).observe(this,
            ValueObserver { state ->
                deleteProgress.dismiss()
                if (state.first) {
                    setResult(RESULT_DELETED)
                    finish()
                } else {
                    AlertDialog.Builder(this)
                        .setMessage(state.second)
                        .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
            }
        )
    }

    /**
     * The order matters: the content view comes before every view lookup, and the view model comes
     * before setupClubList, which reads its form fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_club)
        setupRootLayout(R.id.rootLayout)
        initViewModel(recruitId)
        setupRootLayoutListener()
        initViews()
        setupClubList()
    }

    private fun setupClubList() {
        // Hands over the entity, possibly null in ADD mode, before asking the view model for the
        // form fields.
        viewModel.setClub(clubEntity)
        val fields = viewModel.getFormFields()

        // Each row's layout comes from the base class's getItemLayout, and binding is routed to
        // bindFormItem together with the row position.
        val adapterFields = HeaderFooterRecyclerAdapter(
            items = fields,
            bindView = { item -> getItemLayout(item) },
            bindAction = { view, item, position ->
                bindFormItem(view, item, position)
            }
        )
        setFormAdapter(adapterFields)
        clubListView.setAdapter(getFormAdapter())
    }

    /**
     * Sets the label and required marker shared by all rows, then dispatches on the field type.
     * Any type without its own binder falls through to the plain text binder.
     */
    private fun bindFormItem(itemView: View, field: FormFieldEditData<*>, position: Int) {
        // Set label and required indicator
        itemView.findViewById<TextView>(R.id.edit_item_label)?.apply {
            text = field.label
        }
        itemView.findViewById<TextView>(R.id.edit_item_required)?.apply {
            visibility = if (field.isRequired) View.VISIBLE else View.GONE
        }

        // Bind value and input logic
        when (field.fieldType) {
            FormFieldTypesEnum.PhoneWithCheck -> bindPhoneField(itemView, field, position)
            FormFieldTypesEnum.EmailWithCheck -> bindEmailField(itemView, field, position)
            FormFieldTypesEnum.InputAutoComplete -> bindAutoCompleteField(itemView, field, position)
            else -> bindTextField(itemView, field, position)
        }
    }

    /**
     * Binds a plain text row. The watcher keeps the adapter item in sync, and the field's isValid
     * flag decides the error styling drawn at bind time.
     */
    private fun bindTextField(itemView: View, field: FormFieldEditData<*>, position: Int) {
        val actionButton = itemView.findViewById<ActiveIconView>(R.id.action_button)
        actionButton.visibility = View.GONE
        val clubEditText = itemView.findViewById<EditText>(R.id.edit_item_value)
        applyInputStyle(clubEditText)
        val errorView = itemView.findViewById<LinearLayout>(R.id.error_view)
        val padding = dpToPx(this, 10)
        // The row position is stored as the EditText's tag, so a recycled view reports edits for
        // the position it is currently bound to rather than an earlier one.
        attachTagWatcher(
            clubEditText,
            position
        ) { input, tag ->
            val position = tag as? Int ?: -1
            if (position != -1) {
                updateFieldValue(position, input)
            }
            errorView.visibility = View.GONE
            clubEditText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            clubEditText.setPadding(padding, padding, padding, padding)
        }
        // This setText fires the watcher attached above, which rewrites the item at this position
        // with its current text and marks it valid. The error styling below still follows the
        // field object passed in.
        clubEditText.setText(field.value as? String? ?: "")
        clubEditText.isEnabled = true
        // The input type is set on every bind, because a recycled view may last have been bound as
        // an email or phone row.
        clubEditText.inputType = InputType.TYPE_CLASS_TEXT

        // Validation UI
        if (field.isValid) {
            errorView.visibility = View.GONE
            clubEditText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorView.visibility = View.VISIBLE
            val errorHint = itemView.findViewById<TextView>(R.id.error_hint)
            if (field.isRequired) {
                // Not valid and required gives the required-field hint with the label. Otherwise
                // the row gets the generic format hint.
                errorHint.text = getString(R.string.error_hint_required_field, field.label)
            } else {
                errorHint.text = getString(R.string.incorrect_format)
            }
            clubEditText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }
        // The padding is applied again after the background changes, since a new background
        // drawable can replace the view's padding.
        clubEditText.setPadding(padding, padding, padding, padding)
    }

    /**
     * Only the first call for a given EditText, when its tag is still null, adds a TextWatcher.
     * Every call then replaces the tag, so each view keeps exactly one watcher from this method,
     * and that watcher reads the latest tag when it fires.
     */
    private fun attachTagWatcher(editText: EditText, tag: Any, onTextChanged: (String, Any) -> Unit) {
        if (editText.tag == null) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    onTextChanged(s.toString(), editText.tag)
                }
            })
        }
        editText.tag = tag
    }

    /**
     * Works like bindTextField, but with the email keyboard variation and a required-field message
     * that depends on whether the value is empty.
     */
    private fun bindEmailField(itemView: View, field: FormFieldEditData<*>, position: Int) {
        val clubEditText = itemView.findViewById<EditText>(R.id.edit_item_value)
        applyInputStyle(clubEditText)
        if (field.isSensitive) {
            // Sensitive fields get the base class's selection action-mode callback.
            clubEditText.customSelectionActionModeCallback = getSensitiveActionModeCallback()
        }
        val errorView = itemView.findViewById<LinearLayout>(R.id.error_view)
        val padding = dpToPx(this, 10)
        attachTagWatcher(
            clubEditText,
            position
        ) { input, tag ->
            val position = tag as? Int ?: -1
            if (position != -1) {
                updateFieldValue(position, input)
            }
            errorView.visibility = View.GONE
            clubEditText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            clubEditText.setPadding(padding, padding, padding, padding)
        }
        clubEditText.setText(field.value as? String? ?: "")
        clubEditText.isEnabled = true
        clubEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        val actionButton = itemView.findViewById<ActiveIconView>(R.id.action_button)
        actionButton.visibility = View.GONE

        // Validation UI
        if (field.isValid) {
            errorView.visibility = View.GONE
            clubEditText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorView.visibility = View.VISIBLE
            val errorHint = itemView.findViewById<TextView>(R.id.error_hint)
            if (field.isRequired) {
                // A required email that is invalid and empty gets the required-field hint. A
                // non-empty one is taken as badly formatted.
                if ((field.value as String).isEmpty()) {
                    errorHint.text = getString(R.string.error_hint_required_field, field.label)
                } else {
                    errorHint.text = getString(R.string.incorrect_format)
                }
            } else {
                errorHint.text = getString(R.string.incorrect_format)
            }
            clubEditText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }
        clubEditText.setPadding(padding, padding, padding, padding)
    }

    /**
     * Works like the email binder, with the phone keyboard and an input mask added on top of the
     * position watcher.
     */
    private fun bindPhoneField(itemView: View, field: FormFieldEditData<*>, position: Int) {
        val clubEditText = itemView.findViewById<EditText>(R.id.edit_item_value)
        applyInputStyle(clubEditText)
        val errorView = itemView.findViewById<LinearLayout>(R.id.error_view)
        val padding = dpToPx(this, 10)
        attachTagWatcher(
            clubEditText,
            position
        ) { input, tag ->
            val position = tag as? Int ?: -1
            if (position != -1) {
                updateFieldValue(position, input)
            }
            errorView.visibility = View.GONE
            clubEditText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
            clubEditText.setPadding(padding, padding, padding, padding)
        }
        clubEditText.setText(field.value as? String? ?: "")
        clubEditText.isEnabled = true
        clubEditText.inputType = InputType.TYPE_CLASS_PHONE

        // Phone mask watcher
        (clubEditText.getTag(R.id.edit_item_value) as? TextWatcher)?.let { clubEditText.removeTextChangedListener(it) }
        // The mask watcher is attached after setText, so the text loaded at bind time does not
        // pass through it.
        val patternWatcher = PatternTextWatcher(clubEditText, "+# ###-###-####")
        clubEditText.setTag(R.id.edit_item_value, patternWatcher)
        clubEditText.addTextChangedListener(patternWatcher)

        // Hide action button
        val actionButton = itemView.findViewById<ActiveIconView>(R.id.action_button)
        actionButton.visibility = View.GONE

        // Validation UI
        if (field.isValid) {
            errorView.visibility = View.GONE
            clubEditText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorView.visibility = View.VISIBLE
            val errorHint = itemView.findViewById<TextView>(R.id.error_hint)
            if (field.isRequired) {
                if ((field.value as String).isEmpty()) {
                    errorHint.text = getString(R.string.error_hint_required_field, field.label)
                } else {
                    errorHint.text = getString(R.string.incorrect_format)
                }
            } else {
                errorHint.text = getString(R.string.incorrect_format)
            }
            clubEditText.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }
        clubEditText.setPadding(padding, padding, padding, padding)
    }

    /**
     * Binds a picker row whose value is a Pair: first is the stored selection and second is the
     * list of KeyValueData options. Users see and type option Keys, while the row stores the
     * matching Value.
     */
    private fun bindAutoCompleteField(itemView: View, field: FormFieldEditData<*>, position: Int) {
        val autoCompleteInput = itemView.findViewById<AutoCompleteTextView>(R.id.edit_item_value)
        val errorView = itemView.findViewById<LinearLayout>(R.id.error_view)
        val padding = dpToPx(this, 10)
        // Extract value and data
        val value = field.value as? Pair<*, *>
        val data = (value?.second as? List<*>)?.map { it as KeyValueData } ?: emptyList()
        val currentKey = value?.first?.toString()
        // Maps the stored Value back to its display Key. For example, with the options [Key
        // "Alpha", Value "A1"] and a stored first of "A1", the input shows "Alpha". With no match
        // it shows nothing.
        val selectedEntry = data.find { it.Value == currentKey }
        val selectedKey = selectedEntry?.Key ?: ""

        // If data is empty, try to load suggestions asynchronously
        if (data.isEmpty()) {
            loadSuggestions(
                autoCompleteInput,
                errorView,
                value?.first?.toString(),
                position
            )
        } else {
            val autoCompleteValues = data.map { it.Key }
            // Picking or typing an exact Key stores that option's Value. Text that matches no Key
            // stores an empty string and leaves the error look as it was.
            setupAutoComplete(autoCompleteInput, selectedKey, autoCompleteValues) { selectedKey ->
                val entry = data.find { it.Key == selectedKey }
                val selectedValue = entry?.Value as? String
                updateFieldValue(position, selectedValue ?: "")
                if (entry?.Value != null) {
                    errorView.visibility = View.GONE
                    autoCompleteInput.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
                }
                autoCompleteInput.setPadding(padding, padding, padding, padding)
            }
        }

        // Validation UI
        if (field.isValid) {
            errorView.visibility = View.GONE
            autoCompleteInput.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            errorView.visibility = View.VISIBLE
            val errorHint = itemView.findViewById<TextView>(R.id.error_hint)
            if (field.isRequired) {
                // A required picker shows the required hint only when the selection is null. An
                // empty-string selection gets the invalid-state hint.
                val currentValue = (field.value as? Pair<*, *>?)?.first as String?
                if (currentValue == null) {
                    errorHint.text = getString(R.string.error_hint_required_field, field.label)
                } else {
                    errorHint.text = getString(R.string.incorrect_state)
                }
            } else {
                errorHint.text = getString(R.string.incorrect_state)
            }
            autoCompleteInput.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }
        autoCompleteInput.setPadding(padding, padding, padding, padding)
    }

    /**
     * Disables the whole form and shows the progress bar while the states load. On success the
     * suggestions are wired up the same way as bundled options, while on failure the form is only
     * re-enabled and the input gets no adapter.
     */
    private fun loadSuggestions(autoCompleteInput: AutoCompleteTextView, errorView: LinearLayout, currentValue: Any?, position: Int) {
        progressBar.visibility = View.VISIBLE
        setFormEnabled(false)
        viewModel.loadStates().observe(this, ValueObserver { state ->
            progressBar.visibility = View.GONE
            setFormEnabled(true)
            if (state.first && state.second != null) {
                val suggestions = state.second!!
                // currentValue is the stored first of the pair, so it is matched against Value to
                // find the Key to show.
                val selectedEntry = suggestions.find { it.Value == currentValue }
                val selectedKey = selectedEntry?.Key ?: ""
                setupAutoComplete(autoCompleteInput, selectedKey,
                    suggestions.map { it.Key ?: "" } ,
                    onItemSelected =  { selectedKey ->
                        val entry = suggestions.find { it.Key == selectedKey }
                        val selectedValue = entry?.Value as? String
                        updateFieldValue(position, selectedValue ?: "")
                        if (entry?.Value != null) {
                            errorView.visibility = View.GONE
                            autoCompleteInput.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
                        }
                        val padding = dpToPx(this, 10)
                        autoCompleteInput.setPadding(padding, padding, padding, padding)
                    }
                )
            }
        })
    }

    /**
     * Writes text back into the adapter item. A String value is replaced outright, while for a
     * Pair only first is replaced and the option list in second is kept. Items of any other value
     * type, null included, stay as they are.
     */
    internal fun updateFieldValue(position: Int, value: String?, sendNotification: Boolean = false, valid: Boolean = true) {
        // If the field is a String type:
        val item = getFormAdapter()?.getItem(position)
        val currentValue = item?.value
        if (item != null && currentValue is String) {
            getFormAdapter()?.setItem(
                position,
                item.copy(
                    value = value,
                    isValid = valid
                ), notifyChange = sendNotification
            )
            // If the field is a Pair
        } else if (item != null && item.value is Pair<*, *>) {
            // The cast is unchecked, and only first is assumed to hold a nullable String.
            @Suppress("UNCHECKED_CAST")
            val values = item.value as Pair<String?, *>
            getFormAdapter()?.setItem(
                position,
                item.copy(
                    value = values.copy(first = value),
                    isValid = valid
                ), notifyChange = sendNotification
            )
        }
        // Saving is enabled after every call, even when no item matched.
        setSaveEnabled(true)
    }

    /**
     * Checks every row and stores each result with notification on. The action runs only if all
     * rows pass, and otherwise the error is shown and the whole list redrawn so that each row's
     * error styling updates.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun validateAllFields(action: () -> Unit) {
        var allValid = true
        getFormAdapter()?.getItems()?.forEachIndexed { idx, item ->
            val field = item as FormFieldEditData<*>
            when (field.fieldType) {
                FormFieldTypesEnum.PhoneWithCheck -> {
                    // Rows whose value is not a String are skipped and do not affect allValid.
                    val phone = field.value as? String ?: return@forEachIndexed
                    val isValid = if (phone.isNotEmpty() && phone.isNotBlank()) {
                        // A non-blank phone must match FormValidator's phone pattern, and a blank
                        // one always fails, required or not.
                        FormValidator.validator.matches(phone, FormValidator.InputType.PhoneNumber)
                    } else {
                        false
                    }
                    updateFieldValue(idx, field.value as? String, sendNotification = true, valid = isValid)
                    if (!isValid) allValid = false

                }

                FormFieldTypesEnum.EmailWithCheck -> {
                    val email = field.value as? String ?: return@forEachIndexed
                    val isValid = if (email.isNotEmpty() && email.isNotBlank()) {
                        FormValidator.validator.matches(email, FormValidator.InputType.EmailAddress)
                    } else {
                        false
                    }
                    updateFieldValue(idx, field.value as? String, sendNotification = true, valid = isValid)
                    if (!isValid) allValid = false

                }

                // A picker row passes when its selected first is neither null nor empty. The
                // options themselves are not checked.
                FormFieldTypesEnum.InputAutoComplete -> {
                    // Required check only
                    val selected = (field.value as? Pair<*, *>)?.first as String?
                    val isValid = !selected.isNullOrEmpty()
                    updateFieldValue(idx, (field.value as? Pair<*, *>)?.first as String?, sendNotification = true, valid = isValid)
                    if (!isValid) allValid = false
                }

                else -> {
                    val inputText = field.value as? String ?: return@forEachIndexed
                    // Any other String row must be non-blank, whether or not it is marked
                    // required.
                    val isValid = inputText.isNotBlank() && inputText.isNotEmpty()
                    updateFieldValue(idx, field.value as? String, sendNotification = true, valid = isValid)
                    if (!isValid) allValid = false
                }
            }
        }
        if (allValid)
            action()
        else {
            showValidationError()
            getFormAdapter()?.notifyDataSetChanged()
        }
    }

    /**
     * Decodes the entity from the intent again and lets the view model compare it with the current
     * form items. Changes route the action through the unsaved-changes dialog, and otherwise it
     * runs at once.
     */
    override fun validateBeforeSave(action: () -> Unit) {
        val entity = intent?.getStringExtra(EXTRA_CLUB_ENTITY)?.let { jsonEntity ->
            Gson().fromJson(jsonEntity, RecruitClubEntity::class.java)
        }
        val changed = viewModel.hasChanges(
            getFormAdapter()?.getItems(), entity
        )
        if (changed) {
            showUnsavedChangesDialog(action)
        } else {
            action()
        }
    }

    /**
     * Does nothing when the adapter has no items. Otherwise it sends all fields to the view model,
     * and on success finishes with RESULT_ADDED or RESULT_EDITED depending on mode.
     */
    override fun submitForm() {
        getFormAdapter()?.getItems()?.let { fields ->
            showProgress()
            viewModel.saveClubData(fields).observe(this, ValueObserver { state ->
                val (isSuccess, message) = state
                hideProgress()
                if (isSuccess) {
                    if (this.isAddClub) {
                        setResult(RESULT_ADDED)
                    } else {
                        setResult(RESULT_EDITED)
                    }
                    finish()
                } else if (message.isNullOrBlank()) {
                    showErrorMessage(null)
                } else {
                    showErrorMessage(message)
                }
            })
        }
    }

    /**
     * Fills an AutoCompleteTextView and reports every selection, or every exact text match, to
     * onItemSelected. Both initialText and items are cast to String, so T is effectively String.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> setupAutoComplete(
        input: AutoCompleteTextView,
        initialText: T,
        items: List<T>,
        onItemSelected: (selectedKey: T?) -> Unit
    ) {
        val initialTextValue = initialText as? String
        // A blank initial key leaves the current text untouched.
        if (initialTextValue.orEmpty().isNotEmpty() && initialTextValue?.isNotBlank() == true) {
            input.setText(initialTextValue)
        }
        setSuggestionAdapter(input, items as List<String>)

        // Selection listener
        input.setOnItemClickListener { parent, _, position, _ ->
            val selectedKey = parent.getItemAtPosition(position) as? T ?: return@setOnItemClickListener
            onItemSelected(selectedKey)
        }

        // Clear selection if text doesn't match an item
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val inputText = input.text.toString().trim()
                val item = items.find { (it as String).lowercase() == inputText.lowercase() }
                onItemSelected(item)
            }
        })
    }

    /**
     * Uses the custom dropdown row layout. With a threshold of 1, suggestions appear after a
     * single typed character.
     */
    private fun setSuggestionAdapter(input: AutoCompleteTextView, items: List<String>) {
        val adapter = object : ArrayAdapter<String>(
            this,
            R.layout.edit_spinner_dropdown_item,
            items
        ) {

        }
        input.setAdapter(adapter)
        input.threshold = 1
    }
}
