/*
 * These are Gson-mapped data holders for a weekly questionnaire feature, each with a no-argument
 * constructor. Every response wrapper pairs a Data payload with SuccessInfo. The questionnaire
 * model carries its questions and their conditions, and the save request sends that same model
 * type back. Week and day models also expose display strings that are computed on each read from
 * their minutes and date fields through DateUtils.
 */
package jumpforward.feature.fenrovan.fennevio.data

import app.util.DateUtils
import com.google.gson.annotations.SerializedName
import jumpforward.foundation.network.data.BaseModels
import java.util.Date

class FenneVioModels {
	class FenneVioQuestionModel {
		@SerializedName("AllowEdit")
		var allowEdit: Boolean = false

		@SerializedName("Answer")
		var answer: String? = null

		/**
		 * Each condition names a parent question id and a yes flag; these models only carry them
		 * and evaluate nothing.
		 */
		@SerializedName("Conditions")
		var conditions: List<FenneVioConditionModel>? = null

		@SerializedName("ErrorMessage")
		var errorMessage: String? = null

		@SerializedName("Ordinal")
		var ordinal: Int = 0

		@SerializedName("QuestionId")
		var questionId: Int = 0

		@SerializedName("QuestionName")
		var questionName: String = ""

		@SerializedName("QuestionTypeId")
		var questionTypeId: Int = 0

		@SerializedName("Required")
		var required: Boolean = false

		@SerializedName("Visible")
		var visible: Boolean = false
	}

	class FenneVioItemInfoModel {
		@SerializedName("WeekId")
		var weekId: Int = 0

		@SerializedName("StartDate")
		var startDate: String = ""

		@SerializedName("EndDate")
		var endDate: String = ""

		@SerializedName("SentByUserName")
		var sentBy: String = ""

		@SerializedName("AcademicYearId")
		var academicYearId: Int = 0

		/**
		 * Nullable so an absent or null key stays distinct from false, unlike the non-null
		 * Booleans above.
		 */
		@SerializedName("IsOverdue")
		var isOverdue: Boolean? = null

		@SerializedName("DeadLine")
		var deadline: String? = null
	}

	class FenneVioConditionModel {
		@SerializedName("ConditionId")
		var conditionId: Int = 0

		@SerializedName("IsAnswerYes")
		var isAnswerYes: Boolean = false

		@SerializedName("ParentQuestionId")
		var parentQuestionId: Int = 0

		@SerializedName("QuestionId")
		var questionId: Int = 0
	}

	class FenneVioResponse {
		@SerializedName("Data")
		var data: List<FenneVioItemInfoModel>? = null

		@SerializedName("SuccessInfo")
		var successInfo: BaseModels.SuccessInfo? = null
	}

	class FenneVioQuestionnaireModel {
		/**
		 * Nullable like isOverdue, so an unset approval differs from an explicit false.
		 */
		@SerializedName("IsApproved")
		var isApproved: Boolean? = null

		@SerializedName("PracticeLogApprovalMessage")
		var approvalMessage: String? = null

		@SerializedName("DisapprovedReason")
		var disapprovedReason: String? = null

		@SerializedName("Questions")
		var questions: List<FenneVioQuestionModel>? = null

		@SerializedName("SignedDate")
		var signedDate: String? = null

		@SerializedName("SignedName")
		var signedName: String? = null

		@SerializedName("SportId")
		var sportId = 0

		@SerializedName("Success")
		var success: Boolean = false

		@SerializedName("UserId")
		var userId = 0

		@SerializedName("ValidationMessage")
		var validationMessage: String? = null

		@SerializedName("WeekId")
		var weekId = 0

		@SerializedName("WeekStartDate")
		var weekStart: String = ""

		@SerializedName("WeekEndDate")
		var weekEnd: String = ""
	}

	class FenneVioQuestionnaireResponse {
		@SerializedName("Data")
		var data: FenneVioQuestionnaireModel? = null

		@SerializedName("SuccessInfo")
		var successInfo: BaseModels.SuccessInfo? = null
	}

	class FenneVioQuestionnaireSaveRequest {
		/**
		 * The Answers key holds a whole questionnaire model, so FenneVioQuestionnaireResponse.data
		 * has the right type to be placed here directly.
		 */
		@SerializedName("Answers")
		var data: FenneVioQuestionnaireModel? = null

		@SerializedName("SessionHashKey")
		var sessionHash: String? = null

		/**
		 * Serialized as SportID, which is spelled differently from the questionnaire's SportId
		 * key.
		 */
		@SerializedName("SportID")
		var sportId: Int = 0
	}

	class FenneVioEventModel {
		@SerializedName("ActivityName")
		var eventName: String = ""

		@SerializedName("StartTime")
		var startTime: String = ""

		@SerializedName("EndTime")
		var endTime: String = ""

		@SerializedName("ActivityColor")
		var eventColor: String? = null

		@SerializedName("Facility")
		var facility: String = ""

		@SerializedName("IsAllDay")
		var isAllDay: Boolean = false

		@SerializedName("Repeats")
		var repeats: String? = null

		/**
		 * The getter never reads the backing field, so the initializer and any assignment have no
		 * effect on what is read. The value always comes from startTime: DateUtils parses it, and
		 * the day-of-week text and long date are joined with a comma.
		 */
		var dayLongInfo: String = ""
			get() {
				val date: Date = DateUtils.parseDateTime(startTime)
				return DateUtils.getDayOfWeek(date) + ", " + DateUtils.formatLongDate(date)
			}
	}

	class FenneVioDayModel {
		@SerializedName("Day")
		var day: String = ""

		@SerializedName("TotalMinutes")
		var totalMinutes: Int = 0

		@SerializedName("Activities")
		var dayEvents: List<FenneVioEventModel>? = null

		var totalHours: String = ""
			get() {
				val total: Int = totalMinutes
				// Integer division and remainder split the total. For example, 135 gives 2 and 15,
				// shown as "2h 15m". A negative total makes both parts negative, because Kotlin
				// truncates toward zero.
				val hours: Int = total / 60
				val minutes: Int = total % 60

				return "${hours}h ${minutes}m"
			}

		var dayInfo: String = ""
			get() {
				// Unlike dayLongInfo, this joins the parts with a space and uses DateUtils' US
				// date format.
				val date: Date = DateUtils.parseDateTime(day)
				return DateUtils.getDayOfWeek(date) + " " + DateUtils.formatUsDate(date)
			}
	}

	class FenneVioWeekDaysModel {
		@SerializedName("WeekDays")
		var weekDays: List<FenneVioDayModel>? = null

		@SerializedName("TotalMinutes")
		var totalMinutes: Int = 0

		var totalHours: String = ""
			get() {
				// This is the same split as FenneVioDayModel.totalHours, over the whole week's
				// minutes; for example, 600 gives "10h 0m".
				val total: Int = totalMinutes
				val hours: Int = total / 60
				val minutes: Int = total % 60

				return "${hours}h ${minutes}m"
			}
	}

	class FenneVioWeekResponse {
		@SerializedName("Data")
		var data: FenneVioWeekDaysModel? = null

		@SerializedName("SuccessInfo")
		var successInfo: BaseModels.SuccessInfo? = null
	}
}
