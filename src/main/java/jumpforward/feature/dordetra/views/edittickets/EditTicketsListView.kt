/*
 * A LinearLayout that inflates a list and an empty view and can host either of two adapter types,
 * each paired with its own filter function. The adapter and filter are lateinit. Calling
 * refreshList, toggleSkeleton or setFilterText before one of the two attach methods therefore
 * throws UninitializedPropertyAccessException.
 */
package jumpforward.feature.dordetra.views.edittickets

import app.dordetra.adapters.EventsAdapter
import jumpforward.feature.dordetra.framework.adapters.EditTicketsListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import jumpforward.feature.dordetra.R

class EditTicketsListView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val recyclerView: RecyclerView
    private val emptyView: LinearLayout
    private lateinit var adapter: RecyclerView.Adapter<*>
    private lateinit var filter: (String) -> Unit

    private lateinit var listSkeletonScreen: RecyclerViewSkeletonScreen;

    /**
     * Both entry points reduce to attach. Each passes the adapter's own filter method as a bound
     * reference, so setFilterText works the same for either adapter.
     */
    fun setEventsAdapter(adapter: EventsAdapter) = attach(adapter, adapter::applyFilter)

    fun initListView(adapter: EditTicketsListAdapter) = attach(adapter, adapter::setFilterText)

    private fun attach(adapter: RecyclerView.Adapter<*>, filter: (String) -> Unit) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
        this.filter = filter
        recyclerView.adapter = adapter
        // The adapter is set on the RecyclerView before the skeleton binds with it, so the list
        // starts covered by a shimmering placeholder.
        toggleSkeleton(true, true)
    }

    /**
     * Ends the loading skeleton; the rows are redrawn only when the load did not fail.
     */
    fun refreshList(isError: Boolean, isLoading: Boolean) {
        // While isLoading is true a new shimmering skeleton is bound; once it is false the current
        // skeleton is hidden.
        toggleSkeleton(isLoading, isLoading)
        if (!isError) adapter.notifyDataSetChanged()
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // view and the findViewById calls below resolve.
        inflater.inflate(R.layout.comp_tickets_edit_tickets_list_view, this, true)
        recyclerView = findViewById(R.id.events_list_view)
        emptyView = findViewById(R.id.empty_view)
    }

    fun toggleSkeleton(shown: Boolean, animateShown: Boolean) {
        if (shown) {
            // Each call with shown set to true binds and stores a new screen. A later call with
            // shown set to false hides only the last stored one.
            listSkeletonScreen = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .load(R.layout.comp_tickets_edit_tickets_list_item_skeleton_view)
                .duration(1000)
                .shimmer(animateShown)
                .color(R.color.JFShimmer)
                .show()
        } else {
            listSkeletonScreen.hide()
        }
    }

    fun setEmptyViewVisible(visible: Boolean) {
        emptyView.visibility = if (visible) VISIBLE else GONE
    }

    fun setFilterText(text: String) {
        filter(text)
    }
}
