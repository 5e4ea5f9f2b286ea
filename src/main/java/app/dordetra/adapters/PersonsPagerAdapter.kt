/*
 * Supplies ViewPager2 pages from a data source: the page count comes from the source, and each
 * page is a new WatchlistPeopleCardFragment built with the item at that position, which may be
 * null.
 */
package app.dordetra.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import jumpforward.feature.dordetra.domain.models.MatchedWatchlistPeople
import watchlist.ui.WatchlistPeopleCardFragment

class PersonsPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle, private val dataSource: PagerDataSource)

	: FragmentStateAdapter(fm, lifecycle) {

	interface PagerDataSource {
		fun getCount(): Int

		fun getItem(position: Int): MatchedWatchlistPeople?
	}

	override fun createFragment(position: Int): Fragment {
		val fragment: Fragment?

		val item = dataSource.getItem(position)

		fragment = WatchlistPeopleCardFragment(item)

		return fragment
	}

	override fun getItemCount(): Int = dataSource.getCount()
}
