/*
 * Holds one guest's editable entity and runs the screen's guest actions, each of which reads the
 * current entity, calls a use case with the session's API token and posts the returned SuccessInfo
 * to its own LiveData. loadGuestInfo must post a non-null entity first, because save,
 * approve/deny, review and watch-list calls return early and post nothing while guestEntity has no
 * value. The class also acts as the data source for TimelineListAdapter. A successful
 * approval-history fetch rebuilds the rows that adapter reads, turning UTC ISO timestamps into
 * local display strings.
 */
package dordetra.viewmodel

import jumpforward.foundation.resources.widget.timeline.TimelineListAdapter
import jumpforward.foundation.resources.widget.timeline.TimelineRow
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import jumpforward.feature.dordetra.domain.models.ApprovalHistoryData
import jumpforward.feature.dordetra.domain.models.GuestInfoModel
import jumpforward.feature.dordetra.domain.models.WelnoRioGuestInfoEntity
import jumpforward.foundation.network.data.BaseModels
import kotlinx.coroutines.launch
import session.SessionStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import domain.ConfirmCallback
import domain.FetchApprovalHistoryUseCase
import domain.FetchGuestInfoUseCase
import domain.RelationshipEligibility
import domain.ReviewGuestInfoByIdUseCase
import domain.ReviewGuestInfoUseCase
import domain.SaveGuestInfoUseCase
import domain.UpdateGuestListUseCase

