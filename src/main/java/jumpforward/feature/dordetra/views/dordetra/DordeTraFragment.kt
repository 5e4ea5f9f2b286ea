/*
 * Hosts a two-page tab pager under a header that slides up as the current page scrolls, and adds a
 * search mode to the action bar. onCreateView builds the JSON request body and the adapter, and
 * the adapter's getItem creates each page and registers it. Each page reports scrolling back
 * through onScroll, which moves the header, and gets the header's visible height through
 * adjustScroll when selected. In search mode, query text is stored and every registered page is
 * told to filter, reading the text back through getFilterKeywords. post must exist before the
 * adapter creates any page.
 */
package jumpforward.feature.dordetra.views.dordetra

import active.jfapplicationdata.GlobalAppData

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ScrollView

import androidx.appcompat.app.AppCompatActivity
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.astuetz.PagerSlidingTabStrip
import com.google.gson.JsonObject
import com.joanzapata.iconify.IconDrawable

import jumpforward.feature.dordetra.R
import jumpforward.foundation.resources.data.NavDrawerEnum
import jumpforward.foundation.resources.iconify.ActiveFontIcons
import jumpforward.foundation.resources.utils.UiUtils
import jumpforward.foundation.resources.widget.JFSearchView
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolder

import kotlin.math.max

/**
 * The options title is shown only when mainTitle, titleOptions and listener are all non-null.
 */
