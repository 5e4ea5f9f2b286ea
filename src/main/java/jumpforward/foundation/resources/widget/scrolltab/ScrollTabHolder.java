/*
 * Declares callbacks for adjusting scroll from a pixel height and sticky-tab top margin, and for
 * forwarding list-view or scroll-view scroll events with a scrollY value.
 */
package jumpforward.foundation.resources.widget.scrolltab;

import android.widget.AbsListView;
import android.widget.ScrollView;

public interface ScrollTabHolder {

    void adjustScroll(int pxHeight, int pxStickyTabsTopMargin);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                  int totalItemCount, int scrollY);

    void onScroll(ScrollView view, int l, int t, int oldl, int oldt, int scrollY);

}
