package ticketwindow

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [space] pixels below each item of the ticket windows list. The tree lacks this class;
 * written from its caller, TicketWindowsFragment, after the inbox list's spacing decoration.
 */
class SpacingItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = space
    }
}
