/*
 * Drives a screen that pages through the columns of one board and lists each column's athletes as
 * cards. Board details load on construction and whenever the board changes, and only a successful
 * reply replaces the stored columns. Athlete lists are fetched one column at a time, converted to
 * card data and cached by position id. The paging adapter and the recycler adapters read that
 * cache through the data source methods. Results reach observers through live data: board load
 * status, column index and count, per-column fetch status and the selected athlete.
 */
package jumpforward.feature.ixlevex.framework.viewmodels

import active.jfapplicationdata.GlobalAppData

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.concurrent.ConcurrentLinkedQueue

import jumpforward.feature.ixlevex.domain.interactors.FetchBoardAthletesList
import jumpforward.feature.ixlevex.domain.interactors.FetchIxleVexInfo
import jumpforward.feature.ixlevex.domain.models.Athlete
import jumpforward.feature.ixlevex.domain.models.JalneTixData
import jumpforward.feature.ixlevex.domain.models.JalneTixViewParams
import jumpforward.feature.ixlevex.domain.models.CardRowData
import jumpforward.feature.ixlevex.domain.models.DataType
import jumpforward.feature.ixlevex.domain.models.FetchAthletesListRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchBoardInfoRequestBody
import jumpforward.feature.ixlevex.domain.models.Field
import jumpforward.feature.ixlevex.domain.models.IxleVexInfo
import jumpforward.feature.ixlevex.domain.models.IxleVexListItem
import jumpforward.feature.ixlevex.domain.models.RecruitingBoardsColumnData
import jumpforward.feature.ixlevex.framework.adapters.AthletesRecyclerAdapter
import jumpforward.feature.ixlevex.framework.adapters.BoardViewPagerAdapter
import jumpforward.foundation.network.data.BaseModels

import kotlinx.coroutines.launch

/**
 * Acts as the data source for the board pager and for every athletes list, and handles clicks on
 * athlete cards.
 */
