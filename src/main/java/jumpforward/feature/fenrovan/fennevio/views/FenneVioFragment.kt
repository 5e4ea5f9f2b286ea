/*
 * Shows two tabbed pages of lists under a shared header that slides up as the current page
 * scrolls. onCreateView builds a JSON body with the session hash key and sport ID, then attaches
 * the pager adapter, which hands that body to each page it creates. Each page reports its
 * scrolling back here through the ScrollTabHolder callbacks. Only the visible page moves the
 * header, and when the user switches pages the new page is told how much of the header is still
 * showing so it can line up its content.
 */
package jumpforward.feature.fenrovan.fennevio.views

import active.jfapplicationdata.GlobalAppData

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ScrollView

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.astuetz.PagerSlidingTabStrip
import com.google.gson.JsonObject

import jumpforward.feature.fenrovan.R
import jumpforward.foundation.resources.utils.UiUtils
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolder
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment

class FenneVioFragment : Fragment(), ScrollTabHolder, ViewPager.OnPageChangeListener {

    private lateinit var header: View
    private lateinit var adapter: MyPagerAdapter
    private lateinit var tabs: PagerSlidingTabStrip
    private lateinit var pager: ViewPager
    private var headerHeight: Int = 0
    /**
     * The lowest the header may translate: the header height minus the action bar height, negated.
     */
    private var minHeaderTranslation: Int = 0
    private var actionBarHeight: Int = 0
    private val typedValue = TypedValue()

    /**
     * Read by the adapter's getItem, so it must be filled before the pager gets its adapter.
     */
    private lateinit var post: JsonObject

    var sportId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val v = inflater.inflate(R.layout.fragment_practice_logs, container, false)

        header = v.findViewById(R.id.header)
        tabs = v.findViewById(R.id.tabs)
        pager = v.findViewById(R.id.pager)

        // Get values to pass to the newInstance of FenneVioListFragment
        val sessionHash = GlobalAppData.getSessionHashKey()
        val sportsId = GlobalAppData.getSportId()
        post = JsonObject()
        post.addProperty("SessionHashKey", sessionHash)
        post.addProperty("SportID", sportsId)

        val headerHeight = resources.getDimensionPixelSize(R.dimen.profile_header_height)
        this.headerHeight = resources.getDimensionPixelSize(R.dimen.profile_header_height)
        // With a 300px header and a 56px action bar this is -244, so at most 244px scroll off and
        // a 56px strip stays visible.
        minHeaderTranslation = -headerHeight + getActionBarHeight()

        adapter = MyPagerAdapter(childFragmentManager)

        // Each page created later is wired to this fragment, so page scrolling reaches onScroll
        // here.
        adapter.setTabHolderScrollingContent(this)

        // Only two tabs exist, so a limit of 2 keeps both pages alive.
        pager!!.offscreenPageLimit = 2
        pager!!.adapter = adapter


        tabs!!.setShouldExpand(true)
        tabs!!.setUnderlineColor(UiUtils.getColor(context, R.color.JFBlue))
        tabs!!.setIndicatorColor(UiUtils.getColor(context, R.color.JFBlue))
        tabs!!.setViewPager(pager)
        tabs!!.setOnPageChangeListener(this)


        return v
    }

    /**
     * Resolves the theme's action bar size once and caches it; zero means it has not been resolved
     * yet.
     */
    private fun getActionBarHeight(): Int {
        if (actionBarHeight != 0) {
            return actionBarHeight
        }
        context!!.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        return actionBarHeight
    }

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int,
                          totalItemCount: Int, pagePosition: Int) {
        // Scroll events from pages that are not showing are ignored.
        if (pager!!.currentItem == pagePosition) {
            val scrollY = getScrollY(view!!)
            // Clamped: a scrollY of 100 gives -100, but 400 gives -244 with the 56px action bar
            // example.
            header.translationY = Math.max(-scrollY, minHeaderTranslation).toFloat()
        }
    }

    override fun onScroll(view: ScrollView?, l: Int, t: Int, oldl: Int, oldt: Int, pagePosition: Int) {
        if (pager!!.currentItem == pagePosition) {
            header.translationY = Math.max(-view!!.scrollY, minHeaderTranslation).toFloat()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // The holder is null if that page has not been created yet. Header height plus translation
        // is the visible part, e.g. 300 + (-244) = 56.
        val currentHolder = adapter!!.scrollTabHolders.get(position)
        currentHolder?.adjustScroll((header.height + header.translationY).toInt(), header.height)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * This fragment owns the header, so it has nothing to adjust.
     */
    override fun adjustScroll(scrollHeight: Int, headerTranslationY: Int) {}

    /**
     * Estimates the scroll offset from the first visible row, which assumes all rows are the same
     * height. Row 3 with height 50 and top -20 gives 20 + 150 = 170, and an empty list gives 0.
     */
    private fun getScrollY(view: AbsListView): Int {
        val c = view.getChildAt(0) ?: return 0

        val firstVisiblePosition = view.firstVisiblePosition
        var top = c.top

        val headerHeight = 0

        return -top + firstVisiblePosition * c.height + headerHeight
    }

    inner class MyPagerAdapter internal constructor(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private var listener: jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolder? = null

        /**
         * Filled by getItem, keyed by page position, so onPageSelected can find each page.
         */
        var scrollTabHolders = SparseArrayCompat<ScrollTabHolder?>()

        fun setTabHolderScrollingContent(listener: jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolder) {
            this.listener = listener
        }

        override fun getPageTitle(position: Int): CharSequence {
            return TITLES[position]
        }


        override fun getCount(): Int {
            return TITLES.size
        }


        override fun getItem(position: Int): Fragment {
            var fragment: jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment? = null

            if (position == 0) {
                // The two pages differ only in the boolean flag: false for the first tab and true
                // for the second.
                fragment = FenneVioListFragment.newInstance(position, post, false) as ScrollTabHolderFragment
            } else if (position == 1) {
                fragment = FenneVioListFragment.newInstance(position, post, true) as ScrollTabHolderFragment
            }

            scrollTabHolders.put(position, fragment)
            if (listener != null && fragment != null) {
                fragment.setScrollTabHolder(listener!!)
            }

            return fragment as Fragment
        }

    }

    companion object {
        /**
         * Its size sets the page count, and its entries label the tabs.
         */
        val TITLES = arrayOf("Needs attention", "Completed")
    }

}
