/*
 * Lets the user write a new note or edit an existing one, with intent extras supplying the
 * starting text and the ids. A note id of -1 means add mode. A text watcher compares the editor
 * with the starting text to enable or dim the save item, and the same comparison puts back and up
 * navigation behind a discard prompt. Saving sends the text through the view model and observes
 * the returned LiveData, then finishes with RESULT_OK on success or shows the returned message
 * otherwise.
 */
package jumpforward.feature.tortarex.ui.note

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.joanzapata.iconify.IconDrawable
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.iconify.ActiveFontIcons
import jumpforward.foundation.resources.widget.JFAlertDialog
import jumpforward.feature.tortarex.ui.viewmodel.TortaRexViewModelStore

class NoteDetailsActivity : AppCompatActivity() {

    private var menuSave: MenuItem? = null
    /**
     * Read once from the intent; hasNoteChanged compares the editor against this value, so it is
     * the baseline for the unsaved-changes check.
     */
    private val noteContent: String by lazy {
        intent?.getStringExtra("note") ?: ""
    }

    /**
     * -1 marks a missing id, and isEdit relies on that to choose between editNote and addNote.
     */
    private val noteId: Long by lazy {
        intent?.getLongExtra("note_id", -1) ?: -1
    }

    private val boardId: Long by lazy {
        intent?.getLongExtra("board_id", -1) ?: -1
    }

    private val positionId: Long by lazy {
        intent?.getLongExtra("position_id", -1) ?: -1
    }

    private val viewModel: NoteDetailsViewModel by lazy {
        TortaRexViewModelStore.getViewModel(NoteDetailsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note_details)

        setTitle(if (isEdit()) R.string.title_edit_note else R.string.title_add_note)

        val actionBar = supportActionBar
        actionBar?.run {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        val editor = findViewById<EditText>(R.id.note_editor)
        editor.setText(noteContent)

        // The listener is added after setText, so loading the starting text does not fire it;
        // menuSave may still be null here, and setSaveEnabled tolerates that.
        findViewById<EditText>(R.id.note_editor).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setSaveEnabled(hasNoteChanged())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_edit, menu)

        this.menuSave = menu?.findItem(R.id.save)
        this.menuSave?.icon = IconDrawable(this, ActiveFontIcons.ic_check_r)
            .colorRes(android.R.color.white)
            .actionBarSize()
        // Save starts disabled and is enabled by the text watcher once the text differs from
        // noteContent.
        this.setSaveEnabled(false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.save -> {
                saveNote()
                true
            }
            android.R.id.home -> {
                // Up navigation goes through the same unsaved-changes check as the back button.
                checkNote {
                    finish()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        checkNote {
            super.onBackPressed()
        }
    }

    /**
     * Runs action at once when nothing changed; otherwise it runs only if the user picks Discard,
     * and Stay just closes the dialog.
     */
    private fun checkNote(action: () -> Unit) {
        if (hasNoteChanged()) {
            AlertDialog.Builder(this)
                .setTitle(R.string.unsaved_alert)
                .setPositiveButton(R.string.discard) { _, _ ->
                    action()
                }.setNegativeButton(R.string.stay) { d, _ ->
                    d.dismiss()
                }.show()
        }
        else {
            action()
        }
    }

    private fun setSaveEnabled(isEnabled: Boolean) {
        this.menuSave?.run {
            val saveIcon = this.icon
            // 102 of 255 is about 40% opacity, which dims the icon while saving is disabled.
            saveIcon.alpha = if (isEnabled) 255 else 102
            this.icon = saveIcon
            this.isEnabled = isEnabled
        }
    }

    private fun isEdit(): Boolean {
        return noteId != -1L
    }

    private fun saveNote() {
        val noteEditor = findViewById<EditText>(R.id.note_editor)
        val note = noteEditor.text.toString()
        // In edit mode noteId is passed along; both branches return LiveData that emits a
        // (success, message) pair.
        val noteLiveData = if (isEdit()) viewModel.editNote(noteId, note, boardId, positionId) else
            viewModel.addNote(note, boardId, positionId)
        val dialog = JFAlertDialog.showDialog(this, "Saving...",
            duration = JFAlertDialog.Companion.Duration.LENGTH_LONG)
        // The observer is bound to this activity's lifecycle. On failure the activity stays open
        // and the returned message becomes the alert title.
        noteLiveData.observe(this, {
            val (result, message) = it
            if (result) {
                setResult(Activity.RESULT_OK)
                dialog.dismiss()
                finish()
            } else {
                // show alert
                AlertDialog.Builder(this)
                    .setTitle(message)
                    .setPositiveButton(R.string.ok) { d, _ ->
                        d.dismiss()
                    }.show()
            }
        })
    }

    /**
     * The strings are compared exactly, so a whitespace change counts as a change, while typing
     * and then restoring the original text counts as unchanged.
     */
    private fun hasNoteChanged(): Boolean {
        val noteEditor = findViewById<EditText>(R.id.note_editor)
        val currentNote = noteEditor.text.toString()
        return noteContent != currentNote
    }
}
