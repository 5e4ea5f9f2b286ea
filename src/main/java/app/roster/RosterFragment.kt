/*
 * Hosts a three-tab roster screen (athletes, coaches, staff) in a ViewPager2 with a tab strip, and
 * routes tab selection and the toolbar's filter and search actions to the page on screen.
 * onViewCreated resets the selected sport in SessionStore, builds the sport filter picker, and
 * then runs initViews and setupMenu. The picker must exist before initViews, because pages
 * register with it as change listeners. Each page fragment is recorded in the adapter's pages map
 * by position, either when createFragment makes it or, after a restore, when initViews finds it
 * among the child fragments. Menu clicks and tab changes look the page up in that map and call its
 * RosterPage method.
 */
package app.roster

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.core.view.MenuProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import android.util.SparseArray
import app.dialog.IconGlyph
import app.model2.SportOption
import session.SessionStore
import app.util.getColorCompat
import com.astuetz.PagerSlidingTabStrip
import com.joanzapata.iconify.IconDrawable
import jumpforward.feature.compliance.R
import optionsdialog.OptionsPicker

class RosterFragment : Fragment() {
    /**
     * The page opened when the view is built, starting at 0.
     */
    private var currentPage: Int = 0
    /**
     * The fixed titles also set the page count, and index i must match the fragment that
     * createFragment builds at position i.
     */
    val tabTitles = listOf("Athletes", "Coaches", "Staff")

    private lateinit var pager: ViewPager2
    private lateinit var tabs: PagerSlidingTabStrip
    private lateinit var adapter: RosterPagerAdapter

    /**
     * Null until onViewCreated. Any page created before then would not be registered with the
     * picker.
     */
    var filter: OptionsPicker<Int>? = null

    /**
     * Every tab fragment implements this contract. The casts in createFragment and initViews throw
     * ClassCastException for a page that doesn't.
     */
    interface RosterPage {
        fun onPageSelected()
        fun onFilter()
        fun onSearch()
    }

    inner class RosterPagerAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fm, lifecycle), PagerSlidingTabStrip.PageTitleProvider {

        /**
         * This position-to-page map is shared by tab selection and the menu handlers. A position
         * with no entry yet makes those calls do nothing.
         */
        val pages = SparseArray<RosterPage>()

        /**
         * Positions outside 0..2 get a blank Fragment, which is neither recorded nor registered
         * with the filter.
         */
        override fun createFragment(position: Int): Fragment =
            when (position) {
                0 -> RosterSaTabFragment()
                1 -> CoachesTabFragment()
                2 -> StaffTabFragment()
                else -> null
            }?.also {
                pages.put(position, it as RosterPage)

                // Pages that also listen to the picker receive its changes, such as a new sport
                // choice.
                if (it is OptionsPicker.OnChangeListener<*>) {
                    filter?.addOnChangeListener(it as OptionsPicker.OnChangeListener<Int>)
                }
            } ?: Fragment()

        override fun getPageTitle(position: Int): String = tabTitles[position]
        override fun getItemCount(): Int = tabTitles.size
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_roster, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = this.activity as AppCompatActivity

        // The selected sport is reset to 0 each time the view is created. That is the same id
        // given to the all-sports option below.
        SessionStore.setSelectedSportId(0)
        SessionStore.refresh()
        // The first option stands for all sports
        val it_options =
            mutableListOf(SportOption(activity.getString(R.string.all_sports), 0))
        it_options.addAll(SessionStore.getGroups())

        filter = OptionsPicker(
            activity,
            activity.getString(R.string.rosters),
            activity.getString(R.string.sport_option_title),
            it_options.map { option ->
                OptionsPicker.OptionsItem(
                    option.name,
                    option.id,
                    false
                )
            }
        )

        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initViews(view)
        setupMenu()
    }

    private fun initViews(view: View) {
        adapter = RosterPagerAdapter(childFragmentManager, lifecycle)
        // Pages restored from saved state are not passed through createFragment, so register them here.
        childFragmentManager.fragments.forEach { page ->
            val position = when (page) {
                is RosterSaTabFragment -> 0
                is CoachesTabFragment -> 1
                is StaffTabFragment -> 2
                else -> return@forEach
            }
            adapter.pages.put(position, page as RosterPage)
            if (page is OptionsPicker.OnChangeListener<*>) {
                filter?.addOnChangeListener(page as OptionsPicker.OnChangeListener<Int>)
            }
        }

        pager = view.findViewById<ViewPager2>(R.id.pager).apply {
            // With three pages, a limit of 2 makes the pager create and keep all of them while on
            // page 0. So every page is recorded and listening to the filter before the user
            // changes tab.
            offscreenPageLimit = 2
            adapter = this@RosterFragment.adapter
            // Swiping is off, so pages change only through the tab strip or setCurrentItem.
            isUserInputEnabled = false
        }

        tabs = view.findViewById<PagerSlidingTabStrip>(R.id.tabs).apply {
            setAllCaps(false)
            shouldExpand = true
            setBackgroundColor(this@RosterFragment.context.getColorCompat(R.color.white))
            val tabsTextSize: Int? = this@RosterFragment.context?.resources
                ?.getDimension(R.dimen.tabs_title_text_size)?.toInt()
            if (tabsTextSize != null) {
                textSize = tabsTextSize
            }
            setTextColor(this@RosterFragment.context.getColorCompat(R.color.dark_gray))
            underlineColor = this@RosterFragment.context.getColorCompat(R.color.white)
            indicatorColor = this@RosterFragment.context.getColorCompat(R.color.JFBlue)
            setDividerColor(this@RosterFragment.context.getColorCompat(R.color.gray))
            // The 1 dp underline and the 5 dp indicator below are converted to pixels for the
            // screen density. For example, at density 2.0 they become 2 and 10 px.
            underlineHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1f,
                this@RosterFragment.resources.displayMetrics
            ).toInt()
            indicatorHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                this@RosterFragment.resources.displayMetrics
            ).toInt()
            setViewPager(pager)
            // Only page selection is handled, and it tells the newly shown page through its
            // RosterPage.
            delegatePageCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) { }
                override fun onPageScrollStateChanged(position: Int) { }

                override fun onPageSelected(position: Int) {
                    adapter.pages[position]?.onPageSelected()
                }
            }
        }
        // Passing false jumps to the page without the scroll animation.
        pager.setCurrentItem(currentPage, false)
    }

    private fun setupMenu() {
        val menuHost: ComponentActivity = requireActivity()

        // The provider is tied to the view's lifecycle at RESUMED. Its items appear while the
        // fragment is resumed and are removed when it pauses or its view is destroyed.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_main_fragment, menu)

                val itemSearch = menu.findItem(R.id.action_search)
                val iconDrawableSearch =
                    IconDrawable(context, IconGlyph.ic_search).actionBarSize()
                        .colorRes(android.R.color.white)
                itemSearch.icon = iconDrawableSearch

                val itemFilter = menu.findItem(R.id.action_filter)
                val iconDrawableFilter =
                    IconDrawable(context, IconGlyph.ic_filter).actionBarSize()
                        .colorRes(android.R.color.white)
                itemFilter.icon = iconDrawableFilter
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Both actions go to the page on screen and report the click as handled, even when
                // that page is not yet in the map. Other items return false, so other handlers can
                // take them.
                when (menuItem.itemId) {
                    R.id.action_filter -> {
                        adapter.pages[pager.currentItem]?.onFilter()
                        return true
                    }
                    R.id.action_search -> {
                        adapter.pages[pager.currentItem]?.onSearch()
                        return true
                    }
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
