/*
 * Shows one text field for editing siblings text, prefilled from an intent extra, and saves it
 * through ProfileSiblingsViewModel. The view model is built in onCreate from session values and
 * the id passed under RECRUIT_ID_KEY. The done action starts disabled and turns on after the first
 * edit. Saving shows an open-ended progress dialog, then either finishes with RESULT_OK or shows
 * the returned message. Back and up both ask before discarding when the text differs from its
 * starting value.
 */
package jumpforward.feature.tortarex.ui.tabs.family

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.tortarex.api.ProspectSiblingsService
import com.joanzapata.iconify.IconDrawable
import app.dialogs.ProgressDialogs
import app.download.ApiHelper
import app.family.ProfileSiblingsViewModel
import app.dialog.IconGlyph
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.widget.JFBaseActivity
import tortarex.model.TortaRexParams
import androidx.activity.OnBackPressedCallback
import app.prospect.remote.RecruitSiblingsService
import session.SessionStore
import app.viewmodel.TortaRexHistoryFactory

class EditSiblingsActivity : JFBaseActivity() {

    private lateinit var viewModel: ProfileSiblingsViewModel
    private lateinit var siblingsEditText: EditText
    private var doneMenuItem: MenuItem? = null

    /**
     * Falls back to -1 when the intent or the extra is absent, and is read only once, on first
     * access.
     */
    private val recruitIdLazy = lazy { intent?.getLongExtra(RECRUIT_ID_KEY, -1L) ?: -1L }
    /**
     * This starting text is the baseline that hasUnsavedChanges compares against, so it must stay
     * unchanged for the activity's life.
     */
    private val siblingsDataLazy = lazy { intent?.getStringExtra(SIBLINGS_DATA_KEY) ?: "" }

    private val recruitId: Long
        get() = recruitIdLazy.value
    private val siblingsData: String
        get() = siblingsDataLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_siblings)
        setupEdgeToEdge(R.id.main_layout)

        // Built before the views so it is ready by the time done can be tapped.
        loadViewModel(recruitId)

        title = getString(R.string.siblings)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        siblingsEditText = findViewById(R.id.siblings_edit_text)
        // The text is set before the watcher is attached, so prefilling does not enable done.
        siblingsEditText.setText(siblingsData)

        siblingsEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Any edit enables done, even one that restores the original text, and nothing
                // disables it again.
                updateDoneMenu(true)
            }
        })

        // Back presses and the up button both go through confirmDiscardThen, so neither can drop
        // edits silently.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmDiscardThen { finish() }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_filter_edit, menu)
        // Stays null until the menu is created, and until then updateDoneMenu does nothing.
        doneMenuItem = menu?.findItem(R.id.done)?.apply {
            icon = IconDrawable(this@EditSiblingsActivity, IconGlyph.ic_check_r).colorRes(android.R.color.white).actionBarSize()
        }
        updateDoneMenu(false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done -> {
                saveSiblings()
                true
            }

            android.R.id.home -> {
                confirmDiscardThen { finish() }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun loadViewModel(recruitId: Long) {
        val prospectService = ProspectSiblingsService(this, ApiHelper())
        val recruitService = RecruitSiblingsService(prospectService)
        // A missing session hash key is sent as an empty string rather than null.
        val params = TortaRexParams(SessionHashKey = SessionStore.instance.sessionHashKey.orEmpty(), SportID = SessionStore.instance.sportId, RecruitId = recruitId)
        val factory = TortaRexHistoryFactory(recruitService, params)
        viewModel = ViewModelProvider(this, factory)[ProfileSiblingsViewModel::class.java]
    }

    /**
     * An exact string comparison, so even an added space counts as a change.
     */
    private fun hasUnsavedChanges() = siblingsData != siblingsEditText.text.toString()

    /**
     * Runs the action at once when nothing changed; otherwise it runs only on Discard, and Stay
     * just closes the dialog.
     */
    private fun confirmDiscardThen(action: () -> Unit) {
        if (hasUnsavedChanges()) {
            AlertDialog.Builder(this)
                .setTitle(R.string.unsaved_alert)
                .setPositiveButton(R.string.discard) { _, _ -> action() }
                .setNegativeButton(R.string.stay) { dialog, _ -> dialog.dismiss() }
                .show()
        } else {
            action()
        }
    }

    private fun updateDoneMenu(enable: Boolean) {
        doneMenuItem?.let { item ->
            // A disabled done button is shown dimmed
            item.icon = item.icon?.apply { alpha = if (enable) 255 else 102 }
            item.isEnabled = enable
        }
    }

    private fun saveSiblings() {
        val siblings = siblingsEditText.text.toString()
        // The dialog never times out, so each branch below must dismiss it.
        val progressDialog = ProgressDialogs.Factory.showTimed(this, "Saving...", duration = ProgressDialogs.Factory.Duration.INFINITE)

        // Each save starts a new observation, and the result is split into a success flag and a
        // message.
        viewModel.loadSiblings(siblings).observe(this) { (success, msg) ->
            if (success) {
                // The result is set before finish so the caller receives OK; on failure none is
                // set and the screen stays open for a retry.
                setResult(Activity.RESULT_OK)
                progressDialog.dismiss()
                finish()
            } else {
                progressDialog.dismiss()
                AlertDialog.Builder(this).setMessage(msg).setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }.show()
            }
        }
    }

    companion object {
        const val RECRUIT_ID_KEY = "recruit_id"
        const val SIBLINGS_DATA_KEY = "siblings_data"
    }
}
