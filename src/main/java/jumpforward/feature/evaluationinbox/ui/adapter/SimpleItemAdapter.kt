/*
 * Extends the list adapter with optional header, footer and empty-state rows around one
 * binder-driven item list. getItemCount and getItemViewType together set the row layout: when an
 * empty view is set and there are no items, a single empty row replaces everything; otherwise a
 * header takes row 0 and a footer takes the last row. onBindViewHolder skips those extra rows and
 * maps the other rows back to data indexes, so the base click handling and the binder both get
 * data positions. Each change to the extra views refreshes every row.
 */
package jumpforward.feature.evaluationinbox.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class SimpleItemAdapter<T : Any>(
        items: List<T> = emptyList(),
        private val mViewBinder: ItemViewBinder<T>
) : ItemRecyclerViewAdapter<T, RecyclerView.ViewHolder>(items) {

    companion object {
        const val ITEM_TYPE_NORMAL = 0
        const val ITEM_TYPE_HEADER = -1
        const val ITEM_TYPE_FOOTER = -2
        const val ITEM_TYPE_EMPTY = -3
    }

    /**
     * Wraps one layout and one bind lambda in a binder, so every item inflates that layout and
     * keeps the default view type 0.
     */
    constructor(
            @LayoutRes layoutRes: Int,
            items: List<T> = emptyList(),
            bindAction: (View, T, Int) -> Unit) : this(
            items = items,
            mViewBinder = object : ItemViewBinder<T> {
                override fun getLayout(viewType: Int): Int = layoutRes
                override val bindAction: (View, T, Int) -> Unit = bindAction
            })

    private var mHeaderView: View? = null
    private var mFooterView: View? = null
    private var mEmptyView: View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The extra rows reuse the one view passed in instead of inflating a new one.
            ITEM_TYPE_EMPTY -> object : RecyclerView.ViewHolder(mEmptyView!!) {}
            ITEM_TYPE_FOOTER -> object : RecyclerView.ViewHolder(mFooterView!!) {}
            ITEM_TYPE_HEADER -> object : RecyclerView.ViewHolder(mHeaderView!!) {}
            else -> {
                val view = LayoutInflater
                        .from(parent.context)
                        .inflate(mViewBinder.getLayout(viewType), parent, false)
                object : RecyclerView.ViewHolder(view) {}
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemType = getItemViewType(position)
        if (itemType == ITEM_TYPE_HEADER ||
                itemType == ITEM_TYPE_FOOTER ||
                itemType == ITEM_TYPE_EMPTY) return
        // With a header, row 3 binds data index 2, and the base call tags that item and wires its
        // click listener.
        val realPosition = getRealItemPosition(position)
        super.onBindViewHolder(holder, realPosition)
        mViewBinder.bindAction(holder.itemView, getItem(realPosition), realPosition)
    }

    override fun getItemViewType(position: Int): Int {
        // The empty check runs first, so an empty view with no items hides the header and footer;
        // with a header, a footer and 3 items, the rows are header, data 0 to 2, and the footer at
        // row 4.
        return if (mEmptyView != null && items.isEmpty()) ITEM_TYPE_EMPTY
        else if (mHeaderView != null && position == 0) ITEM_TYPE_HEADER
        else if (mFooterView != null && position == itemCount - 1) ITEM_TYPE_FOOTER
        else mViewBinder.getViewType(getItem(getRealItemPosition(position)))
    }

    override fun getItemCount(): Int {
        val dataCount = items.size
        // The empty view is the only row here, and the header and footer are not counted.
        if (mEmptyView != null && dataCount == 0) return 1
        var count = dataCount
        if (mHeaderView != null) count++
        if (mFooterView != null) count++
        return count
    }

    private fun getRealItemPosition(position: Int): Int {
        return if (mHeaderView != null) position - 1 else position
    }

    fun setHeaderView(headerView: View?) {
        this.mHeaderView = headerView
        notifyDataSetChanged()
    }

    fun setFooterView(footerView: View?) {
        this.mFooterView = footerView
        // The footer may be added, replaced or cleared, so every row is refreshed.
        notifyDataSetChanged()
    }

    val hasFooterView: Boolean
        get() = mFooterView != null

    fun getHeaderView(): View? = mHeaderView

    fun getFooterView(): View? = mFooterView

    fun removeHeaderView() {
        if(mHeaderView != null) {
            (mHeaderView!!.parent as? ViewGroup)?.removeView(mHeaderView)
            mHeaderView = null
        notifyDataSetChanged()
        }
    }

    fun removeFooterView() {
        mFooterView = null
        notifyDataSetChanged()
    }

    fun setEmptyView(view: View?) {
        mEmptyView = view
        notifyDataSetChanged()
    }

    interface ItemViewBinder<in T> {
        fun getViewType(item: T): Int = 0

        @LayoutRes
        fun getLayout(viewType: Int): Int

        val bindAction: (View, T, Int) -> Unit
    }
}
