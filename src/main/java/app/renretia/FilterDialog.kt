/*
 * Presents a searchable multi-select list in a bottom sheet and reports the chosen state through a
 * listener. Items arrive in the fragment arguments as Gson JSON of (id, name, selected) triples
 * and are decoded lazily. Their flags seed _selectedIds, which then holds the live selection that
 * rows, search and the select-all row read and toggle. The adapter holds only the displayed rows,
 * which may be a filtered subset. onCreateDialog must run before any of this because it assigns
 * selectAll, and Done passes the displayed rows with current flags to the listener before
 * dismissing.
 */
package app.renretia

import adapter.HeaderFooterRecyclerAdapter
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.BaseBottomSheet
import app.fonts.FontLoader
import com.google.gson.Gson
import jumpforward.feature.workflow.R
import jumpforward.foundation.resources.widget.ActiveIconView
import com.google.gson.reflect.TypeToken

class FilterDialog : BaseBottomSheet() {

    /**
     * Null when no items argument exists and decoded only once, on first access. The TypeToken
     * keeps the full generic list type for Gson.
     */
    private val items by lazy {
        val json = arguments?.getString(ITEMS_KEY)
        json?.let {
            val type = object : TypeToken<List<Triple<Int, String, Boolean>>>() {}.type
            Gson().fromJson<List<Triple<Int, String, Boolean>>>(it, type)
        }
    }

    /**
     * Ids currently marked selected. Seeded from the items' initial flags, and clicks toggle it.
     */
    private val _selectedIds = mutableSetOf<Int>()
    /**
     * Assigned in onCreateDialog; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var selectAll: View

    private var selectionListener: ((List<Triple<Int, String, Boolean>>) -> Unit)? = null

    /**
     * Rows take their selected state from _selectedIds and ignore the triple's own flag, so any
     * rebind shows the current selection.
     */
    private val adapter: HeaderFooterRecyclerAdapter<Triple<Int, String, Boolean>> by lazy {
        HeaderFooterRecyclerAdapter<Triple<Int, String, Boolean>>(
            R.layout.multi_select_filter_list_item,
            bindAction = { itemView, item, _ ->
                val (id, name, _) = item
                val isSelected = isSelected(id)
                val icon = itemView.findViewById<ActiveIconView>(R.id.select_item_icon)
                val title = itemView.findViewById<TextView>(R.id.select_item_title)
                applyIconState(icon, isSelected)
                applyTitleStyle(title, isSelected)
                title.text = name
                itemView.setOnClickListener { onItemClick(id, icon, title, it) }
            }
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(View.inflate(dialog.context, R.layout.multi_selection_filter_input, null))
        selectAll = dialog.findViewById(R.id.select_all)

        val title = arguments?.getString(TITLE_KEY).orEmpty()
        dialog.findViewById<TextView>(R.id.title_label).text = title
        dialog.findViewById<ActiveIconView>(R.id.close_icon).setOnClickListener { dismissOnClick(dialog, it) }
        dialog.findViewById<TextView>(R.id.action_done).setOnClickListener { confirmSelection(dialog, it) }

        val searchEditText: TextView? = dialog.findViewById(R.id.query_text)
        val clearSearch: View? = dialog.findViewById(R.id.search_clear)
        searchEditText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The clear button shows only while the query is non-empty; INVISIBLE keeps
                    // its layout space reserved.
                    clearSearch!!.visibility = if (s?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
                    filterItems(s.toString())
                }
            }
        )
        clearSearch?.setOnClickListener { clearSearch(searchEditText, it) }

        adapter.setItems(items ?: emptyList())
        // Seeding runs after the adapter load but before the list view receives the adapter, so
        // the first bind already sees the initial flags.
        items?.forEach { (id, _, selected) -> setItemSelected(selected, id) }
        val listView = dialog.findViewById<RecyclerView>(R.id.list_view)
        listView.adapter = adapter

        // Runs after the adapter is loaded because it derives the select-all state from the
        // adapter's triples.
        bindSelectAll(title)

