/*
 * Drives a guest detail screen: it loads one guest, exposes it as an editable entity and sends
 * save, watchlist, approve or deny, and review requests. Each request reports its outcome on its
 * own LiveData, where null means no success info came back. Most actions read the currently posted
 * guestInfoEntity and do nothing until fetchGuestEntity has posted one. Approval history is
 * fetched separately and rebuilt into timeline rows on the main thread, which a
 * TimelineListAdapter then reads through the DataSource methods; onFetchHistory tells observers
 * the rows are ready.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import active.jfapplicationdata.GlobalAppData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import jumpforward.feature.dordetra.domain.interactors.AddToWatchList
import jumpforward.feature.dordetra.domain.interactors.ContinuousAction
import jumpforward.feature.dordetra.domain.interactors.FetchApprovalHistory
import jumpforward.feature.dordetra.domain.interactors.FetchGuestInfo
import jumpforward.feature.dordetra.domain.interactors.ReviewGuest
import jumpforward.feature.dordetra.domain.interactors.SaveGuestInfo
import jumpforward.feature.dordetra.domain.interactors.SetApproval
import jumpforward.feature.dordetra.domain.interactors.ShouldShowCustomQuestion
import jumpforward.feature.dordetra.domain.models.ApprovalHistoryData
import jumpforward.feature.dordetra.domain.models.GuestInfoModel
import jumpforward.feature.dordetra.domain.models.WelnoRioGuestInfoEntity
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.timeline.TimelineListAdapter
import jumpforward.foundation.resources.widget.timeline.TimelineRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WelnoRioViewModel(
    private val addToWatchList: AddToWatchList,
    private val setApproval: SetApproval,
    private val saveGuestInfo: SaveGuestInfo,
    private val fetchGuestInfo: FetchGuestInfo,
    private val showCustomQuestion: ShouldShowCustomQuestion,
    private val fetchApprovalHistory: FetchApprovalHistory,
    private val reviewGuest: ReviewGuest
): ViewModel(), TimelineListAdapter.DataSource {

    /**
     * Raw model from the most recent fetch; it is overwritten on each fetch, with null when the
     * fetch yields nothing.
     */
    private var guestInfoModelData: GuestInfoModel? = null
    private lateinit var historyListAdapter: TimelineListAdapter

    val guestInfoEntity = MutableLiveData<WelnoRioGuestInfoEntity>()
    val guestInfoSaved = MutableLiveData<BaseModels.SuccessInfoModel>()
    val guestApproved = MutableLiveData<BaseModels.SuccessInfoModel>()
    val guestDenied = MutableLiveData<BaseModels.SuccessInfoModel>()
    val guestReviewed = MutableLiveData<BaseModels.SuccessInfoModel>()
    val addedToWatchlist = MutableLiveData<BaseModels.SuccessInfoModel>()
    val onFetchHistory = MutableLiveData<BaseModels.SuccessInfoModel>()

    /**
     * Backing list for the timeline adapter; processHistoryData replaces it whole rather than
     * clearing it.
     */
    private var approvalHistoryList = arrayListOf<TimelineRow>()

    // menu

    val saveMenuEnabled = MutableLiveData<Boolean>()
    val saveMenuClicked = MutableLiveData<Boolean>()

    /**
     * With a continuousAction the save is still sent, but no result is posted to guestInfoSaved,
     * whether it succeeds or not; without one, success info or null is posted.
     */
    fun saveGuestEntity(continuousAction: ContinuousAction? = null) {
        GlobalScope.launch {
            // Reading .value gives whatever entity was last set, so a save before the first fetch
            // completes is dropped.
            val guestInfo = guestInfoEntity.value?: return@launch
            saveGuestInfo.invoke(
                sessionHashKey = GlobalAppData.sessionHashKey,
                data = guestInfo.toGuestInfoSaveData(),
                action = continuousAction
            )?.successInfo?.let {
                if(continuousAction == null) {
                    guestInfoSaved.postValue(it)
                }
            } ?: if(continuousAction == null) {
                guestInfoSaved.postValue(null)
            }
        }
    }


    /**
     * The title strings are passed straight through as labels for the built entity's fields.
     */
    fun fetchGuestEntity(
        guestId: Long,
        relationshipTitle: String,
        firstNameTitle: String,
        lastNameTitle: String,
        emailTitle: String,
        mobilePhoneTitle: String,
        homePhoneTitle: String,
        accommodationsTitle: String,
        notesTitle: String
    ) {
        GlobalScope.launch {
            fetchGuestInfo.invoke(
                sessionHashKey = GlobalAppData.sessionHashKey,
                guestId = guestId
            )?.guestInfo.let { guestInfo ->
                guestInfoModelData = guestInfo
                // When the fetch gives no guest model, null is posted so observers can tell the
                // load failed.
                guestInfoModelData?.let { data ->
                    WelnoRioGuestInfoEntity.fromGuestInfo(
                        guestInfo = data,
                        guestId = data.compTicketGuestPersonID?:0L,
                        playerId = data.userId?:0L,
                        customQuestionsToImmediateFamily = data.showCustomQuestionsToImmediateFamily == true,
                        relationshipTitle = relationshipTitle,
                        firstNameTitle = firstNameTitle,
                        lastNameTitle = lastNameTitle,
                        emailTitle = emailTitle,
                        mobilePhoneTitle = mobilePhoneTitle,
                        homePhoneTitle = homePhoneTitle,
                        accommodationsTitle = accommodationsTitle,
                        notesTitle = notesTitle
                    )}?.let{ data -> guestInfoEntity.postValue(data)}?: guestInfoEntity.postValue(null)
            }
        }
    }

    /**
     * Posts the success info, or null when the call returns none; it needs a loaded entity to know
     * the guest id.
     */
    fun addToWatchlist() {
        GlobalScope.launch {
            val guestInfo = guestInfoEntity.value?: return@launch
            addToWatchList.invoke(
                sessionHashKey = GlobalAppData.sessionHashKey,
                guestId = guestInfo.guestId
            )?.successInfo?.let {
                addedToWatchlist.postValue(it)
            } ?: addedToWatchlist.postValue(null)
        }
    }

    /**
     * One call serves both outcomes; isApproved picks whether the result or null goes to
     * guestApproved or guestDenied.
     */
    fun setApproval(isApproved: Boolean) {
        GlobalScope.launch {
            val guestInfo = guestInfoEntity.value?: return@launch
            setApproval.invoke(
                sessionHashKey = GlobalAppData.sessionHashKey,
                guestIds = listOf(guestInfo.guestId),
                isApprove = isApproved
            )?.successInfo?.let {
                if (isApproved) {
                    guestApproved.postValue(it)
                } else {
                    guestDenied.postValue(it)
                }
            } ?: if (isApproved) {
                guestApproved.postValue(null)
            } else {
                guestDenied.postValue(null)
            }
        }
    }

    fun setReview() {
        // Unlike the other actions, this runs in viewModelScope, so it is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            val guestInfo = guestInfoEntity.value?: return@launch
            reviewGuest.invoke(
                sessionHashKey = GlobalAppData.sessionHashKey,
                guestIds = listOf(guestInfo.guestId)
            )?.successInfo?.let {
                guestReviewed.postValue(it)
            } ?: guestReviewed.postValue(null)
        }
    }

    /**
     * Runs synchronously; with no entity loaded, customQuestionsToMe is false.
     */
    fun shouldShowCustomQuestion(relationship: String): Boolean {
        return showCustomQuestion.invoke(
            relationshipTitle = relationship,
            customQuestionsToMe = guestInfoEntity.value?.showCustomQuestions == true
        )
    }

    fun fetchApprovalHistoryList(guestId: Long) {
        GlobalScope.launch {
            fetchApprovalHistory.invoke(
                sessionHashKey = GlobalAppData.sessionHashKey,
                guestId = guestId,
                sportId = GlobalAppData.sportId
            )?.let {
                // Rows are rebuilt only on success, so a failed fetch leaves the previous rows in
                // place.
                if(it.successInfo?.isSuccess == true) {
                    // The list is swapped on the main thread, where the adapter reads it. This
                    // finishes before onFetchHistory is posted, so observers that refresh the
                    // adapter see the new rows.
                    withContext(Dispatchers.Main) {
                        processHistoryData(it.data)
                    }
                }
                onFetchHistory.postValue(it.successInfo)
            }?: onFetchHistory.postValue(null)
        }
    }

    /**
     * Each history item becomes one row. A null data list leaves the list empty instead of keeping
     * the old rows.
     */
    private fun processHistoryData(data: List<ApprovalHistoryData>?) {
        approvalHistoryList = arrayListOf()
        data?.let {list ->
            list.forEach { datum ->
                approvalHistoryList.add(
                    TimelineRow(
                        prefix = convertAction(datum.actionName, datum.changedByUserName),
                        timestamp = convertTimestamp(datum.changedDateUtc)
                    )
                )
            }
        }
    }

    /**
     * If either part is null the parts are simply joined. For example, a null action with user
     * "kim" gives "kim", and both null give "".
     */
    private fun convertAction(action: String?, username: String?): String{
        return if(action == null || username == null) {
            "${action ?: ""}${username ?: ""}"
        } else {
            "$action changed by $username"
        }
    }

    private val utcDateFormatMS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" // 2022-09-15T16:27:34.453Z
    private val utcDateFormatMSRegex = "\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{1,3}Z"

    private val utcDateFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'" // 2022-09-15T16:27:34Z
    private val utcDateFormatRegex = "\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}Z"

    private val timestampFormat = "MM/dd/yyyy HH:mm" // 02/20/2022 15:00
    /**
     * Picks a parser by which pattern the string contains, then reformats it in the device's
     * default time zone. For example, "2022-09-15T16:27:34.453Z" matches only the millisecond
     * pattern and gives "09/15/2022 16:27" when the device is on UTC. Null, unmatched or
     * unparsable input gives "".
     */
    private fun convertTimestamp(time: String?) = try {
        timestampFormat.let fmt@ {
            time?.let {
                // The plain pattern cannot match a millisecond string, because the seconds there
                // are followed by "." and not "Z". Testing it first therefore does not hide the
                // millisecond case.
                val simpleDateFormat = if(isValidUTCFormat(utcDateFormatRegex, it)) {
                    SimpleDateFormat(utcDateFormat, Locale.US)
                } else if(isValidUTCFormat(utcDateFormatMSRegex, it)) {
                    SimpleDateFormat(utcDateFormatMS, Locale.US)
                } else {
                    null
                }
                simpleDateFormat?.let { format ->
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    format.parse(it)?.let { date ->
                        SimpleDateFormat(timestampFormat, Locale.US).format(date.time)
                    }
                }
            }
        } ?:""
    } catch(e: ParseException) {""}

    /**
     * Uses find, not a full match, so extra text around a timestamp still counts as valid.
     */
    private fun isValidUTCFormat(format: String, value: String) : Boolean {
        return Regex(format).find(value) != null
    }

    /**
     * Each call makes a new adapter backed by this ViewModel and keeps only the latest one.
     */
    fun getHistoryListAdapter(): TimelineListAdapter {
        historyListAdapter = TimelineListAdapter(this)
        return historyListAdapter
    }

    /**
     * Returns null for any position outside 0 until the current list size.
     */
    override fun dataAt(position: Int): TimelineRow? {
        if (position < approvalHistoryList.size && position >= 0) {
            return approvalHistoryList[position]
        }
        return null
    }

    override fun dataCount(): Int {
        return approvalHistoryList.size
    }
}
