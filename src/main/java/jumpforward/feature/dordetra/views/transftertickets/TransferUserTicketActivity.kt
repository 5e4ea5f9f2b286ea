/*
 * Shows a two-tab screen for choosing which members get a ticket transfer, with a search bar and a
 * ticket-availability subtitle. onCreate binds the views and then wires the tabs, the search
 * listeners, the tap-to-dismiss mask and the ticket observer, in that order. Search text goes into
 * the shared view model's eventSiteInfo, and the ticket list from dordeTra drives the action bar
 * subtitle. A mask view covers the content while search is focused but empty, and tapping it
 * closes the search.
 */
package jumpforward.feature.dordetra.views.transftertickets

import app.alert.setActionBarTitleAndSubtitle
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.astuetz.PagerSlidingTabStrip
import dordetra.transfer.TransferUserListFragment
import dordetra.viewmodel.DordeTraViewModelProvider
import jumpforward.feature.dordetra.R
import jumpforward.foundation.resources.widget.JFBaseActivity
import jumpforward.foundation.resources.widget.JFSearchView

/**
 * Activity for transfering a user ticket to another user.
 */
class TransferUserTicketActivity : JFBaseActivity() {

    /**
     * These lateinit views are assigned in onCreate, so every setup call must come after those
     * findViewById lines or it throws.
     */
    private lateinit var searchView: JFSearchView
    private lateinit var searchingMaskView: View
    private lateinit var tabs: PagerSlidingTabStrip
    private lateinit var pager: ViewPager2
    /**
     * The provider runs on first access, which happens from a listener or from observeTickets, and
     * the result is reused for this activity instance.
     */
    private val viewModel by lazy {
        DordeTraViewModelProvider.provideViewModel()
    }

    private fun showAvailability(availableTicketCount: Int, ticketCount: Int) {
        val title = "Transfer Tickets"
        // The plural depends only on the available count: 2 of 3 gives "2/3 tickets available",
        // while 1 of 3 and 0 of 3 both give "ticket".
        val subtitle = "$availableTicketCount/$ticketCount ticket${if (availableTicketCount > 1) "s" else ""} available"
        setActionBarTitleAndSubtitle(title, subtitle)
    }

    private fun setupSearchingMaskListener() {
        searchingMaskView.setOnClickListener { onSearchingMaskClick(it) }
    }

    private fun onSearchingMaskClick(v: View) {
        searchView.closeSearch()
    }

    private fun setupTabs() {
        val mPagerAdapter = TabsPagerAdapter(supportFragmentManager, lifecycle)
        pager.adapter = mPagerAdapter
        tabs.setShouldExpand(true)
        tabs.setUnderlineColor(resources.getColor(R.color.JFLightGray, null))
        tabs.setIndicatorColor(resources.getColor(R.color.JFBlue, null))
        tabs.setDividerColor(resources.getColor(R.color.JFWhite, null))
        // This converts dp to pixels and truncates, so at density 2.0 the underline is 2px and the
        // indicator is 6px.
        tabs.setUnderlineHeight(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics
            ).toInt()
        )
        tabs.setIndicatorHeight(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics
            ).toInt()
        )
        tabs.setViewPager(pager)
        // Page changes reach this callback but trigger nothing.
        tabs.delegatePageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(position: Int) {}
            override fun onPageSelected(position: Int) {}
        }
    }

    private fun setupSearchQueryListener() {
        // Text changes are ignored while search is closed, and the listener reports the event as
        // handled either way.
        searchView.setOnQueryTextChangeListener { newText: String? ->
            if (searchView.isSearchOpen()) {
                // Empty text clears the filter by posting null and brings the mask back, so ""
                // posts null and shows the mask, while "an" posts "an" and hides it. A null text
                // skips this branch, posting null with the mask hidden.
                if (newText != null && newText.isEmpty()) {
                    viewModel.eventSiteInfo.postValue(null)
                    searchingMaskView.visibility = View.VISIBLE
                    return@setOnQueryTextChangeListener true
                }
                viewModel.eventSiteInfo.postValue(newText)
                searchingMaskView.visibility = View.GONE
            }
            true
        }
    }

    private fun setupSearchFocusListener() {
        // When focus is lost while search stays open, the action bar stays hidden and the mask
        // stays as it is.
        searchView.setOnQueryTextFocusChangeListener { hasFocus: Boolean ->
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
        // Cancel restores the bar and hides the mask whatever the focus state.
        searchView.setOnCancelListener {
            supportActionBar?.show()
            searchingMaskView.visibility = View.GONE
        }
    }

    private fun observeTickets() {
        // A null list is skipped, leaving the previous subtitle. Otherwise the total is the list
        // size and the available count is read from the view model at emission time.
        viewModel.dordeTra.observe(this) { eventSiteOrderTicketList ->
            eventSiteOrderTicketList?.let {
                showAvailability(viewModel.availableCount, eventSiteOrderTicketList.size)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assign_tickets_guests_select)
        setupEdgeToEdge(R.id.main_layout)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The action bar title is set again by showAvailability once tickets arrive.
        title = "Transfer Tickets"
        searchView = findViewById(R.id.searchView)
        searchingMaskView = findViewById(R.id.searchingMaskView)
        tabs = findViewById(R.id.tabs)
        pager = findViewById(R.id.pager)

        setupTabs()
        setupSearchQueryListener()
        setupSearchFocusListener()
        setupSearchingMaskListener()
        observeTickets()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // Up navigation simply finishes this activity.
            android.R.id.home -> {
                this.finish()
                true
            }
            else ->{
                super.onOptionsItemSelected(item)
            }
        }
    }

   /**
    * The adapter also supplies tab titles, and both the page count and the titles come from
    * tabTitles, so they stay in step.
    */
   inner class TabsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle
    ) : androidx.viewpager2.adapter.FragmentStateAdapter(fragmentManager, lifecycle), PagerSlidingTabStrip.PageTitleProvider {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> TransferUserListFragment()
                // The second tab gets the same fragment flagged with ONLY_SELECTED, while the
                // first gets no arguments.
                1 -> TransferUserListFragment().apply {
                    arguments = Bundle()
                    arguments?.putBoolean("ONLY_SELECTED", true)
                }
                else -> {
                    // This branch is reached only if tabTitles grows past two entries.
                    Fragment()
                }
            }
        }

        override fun getItemCount(): Int = tabTitles.size
        override fun getPageTitle(position: Int): String = tabTitles[position]
    }
    companion object {
        /**
         * The order must match the positions handled in createFragment.
         */
        val tabTitles = arrayOf("All members", "Selected")
    }
}
