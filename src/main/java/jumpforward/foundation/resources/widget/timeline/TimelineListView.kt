/*
 * Compound view that inflates one layout holding a list, a timeline text view, an empty state with
 * icon and text, a retry button and a progress overlay. Callers switch between these states
 * through the visibility methods; none of them is shown or hidden automatically.
 */
package jumpforward.foundation.resources.widget.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jumpforward.foundation.resources.R
import jumpforward.foundation.resources.widget.ActiveIconView
import jumpforward.foundation.resources.widget.timeline.TimelineListAdapter

class TimelineListView(context: Context?, attrs: AttributeSet?): ConstraintLayout(context!!, attrs) {

    private val recyclerView: RecyclerView
    private val emptyView: LinearLayout
    private val emptyIcon: ActiveIconView
    private val emptyLabel: TextView
    private val retryButton: Button
    private val progressContainer: FrameLayout
    private val timelineView: TextView

    init {
        // Inflating with attachToRoot true must come first so the findViewById calls below find
        // the children inside this view.
        LayoutInflater.from(context).inflate(R.layout.timeline_list_view, this, true)

        recyclerView = findViewById(R.id.list_view)
        emptyView = findViewById(R.id.empty_view)
        emptyIcon = findViewById(R.id.empty_icon)
        emptyLabel = findViewById(R.id.empty_label)
        retryButton = findViewById(R.id.retry_button)
        timelineView = findViewById(R.id.timeline_view)
        progressContainer = findViewById(R.id.progressBar)
    }

    fun scrollToTop() {
        recyclerView.smoothScrollToPosition(0)
    }

    /**
     * A null argument leaves that icon or label as it was; the surrounding empty view is only
     * shown by setEmptyVisible(true).
     */
    fun showEmptyState(icon: Int?, text: Int?) {
        icon?.let {
            emptyIcon.visibility = VISIBLE
            emptyIcon.setIcon(it)
        }
        text?.let {
            emptyLabel.visibility = VISIBLE
            emptyLabel.setText(it)
        }
    }

    /**
     * Progress visibility is left untouched, so callers hide it separately.
     */
    fun showRetry() {
        retryButton.visibility = VISIBLE
        emptyView.visibility = GONE
        recyclerView.visibility = GONE
        timelineView.visibility = GONE
    }

    fun setEmptyVisible(visible: Boolean) {
        if (visible) {
            emptyView.visibility = VISIBLE
            recyclerView.visibility = GONE
            timelineView.visibility = GONE
        } else {
            emptyView.visibility = GONE
            recyclerView.visibility = VISIBLE
            timelineView.visibility = VISIBLE
        }
        // The retry button is hidden whichever state is chosen.
        retryButton.visibility = GONE
    }

    /**
     * Showing progress hides retry, but hiding progress does not bring retry back.
     */
    fun setProgressVisible(visible: Boolean) {
        if (visible) {
            progressContainer.visibility = VISIBLE
            retryButton.visibility = GONE
        }
        else progressContainer.visibility = GONE
    }

    fun setAdapter(adapter: TimelineListAdapter) {
        // Each call installs a new vertical LinearLayoutManager along with the adapter.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    fun setupRetryButton(listener: () -> Unit) {
        // A later call replaces the earlier listener.
        retryButton.setOnClickListener { listener() }
    }

}
