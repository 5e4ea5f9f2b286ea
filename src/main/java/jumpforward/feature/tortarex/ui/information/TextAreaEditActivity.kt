/*
 * Lets the user edit one text value that arrives in the launching Intent and returns the edited
 * text as the activity result. onCreate titles the screen from TEXT_AREA_TITLE and fills the
 * editor from TEXT_AREA_VALUE. A text watcher compares the editor with that original value and
 * dims or enables the save item to match. Saving writes the text back under TEXT_AREA_VALUE and
 * finishes with RESULT_OK. Up and back both go through checkNote, which asks for confirmation
 * while the text differs. The save item exists only after onCreateOptionsMenu, so setSaveEnabled
 * does nothing before then.
 */
package jumpforward.feature.tortarex.ui.information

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

internal class TextAreaEditActivity : AppCompatActivity() {

    companion object {
        const val TEXT_AREA_TITLE: String = "text_area_title"
        const val TEXT_AREA_VALUE: String = "text_area_value"
        const val TEXT_AREA_POSITION = "text_area_position"
    }

    private var menuSave: MenuItem? = null
    /**
     * Read once on first use; a missing extra becomes an empty string, so hasNoteChanged then
     * compares against "".
     */
    private val textAreaTitle: String by lazy {
        intent?.getStringExtra(TEXT_AREA_TITLE) ?: ""
    }
    private val textAreaValue: String by lazy {
        intent?.getStringExtra(TEXT_AREA_VALUE) ?: ""
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note_details)

        supportActionBar?.run {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        title = textAreaTitle

        findViewById<EditText>(R.id.note_editor).setText(textAreaValue)
        findViewById<EditText>(R.id.note_editor).setHint(R.string.add_text_here)
        // Added after setText, so filling in the initial value does not trigger the watcher.
        findViewById<EditText>(R.id.note_editor).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                setSaveEnabled(hasNoteChanged())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_edit, menu)
        menuSave = menu?.findItem(R.id.save)
        menuSave?.icon = IconDrawable(this, ActiveFontIcons.ic_check_r)
            .colorRes(android.R.color.white).actionBarSize()
        // Save starts dimmed and disabled; the watcher enables it once the text differs from the
        // original.
        setSaveEnabled(false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.save -> {
                saveNote()
                true
            }
            android.R.id.home -> {
                checkNote { finish() }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // The system back handling runs only if there are no edits or the user chooses discard.
        checkNote { super.onBackPressed() }
    }

    private fun checkNote(action: () -> Unit) {
        // Ask before discarding unsaved edits
        if (hasNoteChanged()) {
            // Discard runs the given action; stay only closes the dialog and leaves the screen
            // open.
            AlertDialog.Builder(this).setTitle(R.string.unsaved_alert)
                .setPositiveButton(R.string.discard) { _, _ -> action() }
                .setNegativeButton(R.string.stay) { dialog, _ -> dialog.dismiss() }
                .show()
        } else {
            action()
        }
    }

    private fun setSaveEnabled(isEnabled: Boolean) {
        menuSave?.let { menuSave ->
            val icon = menuSave.icon
            // 102 of 255 is about 40 percent opacity for the disabled look; the icon is set back
            // on the item so the change is applied.
            icon.alpha = if (isEnabled) 255 else 102
            menuSave.icon = icon
            menuSave.isEnabled = isEnabled
        }
    }

    private fun saveNote() {
        val text = findViewById<EditText>(R.id.note_editor).text.toString()
        // Reuses the launching intent as result data, so extras it already carried go back to the
        // caller together with the edited value.
        intent?.putExtra(TEXT_AREA_VALUE, text)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun hasNoteChanged(): Boolean {
        // Exact string comparison: typing and then deleting back to the original text counts as
        // unchanged.
        return textAreaValue != findViewById<EditText>(R.id.note_editor).text.toString()
    }

}
