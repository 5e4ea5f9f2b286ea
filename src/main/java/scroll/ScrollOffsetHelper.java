/*
 * Estimates scroll distance for a ScrollView, ListView or RecyclerView, measured either from the
 * top or as the content left below the visible area. The list estimates multiply an item count by
 * the height of one visible child, so they are exact only when every row shares that height. A
 * null view, an empty list, a list with no adapter or any other view type yields 0.
 */
package scroll;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollOffsetHelper {

    /**
     * Returns how far the view is scrolled away from its top edge, or, when
     * isScrollAgainstTop is false, how much content is left below the visible area.
     */
    public int getScrollOffset(View view, boolean isScrollAgainstTop) {
        if (view == null) {
            return 0;
        }

        if (view instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) view;
            if (isScrollAgainstTop) {
                return scrollView.getScrollY();
            } else {
                // Content bottom minus the bottom edge of the visible window. For example, a child
                // ending at 2000 in an 800-high view scrolled by 500 leaves 2000 - 1300 = 700
                // below.
                int topOffset = scrollView.getChildAt(0).getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
                return topOffset;
            }
        }

        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            if (listView.getChildCount() <= 0) {
                return 0;
            }
            int offset;
            if (listView.getAdapter() == null) {
                return 0;
            }
            if (isScrollAgainstTop) {
                View firstChild = listView.getChildAt(0);
                // Rows above the first visible one are assumed to be as tall as it. With first
                // position 3, height 100 and a child top of -40, the result is 300 - (-40) = 340.
                int adapterOffset = listView.getFirstVisiblePosition() * firstChild.getHeight();
                int viewOffset = firstChild.getTop();
                offset = adapterOffset - viewOffset;
            } else {
                View lastChild = listView.getChildAt(listView.getChildCount() - 1);
                // Rows after the last visible one are counted at its height and added to its
                // bottom. With 20 items, last visible position 10, height 100 and a child bottom
                // of 850, this gives 9 * 100 + 850 = 1750; subtracting a list bottom of 800
                // returns 950.
                int adapterOffset = (listView.getAdapter().getCount() - listView.getLastVisiblePosition() - 1) * lastChild.getHeight() + lastChild.getBottom();
                int viewOffset = listView.getBottom();
                offset = adapterOffset - viewOffset;
            }
            return offset;
        }

        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            if (recyclerView.getChildCount() <= 0) {
                return 0;
            }
            int offset;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (recyclerView.getAdapter() == null) {
                return 0;
            }
            if (isScrollAgainstTop) {
                View firstChild = recyclerView.getChildAt(0);
                // Decorated sizes include item decoration insets, so dividers and offsets count
                // toward the estimated row height.
                int adapterOffset = recyclerView.getChildAdapterPosition(firstChild) * layoutManager.getDecoratedMeasuredHeight(firstChild);
                int viewOffset = layoutManager.getDecoratedTop(firstChild);
                offset = adapterOffset - viewOffset;
            } else {
                View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                // This is the same estimate as the ListView branch, but the position comes from
                // the adapter position of the last attached child, and the height includes
                // decorations.
                int adapterOffset = (recyclerView.getAdapter().getItemCount() - recyclerView.getChildAdapterPosition(lastChild) - 1) * layoutManager.getDecoratedMeasuredHeight(lastChild) + layoutManager.getDecoratedBottom(lastChild);
                int viewOffset = recyclerView.getBottom();
                offset = adapterOffset - viewOffset;
            }
            return offset;
        }

        return 0;
    }
}
