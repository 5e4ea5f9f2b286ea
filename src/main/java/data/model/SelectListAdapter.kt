/*
 * Recycler adapter for single- or multi-choice lists of label-flag pairs. It hands view creation,
 * binding and item storage to a header/footer delegate and keeps the selection in its own set of
 * positions. Clicks update that set; in single mode the items are also re-set so only the clicked
 * row is flagged. The listener then receives getItems, which rebuilds every flag from the set, and
 * setItems is where incoming flags seed it.
 */
package data.model

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseRecyclerAdapter
import adapter.HeaderFooterRecyclerAdapter
import jumpforward.foundation.resources.R
import jumpforward.foundation.resources.widget.ActiveIconView

class SelectListAdapter(@LayoutRes private val itemLayoutRes: Int = R.layout.list_item_select, private val multiSelect: Boolean = false) :
    BaseRecyclerAdapter<Pair<String, Boolean>, RecyclerView.ViewHolder>(emptyList()) {

    /**
     * Source of truth for selection: the delegate's stored flags can lag behind in multi mode, so
     * getItems ignores them.
     */
    private val selectedPositions = mutableSetOf<Int>()
    private var listener: ((List<Pair<String, Boolean>>) -> Unit)? = null

    // Lazily created delegate wired to the provided layout
    private val delegate by lazy {
        HeaderFooterRecyclerAdapter<Pair<String, Boolean>>(
            layoutRes = itemLayoutRes,
            bindAction = { view: View, item: Pair<String, Boolean>, position: Int -> with(view) {
                findViewById<TextView>(R.id.select_item_title)?.text = item.first
                val iconView = findViewById<ActiveIconView>(R.id.select_item_icon)
                iconView?.setIconVisible(position in selectedPositions)
                setOnClickListener {
                    onItemClick(position, iconView)
                }
            } }
        )
    }

    private fun ActiveIconView.setIconVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun setItemSelected(selected: Boolean, position: Int) {
        if (selected) {
            selectedPositions += (position)
        } else {
            selectedPositions.remove(position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onItemClick(
        position: Int,
        iconView: ActiveIconView?
    ) {
        // Multi mode toggles just the clicked position and flips its icon in place, without
        // rebinding any row.
        if (multiSelect) {
            val selected = position in selectedPositions
            setItemSelected(!selected, position)
            iconView?.setIconVisible(!selected)
        } else {
            selectedPositions.clear()
            setItemSelected(true, position)
            // Single mode rewrites every flag: clicking position 2 of three rows gives false,
            // false, true, and setItems then rebinds all rows.
            val updated = delegate.getItems().mapIndexed { idx, pair -> pair.first to (idx == position) }
            setItems(updated)
        }
        listener?.invoke(getItems())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegate.onBindViewHolder(holder, position)
    }

    override fun getItemViewType(position: Int): Int = delegate.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegate.onCreateViewHolder(parent, viewType)
    }

    override fun getItems(): List<Pair<String, Boolean>> =
        delegate.getItems().mapIndexed { idx, pair ->
            pair.first to (idx in selectedPositions)
        }

    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(newItems: List<Pair<String, Boolean>>) {
        val items = if (!multiSelect) {
            // Single mode keeps exactly one flag: the first true entry, or index 0 when none is
            // true. An empty list yields no items and no selection.
            val selectedIndex = newItems.indexOfFirst { it.second }.takeIf { it >= 0 } ?: 0
            newItems.mapIndexed { idx, item -> item.first to (idx == selectedIndex) }
        } else {
            newItems
        }
        delegate.setItems(items)
        // Cleared before re-seeding so positions from the previous list don't survive into the new
        // one.
        selectedPositions.clear()
        items.forEachIndexed { idx, item -> setItemSelected(item.second, idx) }
        notifyDataSetChanged()
    }

    /**
     * Counts only the positions recorded by setItems or clicks.
     */
    fun getSelectedCount(): Int = selectedPositions.size
    override fun getItemCount(): Int = delegate.itemCount
    fun setOnSelectionChanged(listener: (List<Pair<String, Boolean>>) -> Unit) {
        this.listener = listener
    }
}
