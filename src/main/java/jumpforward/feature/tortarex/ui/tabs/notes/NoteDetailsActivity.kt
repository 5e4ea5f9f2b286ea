/*
 * Lets the user add or edit one note on a recruit, with a required note text and a required
 * "obtained on" date, and lets them delete the note in edit mode. The note to edit arrives in the
 * intent as Gson JSON, and when it is missing the screen is in add mode. onCreate builds the view
 * model from the session and the recruit id, binds the views, and then fills each field from the
 * note. The overridden validateBeforeSave and saveChanges check both fields and then call create
 * or update on the view model. The observed result sets a RESULT_ code and finishes, while edits
 * mark the form dirty and hasUnsavedChanges compares the fields with the original note.
 */
package jumpforward.feature.tortarex.ui.tabs.notes

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.dialogs.ProgressDialogs
import app.download.ApiHelper
import app.prospect.remote.ProspectNotesRepository
import app.tortarex.api.RecruitNoteApiImpl
import util.parseDateTime
import app.viewmodel.ProfileRepoFactory
import session.SessionStore
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.form.view.FormEditActivity
import jumpforward.foundation.resources.widget.ActiveIconView
import notes.NoteEditViewModel
import notes.NoteRowItem
import tortarex.model.TortaRexParams
import com.google.gson.Gson
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Date

class NoteDetailsActivity : FormEditActivity() {
    /**
     * Holds the chosen date as text without a leading zero, for example "3/7/" followed by the
     * year. It stays null until the note supplies a date or the user picks one.
     */
    private var obtainedOn: String? = null    // date as month/day/year
    private lateinit var noteEditor: EditText
    private lateinit var noteEditorErrorHint: TextView
    private lateinit var datePickerErrorView: LinearLayout
    private lateinit var datePickerErrorHint: TextView
    private lateinit var obtainedOnDatePicker: LinearLayout
    private lateinit var calendarIcon: ActiveIconView
    private lateinit var noteEditorErrorView: LinearLayout
    private lateinit var noteSummaryTextView: TextView
    private lateinit var obtainedOnValue: TextView
    private lateinit var deleteNoteButton: Button
    private lateinit var viewModel: NoteEditViewModel

    /**
     * Parsed once from the EXTRA_NOTE_DATA string. When the extra is absent this is null, which
     * puts the screen in add mode.
     */
    private val noteItem: NoteRowItem? by lazy {
        intent?.getStringExtra(EXTRA_NOTE_DATA)?.let {
            Gson().fromJson(it, NoteRowItem::class.java)
        }
    }

    /**
     * Falls back to -1 both when the extra is missing and when there is no intent.
     */
    private val recruitId: Long by lazy {
        intent?.getLongExtra(EXTRA_RECRUIT_ID, -1) ?: -1
    }

    /**
     * Is -1 when the extra is missing and null only when there is no intent. positionId below
     * follows the same rule.
     */
    private val boardId: Long? by lazy {
        intent?.getLongExtra("board_id", -1)
    }
    private val positionId: Long? by lazy {
        intent?.getLongExtra("position_id", -1)
    }