        return dialog
    }

    fun setSelectionListener(listener: (List<Triple<Int, String, Boolean>>) -> Unit) {
        selectionListener = listener
    }

    private fun filterItems(query: String) {
        val filtered = if (query.isEmpty()) {
            items
        } else {
            // Case-insensitive substring match, so the query "ba" keeps both "Bank" and "Alba".
            items?.filter { it.second.lowercase().contains(query.lowercase()) }
        }

        // Rebuilds the triples with flags from _selectedIds, so the displayed list carries the
        // live selection rather than the initial one.
        val displayItems = filtered?.map { (id, name) ->
            Triple(id, name, isSelected(id))
        } ?: emptyList()

        adapter.setItems(displayItems)

        // The select-all row is hidden while a query narrows the list.
        selectAll.visibility = if (query.isEmpty()) View.VISIBLE else View.GONE
        // Compares counts only; with 3 items and 3 selected ids, the select-all row shows as
        // selected.
        val allSelected = items?.size == _selectedIds.size
        applySelectAllState(allSelected)
    }

    private fun isSelected(id: Int): Boolean = _selectedIds.contains(id)

    private fun dismissOnClick(dialog: Dialog, v: View) {
        dialog.dismiss()
    }

    private fun confirmSelection(dialog: Dialog, v: View) {
        // Reports only the rows currently in the adapter, each with its flag from _selectedIds;
        // while a query is active, that is the filtered subset.
        val result = adapter.getItems().map { (id, name, _) ->
            Triple(id, name, isSelected(id))
        }
        selectionListener?.invoke(result)
        dialog.dismiss()
    }

    private fun clearSearch(searchEditText: TextView?, view: View) {
        searchEditText!!.text = ""
        selectAll.visibility = View.VISIBLE
    }

    private fun applyTitleStyle(title: TextView, isSelected: Boolean) {
        val font = if (isSelected) R.font.poppins_semi_bold else R.font.poppins_regular
        title.typeface = FontLoader.loadFont(title.context, font)
    }

    private fun applyIconState(icon: ActiveIconView, isSelected: Boolean) {
        icon.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }

    private fun applySelectAllState(isSelected: Boolean) {
        val icon = selectAll.findViewById<ActiveIconView>(R.id.select_item_icon)
        val title = selectAll.findViewById<TextView>(R.id.select_item_title)
        applyIconState(icon, isSelected)
        applyTitleStyle(title, isSelected)
    }

    private fun setItemSelected(selected: Boolean, id: Int) {
        if (selected) {
            _selectedIds.add(id)
        } else {
            _selectedIds.remove(id)
        }
    }

    private fun bindSelectAll(title: String) {
        // Uses the initial flags, so this is true only when every item arrived selected; it is
        // also true for an empty list, since all() over no elements returns true.
        val allSelected = adapter.getItems().all { it.third }
        applySelectAllState(allSelected)

        val icon = selectAll.findViewById<ActiveIconView>(R.id.select_item_icon)
        val text = selectAll.findViewById<TextView>(R.id.select_item_title)
        // Pluralises by appending "s", so the title "Region" becomes "All Regions".
        text.text = "All ${title}s"
        selectAll.setOnClickListener { toggleAllItems(icon, text, it) }
    }

    private fun onItemClick(id: Int, icon: ActiveIconView, title: TextView, v: View) {
        val isSelected = isSelected(id)
        applyIconState(icon, !isSelected)
        applyTitleStyle(title, !isSelected)
        setItemSelected(!isSelected, id)
        // Recomputed after every toggle so the select-all row follows single-row clicks.
        val allSelected = items?.size == _selectedIds.size
        applySelectAllState(allSelected)
    }

    private fun toggleAllItems(icon: ActiveIconView, title: TextView, v: View) {
        // Infers the current state from the icon: an invisible icon means a click selects
        // everything, and a visible icon means a click clears everything.
        val isSelected = icon.visibility == View.INVISIBLE
        applyIconState(icon, isSelected)
        applyTitleStyle(title, isSelected)
        // Every item's id is updated in _selectedIds, including rows that are not bound yet.
        items?.forEach { setItemSelected(isSelected, it.first) }
        // Pushes the new flag to the displayed rows so they rebind with the updated selection.
        adapter.setItems(adapter.getItems().map { (id, name, _) -> Triple(id, name, isSelected) })
    }

    companion object {
        private const val TITLE_KEY = "title"
        private const val ITEMS_KEY = "items"
        fun newInstance(title: String, items: List<Triple<Int, String, Boolean>>): FilterDialog =
            FilterDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putString(ITEMS_KEY, Gson().toJson(items))
                }
            }
    }
}
