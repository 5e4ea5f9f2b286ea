/*
 * Builds a guest-assignment screen with two swipeable tabs, a search box and a tap-to-dismiss mask
 * over the content. Both tabs show GuestSelectionFragment; the second one passes an ONLY_SELECTED
 * flag. Search text is posted into the view model's eventSiteInfo, and the action bar subtitle
 * follows the view model's dordeTra ticket list. onCreate must bind every lateinit view before the
 * setup methods run, because they dereference those fields at once.
 */
package jumpforward.feature.dordetra.views.assignguests

import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.alert.setActionBarTitleAndSubtitle
import app.relation.GuestSelectionFragment
import dordetra.viewmodel.DordeTraViewModel
import dordetra.viewmodel.DordeTraViewModelProvider
import com.astuetz.PagerSlidingTabStrip
import androidx.viewpager2.adapter.FragmentStateAdapter
import jumpforward.feature.dordetra.R
import jumpforward.foundation.resources.widget.JFBaseActivity
import jumpforward.foundation.resources.widget.JFSearchView

class AssignGuestsTicketActivity : JFBaseActivity() {

    private lateinit var searchView: JFSearchView
    private lateinit var searchingMaskView: View
    private lateinit var pager: ViewPager2
    private lateinit var tabs: PagerSlidingTabStrip

    private val viewModel: DordeTraViewModel by lazy {
        DordeTraViewModelProvider.provideViewModel()
    }

    /**
     * Page count comes from titles.size, which is two. Any position beyond 1 would get an empty
     * Fragment, but that branch is not reached while the count is two.
     */
    inner class TabPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle

    ) : FragmentStateAdapter(fragmentManager, lifecycle), PagerSlidingTabStrip.PageTitleProvider {



        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    GuestSelectionFragment(

                    )
                }
                1 -> {
                    // The flag is placed in the arguments bundle before the fragment is handed to
                    // the adapter.
                    GuestSelectionFragment().also { fragment ->
                        fragment.arguments = Bundle()
                        fragment.arguments?.putBoolean("ONLY_SELECTED", true)
                    }
                }
                else -> Fragment()
            }
        }

        override fun getPageTitle(position: Int): String {
            // Position must be below titles.size, or the array access throws.
            return titles[position]
        }

        override fun getItemCount(): Int = titles.size
    }

    companion object {
        /**
         * Order matters: index 0 labels the unfiltered page and index 1 the ONLY_SELECTED page
         * built in createFragment.
         */
        private val TAB_TITLES = arrayOf(
            "All guests",
            "Selected"
        )

        val titles: Array<String>
            get() = TAB_TITLES
    }

    /**
     * Only counts above 1 take the plural. For example, 2 and 5 give "2/5 tickets available",
     * while 1 and 3 give "1/3 ticket available" and 0 gives "0/3 ticket available".
     */
    private fun setActionBarTitle(availableCount: Int, totalCount: Int) {
        setActionBarTitleAndSubtitle(
            "Assign Guests",
            "$availableCount/$totalCount ${if (availableCount > 1) "tickets" else "ticket"} available"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assign_tickets_guests_select)
        setupEdgeToEdge(R.id.main_layout)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Assign Guests"
        searchView = findViewById(R.id.searchView)
        searchingMaskView = findViewById(R.id.searchingMaskView)
        pager = findViewById(R.id.pager)
        tabs = findViewById(R.id.tabs)

        setupTabs()

        setupSearchListener()
        setupSearchFocusListener()
        setupSearchingMaskClick()
        observeDordeTra()
    }

    private fun setupTabs() {
        // The adapter is tied to the activity's fragment manager and lifecycle, so pages live as
        // long as this activity.
        pager.adapter = TabPagerAdapter(supportFragmentManager, lifecycle)

        tabs.apply {
            setShouldExpand(true)
            setUnderlineColor(resources.getColor(R.color.JFLightGray, null))
            setIndicatorColor(resources.getColor(R.color.JFBlue, null))
            setDividerColor(resources.getColor(R.color.JFWhite, null))
            // Converts dp to pixels, then truncates. At density 2.0, 1dp becomes 2px and 3dp
            // becomes 6px; at density 0.75, the 1dp underline truncates to 0.
            setUnderlineHeight(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    resources.displayMetrics
                ).toInt()
            )
            setIndicatorHeight(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                ).toInt()
            )
            setViewPager(pager)

            // Page change callback held by the tab strip; it does nothing here
            delegatePageCallback = object : ViewPager2.OnPageChangeCallback() {


                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {

                }
            }
        }
    }

    private fun setupSearchListener() {
        // A null query skips the empty branch, so it posts null and hides the mask. Returning true
        // marks every change as handled.
        searchView.setOnQueryTextChangeListener { query ->
            if (searchView.isSearchOpen()) {
                if (query?.isEmpty() == true) {
                    // An empty query clears the filter and brings the mask back over the lists.
                    viewModel.eventSiteInfo.postValue(null)
                    searchingMaskView.visibility = View.VISIBLE
                } else {
                    viewModel.eventSiteInfo.postValue(query)
                    searchingMaskView.visibility = View.GONE
                }
            }
            true
        }
    }

    private fun setupSearchFocusListener() {
        // Losing focus restores the bar only when search is closed, so the bar stays hidden while
        // a query is open. The cancel listener below restores it unconditionally.
        searchView.setOnQueryTextFocusChangeListener { hasFocus ->
            if (hasFocus) {
                supportActionBar?.hide()
                searchingMaskView.visibility = View.VISIBLE
            } else {
                if (!searchView.isSearchOpen()) {
                    supportActionBar?.show()
                    searchingMaskView.visibility = View.GONE
                }
            }
        }

        searchView.setOnCancelListener {
            supportActionBar?.show()
            searchingMaskView.visibility = View.GONE
        }
    }

    private fun setupSearchingMaskClick() {
        // Closing the search here lets a tap on the mask act as dismissal.
        searchingMaskView.setOnClickListener { view ->

            searchView.closeSearch()
        }
    }

    private fun observeDordeTra() {
        // A null list is skipped, so the subtitle keeps its last value. The total is the list
        // size, and availableCount is read each time the list emits.
        viewModel.dordeTra.observe(this) { tickets ->
            tickets?.let {
                setActionBarTitle(
                    viewModel.availableCount,
                    it.size
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up arrow enabled in onCreate arrives here and simply finishes the activity;
            // other items fall through to the superclass.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
