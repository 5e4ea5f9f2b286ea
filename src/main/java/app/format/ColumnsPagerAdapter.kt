/*
 * Supplies one page per board column to a pager host that resumes only the current page, taking
 * the page count from the data source. Each page is a new BoardAthletesListView fragment built
 * from the board id and that column's data.
 */
package app.format

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import jumpforward.feature.ixlevex.domain.models.RecruitingBoardsColumnData
import jumpforward.feature.ixlevex.views.BoardAthletesListView

class ColumnsPagerAdapter(fm: FragmentManager, private val dataSource: ColumnsDataSource) :
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    interface ColumnsDataSource {
        fun getIxleVexId(): Long?
        fun getColumnData(position: Int): RecruitingBoardsColumnData?
        val columnCount: Int
    }

    override fun getCount(): Int {
        return this.dataSource.columnCount
    }

    // Always recreate the pages when the data set changes.
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * Both values may be null and are passed into the fragment as they are, read fresh at each
     * call.
     */
    override fun getItem(position: Int): Fragment {
        val boardId: Long? = this.dataSource.getIxleVexId()
        val columnData: RecruitingBoardsColumnData? = this.dataSource.getColumnData(position)
        return BoardAthletesListView(boardId, columnData)
    }
}
