/*
 * Hosts a two-tab pager of PracticeLogListFragment pages beneath a header that slides up as the
 * selected page scrolls. onCreateView builds one JSON request body from SessionStore values, and
 * each page receives it through TabsAdapter. The adapter records each created page in a
 * SparseArray keyed by position. When the user switches tabs, the page-change callback tells the
 * new page how much of the header is still visible. Child pages report scrolling back through
 * onScrollChanged or onScroll along with their position, and only reports from the current page
 * move the header.
 */
package app.fennevio.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.util.KeyboardUtils
import app.base.OnHeaderScrollListener
import com.astuetz.PagerSlidingTabStrip
import com.google.gson.JsonObject
import jumpforward.feature.fenrovan.R
import android.util.SparseArray
import session.SessionStore

class FenneVioFragment : Fragment(), OnHeaderScrollListener {
    private lateinit var tabs: PagerSlidingTabStrip
    private lateinit var pager: ViewPager2
    private lateinit var adapter: TabsAdapter
    private lateinit var header: View
    private lateinit var post: JsonObject
    private var headerHeight: Int = 0
    var headerOffset: Int = 0
    private var minTranslation: Int = 0
    private var actionBarHeight: Int = 0
    private val typedValue: TypedValue = TypedValue()

    override fun onScrollPositionChanged(i: Int, i2: Int) {
    }

    /**
     * The last argument is the reporting page's position, so scrolling in an offscreen page leaves
     * the header alone.
     */
    override fun onScrollChanged(scrollView: ScrollView?, i: Int, i2: Int, i3: Int, i4: Int, i5: Int) {
        if (pager.getCurrentItem() == i5 && scrollView != null) {
            // The header follows the scroll until it reaches minTranslation. For example, with a
            // 200px header and a 56px action bar, minTranslation is -144, so a 300px scroll is
            // clamped to -144.
            header.setTranslationY(((-scrollView.getScrollY()).coerceAtLeast(minTranslation)).toFloat())
        }
    }

    /**
     * The resolved height is cached in actionBarHeight, and 0 means it has not been resolved yet.
     */
    private fun getActionBarHeight(): Int {
        if (this.actionBarHeight != 0) {
            return this.actionBarHeight
        }
        requireContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, this.typedValue, true)
        this.actionBarHeight = TypedValue.complexToDimensionPixelSize(this.typedValue.data, getResources().getDisplayMetrics())
        return this.actionBarHeight
    }

    /**
     * This estimates the scroll offset by assuming every row is as tall as the first visible one.
     * For example, if position 3 is first, rows are 100px high and the top is -20, the result is
     * 300 + 20 = 320.
     */
    private fun getListScrollY(absListView: AbsListView): Int {
        // An empty list has no child at index 0, so it counts as unscrolled.
        val childAt = absListView.getChildAt(0) ?: return 0
        return (absListView.getFirstVisiblePosition() * childAt.getHeight()) - childAt.getTop()
    }

    override fun onScroll(absListView: AbsListView?, i: Int, i2: Int, i3: Int, i4: Int) {
        if (this.pager.getCurrentItem() == i4 && absListView != null) {
            val listScrollY = getListScrollY(absListView)
            this.header.setTranslationY(((-listScrollY).coerceAtLeast(this.minTranslation)).toFloat())
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val inflate = layoutInflater.inflate(R.layout.fragment_practice_logs, viewGroup, false)

        this.header = inflate.findViewById<View>(R.id.header)
        this.tabs = inflate.findViewById<PagerSlidingTabStrip>(R.id.tabs)
        this.pager = inflate.findViewById(R.id.pager)

        // Both pages share this body; each page serialises it into its own arguments.
        val sessionHashKey = SessionStore.getSessionHash()
        val sportAthleteId = SessionStore.getSportId()

        this.post = JsonObject()
        this.post.addProperty("SessionHashKey", sessionHashKey)
        this.post.addProperty("SportID", sportAthleteId)

        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.profile_header_height)
        headerHeight = resources.getDimensionPixelSize(R.dimen.profile_header_height)
        // This leaves an action-bar-high strip of the header on screen once it is fully scrolled
        // up.
        minTranslation = -dimensionPixelSize + getActionBarHeight()

        adapter = TabsAdapter(childFragmentManager)
        adapter.setListener(this)
        // With only two pages, a limit of 2 keeps both pages alive after they are created.
        pager.setOffscreenPageLimit(2)
        pager.setAdapter(this.adapter)

        tabs.setShouldExpand(true)
        tabs.setUnderlineColor(KeyboardUtils.getColor(this.context, R.color.JFBlue))
        tabs.setIndicatorColor(KeyboardUtils.getColor(this.context, R.color.JFBlue))
        tabs.setViewPager(pager)

        tabs.delegatePageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(i: Int) {}

            override fun onPageScrolled(i: Int, f: Float, i2: Int) {}

            // Passes the header's current offset to the page at this position
            override fun onPageSelected(i: Int) {
                // The lookup gives null for a position whose page the adapter has not created yet.
                val fragment = this@FenneVioFragment.adapter.fragments.get(i)
                if (fragment != null) {
                    val translation = this@FenneVioFragment.header.height.toFloat()
                    // This is the header's visible height. For example, a 200px header translated
                    // by -144 gives 56.
                    val i3 = (translation + this@FenneVioFragment.header.getTranslationY()).toInt()
                    fragment.onScrollPositionChanged(i3, this@FenneVioFragment.header.height)
                }
            }
        }
        return inflate
    }

    companion object {
        /**
         * The array's size sets the page count, and its order sets the tab titles.
         */
        private val titles = arrayOf("Needs attention", "Completed")
        fun getTitles(): Array<String> {
            return titles
        }
    }

    inner class TabsAdapter(fragmentManager: FragmentManager) : FragmentStateAdapter(fragmentManager, this@FenneVioFragment.lifecycle), PagerSlidingTabStrip.PageTitleProvider {
        private var listener: OnHeaderScrollListener? = null
        /**
         * Maps each page position to its page so the page-selected callback can reach it.
         */
        var fragments: SparseArray<OnHeaderScrollListener> = SparseArray()

        /**
         * Position 0 builds the unsigned list and position 1 builds the signed list.
         */
        override fun createFragment(i: Int): Fragment {
            var newInstance: PracticeLogListFragment? = null
            when (i) {
                0 -> newInstance = PracticeLogListFragment.newInstance(i, this@FenneVioFragment.post, false)
                1 -> newInstance = PracticeLogListFragment.newInstance(i, this@FenneVioFragment.post, true)
            }
            this.fragments.put(i, newInstance)

            val listener = this.listener
            // The listener is set only if setListener ran before this page was created.
            if (listener != null && newInstance != null) {
                newInstance.setListener(listener)
            }

            return newInstance as Fragment
        }

        override fun getItemCount(): Int {
            return FenneVioFragment.getTitles().size
        }

        override fun getPageTitle(i: Int): String {
            return FenneVioFragment.getTitles()[i]
        }

        fun setListener(onHeaderScrollListener: OnHeaderScrollListener) {
            this.listener = onHeaderScrollListener
        }
    }
}