    /**
     * Computed on each read from noteItem, so it cannot change once the lazy note has been parsed.
     */
    private val mode: Mode
        get() =
            if (noteItem == null) Mode.ADD else Mode.EDIT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note_details)
        setMainLayout(R.id.main_layout)
        // Runs before any other setup, because the delete and save paths use the lateinit
        // viewModel.
        initViewModel(recruitId)

        setTitle(when (mode) {
            Mode.ADD -> R.string.title_add_note
            Mode.EDIT -> R.string.title_edit_note
        })

        // Must run before the update and setup calls that follow, since they all read lateinit
        // views that would throw if unbound.
        bindViews()
        updateSummary()
        setupObtainedOn()
        setupNoteEditor()
        setupDeleteButton()
    }

    private fun setupDeleteButton() {
        // Only an existing note can be deleted, so in add mode the button keeps its layout
        // visibility and has no listener.
        if (mode == Mode.ADD) {
            return
        }

        deleteNoteButton.visibility = View.VISIBLE

        deleteNoteButton.setOnClickListener(::onDeleteClicked)
    }

    private fun onDeleteClicked(view: View) {
        noteItem?.let {
            // Passes the note id with boardId and positionId to the view model's loadNote. The
            // first value of the pair is treated as success and the second as the message to show
            // on failure.
            val result: LiveData<Pair<Boolean, String?>> = viewModel.loadNote(it.noteId, boardId, positionId)
            // The dialog has no timeout, so it closes only when the result arrives.
            val dialog = ProgressDialogs.showTimed(
                this,
                getString(R.string.deleting),
                duration = ProgressDialogs.Factory.Duration.INFINITE
            )
            result.observe(this) { (success, errorMessage) ->
                dialog.dismiss()
                if (success) {
                    // RESULT_DELETED lets the caller tell a removal apart from an add or an
                    // update.
                    setResult(RESULT_DELETED)
                    finish()
                } else {
                    // Shows the message from the result, which may be null.
                    AlertDialog.Builder(this)
                        .setMessage(errorMessage)
                        .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
            }
        }
    }

    private fun setupNoteEditor() {
        // The text is set before the watcher is attached, so filling in the existing note does not
        // mark the form dirty.
        noteEditor.setText(noteItem?.note)
        noteEditor.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { /* NOP */ }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* NOP */ }
            // Any keystroke clears the required-field error and restores the normal background.
            // The padding is set again because swapping the background drawable can change it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setDirty(true)
                noteEditorErrorView.visibility = View.GONE
                noteEditor.background = ContextCompat.getDrawable(this@NoteDetailsActivity, R.drawable.input_round_bg)
                val padding = dpToPx(this@NoteDetailsActivity, 10)
                noteEditor.setPadding(padding, padding, padding, padding)
            }
        })
    }

    private fun validateNoteText(): Boolean {
        // Trimming means text made only of spaces counts as empty and fails the check.
        val noteText = noteEditor.text.toString().trim()
        val isValid = noteText.isNotEmpty()
        noteEditorErrorView.visibility = if (isValid) View.GONE else View.VISIBLE
        if (!isValid) {
            noteEditorErrorHint.text = getString(R.string.this_field_is_required)
            noteEditor.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
            val padding = dpToPx(this, 10)
            noteEditor.setPadding(padding, padding, padding, padding)
        }

        return isValid
    }

    private fun validateObtainedOn(): Boolean {
        // Both null, as in add mode before a pick, and an empty string count as missing.
        val isValid = !obtainedOn.isNullOrEmpty()
        datePickerErrorView.visibility = if (isValid) View.GONE else View.VISIBLE
        if (!isValid) {
            datePickerErrorHint.text = getString(R.string.this_field_is_required)
            obtainedOnDatePicker.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
            calendarIcon.setColor(R.color.error_red)
        }

        return isValid
    }

    private fun updateSummary() {
        val createdDate = noteItem?.createdDate
        val lastModifiedDate = noteItem?.lastModifiedDate
        noteSummaryTextView.text = getString(R.string.note_summary, createdDate, lastModifiedDate)
        // Both dates are passed to the format even when null, so the line is hidden unless both
        // are present and non-empty.
        noteSummaryTextView.visibility = if (createdDate.isNullOrEmpty() || lastModifiedDate.isNullOrEmpty())
            View.GONE
        else
            View.VISIBLE
    }

    private fun setupObtainedOn() {
        // Seeded from the note so that hasUnsavedChanges sees no date change until the user picks
        // a different one.
        obtainedOn = noteItem?.obtainedDate
        if (obtainedOn != null) {
            obtainedOnValue.text = obtainedOn
        }

        obtainedOnDatePicker.setOnClickListener(::onObtainedDateClicked)
    }

    /**
     * A null input or a parse whose time is not positive falls back to the current moment. The
     * dialog therefore always gets a usable starting date.
     */
    private fun parseObtainedOn(obtainedOn: String?): Date {
        return obtainedOn?.let {
            val date = it.parseDateTime
            if (date.time > 0) date else Date()
        } ?: Date()
    }

    private fun onObtainedDateClicked(view: View) {
        val calendar = Calendar.getInstance()
        // Without a stored date the picker opens on today's date.
        obtainedOn?.let {
            calendar.time = parseObtainedOn(it)
        }
        val datePickerDialog = DatePickerDialog(
            this,
            ::onObtainedDateSet,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // A note with an empty or missing createdDate, including every note in add mode, caps the
        // pick at now. Otherwise the cap is the parsed created date, which itself falls back to
        // now when its time is not positive.
        val maxDate = noteItem?.createdDate.let {
            if (it.isNullOrEmpty())
                Date().time
            else
                parseObtainedOn(it).time
        }
        // Limit max date so that we don't have an obtained date after the created date
        datePickerDialog.datePicker.maxDate = maxDate
        datePickerDialog.show()
    }

    private fun onObtainedDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker months count from zero, so month 0 with day 5 is stored as "1/5/" followed by
        // the year.
        val obtainedOnText = "${month + 1}/$day/$year"
        obtainedOnValue.text = obtainedOnText
        obtainedOnDatePicker.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        obtainedOn = obtainedOnText
        datePickerErrorView.visibility = View.GONE
        calendarIcon.setColor(R.color.single_select)

        setDirty(true)
    }

    /**
     * Leaving goes ahead directly only when nothing differs from the original note. Otherwise the
     * discard dialog receives the action.
     */
    override fun checkBeforeLeave(action: () -> Unit) {
        if (hasUnsavedChanges()) {
            showDiscardDialog(action)
        } else {
            action()
        }
    }

    override fun validateBeforeSave(action: () -> Unit) {
        // Both checks run before they are combined, so both error hints appear at once. Writing
        // them inline with && would skip the second check when the first fails.
        val isObtainedOnValid = validateObtainedOn()
        val isNoteTextValid = validateNoteText()
        if (isObtainedOnValid && isNoteTextValid) {
            action()
        }
    }

    override fun saveChanges() {
        val noteText = noteEditor.text.toString()
        // Nothing is saved while obtainedOn is null. validateObtainedOn rejects that case first.
        obtainedOn?.let {
            saveNote(it, noteText)
        }
    }

    private fun hasUnsavedChanges(): Boolean {
        val noteText = noteEditor.text.toString()
        val currentBody = noteItem?.note
        // When the editor is empty, it counts as changed only if the original body had text. For
        // example, in add mode an empty editor with a null body is unchanged.
        val isNoteChanged = if (noteText.isNotEmpty()) currentBody != noteText else !currentBody.isNullOrEmpty()
        val currentDate = noteItem?.obtainedDate
        // Compares the stored text exactly, so picking the same day the note already had still
        // counts as unchanged when the formats match.
        val isDateChanged = currentDate != obtainedOn

        return isNoteChanged || isDateChanged
    }

    private fun saveNote(obtainedDate: String, noteText: String) {
        // Edit mode sends the existing note id with the new values, and add mode creates a note
        // with the same board and position ids.
        val result = if (mode == Mode.EDIT) {
            viewModel.updateNote(noteItem?.noteId, obtainedDate, noteText, boardId, positionId)
        } else {
            viewModel.createNote(obtainedDate, noteText, boardId, positionId)
        }

        // Progress is shown before observing and hidden on the first result, whether it succeeded
        // or failed.
        showProgress()
        result.observe(this) { (success, response) ->
            hideProgress()
            if (success) {
                if (mode == Mode.ADD) {
                    setResult(RESULT_ADDED)
                } else {
                    setResult(RESULT_UPDATED)
                }
                finish()
            } else {
                // A blank response gets the generic error. Otherwise the error dialog shows the
                // response text.
                if (response.isNullOrBlank()) {
                    showGenericError(null)
                } else {
                    showGenericError(response)
                }
            }
        }
    }

    private fun bindViews() {
        noteEditor = findViewById(R.id.note_editor)
        noteEditor.setupEditText()
        noteEditorErrorHint = findViewById(R.id.note_editor_error_hint)
        datePickerErrorView = findViewById(R.id.date_picker_error_view)
        datePickerErrorHint = findViewById(R.id.date_picker_error_hint)
        obtainedOnDatePicker = findViewById(R.id.obtained_on_date_picker)
        calendarIcon = findViewById(R.id.calendar_icon)
        noteEditorErrorView = findViewById(R.id.note_editor_error_view)
        noteSummaryTextView = findViewById(R.id.note_summary_text_view)
        obtainedOnValue = findViewById(R.id.obtained_on_value)
        deleteNoteButton = findViewById(R.id.delete_note_button)
    }

    /**
     * The factory passes the repository and the session parameters into NoteEditViewModel.
     * ViewModelProvider returns the same instance when the activity is recreated.
     */
    private fun initViewModel(recruitId: Long) {
        val api = RecruitNoteApiImpl(this, ApiHelper())
        val repo = ProspectNotesRepository(api)
        with(SessionStore) {
            val params = TortaRexParams(
                SessionHashKey = sessionHashKey.orEmpty(),
                SportID = sportId,
                RecruitId = recruitId
            )
            val repoFactory = ProfileRepoFactory(repo, params)
            viewModel = ViewModelProvider(this@NoteDetailsActivity, repoFactory)[NoteEditViewModel::class.java]
        }
    }

    private enum class Mode {
        ADD, EDIT
    }

    companion object {
        const val EXTRA_RECRUIT_ID = "recruit_id"
        const val EXTRA_NOTE_DATA = "note_data"
        /**
         * These result codes are returned through setResult, so the caller can tell which action
         * ended the screen.
         */
        const val RESULT_ADDED = 100
        const val RESULT_UPDATED = 101
        const val RESULT_DELETED = 102
    }
}
