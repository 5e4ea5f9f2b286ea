package jumpforward.foundation.resources.widget.scrolltab;

import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

/**
 * A pager page that passes its scrolls on to the holder the pager gives it, so the holder can move
 * the header shared by all pages. Pages override adjustScroll and report through mScrollTabHolder.
 */
public abstract class ScrollTabHolderFragment extends Fragment implements ScrollTabHolder {

    protected ScrollTabHolder mScrollTabHolder;

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        mScrollTabHolder = scrollTabHolder;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount, int scrollY) {
        // Pages that report their own scrolls override this; others have nothing to pass on.
    }

    @Override
    public void onScroll(ScrollView view, int l, int t, int oldl, int oldt, int scrollY) {
        // Pages that report their own scrolls override this; others have nothing to pass on.
    }
}
