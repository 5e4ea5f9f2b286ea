/*
 * Hosts a two-tab pager, with an event list and a guest list, under a header that slides up as the
 * current page scrolls, plus an action-bar search mode. Child pages report scrolling back through
 * OnHeaderScrollListener, and only the page on screen moves the header, clamped at minTranslation.
 * fragmentsByPosition holds every known page and is filled both by TabAdapter.createFragment and
 * by the restore loop in onCreateView. Entering or leaving search mode sends onVisibilityChanged
 * to each page, and each query edit calls onFirstVisible on them. The scroll callbacks rely on
 * header and pager, which onCreateView sets.
 */
package app.dordetra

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

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.astuetz.PagerSlidingTabStrip
import com.joanzapata.iconify.IconDrawable

import app.util.KeyboardUtils

import optionsdialog.OptionsPicker
import optionsdialog.OptionsPicker.OnChangeListener
import optionsdialog.OptionsPicker.OptionsItem

import jumpforward.feature.dordetra.R
import jumpforward.foundation.resources.widget.JFSearchView

import app.form.MenuItemType
import app.base.OnHeaderScrollListener
import com.google.gson.JsonObject
import app.dialog.IconGlyph
import session.SessionStore

/**
 * initialQuery, items and listener are only used together: initSearchHelper builds an
 * OptionsPicker when all three are non-null and does nothing otherwise.
 */