class GuestInfoViewModel(
    private val addToWatchList: ReviewGuestInfoByIdUseCase,
    private val setApproval: UpdateGuestListUseCase,
    private val saveGuestInfo: SaveGuestInfoUseCase,
    private val fetchGuestInfo: FetchGuestInfoUseCase,
    private val showCustomQuestion: RelationshipEligibility,
    private val fetchApprovalHistory: FetchApprovalHistoryUseCase,
    private val reviewGuest: ReviewGuestInfoUseCase
) : ViewModel(), TimelineListAdapter.DataSource {

    private var guestInfo: GuestInfoModel? = null

    /**
     * Shared state for every action method; it stays empty until loadGuestInfo posts, and is
     * posted null again when a load returns no guest info.
     */
    private val guestEntity = MutableLiveData<WelnoRioGuestInfoEntity>()
    private val guestSaveResult = MutableLiveData<BaseModels.SuccessInfo>()
    private val approveResult = MutableLiveData<BaseModels.SuccessInfo>()
    private val denyResult = MutableLiveData<BaseModels.SuccessInfo>()
    private val reviewResult = MutableLiveData<BaseModels.SuccessInfo>()
    private val reviewGuestResult = MutableLiveData<BaseModels.SuccessInfo>()
    private val approvalHistoryResult = MutableLiveData<BaseModels.SuccessInfo>()
    /**
     * Replaced wholesale by updateApprovalHistory rather than edited in place, so dataCount and
     * dataAt always see one complete list.
     */
    private var historyItems = ArrayList<TimelineRow>()
    private var approvalAdapter: TimelineListAdapter? = null
    private val customQuestionFlag = MutableLiveData<Boolean>()
    private val immediateFamilyFlag = MutableLiveData<Boolean>()

    // — Approval history adapter —

    fun getApprovalAdapter(): TimelineListAdapter {
        // Each call builds a new adapter backed by this ViewModel and keeps only the latest one,
        // so every adapter created reads the same historyItems.
        TimelineListAdapter(this).also {
            approvalAdapter = it
            return it
        }
    }

    override fun dataCount(): Int = historyItems.size

    override fun dataAt(index: Int): TimelineRow? {
        // Out-of-range indexes yield null instead of throwing; with 3 rows, index 3 and index -1
        // both return null.
        if (index >= historyItems.size || index < 0) return null
        return historyItems[index]
    }

    // — Accessors —

    fun getGuestEntity():            MutableLiveData<WelnoRioGuestInfoEntity> = guestEntity
    fun getGuestSaveResult():        MutableLiveData<BaseModels.SuccessInfo>     = guestSaveResult
    fun getApproveResult():          MutableLiveData<BaseModels.SuccessInfo>     = approveResult
    fun getDenyResult():             MutableLiveData<BaseModels.SuccessInfo>     = denyResult
    fun getReviewResult():           MutableLiveData<BaseModels.SuccessInfo>     = reviewResult
    fun getReviewGuestResult():      MutableLiveData<BaseModels.SuccessInfo>     = reviewGuestResult
    fun getApprovalHistoryResult():  MutableLiveData<BaseModels.SuccessInfo>     = approvalHistoryResult
    fun getCustomQuestionFlag():     MutableLiveData<Boolean>                    = customQuestionFlag
    fun getImmediateFamilyFlag():    MutableLiveData<Boolean>                    = immediateFamilyFlag

    // — Save guest info —

    fun saveGuestInfo(callback: ConfirmCallback? = null) {
        viewModelScope.launch {
            // postValue delivers on the main thread later, so an entity posted by a load that has
            // not been dispatched yet is not seen here and the save is skipped silently.
            val entity = guestEntity.value ?: return@launch
            val token  = SessionStore.getApiToken()
            val result = saveGuestInfo.saveGuestInfo(
                guestInfoMatchId = token,
                requestBody     = entity.toGuestInfoSaveData(),
                callback        = callback
            )
            // When a callback is given it goes to the use case and no LiveData is posted; without
            // one, observers get successInfo, or null if the use case returned null.
            if (callback == null) guestSaveResult.postValue(result?.successInfo)
        }
    }

    // — Approve / Deny —

    fun approveGuest(approve: Boolean) {
        viewModelScope.launch {
            val entity = guestEntity.value ?: return@launch
            val token  = SessionStore.getApiToken()
            // The single guestId is wrapped in a list, and the approve flag both goes to the use
            // case and picks which LiveData receives the outcome.
            val result = setApproval.updateGuestList(token, listOf(entity.guestId), approve)
            if (approve) approveResult.postValue(result?.successInfo)
            else         denyResult.postValue(result?.successInfo)
        }
    }

    fun sendWelnoRio() {
        viewModelScope.launch {
            val entity = guestEntity.value ?: return@launch
            val token  = SessionStore.getApiToken()
            val result = reviewGuest.reviewGuestInfo(
                guestListMatchId = token,
                guestInfoIdsList = listOf(entity.guestId)
            )
            // A null use-case result posts null, which observers can treat as a failed request.
            reviewResult.postValue(result?.successInfo)
        }
    }

    fun addGuestToWatchList() {
        viewModelScope.launch {
            val entity = guestEntity.value ?: return@launch
            val token  = SessionStore.getApiToken()
            val result = addToWatchList.reviewGuestInfoById(token, entity.guestId)
            // Posts to reviewGuestResult, which is kept separate from reviewResult, so the two
            // review-style actions can be observed independently.
            reviewGuestResult.postValue(result?.successInfo)
        }
    }

    // — Approval history —

    fun fetchApprovalHistory(id: Long) {
        viewModelScope.launch {
            val token  = SessionStore.getApiToken()
            val userId = SessionStore.getSelectedSportId()
            val result = fetchApprovalHistory.fetchApprovalHistory(token, id, userId.toLong())
            // A null result still posts, so observers are notified, and it leaves the existing
            // history rows as they were.
            if (result == null) { approvalHistoryResult.postValue(null); return@launch }
            // Rows are rebuilt only when success is exactly true, and before the post, so an
            // observer reacting to the result already reads the new rows; a failure keeps the old
            // rows.
            if (result.successInfo?.success == true) updateApprovalHistory(result.data)
            approvalHistoryResult.postValue(result.successInfo)
        }
    }

    // — Load guest info —

    fun loadGuestInfo(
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
        viewModelScope.launch {
            val token  = SessionStore.getApiToken()
            val result = fetchGuestInfo.fetchGuestInfo(token, guestId)
            // Overwritten on every load, including with null when the fetch fails.
            guestInfo = result?.guestInfo
            val gi    = guestInfo

            if (gi != null) {
                // Missing ids fall back to 0L, and showCustomQuestions is true only when the
                // server flag is explicitly true, with null counting as false.
                val entity = WelnoRioGuestInfoEntity.fromGuestInfo(
                    guestInfoData         = gi,
                    guestId               = gi.compTicketGuestPersonID ?: 0L,
                    userId                = gi.userId ?: 0L,
                    showCustomQuestions   = gi.showCustomQuestionsToImmediateFamily == true,
                    relationshipTitle     = relationshipTitle,
                    firstNameTitle        = firstNameTitle,
                    lastNameTitle         = lastNameTitle,
                    emailTitle            = emailTitle,
                    mobilePhoneTitle      = mobilePhoneTitle,
                    homePhoneTitle        = homePhoneTitle,
                    accommodationsTitle   = accommodationsTitle,
                    notesTitle            = notesTitle
                )
                guestEntity.postValue(entity)
            } else {
                // Clearing the entity makes later action calls no-ops until a load succeeds.
                guestEntity.postValue(null)
            }
        }
    }

    // — Helpers —

    /**
     * Determines whether custom questions should be shown for the given relationship.
     */
    fun shouldShowCustomQuestion(relationship: String): Boolean {
        // Before any guest is loaded the snapshot is null, so isOverridden is false and
        // eligibility depends on the relationship alone.
        val snap = guestEntity.value
        return showCustomQuestion.isEligible(
            relationship             = relationship,
            isOverridden = snap?.showCustomQuestions == true
        )
    }

    private fun updateApprovalHistory(list: List<ApprovalHistoryData>?) {
        // A null list yields an empty history rather than keeping the previous rows.
        historyItems = ArrayList<TimelineRow>().also { items ->
            list?.forEach { data ->
                val changedBy = formatChangedBy(data.actionName, data.changedByUserName)
                val changedDate = formatChangedDate(data.changedDateUtc)
                items.add(TimelineRow(changedBy, changedDate))
            }
        }
    }

    /**
     * Joins with " changed by " only when both parts exist; otherwise it returns whichever part is
     * present, so action "Approved" with no user gives "Approved", and two nulls give "".
     */
    private fun formatChangedBy(actionName: String?, changedBy: String?): String =
        if (actionName != null && changedBy != null) "$actionName changed by $changedBy"
        else "${actionName.orEmpty()}${changedBy.orEmpty()}"

    // Converts a UTC timestamp into the display format; returns "" if it cannot be parsed.
    private fun formatChangedDate(changedDate: String?): String {
        return try {
            // The formatter is chosen by the timestamp's shape: whole seconds then Z, or a
            // fraction of 1 to 3 digits then Z. A fractional string never matches the first regex,
            // because "." rather than "Z" follows the seconds. A null input matches neither and
            // falls to the null branch.
            val dateFormat: SimpleDateFormat? = when {
                changedDate?.matchesPattern(isoDateRegex) == true ->
                    SimpleDateFormat(isoDatePattern, Locale.US)
                changedDate?.matchesPattern(isoDateMillisRegex) == true ->
                    SimpleDateFormat(isoDateMillisPattern, Locale.US)
                else -> null
            }
            // A null formatter means no known shape matched, and the result is "".
            dateFormat?.let {
                // Parsing in UTC makes the literal 'Z' suffix mean UTC. The display formatter has
                // no zone set, so it uses the device's default time zone and the output shows
                // local time.
                it.timeZone = TimeZone.getTimeZone("UTC")
                // The regex only needs to match somewhere in the string, so leading extra text can
                // still select a format; parse then fails with a ParseException, which the catch
                // turns into "".
                val parsed = it.parse(changedDate)
                if (parsed != null) {
                    SimpleDateFormat(displayDatePattern, Locale.US).format(parsed.time)
                } else ""
            } ?: ""
        } catch (e: ParseException) { "" }
    }

    /**
     * The regex is compiled on every call and matched as a substring, not against the whole
     * string.
     */
    private fun String.matchesPattern(pattern: String): Boolean = Regex(pattern).containsMatchIn(this)

    /**
     * Quoted 'T' and 'Z' are literal characters; SSS reads the fractional milliseconds.
     */
    private val isoDateMillisPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private val isoDateMillisRegex = "\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{1,3}Z"
    private val isoDatePattern = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    private val isoDateRegex = "\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}Z"
    /**
     * Month-first date with a 24-hour clock and no seconds.
     */
    private val displayDatePattern = "MM/dd/yyyy HH:mm"
}
