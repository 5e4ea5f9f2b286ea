package dordetra.viewmodel

import adapter.ApprovalHistoryAdapter
import adapter.ApprovalHistoryItem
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
import app.base.a0_2
import app.base.k0_2
import app.base.l0_2
import domain.ConfirmCallback
import domain.FetchApprovalHistoryUseCase
import domain.FetchGuestInfoUseCase
import domain.RelationshipEligibility
import domain.ReviewGuestInfoByIdUseCase
import domain.ReviewGuestInfoUseCase
import domain.SaveGuestInfoUseCase
import domain.UpdateGuestListUseCase

class WelnoRioViewModel2(
    private val addToWatchList: ReviewGuestInfoByIdUseCase,
    private val setApproval: UpdateGuestListUseCase,
    private val saveGuestInfo: SaveGuestInfoUseCase,
    private val fetchGuestInfo: FetchGuestInfoUseCase,
    private val showCustomQuestion: RelationshipEligibility,
    private val fetchApprovalHistory: FetchApprovalHistoryUseCase,
    private val reviewGuest: ReviewGuestInfoUseCase
) : k0_2(), ApprovalHistoryAdapter.ApprovalHistoryListener {

    private var guestInfo: GuestInfoModel? = null

    private val guestEntity = a0_2<WelnoRioGuestInfoEntity>()
    private val guestSaveResult = a0_2<BaseModels.SuccessInfo>()
    private val approveResult = a0_2<BaseModels.SuccessInfo>()
    private val denyResult = a0_2<BaseModels.SuccessInfo>()
    private val reviewResult = a0_2<BaseModels.SuccessInfo>()
    private val reviewGuestResult = a0_2<BaseModels.SuccessInfo>()
    private val approvalHistoryResult = a0_2<BaseModels.SuccessInfo>()
    private var historyItems = ArrayList<ApprovalHistoryItem>()
    private var approvalAdapter: ApprovalHistoryAdapter? = null
    private val customQuestionFlag = a0_2<Boolean>()
    private val immediateFamilyFlag = a0_2<Boolean>()

    // — Approval history adapter —

    fun getApprovalAdapter(): ApprovalHistoryAdapter {
        // Each call creates a new adapter and replaces the stored reference.
        ApprovalHistoryAdapter(this).also {
            approvalAdapter = it
            return it
        }
    }

    override fun getItemCount(): Int = historyItems.size

    override fun getHistoryItem(index: Int): ApprovalHistoryItem? {
        // Out-of-range indexes return null instead of throwing.
        if (index >= historyItems.size || index < 0) return null
        return historyItems[index]
    }

    // — Accessors —

    fun getGuestEntity():            a0_2<WelnoRioGuestInfoEntity> = guestEntity
    fun getGuestSaveResult():        a0_2<BaseModels.SuccessInfo>     = guestSaveResult
    fun getApproveResult():          a0_2<BaseModels.SuccessInfo>     = approveResult
    fun getDenyResult():             a0_2<BaseModels.SuccessInfo>     = denyResult
    fun getReviewResult():           a0_2<BaseModels.SuccessInfo>     = reviewResult
    fun getReviewGuestResult():      a0_2<BaseModels.SuccessInfo>     = reviewGuestResult
    fun getApprovalHistoryResult():  a0_2<BaseModels.SuccessInfo>     = approvalHistoryResult
    fun getCustomQuestionFlag():     a0_2<Boolean>                    = customQuestionFlag
    fun getImmediateFamilyFlag():    a0_2<Boolean>                    = immediateFamilyFlag

    // — Save guest info —

    fun saveGuestInfo(callback: ConfirmCallback? = null) {
        l0_2.a(this).launch {
            // Until a guest entity is loaded, this is a no-op and no result is published. The same
            // applies to the actions below.
            val entity = guestEntity.f() ?: return@launch
            val token  = SessionStore.getToken()
            val result = saveGuestInfo(
                token           = token,
                guest           = entity.toGuestInfoSaveData(),
                callback        = callback
            )
            // With a callback, the outcome goes through the callback and nothing is posted to
            // guestSaveResult.
            if (callback == null) guestSaveResult.o(result?.successInfo)
        }
    }

    // — Approve / Deny —

    fun approveGuest(approve: Boolean) {
        l0_2.a(this).launch {
            val entity = guestEntity.f() ?: return@launch
            val token  = SessionStore.getToken()
            val result = setApproval(token, listOf(entity.guestId), approve)
            // Approve and deny share one call, and the flag sends the result to separate streams.
            if (approve) approveResult.o(result?.successInfo)
            else         denyResult.o(result?.successInfo)
        }
    }

    fun sendWelnoRio() {
        l0_2.a(this).launch {
            val entity = guestEntity.f() ?: return@launch
            val token  = SessionStore.getToken()
            val result = reviewGuest.reviewGuestInfo(
                token           = token,
                guestIds        = listOf(entity.guestId)
            )
            reviewResult.o(result?.successInfo)
        }
    }

    fun addGuestToWatchList() {
        l0_2.a(this).launch {
            val entity = guestEntity.f() ?: return@launch
            val token  = SessionStore.getToken()
            val result = addToWatchList(token, entity.guestId)
            reviewGuestResult.o(result?.successInfo)
        }
    }

    // — Approval history —

    fun fetchApprovalHistory(id: Long) {
        l0_2.a(this).launch {
            val token  = SessionStore.getToken()
            val userId = SessionStore.getUserId()
            val result = fetchApprovalHistory(token, id, userId)
            // Publishes null so observers still get a completion when the call returns nothing.
            if (result == null) { approvalHistoryResult.o(null); return@launch }
            // Items are replaced only on success. On failure the earlier list stays and only the
            // status is published.
            if (result.successInfo?.success == true) updateApprovalHistory(result.data)
            approvalHistoryResult.o(result.successInfo)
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
        l0_2.a(this).launch {
            val token  = SessionStore.getToken()
            val result = fetchGuestInfo(token, guestId)
            // Overwritten even on failure, so a failed fetch clears the previously loaded guest.
            guestInfo = result?.guestInfo
            val gi    = guestInfo

            if (gi != null) {
                val entity = WelnoRioGuestInfoEntity.fromGuestInfo(
                    info                  = gi,
                    compTicketGuestId     = gi.compTicketGuestPersonID ?: 0L,
                    currentUserId         = gi.userId ?: 0L,
                    isImmediateFamily     = gi.showCustomQuestionsToImmediateFamily == true,
                    relationshipTitle     = relationshipTitle,
                    firstNameTitle        = firstNameTitle,
                    lastNameTitle         = lastNameTitle,
                    emailTitle            = emailTitle,
                    mobilePhoneTitle      = mobilePhoneTitle,
                    homePhoneTitle        = homePhoneTitle,
                    accommodationsTitle   = accommodationsTitle,
                    notesTitle            = notesTitle
                )
                guestEntity.o(entity)
            } else {
                // Publishes null so observers can clear the form when no guest info comes back.
                guestEntity.o(null)
            }
        }
    }

    // — Helpers —

    /**
     * Determines whether custom questions should be shown for the given relationship.
     */
    fun shouldShowCustomQuestion(relationship: String): Boolean {
        // Before any guest is loaded, the server flag passed on is false.
        val snap = guestEntity.f()
        return showCustomQuestion.isEligible(
            relationship             = relationship,
            immediateFamilyFlagFromServer = snap?.showCustomQuestions == true
        )
    }

    private fun updateApprovalHistory(list: List<ApprovalHistoryData>?) {
        // Builds a new list and swaps it in rather than mutating the old one. A null list leaves
        // history empty.
        historyItems = ArrayList<ApprovalHistoryItem>().also { items ->
            list?.forEach { data ->
                val changedBy = formatChangedBy(data.actionName, data.changedByUserName)
                val changedDate = formatChangedDate(data.changedDateUtc)
                items.add(ApprovalHistoryItem(changedBy, changedDate))
            }
        }
    }

    /**
     * With both parts present, "Approved" and "x" give "Approved changed by x". Otherwise the two
     * parts are joined directly.
     */
    private fun formatChangedBy(actionName: String?, changedBy: String?): String =
        if (actionName != null && changedBy != null) "$actionName changed by $changedBy"
        else "$actionName$changedBy"

    // Converts a UTC timestamp into the display format; returns "" if it cannot be parsed.
    private fun formatChangedDate(changedDate: String?): String {
        return try {
            val dateFormat: SimpleDateFormat? = when {
                // containsMatchIn is unanchored, so text around the timestamp still matches. parse
                // then reads from the start, and a leading prefix ends in ParseException, which
                // returns "". A value with fractional seconds never matches this regex because '.'
                // follows the seconds, not 'Z'.
                changedDate?.matchesPattern(isoDateRegex) == true ->
                    SimpleDateFormat(isoDatePattern, Locale.US)
                changedDate?.matchesPattern(isoDateMillisRegex) == true ->
                    SimpleDateFormat(isoDateMillisPattern, Locale.US)
                else -> null
            }
            dateFormat?.let {
                // The 'Z' in the patterns is a quoted literal, so it sets no zone. Without this
                // line the timestamp would be read in the device's zone, not UTC.
                it.timeZone = TimeZone.getTimeZone("UTC")
                val parsed = it.parse(changedDate)
                if (parsed != null) {
                    // This formatter has no zone set, so the UTC instant is shown in the device's
                    // default zone.
                    SimpleDateFormat(displayDatePattern, Locale.US).format(parsed.time)
                } else ""
            } ?: ""
        } catch (e: ParseException) { "" }
    }

    private fun String.matchesPattern(pattern: String): Boolean = Regex(pattern).containsMatchIn(this)

    private val isoDateMillisPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * Allows one to three fraction digits, while the pattern's SSS reads them as a millisecond
     * count.
     */
    private val isoDateMillisRegex = "\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{1,3}Z"
    private val isoDatePattern = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    private val isoDateRegex = "\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}Z"
    private val displayDatePattern = "MM/dd/yyyy HH:mm"
}
