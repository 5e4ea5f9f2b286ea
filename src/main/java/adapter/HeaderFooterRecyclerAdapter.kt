/*
 * Shows an optional header row before the items, an optional footer row after them, and an
 * optional empty view in place of every row when there are no items. Item rows get their type,
 * layout and binding from a ViewBinder. Special rows show the stored view as it is. A row position
 * becomes a data position by removing the header offset, and any change to a special view
 * refreshes the whole list.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Supports multi-type list including Header, Item, and Footer.
 */
class HeaderFooterRecyclerAdapter<T>(
    items: List<T> = emptyList(),
    private val mViewBinder: ViewBinder<T>
) : BaseRecyclerAdapter<T, RecyclerView.ViewHolder>(items) {

    /**
     * Special rows use negative types so they stay apart from item types, so a ViewBinder must not
     * return any of these values for an item.
     */
    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_HEADER = -1
        const val TYPE_FOOTER = -2
        const val TYPE_EMPTY = -3
    }

    /**
     * A null view means that row is not shown.
     */
    private var headerView: View? = null
    private var footerView: View? = null
    private var emptyView: View? = null

    /**
     * This constructor is for a single view type.
     */
    constructor(
        @LayoutRes layoutRes: Int,
        items: List<T> = emptyList(),
        bindAction: (View, T, Int) -> Unit
    ) : this(
        items,
        object : ViewBinder<T> {
            override fun layoutRes(viewType: Int): Int = layoutRes
            override fun bindAction(): (View, T, Int) -> Unit = bindAction
        })

    /**
     * The int from bindView serves as both the view type and the layout resource to inflate.
     */
    constructor(
        items: List<T> = emptyList(),
        bindView: (item: T) -> Int,
        bindAction: (View, T, Int) -> Unit
    ) : this(
        items,
        object : ViewBinder<T> {
            override fun viewType(item: T): Int = bindView(item)
            override fun layoutRes(viewType: Int): Int = viewType
            override fun bindAction(): (View, T, Int) -> Unit = bindAction
        })

    /**
     * The order of checks matters: with an empty view and no items, the single row is the empty
     * view even when a header or footer is set. Example: a header, a footer and 3 items give 5
     * rows; position 4 is the footer and position 2 is data item 1.
     */
    override fun getItemViewType(position: Int): Int = when {
        emptyView != null && getItems().isEmpty() -> TYPE_EMPTY
        headerView != null && position == 0 -> TYPE_HEADER
        footerView != null && position == itemCount - 1 -> TYPE_FOOTER
        else -> mViewBinder.viewType(getItem(toDataPosition(position)))
    }

    /**
     * Converts the UI position to data position by subtracting the header offset.
     *
     * @param position the UI index value to convert to data position
     * @return associated data position.
     */
    private fun toDataPosition(position: Int): Int {
        var dataPosition = position
        if (headerView != null) dataPosition--
        return dataPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_EMPTY -> EmptyViewHolder(emptyView!!)
            TYPE_FOOTER -> FooterViewHolder(footerView!!)
            TYPE_HEADER -> HeaderViewHolder(headerView!!)
            else -> {
                ItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(mViewBinder.layoutRes(viewType), parent, false)
                )
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_EMPTY -> {}
            TYPE_FOOTER -> {}
            TYPE_HEADER -> {}
            else -> {
                val dataPosition = toDataPosition(position)
                // The base call sets the tag and click listener with the data position, then the
                // binder's action fills the view.
                super.onBindViewHolder(holder, dataPosition)

                val action = mViewBinder.bindAction()
                action(holder.itemView, getItem(dataPosition), dataPosition)
            }
        }
    }

    fun getFooterView(): View? = footerView
    val hasFooter: Boolean get() = footerView != null
    fun getHeaderView(): View? = headerView

    fun removeFooter() {
        footerView = null
        notifyDataSetChanged()
    }

    fun removeHeader() {
        // The header is detached from its current parent before it is dropped; with no header set,
        // nothing is notified.
        val view = headerView
        view?.run {
            (parent as? ViewGroup)?.removeView(this)
            headerView = null
            notifyDataSetChanged()
        }
    }

    fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
        notifyDataSetChanged()
    }

    fun setFooterView(footerView: View?) {
        this.footerView = footerView
        // The footer may be added, replaced or cleared, so every row is refreshed.
        notifyDataSetChanged()
    }

    fun setHeaderView(headerView: View?) {
        this.headerView = headerView
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        var itemCount = getItems().size
        // The empty view replaces every row, so the header and footer are not counted. With a
        // header or footer set, this count differs from the data size, so the base class refreshes
        // every row on additions.
        if (emptyView != null && itemCount == 0) return 1

        if (headerView != null) itemCount++
        if (footerView != null) itemCount++
        return itemCount
    }

    /**
     * viewType defaults to 0 for a single item type. layoutRes maps a view type to the layout
     * inflated for it. bindAction returns the function called with the view, item and data
     * position on each bind.
     */
    interface ViewBinder<T> {
        fun viewType(item: T): Int = 0

        fun layoutRes(viewType: Int): Int

        fun bindAction(): (View, T, Int) -> Unit
    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
