package jumpforward.feature.evaluationinbox.ui.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class ItemRecyclerViewAdapter<T, VH : RecyclerView.ViewHolder>(mItems: List<T>) :
        RecyclerView.Adapter<VH>() {

    val items: List<T>
        get() = mItems

    private var mItems: List<T> = mItems

    private var mOnItemClickListener: ((T) -> Unit)? = null

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Out-of-range positions are left unbound, with no tag or click listener.
        if (position >= items.size) return
        holder.itemView.apply {
            val item = getItem(position)
            tag = item
            setOnClickListener {
                // The listener is read at click time, so one set later still reaches rows already
                // bound.
                item?.let{ mOnItemClickListener?.invoke(item) }
            }
        }
    }

    override fun getItemCount(): Int = mItems.size

    fun getItem(position: Int): T = mItems[position]

    fun addItems(items: List<T>) {
        mItems = mItems + items
        notifyDataSetChanged()
    }

    fun setItems(items: List<T>) {
        mItems = items
        notifyDataSetChanged()
    }

    fun clearItems() {
        mItems = emptyList()
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        val onlyItems = itemCount == mItems.size
        // Edits build a new list, so the list handed in is never changed here.
        mItems = mItems.toMutableList().apply {
            removeAt(position)
        }
        notifyItems(onlyItems) { notifyItemRemoved(position) }
    }

    fun removeItem(item: T) {
        val onlyItems = itemCount == mItems.size
        // The index is taken before removal, because afterwards the item is gone.
        val position = mItems.indexOf(item)
        mItems = mItems.toMutableList().apply {
            remove(item)
        }
        notifyItems(onlyItems) { notifyItemRemoved(position) }
    }

    /**
     * The positions notified are data positions. They are the shown rows only while the adapter
     * shows just its items, before and after the change; rows a subclass adds (a header, a footer,
     * an empty view in place of no items) shift or replace them, so then every row is refreshed.
     */
    private fun notifyItems(onlyItemsBefore: Boolean, notify: () -> Unit) {
        if (onlyItemsBefore && itemCount == mItems.size) notify() else notifyDataSetChanged()
    }

    fun onItemClick(listener: (T) -> Unit) {
        mOnItemClickListener = listener
    }

    /**
     Moves the item at fromPosition to toPosition by swapping it with its neighbours one step at a time.
     */
    fun swapItems(fromPosition: Int, toPosition: Int) {
        mItems = mItems.toMutableList().apply {
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    // set returns the old value, so this swaps i and i+1; moving 0 to 2 in [a,b,c]
                    // gives [b,a,c], then [b,c,a].
                    this[i] = this.set(i + 1, this[i])
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    this[i] = this.set(i - 1, this[i])
                }
            }
        }
        notifyItems(itemCount == mItems.size) { notifyItemMoved(fromPosition, toPosition) }
    }
}
