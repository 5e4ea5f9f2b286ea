/*
 * Shows the guest list in a RecyclerView and asks for another page when scrolling stops at the
 * bottom. bind or initListView must run first: both store the adapter, a more-items predicate and
 * the listener, then show a shimmering skeleton that refreshList and setLoading later swap in and
 * out.
 */
package jumpforward.feature.dordetra.views.welnorio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dordetra.adapters.WelnoRioAdapter
import jumpforward.feature.dordetra.framework.adapters.WelnoRioListAdapter
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import jumpforward.feature.dordetra.R

class WelnoRioListView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface LoadMoreListener {
        fun onLoadMore()
    }

    private lateinit var adapter: RecyclerView.Adapter<*>
    /**
     * A bound adapter reference, so each call reads the adapter's current state.
     */
    private lateinit var hasMoreItems: () -> Boolean
    private lateinit var skeletonScreen: RecyclerViewSkeletonScreen
    private lateinit var listener: LoadMoreListener

    //Views
    private lateinit var guestsListView: RecyclerView

    init {
        LayoutInflater.from(context).inflate(R.layout.comp_tickets_guest_review_list_view, this, true)
        guestsListView = findViewById(R.id.guests_list_view)
    }

    fun bind(adapter: WelnoRioAdapter, listener: LoadMoreListener) = attach(adapter, adapter::hasMoreItems, listener)

    internal fun initListView(adapter: WelnoRioListAdapter, listener: LoadMoreListener) =
        attach(adapter, adapter::canLoadMore, listener)

    private fun attach(adapter: RecyclerView.Adapter<*>, hasMoreItems: () -> Boolean, listener: LoadMoreListener) {
        guestsListView.layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
        this.hasMoreItems = hasMoreItems
        this.listener = listener
        guestsListView.adapter = adapter
        setupScrollListener()
        // Also initialises skeletonScreen, which setLoading(false) needs before it can hide
        // anything.
        setLoading(true, true)
    }

    private fun setupScrollListener() {
        guestsListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false only at the bottom; the idle check fires this
                // when scrolling settles rather than during it.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (hasMoreItems()) listener.onLoadMore()
                }
            }
        })
    }

    /**
     * Shows the skeleton while loading; after a load that did not fail the rows are redrawn.
     */
    fun refreshList(isError: Boolean, isLoading: Boolean) {
        setLoading(isLoading, isLoading)
        // A failed load leaves the rows as they were.
        if (!isError) adapter.notifyDataSetChanged()
    }

    /**
     * Each show builds a new skeleton over the adapter and replaces the stored one.
     */
    fun setLoading(show: Boolean, animate: Boolean) {
        if (show) {
            guestsListView.visibility = View.VISIBLE
            skeletonScreen = Skeleton
                .bind(guestsListView)
                .adapter(adapter)
                .load(R.layout.comp_tickets_request_list_item_skeleton)
                .duration(1000)
                .shimmer(animate)
                .color(R.color.JFShimmer)
                .show()
        } else {
            skeletonScreen.hide()
        }
    }
}
