/*
 * Plain Gson models for one feature, nested inside DordeTraModels and mapped to JSON keys through
 * @SerializedName. The response classes wrap the data the server sends: guest lists with their
 * questions and relationship types, events, ticket assignment data and edit history.
 * SaveGuestRequest is the one type with behaviour: as the user answers questions, setAnswer routes
 * each answer into its fixed field or into the Answers list before the request is serialized. The
 * companion constants are the question type ids that setAnswer switches on, plus a second set of
 * question types.
 */
package jumpforward.feature.dordetra.domain.models

import jumpforward.foundation.network.data.BaseModels.SuccessInfo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DordeTraModels {

    /**
     * The two groups reuse the numbers 1 to 3, so QuestionType_Options and QuestionTypeId_Email
     * are both 3. A QuestionType_ value passed to setAnswer is therefore read as a type id and
     * would land in a fixed field.
     */
    companion object {
        const val QuestionType_Direct = 1
        const val QuestionType_TextArea = 2
        const val QuestionType_Options = 3

        const val QuestionTypeId_Default = 1
        const val QuestionTypeId_Custom = 2
        const val QuestionTypeId_Email = 3
        const val QuestionTypeId_MobilePhone = 4
        const val QuestionTypeId_HomePhone = 5
        const val QuestionTypeId_SpecialAccommodationsSeating = 6
        const val QuestionTypeId_FirstName = 7
        const val QuestionTypeId_LastName = 8
        const val QuestionTypeId_Relationship = 9
    }

    /**
     * Every property is nullable and starts as null, so a key missing from the JSON stays null.
     * needApproval is filled from the ApprovalNotNeeded key as sent, so true there means approval
     * is not needed.
     */
    class Guest {

        @SerializedName("CompTicketPersonID")
        var personId: Int? = null

        @SerializedName("GuestName")
        var name: String? = null

        @SerializedName("ApprovalNotNeeded")
        var needApproval: Boolean? = null

        @SerializedName("IsAllowedToEditGuest")
        var allowedToEdit: Boolean? = null

        @SerializedName("ShowHistoryLink")
        var showHistory: Boolean? = null

        @SerializedName("GuestsRelationship")
        var relationship: String? = null

        @SerializedName("IsHidden")
        var isHidden: Boolean? = null

        @SerializedName("IsApproved")
        var isApproved: Boolean? = null

        @SerializedName("GuestAdded")
        var guestAdded: String? = null

        @SerializedName("DecisionDate")
        var decisionDate: String? = null

        @SerializedName("ReviewdDate")
        var reviewdDate: String? = null

        @SerializedName("GuestEmail")
        var email: String? = null

        @SerializedName("GuestMobilePhone")
        var mobilePhone: String? = null

        @SerializedName("GuestHomePhone")
        var homePhone: String? = null

        @SerializedName("SpecialAccomodations")
        var specialAccomodations: String? = null
    }

    /**
     * One choice for a guest's relationship. typeId matches CompTicketPersonTypeId, and setAnswer
     * stores a relationship answer in SaveGuestRequest.relationshipId as a string.
     */
    class RelationshipType {

        @SerializedName("CompTicketPersonTypeId")
        var typeId: Int? = null

        @SerializedName("Name")
        var typeName: String? = null
    }

    /**
     * Every field defaults to an empty string, an empty list or false, so a new request serializes
     * empty values rather than nulls. Being a data class, equals and copy take in the mutable
     * answers list, and copy shares that same list instance.
     */
    data class SaveGuestRequest(

        @SerializedName("UserId") var userId: String = "",
        @SerializedName("FirstName") var firstName: String = "",
        @SerializedName("LastName") var lastName: String = "",
        @SerializedName("RelationshipId") var relationshipId: String = "",
        @SerializedName("Email") var email: String = "",
        @SerializedName("MobilePhone") var mobilePhone: String = "",
        @SerializedName("HomePhone") var homePhone: String = "",
        @SerializedName("SpecialAccommodations") var specialAccommodations: String = "",
        @SerializedName("Answers") var answers: MutableList<Answer> = mutableListOf(),
        @SerializedName("IgnoreDuplicates") var ignoreDuplicates: Boolean = false
    ) {

        // Default question types fill their own field; any other type is stored in Answers by question id
        fun setAnswer(questionType: Int, questionId: Int, newAnswer: String) {
            when (questionType) {
                QuestionTypeId_FirstName -> firstName = newAnswer
                QuestionTypeId_LastName -> lastName = newAnswer
                QuestionTypeId_Email -> email = newAnswer
                QuestionTypeId_Relationship -> relationshipId = newAnswer
                QuestionTypeId_HomePhone -> homePhone = newAnswer
                QuestionTypeId_MobilePhone -> mobilePhone = newAnswer
                QuestionTypeId_SpecialAccommodationsSeating -> specialAccommodations = newAnswer
                else -> {
                    // Ids added below are always questionId.toString(), so they parse back to Int.
                    // An Answer put in the list by other means with a non-numeric id makes toInt
                    // throw NumberFormatException. Example: setAnswer(2, 15, "Yes") adds
                    // Answer("15", "Yes"), and a later setAnswer(2, 15, "No") finds it and
                    // replaces the text, so the list keeps one entry. Type ids 1 (Default) and 2
                    // (Custom) also reach this branch.
                    val ans = answers.firstOrNull { it.compTicketQuestionId.toInt() == questionId }
                    if (ans != null) {
                        ans.answer = newAnswer
                    } else {
                        answers.add(Answer(questionId.toString(), newAnswer))
                    }
                }
            }
        }
    }

    /**
     * The question id is kept as a string to match the request's JSON.
     */
    data class Answer(
        @SerializedName("CompTicketQuestionId") var compTicketQuestionId: String = "",
        @SerializedName("Answer") var answer: String = ""
    )

    /**
     * duplicateGuests has no element type, so Gson builds its items as generic maps, lists,
     * strings, doubles or booleans. Callers must cast or read fields by key.
     */
    class AddGuestResponse {

        @SerializedName("DuplicateGuests")
        var duplicateGuests: List<Any>? = null

        @SerializedName("IndividualGuests")
        var individualGuests: List<Guest>? = null

        @SerializedName("UserId")
        var userId: Int? = null

        @SerializedName("DefaultQuestions")
        var defaultQuestions: List<Question>? = null

        @SerializedName("CustomQuestions")
        var customQuestions: List<Question>? = null

        @SerializedName("ShowCustomQuestionsToImmediateFamily")
        var showCustomQuestionsToImmediateFamily: Boolean? = null

        @SerializedName("RelationshipTypes")
        var relationshipTypes: List<RelationshipType>? = null

        /**
         * These three flags report problems in the response body. Each is null when the key is
         * absent, so a check like == true treats absent as false.
         */
        @SerializedName("ErrorLoading")
        var isErrorLoading: Boolean? = null

        @SerializedName("IsInValid")
        var isInValid: Boolean? = null

        @SerializedName("SessionExpired")
        var isSessionExpired: Boolean? = null

    }

    /**
     * Envelope holding a Data list of events and SuccessInfo for the outcome of the call.
     */
    class DordeTraEventsResponse {

        @SerializedName("Data")
        var data: List<SportingEventModel>? = null

        @SerializedName("SuccessInfo")
        var successInfo: SuccessInfo? = null

    }

    /**
     * The save response carries only SuccessInfo, and no guest data comes back.
     */
    class SaveGuestResponse {
        @SerializedName("SuccessInfo")
        var successInfo: SuccessInfo? = null

    }

    class SaveAssignDordeTraResponse {
        @SerializedName("SuccessInfo")
        var successInfo: SuccessInfo? = null

    }

    class AssignDordeTraResponse {
        @SerializedName("Data")
        var data: AssignDordeTraModel? = null

        @SerializedName("SuccessInfo")
        var successInfo: SuccessInfo? = null

    }
    /**
     * Payload of AssignDordeTraResponse: the event, the persons who can receive tickets, the
     * current tickets under the DordeTra key, the ticket count and the possible transfer users.
     */
    class AssignDordeTraModel {
        @SerializedName("SportEventViewModel")
        var sportEventViewModel: SportEventViewModel? = null

        @SerializedName("OnRoster")
        var onRoster: Boolean? = null

        @SerializedName("CompTicketPersons")
        var compTicketPersons: List<CompTicketPerson>? = null

        @SerializedName("CustomQuestions")
        var customQuestions: List<CustomQuestion>? = null

        @SerializedName("DordeTra")
        var dordeTra: List<CompTicket>? = null

        @SerializedName("AvailableTickets")
        var availableTickets: Int? = null

        @SerializedName("TransferPersons")
        var transferPersons: List<TransferPerson>? = null

        @SerializedName("ReviewMessage")
        var reviewMessage: String? = null

    }

    class TransferPerson {

        @SerializedName("UserID")
        var userID: Int? = null

        @SerializedName("LastName")
        var lastName: String? = null

        @SerializedName("FirstName")
        var firstName: String? = null

        @SerializedName("UserTypeCode")
        var userTypeCode: Int? = null

        @SerializedName("IsRevoked")
        var isRevoked: Boolean? = null

        @SerializedName("IsInactive")
        var isInactive: Boolean? = null

        @SerializedName("IsPracticePlayer")
        var isPracticePlayer: Boolean? = null

        /**
         * The lazy block runs on first read and caches the result. Changes made later to the names
         * or flags do not alter it. If either name is null the result is null. Only the first
         * matching flag is appended: Ann, Lee with isInactive and isRevoked both true gives "Ann
         * Lee (Inactive)".
         */
        val displayName: String? by lazy {
            if (firstName != null && lastName != null) {
                "$firstName $lastName" + when {
                    (isInactive == true) -> " (Inactive)"
                    (isRevoked == true) -> " (Revoked)"
                    (isPracticePlayer == true) -> " (Practice Player)"
                    else -> ""
                }
            } else null
        }

    }

    /**
     * The edit history for a guest, one entry per change. Each entry gives the date and author as
     * strings and a list of change descriptions.
     */
    class CompPersonEditHistory {

        @SerializedName("Data")
        var data: List<EditHistoryData>? = null

        @SerializedName("SuccessInfo")
        var successInfo: SuccessInfo? = null
    }

    class EditHistoryData {

        @SerializedName("DateChanged")
        var dateChanged: String? = null

        @SerializedName("ChangedBy")
        var changedBy: String? = null

        @SerializedName("Changes")
        var changes: List<String>? = null
    }

    /**
     * Result of changing a guest's hidden state. isHidden holds the value the server reports back.
     */
    class GuestVisibility {

        @SerializedName("SuccessInfo")
        var successInfo: SuccessInfo? = null

        @SerializedName("IsHidden")
        var isHidden: Boolean? = null

    }

    class CompTicketPerson {

        @SerializedName("CompTicketPersonID")
        var compTicketPersonID: Int? = null

        @SerializedName("FirstName")
        var firstName: String? = null

        /**
         * Gson matches the key exactly, so this property is filled only while the server sends the
         * key spelled LastNme.
         */
        @SerializedName("LastNme")
        var lastNme: String? = null

        @SerializedName("DisplayName")
        var displayName: String? = null

        @SerializedName("CompTicketPersonTypeID")
        var compTicketPersonTypeID: Int? = null

        @SerializedName("IsApproved")
        var isApproved: Boolean? = null

        @SerializedName("IsSelf")
        var isSelf: Boolean? = null

        @SerializedName("JFDataID")
        var jfDataID: Long? = null

    }
    /**
     * Date parts come as separate strings. isHome is a String here but a Boolean in
     * SportingEventModel. windowCloseTicks is a Long count whose unit the code does not define.
     */
    class SportEventViewModel {

        @SerializedName("EventId")
        var eventId: Int? = null

        @SerializedName("Opponent")
        var opponent: String? = null

        @SerializedName("EventDayString")
        var eventDayString: String? = null

        @SerializedName("EventDayNumber")
        var eventDayNumber: String? = null

        @SerializedName("EventMonthString")
        var eventMonthString: String? = null

        @SerializedName("EventMonthNumber")
        var eventMonthNumber: String? = null

        @SerializedName("EventYear")
        var eventYear: String? = null

        @SerializedName("EventName")
        var eventName: String? = null

        @SerializedName("EventTime")
        var eventTime: String? = null

        @SerializedName("IsWindowOpen")
        var isWindowOpen: Boolean? = null

        @SerializedName("EventFacility")
        var eventFacility: String? = null

        @SerializedName("IsHome")
        var isHome: String? = null

        @SerializedName("EventSite")
        var eventSite: String? = null

        @SerializedName("EventTimeZone")
        var eventTimeZone: String? = null

        @SerializedName("EventTimeZoneId")
        var eventTimeZoneId: Int? = null

        @SerializedName("EventType")
        var eventType: Int? = null

        @SerializedName("WindowCloseTicks")
        var windowCloseTicks: Long? = null

    }

    /**
     * Gson creates instances through the empty primary constructor. The secondary constructor is
     * for building questions in code and leaves answer null.
     */
    class Question() {

        @SerializedName("CARAQuestionType")
        var type: Int? = null

        @SerializedName("CompTicketQuestionTypeId")
        var typeId: Int? = null

        @SerializedName("CompTicketQuestionId")
        var questionId: Int? = null

        @SerializedName("Required")
        var isRequired: Boolean? = null

        @SerializedName("Visible")
        var isVisible: Boolean? = null

        @SerializedName("Name")
        var title: String? = null

        var answer: String? = null

        constructor(questionId: Int,
                    title: String,
                    isRequired: Boolean,
                    isVisible: Boolean,
                    type: Int,
                    typeId: Int) : this() {
            this.title = title
            this.questionId = questionId
            this.isRequired = isRequired
            this.isVisible = isVisible
            this.type = type
            this.typeId = typeId
        }

    }

    class CustomQuestion {

        @SerializedName("Archived")
        var archived: Boolean? = null

        @SerializedName("QuestionText")
        var questionText: String? = null

        @SerializedName("CompTicketCustomQuestionId")
        var compTicketCustomQuestionId: Int? = null

    }

    class CompTicket {

        @Expose
        @SerializedName("CompTicketID")
        var compTicketID: Int? = null

        @Expose
        @SerializedName("CompTicketPersonID")
        var compTicketPersonID: Int? = null

        @Expose
        @SerializedName("TransferUserID")
        var transferUserID: Int? = null

        @Expose
        @SerializedName("FromHistory")
        var fromHistory: Boolean? = null

        @Expose
        @SerializedName("ActionDate")
        var actionDate: String? = null

        @Expose
        @SerializedName("IsTransferTicket")
        var isTransferTicket: Boolean? = null

        constructor() {
        }

        /**
         * Builds a new, unsaved ticket. There is no ticket id and no action date, fromHistory and
         * isTransferTicket are false, and the receiver is set either by person id or by transfer
         * user id.
         */
        constructor(compTicketPersonId: Int?, transferUserId: Int?) : this() {
            this.compTicketID = null
            this.compTicketPersonID = compTicketPersonId
            this.transferUserID = transferUserId
            this.fromHistory = false
            this.actionDate = null
            this.isTransferTicket = false
        }

    }

    /**
     * Several JSON keys map to other names here: HomeAway fills eventName, SportingEventDate fills
     * eventTime and IsAssignInactive fills preventAssign.
     */
    class SportingEventModel {

        @SerializedName("SportingEventId")
        var sportingEventId: Int? = null

        @SerializedName("Day")
        var day: String? = null

        @SerializedName("DayNumber")
        var dayNumber: String? = null

        @SerializedName("Month")
        var month: String? = null

        @SerializedName("HomeAwayShort")
        var homeAwaySign: String? = null

        @SerializedName("HomeAway")
        var eventName: String? = null

        @SerializedName("SportingEventDate")
        var eventTime: String? = null

        @SerializedName("Facility")
        var facility: String? = null

        @SerializedName("Location")
        var location: String? = null

        @SerializedName("TimeZone")
        var timeZone: String? = null

        @SerializedName("WindowCloseTime")
        var closeTime: String? = null

        /**
         * These five fields are non-null with defaults. A key missing from the JSON leaves false
         * or 0, so a missing value and a real false or zero look the same.
         */
        @SerializedName("IsHome")
        var isHome: Boolean = false

        @SerializedName("SportId")
        var sportId: Int = 0

        @SerializedName("IsWindowOpen")
        var windowOpen: Boolean = false

        @SerializedName("IsAssignInactive")
        var preventAssign: Boolean = false

        @SerializedName("AvailableTickets")
        var availableTickets: Int = 0
    }

}
