package adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Updates the data when calling [setItems].
 */
abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(
    mItems: List<T>
) : RecyclerView.Adapter<VH>() {

    /**
     * Mutations always build a new list, so a list passed in here or to setItems is never modified
     * by this class.
     */
    private var items: List<T> = mItems

    private var itemClickListener: ((T) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Positions past the data list, such as rows a subclass adds, get no tag or click
        // listener.
        if (position >= getItems().size) return

        with(holder.itemView) {
            val item = getItem(position)
            // The item is kept as the view's tag so it can be read back from the view.
            tag = item
            setOnClickListener { onItemClick(item, it) }
        }
    }

    fun addItem(position: Int, item: T) {
        val onlyItems = itemCount == items.size
        items = items.toMutableList().apply { add(position, item) }
        notifyItems(onlyItems) { notifyItemInserted(position) }
    }

    fun addAll(newItems: List<T>) {
        val startSize = items.size
        val onlyItems = itemCount == startSize
        items = items.plus(newItems)
        notifyItems(onlyItems) { notifyItemRangeInserted(startSize, newItems.size) }
    }

    /**
     * The positions notified are data positions. They are the shown rows only while the adapter
     * shows just its items, before and after the change; rows a subclass adds (a header, a footer,
     * an empty view in place of no items) shift or replace them, so then every row is refreshed.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun notifyItems(onlyItemsBefore: Boolean, notify: () -> Unit) {
        if (onlyItemsBefore && itemCount == items.size) notify() else notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        items = emptyList()
        notifyDataSetChanged()
    }

    /**
     * The listener only fires for non-null items.
     */
    private fun onItemClick(item: T?, v: View) {
        if (item != null) {
            itemClickListener?.invoke(item)
        }
    }

    fun getItem(position: Int) = items[position]

    open fun getItems(): List<T> = items

    fun setOnItemClickListener(listener: (T) -> Unit) {
        itemClickListener = listener
    }

    fun removeItemAt(position: Int) {
        items = items.toMutableList().apply { removeAt(position) }
        notifyItemRemoved(position)
    }

    fun removeItem(item: T) {
        val position = items.indexOf(item)
        items = items.toMutableList().apply { remove(item) }
        notifyItemRemoved(position)
    }

    /**
     * Without notifyChange the list updates silently and the row keeps its old content until
     * rebound.
     */
    fun setItem(position: Int, item: T, notifyChange: Boolean = false) {
        items = getItems().toMutableList().apply { this[position] = item }
        if (notifyChange) notifyItemChanged(position)
    }

    /**
     * Reflects the changes of the items.
     *
     * @param items the new updated items.
     */
    @SuppressLint("NotifyDataSetChanged")
    open fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Moves the item at [fromPosition] to [toPosition] by shifting the items in between.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        // Moves by swapping neighbours one step at a time. Moving 1 to 3 in [a,b,c,d] gives
        // [a,c,d,b].
        items = items.toMutableList().also { newItems ->
            if (fromPosition < toPosition) {
                for (i in fromPosition..<toPosition) {
                    // set returns the old value at i + 1, so this line swaps the two neighbours in
                    // one step.
                    newItems[i] = newItems.set(i + 1, newItems[i])
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    newItems[i] = newItems.set(i - 1, newItems[i])
                }
            }
        }

        notifyItemMoved(fromPosition, toPosition)
    }
}