internal class IxleVexDetailViewModel(var currentBoardId: Long,
                                              val boardList: List<IxleVexListItem>,
                                              private val cardViewParams: JalneTixViewParams,
                                              private val fetchIxleVexInfo: FetchIxleVexInfo,
                                              private val fetchBoardAthletesList: FetchBoardAthletesList) :
    ViewModel(), BoardViewPagerAdapter.DataSource, AthletesRecyclerAdapter.DataSource, AthletesRecyclerAdapter.ClickListener {

    /**
     * Created on first request and kept, so later board loads can tell the same pager to refresh.
     */
    private var viewPagerAdapter: BoardViewPagerAdapter? = null

    /**
     * Holds the latest successfully loaded board info, with its columns sorted by display order;
     * null until the first success.
     */
    private var currentBoardInfo: IxleVexInfo? = null
    private var currentBoardColumnIndex: Int = 0

    /**
     * Carries the pair (current column index, column count), e.g. (2, 5) on the third of five
     * columns.
     */
    var onBoardColumnChanged: MutableLiveData<Pair<Int, Int>> =
        MutableLiveData()
    var onFetchBoardInfoFinished: MutableLiveData<BaseModels.SuccessInfoModel?> = MutableLiveData()
    /**
     * Carries the position id whose fetch ended and its success info, or null when no response
     * came back.
     */
    var onFetchAthletesFinished: MutableLiveData<Pair<Long, BaseModels.SuccessInfoModel?>> = MutableLiveData()
    var onAthleteSelected: MutableLiveData<Triple<Long, Long?, JalneTixData?>> = MutableLiveData()

    /**
     * These values are read once, when the view model is built, and are sent with every request.
     */
    private val sessionHashKey = GlobalAppData.getSessionHashKey()
    private val institutionId = GlobalAppData.getInstitutionId()
    private val sportId = GlobalAppData.getSportId()
    private val academicYearId = GlobalAppData.getAcademicYearId()

    /**
     * Maps a column's position id to its card list; a column is missing here until its fetch
     * succeeds with at least one athlete.
     */
    private val athletesData = HashMap<Long?, List<JalneTixData>>()
    /**
     * Position ids with a fetch in flight, so the same column is not requested twice at once.
     */
    private val ongoingFetchAthletesId = ConcurrentLinkedQueue<Long>()

    /**
     * The first board is requested as soon as the view model exists.
     */
    init {
        loadCurrentBoardInfo()
    }

    fun nextColumn() {
        val info = currentBoardInfo ?: return
        val columns = info.Columns ?: return
        // Stops at the last column: with 4 columns, index 3 does not advance.
        if (currentBoardColumnIndex < columns.size - 1) {
            currentBoardColumnIndex++
            notifyColumnChanged()
        }
    }

    fun previousColumn() {
        // Does not need board info; if none is loaded, the index still drops but nothing is
        // posted.
        if (currentBoardColumnIndex > 0) {
            currentBoardColumnIndex--
            notifyColumnChanged()
        }
    }

    fun setCurrentBoard(boardId: Long) {
        this.currentBoardId = boardId
        loadCurrentBoardInfo()

        // reset athlete list
        onFetchAthletesFinished.value = (Pair(0L, null))
    }

    /**
     * An id that is not in boardList starts no request.
     */
    private fun loadCurrentBoardInfo() {
        val item = getBoardItem(currentBoardId)
        item ?: return
        fetchBoardInfo(item.IxleVexId)
    }

    fun setCurrentBoardColumn(position: Int) {
        val info = currentBoardInfo ?: return
        val columns = info.Columns ?: return
        if (position in columns.indices) {
            this.currentBoardColumnIndex = position
            notifyColumnChanged()
        }
    }

    /**
     * Returns the same adapter on every call after the first, even when a different
     * FragmentManager is passed.
     */
    fun getBoardViewPagerAdapter(fm: FragmentManager): BoardViewPagerAdapter {
        return viewPagerAdapter ?: BoardViewPagerAdapter(fm,this).also { pagerAdapter ->
            viewPagerAdapter = pagerAdapter
        }
    }

    /**
     * Theme and view type are read from the board info at creation time, so they are null if no
     * board has loaded yet.
     */
    fun getAthletesRecyclerAdapter(columnPositionId: Long): AthletesRecyclerAdapter =
        AthletesRecyclerAdapter(this as AthletesRecyclerAdapter.DataSource,
        this as AthletesRecyclerAdapter.ClickListener,
            columnPositionId,
            cardViewParams,
            currentBoardInfo?.ThemeType,
            currentBoardInfo?.ViewTypeId
        )

    override fun getBoardColumnCount(): Int = currentBoardInfo?.Columns?.size ?: 0
    override fun getBoardColumnItem(position: Int): RecruitingBoardsColumnData? {
        val info = currentBoardInfo ?: return null
        val columns = info.Columns ?: return null
        return if (position in columns.indices) columns[position] else null
    }

    override fun getBoardId(): Long? = currentBoardInfo?.IxleVexId

    private fun getBoardItem(boardId: Long): IxleVexListItem? =
        boardList.firstOrNull { it.IxleVexId == boardId }

    fun getBoardColumnName(columnIndex: Int): String? =
        getBoardColumnItem(columnIndex)?.ColumnName

    /**
     * Runs on the view model scope, so the request is cancelled when the view model is cleared.
     */
    private fun fetchBoardInfo(boardId: Long) {
        viewModelScope.launch {
            val response = fetchIxleVexInfo(
                FetchBoardInfoRequestBody(
                    sessionHashKey,
                    institutionId,
                    sportId,
                    academicYearId,
                    boardId
                )
            )
            // A response for a board that is no longer selected is dropped.
            if (boardId != currentBoardId) return@launch
            // A missing response is reported as a null status, and the stored board stays as it
            // was.
            response ?: kotlin.run {
                onFetchBoardInfoFinished.postValue(null)
                return@launch
            }
            // The status is posted for failures as well; only a success replaces the data and
            // refreshes the pager and column index.
            onFetchBoardInfoFinished.postValue(response.SuccessInfo)
            response.SuccessInfo?.let {
                if (it.isSuccess) {
                    processBoardInfoData(response.Data)
                    viewPagerAdapter?.notifyDataSetChanged()
                    notifyColumnChanged()
                }
            }
        }
    }

    private fun processBoardInfoData(data: IxleVexInfo?) {
        data ?: return
        resetBoardData()
        currentBoardInfo = data
        // currentBoardInfo and data are the same object, so writing data.Columns sorts the stored
        // columns too.
        currentBoardInfo?.let {
            data.Columns = it.Columns?.sortedBy {
                it.DisplayOrder
            }
        }
    }

    /**
     * Switching boards drops cached athletes and in-flight markers, so results from the old board
     * are not reused.
     */
    private fun resetBoardData() {
        currentBoardColumnIndex = 0
        currentBoardInfo = null
        athletesData.clear()
        ongoingFetchAthletesId.clear()
    }

    private fun notifyColumnChanged() {
        val info = currentBoardInfo ?: return
        val columns = info.Columns ?: return
        onBoardColumnChanged.postValue(Pair(currentBoardColumnIndex, columns.size))
    }

    /**
     * Fetches only when positionId matches the current column and no fetch for it is pending; a
     * request from a page that is not the current one does nothing.
     */
    fun loadColumnAthletes(positionId: Long) {
        val boardItem = getBoardItem(currentBoardId)
        boardItem ?: return
        val columnItem = getBoardColumnItem(currentBoardColumnIndex)
        columnItem ?: return
        columnItem.PositionId ?: return
        if (columnItem.PositionId == positionId && !ongoingFetchAthletesId.contains(columnItem.PositionId)) {
            ongoingFetchAthletesId.add(columnItem.PositionId)
            fetchAthletesList(boardItem.IxleVexId, positionId)
        }
    }

    private fun fetchAthletesList(boardId: Long, positionId: Long) {
        viewModelScope.launch {
            val response = fetchBoardAthletesList(
                FetchAthletesListRequestBody(
                    sessionHashKey,
                    institutionId,
                    sportId,
                    academicYearId,
                    boardId,
                    arrayListOf(positionId)
                )
            )
            // The in-flight marker is cleared on both paths, so a later call can retry the fetch.
            response ?: kotlin.run {
                ongoingFetchAthletesId.remove(positionId)
                onFetchAthletesFinished.postValue(Pair(positionId, null))
                return@launch
            }
            ongoingFetchAthletesId.remove(positionId)
            response.SuccessInfo?.let {
                if (it.isSuccess) {
                    processAthletesData(response.Data)
                }
            }
            // The status is posted after the cache is updated, so observers reading counts see the
            // new cards.
            onFetchAthletesFinished.postValue(Pair(positionId, response.SuccessInfo))
        }
    }

    /**
     * Columns with no position id or no athletes are skipped, and an empty athlete list leaves any
     * earlier cache entry in place.
     */
    private fun processAthletesData(data: List<RecruitingBoardsColumnData>?) {
        data ?: return
        data.forEach { column ->
            if (column.PositionId != null && column.Athletes != null) {
                val dataList = convertToAthleteCards(column) ?: return@forEach
                athletesData[column.PositionId] = dataList
            }
        }
    }

    /**
     * Returns null for an empty list, so such a column is never marked available.
     */
    private fun convertToAthleteCards(columnData: RecruitingBoardsColumnData): List<JalneTixData>? {
        columnData.Athletes ?: return null
        if(columnData.Athletes.isEmpty()) return null
        val sorted = columnData.Athletes.sortedBy { it.DisplayOrder }
        val list: MutableList<JalneTixData> = mutableListOf()
        sorted.forEach { list.add(createJalneTix(it)) }
        return list
    }

    /**
     * Each card keeps the athlete's display order as its rank and gets its rows and tags from the
     * helpers below.
     */
    private fun createJalneTix(athlete: Athlete): JalneTixData {
        val card = JalneTixData()
        card.athleteId = athlete.AthleteId
        card.rankIndex = athlete.DisplayOrder
        card.cardTheme = athlete.CardTheme
        createCardFields(athlete, card)
        createCardTags(athlete, card)
        return card
    }

    private fun createCardFields(
        athlete: Athlete,
        card: JalneTixData
    ) {
        val rowList = mutableListOf<CardRowData>()
        athlete.Fields?.let { fields ->
            val sortedFields = sortFields(fields)
            // Sorted by row then column, so the last field with both indices non-negative carries
            // the highest row. Without such a field, no rows are built.
            val maxRow = sortedFields.lastOrNull {
                it.ColIndex >= 0 && it.RowIndex >= 0
            }?.RowIndex ?: -1
            // Example: fields at (row, col) (0,1), (0,0), (2,0) give maxRow 2; rows 0, 1 and 2 are
            // built, and row 1 has an empty field list.
            if (maxRow >= 0) {
                for (row in 0..maxRow) {
                    val cardRowData = CardRowData()
                    cardRowData.rowIndex = row
                    // Fields with a negative row index fall into no row; fields with a negative
                    // column but a valid row are still kept.
                    cardRowData.fields = sortedFields.filter { it.RowIndex == row }
                    // Only the first row is checked for a head shot.
                    if(row == 0 && cardRowData.fields != null) {
                        checkHeadShot(cardRowData, card)
                    }
                    rowList.add(cardRowData)
                }
            }
        }
        card.cardRows = rowList
    }

    private fun createCardTags(athlete: Athlete, card: JalneTixData) {
        athlete.Tags ?: return
        currentBoardInfo ?: return
        currentBoardInfo?.IsShowTag ?: return
        // Tags are copied only when the list is non-empty and the board allows tags; otherwise the
        // card keeps its default tags.
        val isShowTag = currentBoardInfo?.IsShowTag as Boolean
        if(athlete.Tags.isNotEmpty() && isShowTag) {
            card.tags = athlete.Tags
        }
    }

    /**
     * The first head shot field in column order decides the placement, and column 0 marks it as
     * left.
     */
    private fun checkHeadShot(cardRow: CardRowData, card: JalneTixData) {
        val headShotField = cardRow.fields!!.firstOrNull {
            it.DataTypeId == DataType.HeadShot.value
        }
        if (headShotField != null) {
            card.hasHeadShot = true
            if(headShotField.ColIndex == 0) {
                card.leftHeadShot = true
            }
        }
    }

    /**
     * Sorts ascending by row, with ties broken by column.
     */
    private fun sortFields(fields: List<Field>) : List<Field> {
        return fields.sortedWith { a, b ->
            return@sortedWith if (a.RowIndex.compareTo(b.RowIndex) == 0) {
                a.ColIndex.compareTo(b.ColIndex)
            } else {
                a.RowIndex.compareTo(b.RowIndex)
            }
        }
    }

    /**
     * Out-of-range indexes and columns without cached data give null, not an exception.
     */
    override fun getAthletesData(columnPositionId: Long, index: Int): JalneTixData? {
        val data = getColumnAthletes(columnPositionId) ?: return null
        return if (index in data.indices) data[index] else null
    }

    override fun getAthletesDataCount(columnPositionId: Long): Int =
        getColumnAthletes(columnPositionId)?.size ?: 0

    /**
     * False when the position id is not a column of the current board, even if data is cached for
     * it.
     */
    fun isAthletesDataAvailable(columnPositionId: Long): Boolean {
        val columnData = getBoardColumnData(columnPositionId) ?: return false
        return athletesData.containsKey(columnData.PositionId)
    }

    /**
     * The column lookup limits results to columns of the loaded board.
     */
    private fun getColumnAthletes(columnPositionId: Long): List<JalneTixData>? {
        val columnData = getBoardColumnData(columnPositionId) ?: return null
        return athletesData[columnData.PositionId]
    }

    private fun getBoardColumnData(columnPositionId: Long): RecruitingBoardsColumnData? {
        val boardColumns = currentBoardInfo?.Columns ?: return null
        return boardColumns.firstOrNull { it.PositionId == columnPositionId }
    }

    /**
     * The athlete id comes from the cached card at that index, while the third value is the card
     * the adapter passed in.
     */
    override fun onClicked(columnPositionId: Long, index: Int, data: JalneTixData?) {
        val athletesData = getAthletesData(columnPositionId, index) ?: return
        onAthleteSelected.postValue(Triple(columnPositionId, athletesData.athleteId, data))
    }

}
