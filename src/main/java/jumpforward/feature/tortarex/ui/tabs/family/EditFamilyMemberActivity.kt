/*
 * Builds the add-or-edit form for one guardian. onCreate reads the session and the intent's JSON
 * extras, hands the decoded guardian type options, gender options and member to the
 * FamilyMemberForm view model, and lists the view model's form fields. bindField fills each row by
 * its field type, and every edit goes through changeValue, which writes into the field object that
 * is itself the list item. validateBeforeSave, saveForm and checkUnsavedChanges are
 * FormEditActivity's hooks, and they read those same items back through the form adapter. Delete
 * asks for confirmation first, then calls the view model and finishes with 102 on success.
 */
package jumpforward.feature.tortarex.ui.tabs.family

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import adapter.HeaderFooterRecyclerAdapter
import app.download.ApiHelper
import app.family.FamilyMemberForm
import app.prospect.remote.ProspectFamilyRepository
import app.tortarex.api.FamilyRemoteSource
import app.ui.binding.EditFamilyBinding
import app.viewmodel.RepoParamsFactory
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.FamilyMemberEntity
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import jumpforward.foundation.resources.form.view.FormEditActivity
import session.SessionStore
import tortarex.model.TortaRexParams

/**
 * Adds a guardian of the prospect, or edits or deletes one (FamilyFragment's add and edit rows).
 * The fields are FamilyMemberForm's; the result tells the family tab what happened: 100 added,
 * 101 updated, 102 deleted.
 */
class EditFamilyMemberActivity : FormEditActivity() {

    private lateinit var binding: EditFamilyBinding
    private lateinit var viewModel: FamilyMemberForm

    /**
     * With no extra the default is true, so the screen is in add mode and a successful save
     * returns 100.
     */
    private val isAdd by lazy { intent.getBooleanExtra("add_family_member", true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditFamilyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(if (isAdd) R.string.add_family_member_title else R.string.edit_family_member_title)

        // A missing recruit_id becomes -1, and a missing session key becomes an empty string.
        val params = TortaRexParams(
            SessionStore.sessionHashKey.orEmpty(), SessionStore.sportId, intent.getLongExtra("recruit_id", -1L)
        )
        val repository = ProspectFamilyRepository(FamilyRemoteSource(this, ApiHelper()))
        viewModel = ViewModelProvider(this, RepoParamsFactory(repository, params))[FamilyMemberForm::class.java]

        // The options and the member arrive as JSON strings. A missing extra gives null to the
        // matching setter.
        val json = Gson()
        viewModel.setGuardianTypeOptions(intent.getStringExtra("guardian_type_options")?.let {
            // The anonymous TypeToken keeps the list's element type, which a plain Class argument
            // cannot carry for a generic List.
            json.fromJson<List<KeyValueData>>(it, object : TypeToken<List<KeyValueData>>() {}.type)
        })
        viewModel.setGenderOptions(intent.getStringExtra("gender_options")?.let {
            json.fromJson<List<FormFieldOptionEntity>>(it, object : TypeToken<List<FormFieldOptionEntity>>() {}.type)
        })
        // A null member means there is nothing to edit or delete.
        val member = intent.getStringExtra("family_member_entity")?.let { json.fromJson(it, FamilyMemberEntity::class.java) }
        viewModel.setFamilyMember(member)

        binding.progressBar.visibility = View.GONE
        // Delete is offered only when a member was passed in, that is, in edit mode.
        binding.deleteFamilyMemberButton.visibility = if (member != null) View.VISIBLE else View.GONE
        binding.deleteFamilyMemberButton.setOnClickListener { member?.let { deleteMember(it.GuardianId) } }

        // The rows are the view model's form fields. getItemLayoutId chooses each row's layout,
        // and bindField fills it.
        val adapter = HeaderFooterRecyclerAdapter<FormFieldEditData<Any>>(
            items = viewModel.getFormFields(),
            bindView = { item -> getItemLayoutId(item) },
            bindAction = { view, item, position -> bindField(view, item, position) }
        )
        // Registering the adapter is what lets fields(), validation and saving reach the items
        // through getFormAdapter.
        setFormAdapter(adapter)
        binding.editFamilyList.adapter = adapter
    }

    private fun bindField(view: View, field: FormFieldEditData<Any>, position: Int) {
        view.findViewById<TextView>(R.id.edit_item_label)?.text = field.label
        view.findViewById<View>(R.id.edit_item_required)?.visibility = if (field.isRequired) View.VISIBLE else View.GONE
        // The error row shows whenever isValid is false, as validateBeforeSave leaves a required
        // field that is empty.
        view.findViewById<View>(R.id.error_view)?.visibility = if (field.isValid) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.error_hint)?.text = getString(R.string.error_hint_required_field, field.label)
        when (field.fieldType) {
            FormFieldTypesEnum.SingleSelection -> bindSelection(view.findViewById(R.id.edit_item_dropdown), field)
            // The old listener is cleared first, because on a recycled view setting isChecked
            // would fire it and write this value into the field bound before.
            FormFieldTypesEnum.ToggleVertical -> view.findViewById<SwitchCompat>(R.id.edit_item_value).apply {
                setOnCheckedChangeListener(null)
                isChecked = field.value as? Boolean ?: false
                setOnCheckedChangeListener { _, checked -> changeValue(field, checked) }
            }
            // A headshot is loaded only for a non-blank URL string; otherwise the image view is
            // left untouched.
            FormFieldTypesEnum.EditHeadshot -> (field.value as? String)?.takeIf { it.isNotBlank() }?.let {
                Glide.with(this).load(it).into(view.findViewById<ImageView>(R.id.edit_item_value))
            }
            // An address is only displayed here and gets no listener.
            FormFieldTypesEnum.Address -> view.findViewById<TextView>(R.id.edit_item_value).text = field.value as? String
            FormFieldTypesEnum.SeparateLine -> {}
            else -> bindText(view.findViewById(R.id.edit_item_value), field)
        }
    }

