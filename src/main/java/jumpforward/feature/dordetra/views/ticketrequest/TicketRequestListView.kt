/*
 * Custom LinearLayout that inflates its own list layout and shows ticket requests in a
 * RecyclerView, covering it with a skeleton list while data loads. setAdapter must be called
 * first: it installs the adapter and starts the shimmering skeleton. Both setSkeletonVisible and
 * setFilterText rely on the lateinit fields that setAdapter fills.
 */
package jumpforward.feature.dordetra.views.ticketrequest

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dordetra.adapters.TicketRequestListAdapter

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton

import jumpforward.feature.dordetra.R

class TicketRequestListView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var emptyView: LinearLayout
    var operationButtonEmptyView: View

    private lateinit var skeletonScreen: RecyclerViewSkeletonScreen
    private lateinit var adapter: TicketRequestListAdapter

    private val requestListView: RecyclerView

    init {
        // attachToRoot is true, so the inflated children are added to this view and the
        // findViewById calls below can reach them.
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.comp_tickets_request_list_view, this, true)

        requestListView = findViewById(R.id.request_list_view)
        emptyView = findViewById(R.id.empty_view)
        operationButtonEmptyView = findViewById(R.id.operation_button_empty_view)
    }

    fun setAdapter(adapter: TicketRequestListAdapter) {
        requestListView.layoutManager = LinearLayoutManager(context)

        this.adapter = adapter
        requestListView.adapter = adapter

        setSkeletonVisible(true, true)
    }

    fun setSkeletonVisible(visible: Boolean, shimmer: Boolean) {
        if (visible) {
            requestListView.visibility = View.VISIBLE
            // The skeleton wraps the real adapter, so hiding it restores that adapter. Each call
            // replaces the stored screen.
            skeletonScreen = Skeleton
                    .bind(requestListView)
                    .adapter(adapter)
                    .load(R.layout.comp_tickets_request_list_item_skeleton)
                    .duration(1000)
                    .shimmer(shimmer)
                    .color(R.color.JFShimmer)
                    .show()
        } else {
            // This throws if no skeleton has been shown yet, because skeletonScreen is lateinit.
            skeletonScreen.hide()
        }
    }

    fun setFilterText(query: String) {
        adapter.applyFilter(query)
    }
}
