/*
 * Shows a roster screen whose three tabs (athletes, coaches, staff) are child fragments in a pager
 * that cannot be swiped, so pages change only through the tab strip. When the view is created, it
 * resets the stored sport selection to 0 and builds a sport picker in the action bar whose first
 * entry is "all sports" with id 0. It then sets up the pager. As the adapter creates each tab
 * fragment, it registers that fragment as a page-activation listener and as a sport-change
 * listener if it implements the matching interface. Selecting a tab then notifies only the
 * listener registered at that position.
 */
package jumpforward.feature.compliance.roster.views

import active.jfapplicationdata.GlobalAppData
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.Sport

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import jumpforward.feature.compliance.R
import jumpforward.foundation.resources.utils.UiUtils
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle

import com.astuetz.PagerSlidingTabStrip
import jumpforward.foundation.resources.widget.CanNotSwipeViewPager

class RostersFragment : Fragment(), ViewPager.OnPageChangeListener {
    /**
     * Page shown after setup; nothing here changes it from 0, so the first tab opens.
     */
    private var currentItem = 0
    private lateinit var adapter: RosterPagerAdapter
    private lateinit var pager: CanNotSwipeViewPager
    private lateinit var tabs: PagerSlidingTabStrip
    /**
     * Must be assigned before the adapter creates pages, otherwise getItem skips registering
     * sport-change listeners because of the null-safe call.
     */
    var rostersSportsTitle: OptionsTitle<Int>? = null

    private fun configureTabs() {
        val fragmentManager = childFragmentManager
        adapter = RosterPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT)
        // With three pages, a limit of 2 keeps every tab fragment alive at once, so each one is
        // created and registered rather than only the pages next to the current one.
        pager.offscreenPageLimit = 2
        pager.adapter = adapter
        // Swiping is turned off, leaving tab taps as the way to move between pages.
        pager.setSwipeEnabled(false)
        tabs.setAllCaps(false)
        tabs.shouldExpand = true
        tabs.setBackgroundColor(UiUtils.getColor(context, R.color.white))
        // getDimension yields pixels as a Float, which is truncated to Int; nothing is set when
        // the fragment has no context.
        context?.resources?.getDimension(R.dimen.tabs_title_text_size)?.toInt()?.let { value ->
            tabs.textSize = value
        }
        tabs.textColor = UiUtils.getColor(context, R.color.dark_gray)
        tabs.setUnderlineColor(UiUtils.getColor(context, R.color.white))
        tabs.indicatorColor = UiUtils.getColor(context, R.color.JFBlue)
        tabs.setDividerColor(UiUtils.getColor(context, R.color.gray))
        // Converts density-independent units to pixels, e.g. at density 2.0 the 1dp underline
        // becomes 2px and the 5dp indicator 10px.
        tabs.underlineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt()
        tabs.indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics).toInt()
        tabs.setViewPager(pager)
        // Page changes are observed through the tab strip, so onPageSelected below is reached via
        // this registration.
        tabs.setOnPageChangeListener(this)
        pager.setCurrentItem(currentItem, false)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        // Looks up the fragment registered for this position; pages that do not implement
        // OnPageActiveListener have no entry and are skipped.
        adapter.pageActiveListeners.get(position)?.onPageActive()
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_roster, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pager = view.findViewById(R.id.pager)
        tabs = view.findViewById(R.id.tabs)
        (activity as AppCompatActivity).run {
            // Starts every visit with sport id 0, matching the "all sports" option prepended
            // below, and persists it.
            GlobalAppData.setSportId(0)
            GlobalAppData.save()
            val sports = mutableListOf(
                Sport(
                    sportName = getString(R.string.all_sports),
                    sportId = 0
                )
            ).apply {
                addAll(GlobalAppData.getSports())
            }
            rostersSportsTitle = OptionsTitle(
                activity = this,
                title = getString(R.string.rosters),
                optionsTint = getString(R.string.sport_option_title),
                options = sports.map { sport ->
                    OptionsTitle.OptionsItemModel(
                        description = sport.sportName,
                        value = sport.sportId,
                        selected = false,
                    )
                }
            )

            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // Runs after rostersSportsTitle exists, so page creation can attach sport-change listeners
        // to it.
        configureTabs()
    }

    /**
     * Inner so getItem can reach rostersSportsTitle and tabViewsTitle of the enclosing fragment.
     */
    inner class RosterPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {
        /**
         * Position-to-fragment map filled in getItem and read by onPageSelected.
         */
        val pageActiveListeners = SparseArrayCompat<OnPageActiveListener>()

        override fun getPageTitle(position: Int): CharSequence? =
            tabViewsTitle[position]

        override fun getCount() = tabViewsTitle.size

        override fun getItem(position: Int): Fragment {
            val item = when (position) {
                0 -> RosterSATabFragment()
                1 -> RosterCoachTabFragment()
                2 -> RosterStaffTabFragment()
                else -> null
            }

            // Each fragment that implements the interface is registered under its own position, 0
            // to 2.
            if(item is OnPageActiveListener) pageActiveListeners.append(position, item)
            // The star-projected check cannot confirm the Int type argument, so the cast is
            // unchecked; the picker's values are sport ids, which are Ints.
            @Suppress("UNCHECKED_CAST")
            if (item is OptionsTitle.OnChangeListener<*>) rostersSportsTitle?.addOnOptionTitleChangedListener(item as OptionsTitle.OnChangeListener<Int>)

            // Positions outside 0 to 2 fall back to a blank fragment; with getCount at 3 these are
            // not requested.
            return item ?: Fragment()
        }
    }

    /**
     * Drives both getCount and the tab labels, so its order must match the positions in getItem.
     */
    val tabViewsTitle = listOf(
        "Athletes",
        "Coaches",
        "Staff"
    )

    /**
     * Lets a tab fragment react when its tab becomes selected.
     */
    interface OnPageActiveListener {
        fun onPageActive()
    }
}
