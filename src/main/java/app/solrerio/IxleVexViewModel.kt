/*
 * Holds the state behind a board screen: the selected board id, its fetched info with columns
 * sorted by display order, the current column index, and athlete cards cached per position id.
 * Construction calls loadBoard, which fetches board info asynchronously. On success that info
 * replaces all cached state, the pager adapter is refreshed and columnPageEvents posts the index
 * and column count. Adapters read through the data-source overrides. Athletes load per column on
 * demand, with in-flight positions tracked so each is requested once at a time.
 */
package app.solrerio

import androidx.fragment.app.FragmentManager
import app.format.JalneTixAdapter
import app.format.ColumnsPagerAdapter
import java.util.concurrent.ConcurrentLinkedQueue
import jumpforward.feature.ixlevex.domain.models.Athlete
import jumpforward.feature.ixlevex.domain.models.JalneTixData
import jumpforward.feature.ixlevex.domain.models.JalneTixViewParams
import jumpforward.feature.ixlevex.domain.models.CardRowData
import jumpforward.feature.ixlevex.domain.models.DataType
import jumpforward.feature.ixlevex.domain.models.FetchAthletesListRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchBoardInfoRequestBody
import jumpforward.feature.ixlevex.domain.models.IxleVexInfo
import jumpforward.feature.ixlevex.domain.models.IxleVexListItem
import jumpforward.feature.ixlevex.domain.models.RecruitingBoardsColumnData
import jumpforward.foundation.network.data.BaseModels.SuccessInfo
import kotlinx.coroutines.launch
import session.SessionStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ixlevex.usecase.FetchAthletesListUseCase
import ixlevex.usecase.FetchBoardInfoUseCase

/**
 * Acts as data source and click listener for the card adapters and as data source for the column
 * pager, so those adapters read this object's cached state directly.
 */
