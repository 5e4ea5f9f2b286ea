/*
 * A screen that shows a list of label/checked pairs received in intent extras and lets the user
 * toggle them through SelectListAdapter. Done returns the edited list with RESULT_OK under the
 * same key that supplied it, and Up returns RESULT_CANCELED. The extras are read lazily, on first
 * use during onCreate.
 */
package jumpforward.foundation.resources.widget.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.joanzapata.iconify.IconDrawable
import jumpforward.foundation.resources.R
import jumpforward.foundation.resources.widget.JFBaseActivity
import java.io.Serializable
import data.model.SelectListAdapter
import app.dialog.IconGlyph

class SelectActivity : JFBaseActivity() {

    private val selectionTitle: String by lazy {
        intent?.getStringExtra(SELECTION_TITLE_KEY) ?: ""
    }

    /**
     * When the extra is missing, the list defaults to single selection.
     */
    private val multiSelection: Boolean by lazy {
        intent?.getBooleanExtra(IS_MULTI_SELECTION_KEY, false) ?: false
    }


    private val listItemLayout: Int by lazy {
        intent?.getIntExtra(LIST_ITEM_LAYOUT_KEY, R.layout.list_item_select)
            ?: R.layout.list_item_select
    }

    /**
     * The entries must arrive as a Serializable Array of Pair. A missing extra or any other type
     * gives an empty list.
     */
    private val selectionEntries: List<Pair<String, Boolean>> by lazy {
        @Suppress("UNCHECKED_CAST")
        (intent?.getSerializableExtra(SELECTION_ENTRIES_KEY) as? Array<Pair<String, Boolean>>)?.toList()
            ?: listOf()
    }

    private lateinit var listView: RecyclerView
    private lateinit var emptyTextView: TextView
    /**
     * The adapter is lazy because its constructor reads the extras, which depend on the intent.
     */
    private val adapter by lazy { SelectListAdapter(listItemLayout, multiSelection) }

    private var doneMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_multi_selection)
        setupEdgeToEdge(R.IdRes.main_layout)
        title = selectionTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        listView = findViewById(R.IdRes.list_view)
        emptyTextView = findViewById(R.IdRes.empty_text_view)

        listView.adapter = adapter

        // The adapter is attached before its items are set.
        adapter.setItems(selectionEntries)

        // The empty-state text is shown only when no entries were passed.
        emptyTextView.visibility = if (selectionEntries.isEmpty()) View.VISIBLE else View.GONE

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_filter_edit, menu)
        doneMenuItem = menu?.findItem(R.IdRes.done)
        // The check icon is drawn in white at action-bar size.
        doneMenuItem?.icon = IconDrawable(this, IconGlyph.ic_check_r)
            .colorRes(android.R.color.white).actionBarSize()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Done confirms the selection and Up cancels it. Any other item is left to the superclass.
        when (item.itemId) {
            R.IdRes.done -> {
                confirmSelection()
                return true
            }
            android.R.id.home -> {
                cancelSelection()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun cancelSelection() {
        // The result must be set before finish so that it reaches the caller.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun confirmSelection() {
        val data = Intent()
        // The result uses the same array-of-Pair form and key as the input, so the caller can read
        // it with the same cast.
        data.putExtra(SELECTION_ENTRIES_KEY, adapter.getItems().toTypedArray() as Serializable)
        setResult(Activity.RESULT_OK, data)
        finish()
    }


    companion object {
        /**
         * These keys are shared by the caller that starts this screen and by the code that reads
         * its result.
         */
        const val SELECTION_TITLE_KEY = "selection_title"
        const val SELECTION_ENTRIES_KEY = "selection_entries"
        const val IS_MULTI_SELECTION_KEY = "is_multi_selection"
        const val LIST_ITEM_LAYOUT_KEY = "list_item_layout"
    }
}
