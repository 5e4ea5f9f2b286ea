/*
 * Holds the items for a RecyclerView as a read-only list that is replaced on every change: each
 * edit copies the list, changes the copy and assigns it back. Binding tags each row view with its
 * item and sends clicks to the one listener set by onItemClick. The remove and swap methods notify
 * exact changes through notifyItems.
 */
package jumpforward.foundation.resources.adapter

import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

abstract class ItemRecyclerViewAdapter<T, VH : RecyclerView.ViewHolder>(
  private var mItems: List<T>,
) : RecyclerView.Adapter<VH>() {

  val items: List<T> get() = mItems

  private var mOnItemClickListener: ((T) -> Unit)? = null

  override fun onBindViewHolder(holder: VH, position: Int) {
    // Positions past the data are left unbound, which covers rows a subclass adds beyond the
    // items.
    if (position >= items.size) return

    val itemView = holder.itemView
    val item = getItem(position)
    itemView.tag = item

    // The listener is read only when the click happens, so a listener set after binding still
    // applies; null items are never passed to it.
    itemView.setOnClickListener {
      if (null != item) mOnItemClickListener?.invoke(item)
    }
  }

  override fun getItemCount(): Int {
    return mItems.size
  }

  fun getItem(position: Int): T {
    return mItems[position]
  }

  fun addItems(items: List<T>) {
    // On a read-only List var this builds a new list of the old items followed by the new ones and
    // assigns it.
    mItems += items
    notifyDataSetChanged()
  }

  fun setItems(items: List<T>) {
    this.mItems = items
    notifyDataSetChanged()
  }

  /**
   * With isNotify left false no rows are refreshed, so the caller must notify.
   */
  fun setItem(position: Int, item: T, isNotify: Boolean = false) {
    val temp = this.items.toMutableList()
    temp[position] = item
    this.mItems = temp
    if (isNotify) notifyDataSetChanged()
  }

  fun clearItems() {
    this.mItems = emptyList()
    notifyDataSetChanged()
  }

  public fun removeItem(position: Int) {
    // This is checked before the removal, and notifyItems checks it again afterwards.
    val onlyItems = itemCount == this.mItems.size
    val temp = this.mItems.toMutableList()
    temp.removeAt(position)
    this.mItems = temp
    notifyItems(onlyItems) { notifyItemRemoved(position) }
  }

  public fun removeItem(item: T) {
    val onlyItems = itemCount == this.mItems.size
    val temp = this.mItems.toMutableList()
    val index = temp.indexOf(item)
    temp.remove(item)
    this.mItems = temp
    notifyItems(onlyItems) { notifyItemRemoved(index) }
  }

  /**
   * The positions notified are data positions. They are the shown rows only while the adapter
   * shows just its items, before and after the change; rows a subclass adds (a header, a footer,
   * an empty view in place of no items) shift or replace them, so then every row is refreshed.
   */
  private fun notifyItems(onlyItemsBefore: Boolean, notify: () -> Unit) {
    if (onlyItemsBefore && itemCount == this.mItems.size) notify() else notifyDataSetChanged()
  }

  fun onItemClick(listener: (T) -> Unit) {
    mOnItemClickListener = listener
  }

  public fun swapItems(fromPosition: Int, toPosition: Int) {
    val temp = this.mItems.toMutableList()
    // Adjacent swaps move the item at fromPosition to toPosition and shift the items between by
    // one. For example, moving from 0 to 2 turns A,B,C,D into B,A,C,D and then B,C,A,D, which is
    // what notifyItemMoved describes.
    if (fromPosition < toPosition) {
      for (i in fromPosition until toPosition)
        Collections.swap(temp, i, i + 1)
    } else {
      for (i in fromPosition downTo toPosition + 1)
        Collections.swap(temp, i, i - 1)
    }
    this.mItems = temp
    notifyItems(itemCount == this.mItems.size) { notifyItemMoved(fromPosition, toPosition) }
  }
}