    private fun bindText(edit: EditText, field: FormFieldEditData<Any>) {
        // The watcher from the previous bind is kept in the view's tag and removed first, so
        // setText does not write this text into the field bound before.
        setupEditText(edit)
        (edit.getTag(R.id.edit_item_value) as? android.text.TextWatcher)?.let { edit.removeTextChangedListener(it) }
        edit.setText(field.value as? String)
        // The new watcher is saved in the tag for the next bind. Text is trimmed, so "  Ann " is
        // stored as "Ann".
        edit.setTag(R.id.edit_item_value, edit.doAfterTextChanged { changeValue(field, it?.toString()?.trim()) })
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindSelection(spinner: Spinner, field: FormFieldEditData<Any>) {
        // A selection field's value is a Pair of the chosen key and its option list.
        val (selected, options) = field.value as Pair<Any?, List<FormFieldOptionEntity>?>
        val list = options.orEmpty()
        spinner.onItemSelectedListener = null
        spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, list.map { it.value.orEmpty() })
        // The stored key is matched as a string. For keys "1" and "3" with 3 stored, index 1 is
        // chosen; no match gives -1, which is raised to 0.
        spinner.setSelection(list.indexOfFirst { it.key == selected?.toString() }.coerceAtLeast(0), false)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
                val key = list.getOrNull(index)?.key
                // The spinner also reports a selection after binding. Comparing with the stored
                // key keeps that call from marking the form changed.
                if (key != (field.value as Pair<Any?, *>).first?.toString()) changeValue(field, Pair(key, list))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Any edit clears the field's error mark and flags the form as changed for
     * checkUnsavedChanges.
     */
    private fun changeValue(field: FormFieldEditData<Any>, value: Any?) {
        field.value = value
        field.isValid = true
        setFormChanged(true)
    }

    /**
     * Falls back to an empty list when no adapter is set.
     */
    @Suppress("UNCHECKED_CAST")
    private fun fields(): List<FormFieldEditData<Any>> = getFormAdapter()?.getItems().orEmpty() as List<FormFieldEditData<Any>>

    /**
     * When the view model reports changes, the action goes to the unsaved-changes dialog;
     * otherwise it runs at once.
     */
    override fun checkUnsavedChanges(action: () -> Unit) {
        if (viewModel.hasChanges(fields())) showUnsavedChangesDialog(action) else action()
    }

    /** A required field left empty (a blank text, or no option chosen) is marked and nothing is sent. */
    override fun validateBeforeSave(action: () -> Unit) {
        // A Pair counts by its key and a String by its text. Any other value, or null, counts as
        // empty. Fields that are not required keep the isValid that changeValue last set.
        fields().filter { it.isRequired }.forEach { field ->
            val value = field.value
            field.isValid = (if (value is Pair<*, *>) value.first?.toString() else value as? String).isNullOrBlank().not()
        }
        // Every field, not only the required ones, must be valid before the action runs.
        if (fields().all { it.isValid }) {
            action()
        } else {
            // Rebinding every row makes each error row match the isValid just computed.
            getFormAdapter()?.notifyDataSetChanged()
            showValidationError()
        }
    }

    override fun saveForm() {
        showLoading()
        // The observer gets a success flag and a message. On success the screen finishes with 100
        // after an add or 101 after an edit.
        viewModel.saveFormFields(fields()).observe(this) { (success, message) ->
            hideLoading()
            if (success) {
                setResult(if (isAdd) 100 else 101)
                finish()
            } else {
                // On failure the screen stays open and the entered values are kept.
                showError(message)
            }
        }
    }

    private fun deleteMember(guardianId: Int) {
        // Cancel only closes the dialog; the positive button goes on to the delete request.
        android.app.AlertDialog.Builder(this).setMessage(R.string.delete_family_member_confirm)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.delete) { _, _ -> confirmDelete(guardianId) }
            .show()
    }

    private fun confirmDelete(guardianId: Int) {
        run {
            showLoading()
            // On success the screen finishes with 102 for the family tab; on failure it shows the
            // message and stays open.
            viewModel.loadMemberStatus(guardianId).observe(this) { (success, message) ->
                hideLoading()
                if (success) {
                    setResult(102)
                    finish()
                } else {
                    showError(message)
                }
            }
        }
    }
}