class DordeTraFragment(
    private val initialQuery: String? = null,
    private val items: List<OptionsItem<MenuItemType>>? = null,
    private val listener: OnChangeListener<MenuItemType>? = null
): Fragment(), OnHeaderScrollListener, TitleProvider  {

    /**
     * This is the lowest translationY the header may take, and it is negative. For example, with a
     * 200px header and a 56px action bar it is -144, so 56px of the header stays visible.
     */
    private var minTranslation: Int = 0
    private lateinit var tabs: PagerSlidingTabStrip
    private lateinit var pager: ViewPager2
    /**
     * A value of 0 means the height has not been resolved yet, and getActionBarHeight fills it on
     * first use.
     */
    private var actionBarHeight: Int = 0
    private val typedValue = TypedValue()
    private lateinit var header: View
    /**
     * computeListScrollOffset adds this to the list offset only after the first list row has
     * scrolled away.
     */
    private var headerHeight: Int = 0
    private lateinit var post: JsonObject
    /**
     * A value of 0 means onCreateView replaces it with the SessionStore sport before building the
     * request body.
     */
    var sportId: Int? = 0
    /**
     * When this is non-null, onCreateView jumps the pager to this page without animation.
     */
    var initialPage: Int? = 0
    private lateinit var adapter: TabAdapter
    private var searchMenuItem: MenuItem? = null
    /**
     * getTitle returns this, so pages using this fragment as titleProvider see the latest search
     * text.
     */
    private var searchQuery: String? = null
    private var searchHelper: OptionsPicker<MenuItemType>? = null
    /**
     * The keys are tab positions (0 and 1), and the initial capacity follows tabTitles.
     */
    private var fragmentsByPosition: SparseArray<BaseScreenFragment> = SparseArray(tabTitles.size)

    private fun clearSearchTitle() { }
    private fun resetActionBarTitle() { }

    /**
     * The theme's actionBarSize is resolved once and cached. A resolved value of 0 would be looked
     * up again on every call.
     */
    private fun getActionBarHeight(): Int {
        if (actionBarHeight != 0) {
            return actionBarHeight
        }
        requireContext().theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        return actionBarHeight
    }

    // Estimates the list's scroll distance from the first visible child, counting the header once it has scrolled past.
    private fun computeListScrollOffset(view: AbsListView): Int {
        // An empty list reports 0, which leaves the header fully shown.
        val c = view.getChildAt(0) ?: return 0
        val firstViewPosition = view.firstVisiblePosition
        val top = c.top
        var headerHeight = 0
        if (firstViewPosition >= 1) {
            headerHeight = this.headerHeight
        }
        // Row height is taken from the first child, so rows are assumed equal in height. For
        // example, with first position 3, row height 100, top -40 and a 200px header, the offset
        // is 40 + 300 + 200 = 540.
        return -top + firstViewPosition * c.height + headerHeight
    }

    /**
     * This returns null when the host is not an AppCompatActivity, and enterSearchMode then sets a
     * null custom view.
     */
    private fun createSearchBarView(): View? {
        val activityContext = activity as? AppCompatActivity

        activityContext?.let {
            val layoutInflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val searchBar = layoutInflater.inflate(R.layout.comp_search_bar, null)
            searchBar?.findViewById<JFSearchView>(R.id.dordeTraSearchView)?.let { searchView ->
                searchView.setOnCancelListener {
                    exitSearchMode()
                }
                searchView.setOnQueryTextChangeListener { query ->
                    searchQuery = query
                    // Every recorded page is told on each keystroke so it can read the new query
                    // via getTitle.
                    for (i in 0 until fragmentsByPosition.size()) {
                        val key = fragmentsByPosition.keyAt(i)
                        fragmentsByPosition.get(key)?.onFirstVisible()
                    }
                    true
                }
                searchView.setOnDeactivateListener {
                    exitSearchMode()
                }
                searchView.setOnQueryTextFocusChangeListener { isFocused ->
                    if (isFocused) KeyboardUtils.showKeyboard(activity, searchView)
                }
                // The search view is expanded as soon as it is built, so the bar opens ready for
                // typing.
                searchView.expand()
            }
            return searchBar
        }
        return null
    }

    /**
     * This undoes enterSearchMode step by step and ends by rebuilding the OptionsPicker through
     * initSearchHelper.
     */
    private fun exitSearchMode() {
        (activity as? AppCompatActivity)?.let {
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.supportActionBar?.setDisplayShowTitleEnabled(true)
            searchMenuItem?.isVisible = true
            resetActionBarTitle()
            it.supportActionBar?.setCustomView(null)
            it.supportActionBar?.setBackgroundDrawable(ColorDrawable(it.getColor(R.color.JFBlue)))
            for (i in 0 until fragmentsByPosition.size()) {
                val key = fragmentsByPosition.keyAt(i)
                fragmentsByPosition.get(key)?.onVisibilityChanged(false)
            }
        }
        initSearchHelper()
    }

    /**
     * The provider is bound to the view lifecycle at RESUMED, so the search item shows only while
     * resumed and goes away when the view is destroyed.
     */
    private fun setupSearchMenu() {
        (requireActivity() as ComponentActivity).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.comp_tickets_search, menu)
                searchMenuItem = menu.findItem(R.id.comp_tickets_search_menu_item)
                searchMenuItem?.icon = IconDrawable(context, IconGlyph.ic_search).colorRes(android.R.color.white).actionBarSize()
            }
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.comp_tickets_search_menu_item -> {
                        enterSearchMode()
                        true
                    }

                    else -> {
                        false
                    }
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * The unchecked cast assumes the host is an AppCompatActivity. If any constructor argument is
     * null, searchHelper keeps its earlier value.
     */
    private fun initSearchHelper() {
        if (initialQuery != null && items != null && listener != null) {
            val activity = activity as AppCompatActivity
            searchHelper = OptionsPicker(activity, initialQuery, null, items, listener)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Nothing happens when there is no support action bar.
     */
    private fun enterSearchMode() {
        (activity as? AppCompatActivity)?.let { act ->
            act.supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(false)
                it.setDisplayShowTitleEnabled(false)
                searchMenuItem?.isVisible = false
                clearSearchTitle()
                it.setCustomView(createSearchBarView())
                it.setDisplayShowCustomEnabled(true)
                it.setBackgroundDrawable(ColorDrawable(requireContext().getColor(R.color.JFSearchActionbarBg)))
                for (i in 0 until fragmentsByPosition.size()) {
                    val key = fragmentsByPosition.keyAt(i)
                    // Pages receive true here and false in exitSearchMode.
                    fragmentsByPosition.get(key)?.onVisibilityChanged(true)
                }
            }
        }
    }

    /**
     * Pages call this through their titleProvider, and it yields null until the first query edit.
     */
    override fun getTitle(): String? {
        return searchQuery
    }

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int, callerPosition: Int) {
        // Every page reports its scrolling, but only the one shown in the pager may move the
        // shared header.
        if (pager.currentItem != callerPosition) {
            return
        }
        view?.let {
            val offset = computeListScrollOffset(it)
            // For example, an offset of 50 gives -50, while an offset of 540 with minTranslation
            // -144 stops at -144.
            header.translationY = (-offset).coerceAtLeast(minTranslation).toFloat()
        }
    }

    override fun onScrollPositionChanged(current: Int, total: Int) { }

    override fun onScrollChanged(view: ScrollView?, x: Int, y: Int, oldX: Int, oldY: Int, callerPosition: Int) {
        if (pager.currentItem != callerPosition) {
            return
        }
        view?.let {
            // This is the same clamp as for lists, using the ScrollView's scrollY in place of an
            // estimated offset.
            header.translationY = (-it.scrollY).coerceAtLeast(minTranslation).toFloat()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setupSearchMenu()

        val rootView = inflater.inflate(R.layout.fragment_comp_tickets, container, false)
        header = rootView.findViewById(R.id.header)
        tabs = rootView.findViewById(R.id.tabs)
        pager = rootView.findViewById(R.id.pager)

        // The request body must exist before the adapter is set, because createFragment hands post
        // to each new page.
        val sessionHashKey = SessionStore.getSessionHashKey()
        if (sportId == 0) {
            sportId = SessionStore.getSportId()
        }
        post = JsonObject().apply {
            addProperty("SessionHashKey", sessionHashKey)
            addProperty("SportID", sportId)
        }

        val headerShownHeight = resources.getDimensionPixelSize(R.dimen.profile_header_height)
        headerHeight = resources.getDimensionPixelSize(R.dimen.profile_header_height)
        // For example, a 200px header and a 56px action bar give -144.
        minTranslation = -headerShownHeight + getActionBarHeight()

        adapter = TabAdapter(childFragmentManager, lifecycle)
        adapter.setScrollListener(this)
        // Pages restored from saved state are not built by createFragment, so they are recorded here.
        for (restored in childFragmentManager.fragments) {
            // Child fragments of other types are skipped.
            val position = when (restored) {
                is DordeTraEventListFragment -> 0
                is GuestListFragment -> 1
                else -> continue
            }
            // The position worked out above fixes which cast is taken.
            val page = if (position == 0) restored as DordeTraEventListFragment else restored as GuestListFragment
            adapter.fragments.put(position, page)
            page.setListener(this)
            fragmentsByPosition.put(position, page)
            page.titleProvider = this
        }
        // A limit of 2 keeps both tabs' pages alive, so their scroll state survives switching
        // tabs.
        pager.offscreenPageLimit = 2
        pager.adapter = adapter
        tabs.setShouldExpand(true)
        tabs.setUnderlineColor(KeyboardUtils.getColor(context, R.color.JFLightGray))
        tabs.setIndicatorColor(KeyboardUtils.getColor(context, R.color.JFBlue))
        tabs.setDividerColor(KeyboardUtils.getColor(context, R.color.JFWhite))
        tabs.setUnderlineHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt())
        tabs.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics).toInt())
        tabs.setViewPager(pager)
        // The tab strip forwards pager events here, and only onPageSelected acts on them.
        tabs.delegatePageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(value: Int) { }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

            override fun onPageSelected(position: Int) {
                val fragment = adapter.fragments.get(position)
                fragment?.let {
                    // This is the header height still visible. For example, with height 200 and
                    // translation -144 it gives 56, so the new page is called with
                    // onScrollPositionChanged(56, 200) and can align its own scroll.
                    val current = (header.height + header.translationY).toInt()
                    it.onScrollPositionChanged(current, header.height)
                }
            }
        }

        // A null initialPage leaves the pager on its default page.
        initialPage?.let {
            pager.setCurrentItem(it, false)
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The picker is built once the view exists, and exitSearchMode builds it again later.
        initSearchHelper()
    }

    inner class TabAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fm, lifecycle), PagerSlidingTabStrip.PageTitleProvider {
        private var headerScrollListener: OnHeaderScrollListener? = null
        /**
         * These pages are keyed by position and used by onPageSelected to pass on the header
         * position.
         */
        var fragments = SparseArray<OnHeaderScrollListener>()

        /**
         * Each page is registered in both maps, given the scroll listener if one is set, and given
         * this fragment as title provider before being returned.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment = when (position) {
                0 -> DordeTraEventListFragment.newInstance(position, post)
                1 -> GuestListFragment.newInstance(position, post)
                else -> null
            }
            fragments.put(position, fragment)
            headerScrollListener?.let {
                fragment?.setListener(it)
            }
            fragmentsByPosition.put(position, fragment)
            fragment?.titleProvider = this@DordeTraFragment
            return fragment as Fragment
        }

        override fun getPageTitle(position: Int): String {
            return tabTitles[position]
        }

        override fun getItemCount(): Int {
            // The tab count comes from tabTitles, so only positions 0 and 1 are ever requested.
            return tabTitles.size
        }

        fun setScrollListener(listener: OnHeaderScrollListener) {
            headerScrollListener = listener
        }
    }

    companion object {
        /**
         * The order of these titles must match the page positions used in createFragment and in
         * the restore loop.
         */
        val tabTitles = arrayOf("Events", "Guests")
    }
}