class DordeTraFragment(
    private val mainTitle: String? = null,
    private val titleOptions: List<OptionsTitle.OptionsItemModel<NavDrawerEnum>>? = null,
    private val listener: OptionsTitle.OnChangeListener<NavDrawerEnum>? = null)
    : Fragment(), ScrollTabHolder, ViewPager.OnPageChangeListener, DordeTraSearchFilterKeywordProvider {

    /**
     * Reused buffer for resolving the action bar size attribute.
     */
    private val typedValue: TypedValue = TypedValue()

    /**
     * Pages keyed by pager position, filled in getItem; search mode changes and filter calls go to
     * each entry.
     */
    private val searchableMap = SparseArray<SearchableScrollTabHolderFragment>(TITLES.size)

    private lateinit var header: View

    private lateinit var adapter: MyPagerAdapter
    private lateinit var pager: ViewPager
    private lateinit var tabs: PagerSlidingTabStrip
    /**
     * Request body with session key and sport id, handed to every page the adapter creates.
     */
    private lateinit var post: JsonObject

    private var dordeTraTitle: OptionsTitle<NavDrawerEnum>? = null
    private var headerHeight: Int = 0
    /**
     * Lowest translationY the header may reach, computed in onCreateView; it is negative or zero
     * while the header is at least as tall as the action bar.
     */
    private var minHeaderTranslation: Int = 0
    private var actionBarHeight: Int = 0

    /**
     * Zero means no sport was chosen, and onCreateView replaces it with the global sport id.
     */
    var sportId: Int? = 0
    /**
     * Page shown without animation when the view is built; null keeps the pager's default page.
     */
    var currentItem: Int? = 0

    private var searchMenuItem: MenuItem? = null
    private var searchFilterKeywords: String? = null

    /**
     * Only the page on screen moves the header, so offscreen pages cannot fight over it; with
     * scrollY 50 the header goes to -50, with scrollY 300 and a floor of -144 it stops at -144.
     */
    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int, pagePosition: Int) {
        if (pager.currentItem == pagePosition) {
            val scrollY = getScrollY(view!!)
            header.translationY = max(-scrollY, minHeaderTranslation).toFloat()
        }
    }

    /**
     * Same clamped header move as the list version, using the ScrollView's own scrollY.
     */
    override fun onScroll(view: ScrollView?, x: Int, y: Int, oldX: Int, oldY: Int, pagePosition: Int) {
        if (pager.currentItem == pagePosition) {
            header.translationY = max(-view!!.scrollY, minHeaderTranslation).toFloat()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Passes the visible header height to the new page so it can line up; a 200px header at -144
     * gives 56, and an uncreated page is skipped by the null check.
     */
    override fun onPageSelected(position: Int) {
        val currentHolder = adapter.scrollTabHolders.get(position)
        currentHolder?.adjustScroll(((header.height + header.translationY)).toInt(), header.height)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_comp_tickets, container, false).apply {
            header = findViewById(R.id.header)
            tabs = findViewById(R.id.tabs)
            pager = findViewById(R.id.pager)

            val sessionHashKey = GlobalAppData.sessionHashKey
            // A sportId of zero falls back to the global value before it goes into the request.
            if (this@DordeTraFragment.sportId == 0)
                this@DordeTraFragment.sportId = GlobalAppData.sportId

            post = JsonObject()
            post.addProperty("SessionHashKey", sessionHashKey)
            post.addProperty("SportID", this@DordeTraFragment.sportId)

            // Both values come from the same dimension, so the header and tab height match.
            val tabHeight = this@DordeTraFragment.resources.getDimensionPixelSize(R.dimen.profile_header_height)
            headerHeight = this@DordeTraFragment.resources.getDimensionPixelSize(R.dimen.profile_header_height)
            // With a 200px header and a 56px action bar this gives -144, so the header can rise at
            // most 144px.
            minHeaderTranslation = -(tabHeight) + getActionBarHeight()

            val fragementManager = childFragmentManager
            adapter = MyPagerAdapter(fragementManager)
            // The adapter passes this fragment to each page as its scroll listener.
            adapter.setTabHolderScrollingContent(this@DordeTraFragment)

            // A limit of two covers both pages, so each stays attached after it is first created.
            pager.offscreenPageLimit = 2
            pager.adapter = adapter
            tabs.setShouldExpand(true)
            tabs.setUnderlineColor(UiUtils.getColor(this@DordeTraFragment.context, R.color.JFLightGray))
            tabs.indicatorColor = UiUtils.getColor(this@DordeTraFragment.context, R.color.JFBlue)
            tabs.dividerColor = UiUtils.getColor(this@DordeTraFragment.context, R.color.JFWhite)
            tabs.underlineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, this@DordeTraFragment.resources.displayMetrics).toInt()
            tabs.indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, this@DordeTraFragment.resources.displayMetrics).toInt()
            tabs.setViewPager(pager)
            // Page changes from the tab strip reach onPageSelected to re-sync the header.
            tabs.setOnPageChangeListener(this@DordeTraFragment)

            if (currentItem != null)
                pager.setCurrentItem(currentItem!!, false)
        }

    /**
     * Resolved once and cached; zero means not yet resolved.
     */
    private fun getActionBarHeight(): Int {
        if (actionBarHeight != 0)
            return  actionBarHeight

        context!!.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        return actionBarHeight
    }

    override fun adjustScroll(scrollHeight: Int, headerTranslationY: Int) {}

    /**
     * Estimates the list's scroll offset, assuming rows are as tall as the first visible child;
     * position 3, height 100 and top -20 give 320, and an empty list gives 0.
     */
    private fun getScrollY(view: AbsListView): Int =
        view.getChildAt(0)?.let { c ->
            (view.firstVisiblePosition * c.height) - c.top + 0
        } ?: 0

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.comp_tickets_search, menu)

        menu.run {
            searchMenuItem = findItem(R.id.comp_tickets_search_menu_item)
            // Tints the search icon white at action bar size.
            searchMenuItem?.icon = IconDrawable(context, ActiveFontIcons.ic_search)
                .colorRes(android.R.color.white)
                .actionBarSize()
        }
    }

    /**
     * Returns true only for the search item, so other items reach the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == R.id.comp_tickets_search_menu_item) {
            showSearchBar()
            true
        } else super.onOptionsItemSelected(item)

    /**
     * Swaps the title and up button for a freshly inflated search bar, hides the search item, and
     * puts each registered page into searching mode.
     */
    private fun showSearchBar() {
        (activity as? AppCompatActivity)?.run {
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(false)
                setDisplayShowTitleEnabled(false)
                searchMenuItem?.isVisible = false
                disableDrawer()
                customView = getSearchBar()
                setDisplayShowCustomEnabled(true)
                setBackgroundDrawable(ColorDrawable(context!!.getColor(R.color.JFSearchActionbarBg)))

                var i = 0
                while (i < searchableMap.size()) {
                    searchableMap[searchableMap.keyAt(i)]?.changeSearchingMode(true)
                    i++
                }
            }
        }
    }

    /**
     * Undoes showSearchBar step by step, restores the blue bar, takes pages out of searching mode,
     * then rebuilds the options title.
     */
    private fun hideSearchBar() {
        (activity as? AppCompatActivity)?.run {
            supportActionBar?.run { setDisplayHomeAsUpEnabled(true) }
            supportActionBar?.run { setDisplayShowTitleEnabled(true) }
            searchMenuItem?.isVisible = true
            enableDrawer()
            supportActionBar?.run { customView = null }
            supportActionBar?.run { setBackgroundDrawable(ColorDrawable(getColor(R.color.JFBlue))) }

            var i = 0
            while (i < searchableMap.size()) {
                searchableMap[searchableMap.keyAt(i)]?.changeSearchingMode(false)
                i++
            }
        }

        showOptionTitleIfAvailable()
    }

    /**
     * Inflates the search bar with no parent and wires its listeners; cancel and deactivate both
     * leave search mode.
     */
    private fun getSearchBar(): View? {
        val searchActionBar = (activity as? AppCompatActivity)
            ?.run { getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater }
            ?.inflate(R.layout.comp_search_bar, null)

        searchActionBar?.findViewById<JFSearchView>(R.id.dordeTraSearchView)?.apply {
            setOnCancelListener { hideSearchBar() }
            setOnQueryTextChangeListener {
                // Stored before filtering so each page reads the new text through
                // getFilterKeywords.
                searchFilterKeywords = it
                var i = 0
                while (i < searchableMap.size()) {
                    searchableMap[searchableMap.keyAt(i)]?.filter()
                    i++
                }
                // Returning true marks the query change as handled.
                true
            }
            setOnDeactivateListener {
                hideSearchBar()
            }
            setOnQueryTextFocusChangeListener { hasFocus ->
                if (hasFocus)
                    // The keyboard is shown only when the field gains focus.
                    UiUtils.showKeyboard(activity, this)
            }
            active()
        }

        return searchActionBar
    }

    /**
     * Last query text typed, or null before any query.
     */
    override fun getFilterKeywords(): String? {
        return searchFilterKeywords
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showOptionTitleIfAvailable()
    }

    private fun showOptionTitleIfAvailable() {
        if (mainTitle != null && titleOptions != null && listener != null) {
            (activity as AppCompatActivity).run {
                // A new OptionsTitle is built on every call, replacing the one held before.
                dordeTraTitle = OptionsTitle(this, mainTitle, null, titleOptions, listener).apply {
                    this@run.supportActionBar?.run {
                        setDisplayHomeAsUpEnabled(true)
                    }
                }
            }
        }
    }

    private fun disableDrawer() {
    }

    private fun enableDrawer() {
    }

    /**
     * Only the page on screen is resumed; the others are kept but not resumed.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Pages keyed by position, read by onPageSelected to pass on the header height.
         */
        var scrollTabHolders = SparseArrayCompat<ScrollTabHolder>()
        private var listener: ScrollTabHolder? = null

        fun setTabHolderScrollingContent(listener: ScrollTabHolder) {
            this.listener = listener
        }

        override fun getPageTitle(position: Int): CharSequence {
            return TITLES[position]
        }

        override fun getCount(): Int {
            return TITLES.size
        }

        /**
         * Creates the page for a position, registers it in both maps, and wires this fragment as
         * keyword provider and the stored listener as scroll holder.
         */
        override fun getItem(position: Int): Fragment {
            var fragment: SearchableScrollTabHolderFragment? = null
            when (position) {
                0 -> fragment = DordeTraEventsFragment.newInstance(position, post) as SearchableScrollTabHolderFragment
                1 -> fragment = DordeTraGuestsFragment.newInstance(position, post) as SearchableScrollTabHolderFragment
            }
            scrollTabHolders.put(position, fragment)
            val listener = this.listener
            if (listener != null && fragment != null)
                fragment.setScrollTabHolder(listener)

            searchableMap.put(position, fragment)
            fragment?.filterKeywordsProvider = this@DordeTraFragment

            return fragment as Fragment
        }
    }

    companion object {
        /**
         * Its size sets the page count and the map capacity, so its entries must match the
         * positions handled in getItem.
         */
        val TITLES = arrayOf("Events", "Guests")
    }
}
