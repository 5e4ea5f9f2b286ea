/*
 * Pages through matched watchlist people, building one WatchlistPeopleCardView fragment per
 * position from a DataSource. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's
 * fragment is resumed.
 */
package jumpforward.feature.dordetra.framework.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import jumpforward.feature.dordetra.domain.models.MatchedWatchlistPeople
import jumpforward.feature.dordetra.views.watchlist.WatchlistPeopleCardView

class WatchlistPeopleViewPagerAdapter(fm: FragmentManager,
                                      private val dataSource: DataSource) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return dataSource.getCount()
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so each
     * card is built once and then reused.
     */
    override fun getItem(position: Int): Fragment {
        return WatchlistPeopleCardView(dataSource.getItem(position))
    }

    interface DataSource {
        fun getItem(position: Int): MatchedWatchlistPeople
        fun getCount(): Int
    }
}
