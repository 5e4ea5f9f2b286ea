/*
 * Pages through the columns of one board, giving each column a BoardAthletesListView fragment
 * built from the board id and that column's data. The page count comes from the DataSource, and
 * only the visible fragment is resumed.
 */
package jumpforward.feature.ixlevex.framework.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import jumpforward.feature.ixlevex.domain.models.RecruitingBoardsColumnData
import jumpforward.feature.ixlevex.views.BoardAthletesListView

class BoardViewPagerAdapter(
    fm: FragmentManager,
    private val dataSource: DataSource
    ) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
       // Each call creates a new fragment, and a null board id or column item is passed through
       // unchanged.
       return BoardAthletesListView(dataSource.getBoardId(),
           dataSource.getBoardColumnItem(position))
    }

    override fun getCount(): Int {
        return dataSource.getBoardColumnCount()
    }

    // Always report items as changed so the pages are recreated on data set changes
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    interface DataSource {
        fun getBoardId(): Long?
        fun getBoardColumnCount(): Int
        fun getBoardColumnItem(position: Int): RecruitingBoardsColumnData?
    }
}
