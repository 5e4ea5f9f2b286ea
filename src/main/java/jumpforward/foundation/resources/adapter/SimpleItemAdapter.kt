/*
 * Extends the item adapter with optional header, footer and empty views, each shown as one extra
 * row with a negative view type. getItemCount and getItemViewType work out the rows from which of
 * these views are set. getRealItemPosition maps a row to its data index, and the binder supplies
 * the layouts and binds the data rows.
 */
package jumpforward.foundation.resources.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class SimpleItemAdapter<T>(
  items: List<T> = emptyList(),
  private val mViewBinder: ItemViewBinder<T>
) : ItemRecyclerViewAdapter<T, RecyclerView.ViewHolder>(items) {
  companion object {
    const val ITEM_TYPE_NORMAL = 0
    const val ITEM_TYPE_HEADER = -1
    const val ITEM_TYPE_FOOTER = -2
    const val ITEM_TYPE_EMPTY  = -3
  }

  interface ItemViewBinder<T> {
    val bindAction: (View, T, Int) -> Unit
    fun getViewType(item: T) = 0
    @LayoutRes fun getLayout(viewType: Int): Int
  }

  private var mHeaderView: View? = null
  private var mFooterView: View? = null
  private var mEmptyView: View?  = null

  constructor(
    items: List<T> = emptyList(),
    bindView: (item: T) -> Int,
    bindAction: (View, T, Int) -> Unit
  ) : this(items, object : ItemViewBinder<T> {
    override val bindAction: (View, T, Int) -> Unit = bindAction
    override fun getViewType(item: T): Int = bindView(item)
    override fun getLayout(viewType: Int): Int = viewType
  })

  constructor(
    @LayoutRes layoutRes: Int,
    items: List<T> = emptyList(),
    bindAction: (View, T, Int) -> Unit
  ) : this(items, object : ItemViewBinder<T> {
    override val bindAction: (View, T, Int) -> Unit = bindAction
    override fun getLayout(viewType: Int): Int = layoutRes
  })


  /** @suppress */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      // These views are non-null here because getItemViewType returns these types only while the
      // matching view is set.
      ITEM_TYPE_HEADER -> object : RecyclerView.ViewHolder(mHeaderView!!) { }
      ITEM_TYPE_FOOTER -> object : RecyclerView.ViewHolder(mFooterView!!) { }
      ITEM_TYPE_EMPTY  -> object : RecyclerView.ViewHolder(mEmptyView!!)  { }
      else -> {
        val view = LayoutInflater.from(parent.context).inflate(mViewBinder.getLayout(viewType), parent, false)
        object : RecyclerView.ViewHolder(view) { }
      }
    }
  }

  /** @suppress */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val viewType = this.getItemViewType(position)
    // Extra rows show the caller's own views, so nothing is bound to them.
    if (viewType == ITEM_TYPE_HEADER || viewType == ITEM_TYPE_FOOTER || viewType == ITEM_TYPE_EMPTY) return
    val realItemPosition = this.getRealItemPosition(position)
    super.onBindViewHolder(holder, realItemPosition)
    // The base bind tags the view and sets the click handler using the data index, and bindAction
    // then receives the item and that same index.
    mViewBinder.bindAction.invoke(holder.itemView, this.getItem(realItemPosition), realItemPosition)
  }

  /** @suppress */
  override fun getItemViewType(position: Int): Int {
    // This check comes first, so with an empty view and no items the only row is the empty view,
    // even when a header or footer is set.
    this.mEmptyView?.let {
      if (this.items.isEmpty()) return ITEM_TYPE_EMPTY
    }
    this.mHeaderView?.let {
      if (position == 0)                return ITEM_TYPE_HEADER
    }
    this.mFooterView?.let {
      if (position == this.itemCount-1) return ITEM_TYPE_FOOTER
    }
    // For example, a header, three items and a footer give five rows, and rows 1 to 3 map to items
    // 0 to 2.
    val item = this.getItem(this.getRealItemPosition(position))
    return mViewBinder.getViewType(item)
  }

  /** @suppress */
  override fun getItemCount(): Int {
    var size = this.items.size
    this.mEmptyView?.let { if (size == 0) return 1 }
    this.mHeaderView?.let { size += 1 }
    this.mFooterView?.let { size += 1 }
    return size
  }

  private fun getRealItemPosition(position: Int): Int {
    this.mHeaderView?.let {
      return position - 1
    }
    return position
  }

  /**
   * 设置 Header
   */
  fun setHeaderView(headerView: View?) {
    this.mHeaderView = headerView
    this.notifyDataSetChanged()
  }
  fun getHeaderView(): View? = this.mHeaderView
  fun removeHeaderView() {
    this.mHeaderView?.let { headerView ->
      val parent = headerView.parent
      if (parent is ViewGroup) {
        parent.removeView(headerView)
      }
      this.mHeaderView = null
      this.notifyDataSetChanged()
    }
  }
  /**
   * 设置 Footer
   */

  fun setFooterView(footerView: View?) {
    this.mFooterView = footerView
    // The footer may be added, replaced or cleared, so every row is refreshed.
    this.notifyDataSetChanged()
  }
  fun getFooterView(): View? = this.mFooterView
  fun removeFooterView() {
    this.mFooterView = null
    this.notifyDataSetChanged()
  }
  val hasFooterView: Boolean get() = this.mFooterView != null


  fun setEmptyView(emptyView: View?) {
    // The row count can switch between no rows and one empty row, so every row is refreshed.
    this.mEmptyView = emptyView
    this.notifyDataSetChanged()
  }
}