class IxleVexViewModel(

    private var boardId: Long,
    private val boardList: List<IxleVexListItem>,
    private val cardViewParams: JalneTixViewParams,
    private val fetchIxleVexInfo: FetchBoardInfoUseCase,
    private val fetchBoardAthletesList: FetchAthletesListUseCase,

    ): ViewModel(), JalneTixAdapter.JalneTixDataSource, JalneTixAdapter.JalneTixClickListener, ColumnsPagerAdapter.ColumnsDataSource {

    /**
     * Null until a board fetch succeeds; every column and athlete lookup returns empty or null
     * results while it is null.
     */
    private var boardInfo: IxleVexInfo? = null
    /**
     * Index into the sorted Columns list, kept between 0 and size minus 1 by the navigation
     * methods and reset to 0 when new board info is stored.
     */
    private var columnIndex = 0
    /**
     * -1 means no filter, and it is also used when a successful response has no FilterId.
     */
    private var filterId = -1L

    /**
     * Posts (current column index, column count) whenever either changes.
     */
    var columnPageEvents = MutableLiveData<Pair<Int, Int>>()
    /**
     * Null is posted when no response comes back at all.
     */
    var boardInfoStatus = MutableLiveData<SuccessInfo?>()
    /**
     * Posts (position id, success info) after each athlete fetch, with null as the second part on
     * any failure; selectBoard sets (0, null) directly.
     */
    var athleteFetchStatus = MutableLiveData<Pair<Long, SuccessInfo?>>()
    /**
     * Carries (position id, athlete id, report) for a clicked card.
     */
    var cardClickEvents = MutableLiveData<Triple<Long, Long?, JalneTixData?>>()

    /**
     * Read once at construction and passed, in this order, into every request body.
     */
    private val clientId: String = SessionStore.getApiToken()
    private val tenantId: Int = SessionStore.orgId
    private val pageSize: Int = SessionStore.sportId
    private val offset: Int = SessionStore.academicYearId

    /**
     * Cards per position id, in display order; a position with no athletes gets no entry, so
     * hasAthletes stays false for it.
     */
    private val athletesByPosition = HashMap<Long, List<JalneTixData>>()
    /**
     * Position ids with a fetch in flight; every completion path of fetchAthletes removes its id,
     * so that column can be requested again.
     */
    private val pendingPositionIds = ConcurrentLinkedQueue<Long>()
    private var columnPagerAdapter: ColumnsPagerAdapter? = null
    /**
     * Returns null when the id is not in boardList, and then loadBoard and loadAthletesForColumn
     * do nothing.
     */
    private fun findBoardListItem(ixleVexId: Long) = boardList.find { ixleVexId == it.IxleVexId }
    private fun findColumnByPositionId(positionId: Long)   = boardInfo?.Columns?.find { positionId == it.PositionId }

    init { loadBoard() }

    /**
     * Returns null rather than an empty list for missing or empty athletes, so storeAthletes
     * stores nothing for that position.
     */
    private fun buildAthleteCards(data: RecruitingBoardsColumnData): List<JalneTixData>? {
        val athletes = data.Athletes

        if(athletes.isNullOrEmpty()) return null

        // The sort is stable, so athletes with equal DisplayOrder keep their response order.
        val sortedAthletes = athletes.sortedBy { it.DisplayOrder }
        val athleteCards = mutableListOf<JalneTixData>()

        sortedAthletes.forEach { athleteCards.add(toJalneTixData(it)) }

        return athleteCards
    }
    private fun buildCardRows(athlete: Athlete, jalneTix: JalneTixData) {

        val cardRows = mutableListOf<CardRowData>()
        // Sorting row-major makes the last valid field carry the highest row index.
        val sortedFields = athlete.Fields?.sortedWith(FieldPositionComparator)
        // Highest row among fields with non-negative indexes; for example, fields in rows 0, 0 and
        // 2 give rows 0 to 2, where row 1 is empty. It is null when there are no fields, which
        // leaves cardRows empty.
        val rowCount = sortedFields?.lastOrNull { field -> field.ColIndex >= 0 && field.RowIndex >= 0 }?.RowIndex

        rowCount?.let { // rows
            for (rowIndex in 0..rowCount) {

                val cardRow = CardRowData()
                cardRow.rowIndex = rowIndex
                // A row with no fields still gets an entry with an empty list, so each row's index
                // matches its position in cardRows.
                cardRow.fields = sortedFields?.filter { rowIndex == it.RowIndex }

                // Only the first row is searched for a head shot.
                if(rowIndex == 0 && cardRow.fields != null)
                { markHeadShot(cardRow, jalneTix) }

                cardRows.add(cardRow)
            }
        }

        jalneTix.cardRows = cardRows
    }
    /**
     * Requests athletes for a single position and reports the outcome through athleteFetchStatus.
     */
    private fun fetchAthletes(boardId: Long, positionId: Long) {

        viewModelScope.launch {

            val positionIds = arrayListOf(positionId)
            val requestBody = FetchAthletesListRequestBody(
                clientId,
                tenantId,
                pageSize,
                offset,
                boardId,
                positionIds
            )

            // Suspends inside viewModelScope, so the request is cancelled when this ViewModel is
            // cleared.
            val response = fetchBoardAthletesList.fetchAthletesList(requestBody)

            if (response == null)
            {
                pendingPositionIds.remove(positionId)
                athleteFetchStatus.postValue(Pair(positionId, null))
            }

            else
            {
                // A missing SuccessInfo is handled the same way as a failed fetch.
                response.SuccessInfo?.let {

                    val success = it.isSuccess

                    pendingPositionIds.remove(positionId)

                    if (success)
                    {   storeAthletes(response.Data)
                        athleteFetchStatus.postValue(Pair(positionId, it))
                    }

                    else    athleteFetchStatus.postValue(Pair(positionId, null))
                } ?: run {
                    pendingPositionIds.remove(positionId)
                    athleteFetchStatus.postValue(Pair(positionId, null))
                }
            }
        }
    }
    /**
     * Fetches board info for the given id and, on success, replaces all cached board state.
     */
    private fun fetchBoardInfo(ixleVexId: Long) {

        viewModelScope.launch {

            val requestBody = FetchBoardInfoRequestBody(
                clientId,
                tenantId,
                pageSize,
                offset,
                ixleVexId
            )

            val response = fetchIxleVexInfo.fetchBoardInfo(requestBody)
            // A response for a board that is no longer selected is dropped.
            if (ixleVexId != boardId) return@launch

            if(response == null)
            {
                boardInfoStatus.postValue(null)
            }

            else
            {
                // Posted whether or not the fetch succeeded; on failure the previous board info
                // stays cached.
                boardInfoStatus.postValue(response.SuccessInfo)

                response.SuccessInfo?.let {

                    if (it.isSuccess)
                    {   setFilterId(response.Data?.FilterId ?: -1L)
                        setBoardInfo(response.Data)
                        // The pager refresh runs after setBoardInfo so it sees the new column
                        // count, and the next call posts index 0 after the reset.
                        columnPagerAdapter?.notifyDataSetChanged()
                        notifyColumnChanged()
                    }
                }
            }
        }
    }
    /**
     * Goes through the loaded board's columns, so cards cached for a position not on that board
     * are not returned.
     */
    private fun getAthletesForPosition(positionId: Long): List<JalneTixData>?
    {
        return findColumnByPositionId(positionId)?.PositionId?.let { athletesByPosition[it] }
    }

    /**
     * Only the first head shot field in the row counts; leftHeadShot is set only when that field
     * sits in column 0.
     */
    private fun markHeadShot(cardRow: CardRowData, jalneTix: JalneTixData) {

        cardRow.fields!!.firstOrNull { DataType.HeadShot.value == it.DataTypeId }
            ?.let {
                    jalneTix.hasHeadShot = true
                    if (it.ColIndex == 0) jalneTix.leftHeadShot = true
                 }
    }
    /**
     * Copies id, rank and theme, then fills in the card rows and tags.
     */
    private fun toJalneTixData(athlete: Athlete): JalneTixData {

        val jalneTix = JalneTixData()

        jalneTix.athleteId   = athlete.AthleteId
        jalneTix.rankIndex   = athlete.DisplayOrder
        jalneTix.cardTheme   = athlete.CardTheme

        buildCardRows(athlete, jalneTix)
        applyTags(athlete, jalneTix)
        return jalneTix
    }
    /**
     * Tags are copied only when the athlete's list is non-empty and the board info loaded at that
     * moment shows tags; otherwise the card keeps its default.
     */
    private fun applyTags(athlete: Athlete, jalneTix: JalneTixData) {

        if (athlete.Tags != null && boardInfo?.IsShowTag == true && athlete.Tags!!.isNotEmpty()) {
            jalneTix.tags = athlete.Tags
        }
    }
    /**
     * Fetches by the list item's id, so a boardId missing from boardList starts no fetch.
     */
    private fun loadBoard() {

        findBoardListItem(boardId)?.let { fetchBoardInfo(it.IxleVexId) }
    }
    private fun notifyColumnChanged()
    {
        // Nothing is posted until board info with columns is loaded.
        val info = boardInfo ?: return
        val columns = info.Columns ?: return

        columnPageEvents.postValue(Pair(columnIndex, columns.size))
    }
    /**
     * Runs before new board info is stored, dropping the old board's cards and pending marks.
     */
    private fun resetState() {

        columnIndex = 0
        boardInfo = null
        athletesByPosition.clear()
        pendingPositionIds.clear()
    }
    /**
     * Null data is ignored, so the current state is kept.
     */
    private fun setBoardInfo(data: IxleVexInfo?) {

        if (data == null) return

        resetState()
        boardInfo = data
        // Replaces Columns on the stored object with a sorted copy, so column indexes follow
        // DisplayOrder.
        boardInfo?.Columns = data.Columns?.sortedBy { it.DisplayOrder }
    }
    /**
     * A later response for the same position overwrites its cards.
     */
    private fun storeAthletes(columns: List<RecruitingBoardsColumnData>?)
    {
        if (columns == null)    return

        for (columnData in columns) { // each col within response

            columnData.PositionId?.let { positionId ->

                if (columnData.Athletes != null) {

                    val jalneTixDataList = buildAthleteCards(columnData)
                    if (jalneTixDataList != null) {

                        athletesByPosition[positionId] = jalneTixDataList // stores all athletes into athletesByPosition where key:positionId & value:all athletes of that positionId
                    }
                }
            }
        }
    }

    /**
     * Posts the athlete id of the cached card at that index; nothing is posted when no such card
     * exists.
     */
    override fun onJalneTixClick(positionId: Long, athletePosition: Int, report: JalneTixData?)
    {
        getJalneTixData(positionId, athletePosition)?.let { cardClickEvents.postValue(Triple(positionId, it.athleteId, report)) }
    }

    /**
     * 0 while no board info is loaded.
     */
    override val columnCount: Int get()             = boardInfo?.Columns?.size ?: 0
    override fun getColumnData(columnIndex: Int)    = boardInfo?.Columns?.getOrNull(columnIndex)
    override fun getAthleteCount(positionId: Long)  = getAthletesForPosition(positionId)?.size ?: 0
    override fun getJalneTixData(positionId: Long, athleteIndex: Int) = getAthletesForPosition(positionId)?.getOrNull(athleteIndex)
    override fun getIxleVexId(): Long?      = boardInfo?.IxleVexId

    /**
     * Builds a card adapter for one column. Theme and view type are read from board info at call
     * time, so both are null before loading.
     */
    fun createPage(positionId: Long): JalneTixAdapter            = JalneTixAdapter(this, this, positionId, cardViewParams, boardInfo?.ThemeType, boardInfo?.ViewTypeId)
    fun createColumnPagerAdapter(fm: FragmentManager): ColumnsPagerAdapter
    {
        // Each call (a re-created activity) gets an adapter on its own FragmentManager; the latest is
        // kept for notifyDataSetChanged.
        columnPagerAdapter = ColumnsPagerAdapter(fm, this) // store

        return columnPagerAdapter!!
    }
    fun getBoardList()                              = boardList
    fun getColumnName(columnIndex: Int): String?    = getColumnData(columnIndex)?.ColumnName
    fun getBoardId()                                = boardId
    fun getFilterId()                               = filterId
    /**
     * False when the position is not a column of the loaded board or when its athletes are not
     * stored.
     */
    fun hasAthletes(positionId: Long)               = findColumnByPositionId(positionId)?.PositionId?.let { athletesByPosition.containsKey(it) } ?: false


    /**
     * Fetches only when the position belongs to the current column and no fetch for it is in
     * flight, so calls for other columns are ignored.
     */
    fun loadAthletesForColumn(positionId: Long) {

        val ixleVexId = findBoardListItem(boardId)?.IxleVexId ?: return
        val columnData        = getColumnData(columnIndex) ?: return

        if (columnData.PositionId == positionId
            &&
            columnData.PositionId?.let { pendingPositionIds.contains(it) } == false)
            {
                columnData.PositionId?.let { pendingPositionIds.add(it) }
                this.fetchAthletes(ixleVexId, positionId)
        }
    }
    fun nextColumn() {

        boardInfo?.let {

            it.Columns?.let {

                // Stops at the last column, and no event is posted there.
                if ((columnIndex < (it.size - 1))) {
                    columnIndex++
                    notifyColumnChanged()
                }
            }
        }
    }
    fun previousColumn() {
        // Stops at the first column without posting.
        if ((columnIndex > 0)) {
            columnIndex--
            notifyColumnChanged()
        }
    }
    /**
     * Starts a fetch for the new board; cached state stays until that fetch succeeds. The (0,
     * null) status uses setValue, which LiveData requires on the main thread.
     */
    fun selectBoard(boardId: Long)
    {
        this.boardId = boardId
        loadBoard()
        athleteFetchStatus.setValue(Pair(0L, null))
    }
    /**
     * Changes only the id. No fetch runs and the old columns stay, so a later
     * loadAthletesForColumn pairs the new id with them.
     */
    fun setBoardId(boardId: Long) {
        this.boardId = boardId
    }
    /**
     * Out-of-range indexes, and any index before board info loads, are ignored without an event.
     */
    fun setColumnIndex(index: Int) {
        boardInfo?.let {
            it.Columns?.let{
                if (index >= 0 && index < it.size)
                {
                    columnIndex = index
                    notifyColumnChanged()
                }
            }
        }
    }
    fun setFilterId(filterId: Long) {
        this.filterId = filterId
    }
}
