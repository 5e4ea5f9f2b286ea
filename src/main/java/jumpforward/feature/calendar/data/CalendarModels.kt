/*
 * Gson-mapped models for the calendar feature: activities, their colour labels and schemas, user
 * options, and the wrappers that pair a `SuccessInfo` with a `Data` payload.
 * `SharedActivityLabelTypes` holds one `ColorLabelModel` for the whole process and answers label
 * and colour lookups by id or position. `ActivityModel` is the list entry and can cross a
 * `Parcel`. `ActivityDetail` is the full editable record, sent back inside `EditActivityPost`.
 * Where Gson is set to honour `@Expose`, its flags decide which fields go out in requests and
 * which are only read.
 */
package jumpforward.feature.calendar.data

import android.os.Parcel
import android.os.Parcelable
import app.util.DateUtils
import jumpforward.foundation.network.data.BaseModels
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CalendarModels {
    
    /**
     * Process-wide singleton whose `data` callers assign. While `data` or its lists are null,
     * every lookup returns 0, -1 or null instead of failing.
     */
    object SharedActivityLabelTypes {
        var data: ColorLabelModel? = null

        /**
         * Gives the list size, or 0 when either `data` or `activityLabels` is null.
         */
        fun existingLabelsCount(): Int {
            return data?.activityLabels?.count() ?: 0
        }

        /**
         * `ActivityLabelModel` does not override `equals`, so `indexOf` matches only the same
         * instance. A separately built label with identical fields gives -1, as does a missing
         * list.
         */
        fun indexOf(label: ActivityLabelModel?): Int {
            return data?.activityLabels?.indexOf<ActivityLabelModel?>(label) ?: -1
        }

        /**
         * Returns the first label with a matching `labelId`, so with duplicate ids the earlier
         * entry wins. Returns null when none matches.
         */
        fun labelWithId(labelId: Int): ActivityLabelModel? {
            return data?.activityLabels?.find { it.labelId == labelId }
        }

        /**
         * Only the missing-list case returns null. Once labels are loaded, an index outside 0
         * until `existingLabelsCount()` throws from `get`.
         */
        fun labelAt(index: Int): ActivityLabelModel? {
            return data?.activityLabels?.get(index)
        }

        /**
         * Matches against `ColorSchemaModel.colorTypeId`, a non-null `Int`. A null id never equals
         * it, so `getLabelColorType(null)` returns null.
         */
        fun getLabelColorType(id: Int?): ColorSchemaModel? {
            return data?.colorSchemas?.find { it.colorTypeId == id }
        }
    }

    /**
     * One payload carrying both lists, so labels and the colour schemas they point to arrive
     * together.
     */
    class ColorLabelModel {
        @SerializedName("CalendarActivityLabels")
        var activityLabels: List<ActivityLabelModel>? = null
        @SerializedName("CalendarLabelColorTypes")
        var colorSchemas: List<ColorSchemaModel>? = null
    }

    /**
     * Int fields keep their 0 default when the key is absent from the JSON, so 0 cannot be told
     * apart from a missing value.
     */
    class ActivityLabelModel {
        @SerializedName("AcademicYearId")
        var academicYearId = 0
        @SerializedName("ColorTypeId")
        var colorTypeId = 0
        @SerializedName("Description")
        var description: String? = null
        @SerializedName("InstitutionId")
        var institutionId = 0
        @SerializedName("LabelId")
        var labelId = 0
        @SerializedName("SportId")
        var sportId = 0
    }

    /**
     * Colours are kept as the raw strings from the server; nothing here parses or checks their
     * format.
     */
    class ColorSchemaModel {
        @SerializedName("JumpForwardColorSchemeTypeId")
        var colorTypeId = 0
        @SerializedName("PrimaryColor")
        var primaryColor: String? = null
        @SerializedName("PrimaryFontColor")
        var primaryFontColor: String? = null
        @SerializedName("SecondaryColor")
        var secondaryColor: String? = null
        @SerializedName("SecondaryFontColor")
        var secondaryFontColor: String? = null
    }

    /**
     * Calendar entry filled from JSON and passed between components through a `Parcel`. Only the
     * ten annotated wire fields are written to the parcel.
     */
    class ActivityModel : Parcelable {
        @SerializedName("PracticeLogItemId")
        var id = 0

        @SerializedName("title")
        var title: String? = null

        @SerializedName("allDay")
        var allDay = false

        @SerializedName("CalendarActivityLabelId")
        var colorLabelId: Int? = null

        @SerializedName("Guid")
        var guid: String? = null

        @SerializedName("start")
        var start: String? = null

        @SerializedName("end")
        var end: String? = null

        @SerializedName("RecurrenceId")
        var recurrenceId: Int? = null

        @SerializedName("Repeats")
        var repeats: String? = null

        @SerializedName("Location")
        var location: String? = null

        /**
         * Not in the parcel and has no `SerializedName`. After a parcel round trip it is null, so
         * it must be looked up again, for example via `getLabelColorType`.
         */
        var colorSchema: ColorSchemaModel? = null

        /**
         * Reads must follow exactly the order and types used in `writeToParcel`. Reordering either
         * side shifts every later field.
         */
        constructor(source: Parcel) {
            id = source.readInt()
            title = source.readString()
            allDay = source.readInt() != 0
            // `writeToParcel` stores a null id as 0, so it comes back as 0, not null. For example,
            // `colorLabelId = null` is written as 0 and read back as 0. The same applies to
            // `recurrenceId`.
            colorLabelId = source.readInt()
            guid = source.readString()
            start = source.readString()
            end = source.readString()
            recurrenceId = source.readInt()
            repeats = source.readString()
            location = source.readString()
        }

        /**
         * Parses `start` with `DateUtils` and joins the weekday and the long date with a comma and
         * a space.
         */
        fun getDayLongInfo(): String {
            val date = DateUtils.parseDateTime(start)
            val dayOfWeek = DateUtils.getDayOfWeek(date)
            return "$dayOfWeek, ${DateUtils.formatLongDate(date)}"
        }

        /**
         * 0 means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(title)
            // Parcels have no boolean write here, so the flag is stored as 1 or 0 and read back as
            // `!= 0`.
            dest.writeInt(if (allDay) 1 else 0)
            dest.writeInt(colorLabelId ?: 0)
            dest.writeString(guid)
            dest.writeString(start)
            dest.writeString(end)
            dest.writeInt(recurrenceId ?: 0)
            dest.writeString(repeats)
            dest.writeString(location)
        }

        /**
         * Naming the companion `CREATOR` gives the class the static `CREATOR` field that Parcel
         * looks up when it recreates instances.
         */
        companion object CREATOR : Parcelable.Creator<ActivityModel> {
            override fun createFromParcel(parcel: Parcel): ActivityModel {
                return ActivityModel(parcel)
            }

            /**
             * Array of the requested size with every slot null, as `Parcelable.Creator` expects.
             */
            override fun newArray(size: Int): Array<ActivityModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    class ActivityResponse {
        @SerializedName("SuccessInfo")
        var successInfo: BaseModels.SuccessInfo? = null

        @SerializedName("Data")
        var data: List<ActivityModel>? = null
    }


    /**
     * `Data` maps string keys to counts; the key format comes from the server and is not
     * interpreted here.
     */
    class ActivityCountResponse {
        @SerializedName("SuccessInfo")
        var successInfo: BaseModels.SuccessInfo? = null

        @SerializedName("Data")
        var data: Map<String, Int>? = null

    }

    class GetOtherUserOptionsResponse {
        @SerializedName("SuccessInfo")
        var successInfo: BaseModels.SuccessInfo? = null

        @SerializedName("Data")
        var data: List<OtherUserOption>? = null
    }

    /**
     * User entry whose single `V` string is split into name, department and email by the getters
     * below. The getters are computed on every read and never null.
     */
    class OtherUserOption {
        @Expose
        @SerializedName("ID")
        var id: Int? = null

        // Expected shape: "name - department (email)"
        @Expose
        @SerializedName("V")
        var value: String? = null

        /**
         * Takes the text after the first '-' and before the last '(', then trims it. For "X -
         * Track (Y)" this gives "Track". A missing '-' or '(' yields "", and so does a null value.
         */
        val department: String
            get() = value?.substringAfter('-', missingDelimiterValue = "")?.substringBeforeLast('(', missingDelimiterValue = "")?.trim().orEmpty()

        /**
         * Takes the text between the last '(' and the last ')'. For "X - Track (Y)" this gives
         * "Y". With no '(' the result is "".
         */
        val emailAddress: String
            get() = value?.substringAfterLast('(', missingDelimiterValue = "")?.substringBeforeLast(')', missingDelimiterValue = "")?.trim().orEmpty()

        /**
         * Takes the text before the first '-', so "X - Track (Y)" gives "X". A value with no '-'
         * gives "".
         */
        val userName: String
            get() = value?.substringBefore('-', missingDelimiterValue = "")?.trim().orEmpty()
    }

    class ActivityDetailResponse {
        @SerializedName("SuccessInfo")
        var successInfo: BaseModels.SuccessInfo? = null

        @SerializedName("Data")
        var data: CalendarModels.ActivityDetail? = null
    }

    /**
     * Property names are capitalised so Gson's default naming yields the JSON keys `SportId`,
     * `Data` and `SessionHashKey` without `SerializedName`.
     */
    class EditActivityPost(
        @Expose var SportId: Int,
        @Expose var Data: CalendarModels.ActivityDetail,
        @Expose var SessionHashKey: String?
    )

    /**
     * `isLate` defaults to false and `errors` to null when the server omits them.
     */
    class SaveActivityResponse {
        @SerializedName("SuccessInfo")
        var successInfo: BaseModels.SuccessInfo? = null

        @SerializedName("IsLate")
        var isLate: Boolean = false

        @SerializedName("Errors")
        var errors: List<String>? = null
    }

    class ColorLabelResponse {
        @SerializedName("SuccessInfo")
        var successInfo: BaseModels.SuccessInfo? = null

        @SerializedName("Data")
        var data: ColorLabelModel? = null
    }

    /**
     * Full record of one activity, received in `ActivityDetailResponse` and sent back in
     * `EditActivityPost`. Fields marked `serialize = false` are display or server-computed values
     * that are read but left out of the request.
     */
    class ActivityDetail {

        @Expose(serialize = true, deserialize = true)
        @SerializedName("ActivityId")
        var activityId: String? = null

        @Expose(serialize = true, deserialize = true)
        @SerializedName("ActivityName")
        var activityName: String? = null

        @Expose(serialize = true, deserialize = true)
        @SerializedName("ActivityTypeId")
        var activityTypeId: Int = 0

        @Expose(serialize = true, deserialize = true)
        @SerializedName("ActivityTypes")
        var activityTypes: List<ActivityType>? = null

        @Expose(serialize = true, deserialize = true)
        @SerializedName("AllAthletesSelected")
        var allAthletesSelected: Boolean = false

        @Expose(serialize = true, deserialize = true)
        @SerializedName("CalendarActivityLabel")
        var calendarActivityLabel: String? = null

        @Expose(serialize = true, deserialize = true)
        @SerializedName("CalendarActivityLabelId")
        var calendarActivityLabelId: Int? = null

        /**
         * Label colours are only shown; the label is sent back by `calendarActivityLabelId`.
         */
        @Expose(serialize = false, deserialize = true)
        @SerializedName("CalendarActivityLabelPrimaryColor")
        var calendarActivityLabelPrimaryColor: String? = null

        @Expose(serialize = false, deserialize = true)
        @SerializedName("CalendarActivityLabelPrimaryFontColor")
        var calendarActivityLabelPrimaryFontColor: String? = null


        @Expose(serialize = false, deserialize = true)
        @SerializedName("IsLate")
        var isLate: Boolean = false

        @Expose(serialize = true, deserialize = true)
        @SerializedName("LateNoticeReasonType")
        var lateNoticeReasonType: Int? = null

        @Expose(serialize = true, deserialize = true)
        @SerializedName("LateNoticeReason")
        var lateNoticeReason: String? = null

        @Expose(serialize = false, deserialize = true)
        @SerializedName("LateNoticeLabel")
        var lateNoticeLabel: String? = null


        @Expose(serialize = true, deserialize = true)
        @SerializedName("CanEdit")
        var canEdit: Boolean = false

        @Expose(serialize = true, deserialize = true)
        @SerializedName("EndDateTime")
        var endDateTime: String? = null

        @Expose(serialize = true, deserialize = true)
        @SerializedName("FacilityId")
        var facilityId: Int? = null

        @Expose(serialize = true, deserialize = true)
        @SerializedName("FacilityName")
        var facilityName: String? = null

        /**
         * Arrays rather than lists; Gson fills them either way, and selection is carried by each
         * element's `isSelected`.
         */
        @Expose(serialize = true, deserialize = true)
        @SerializedName("Groups")
        var groups: Array<Group>? = null

        @Expose(serialize = true, deserialize = true)
        @SerializedName("InstitutionFacilities")
        var institutionFacilities: Array<InstitutionFacility>? = null

        @Expose(serialize = true, deserialize = true)
        @SerializedName("InstitutionId")
        var institutionId: Int = 0

        @Expose(serialize = true, deserialize = true)
        @SerializedName("IsAllDay")
        var isAllDay: Boolean = false

        @Expose(serialize = true, deserialize = true)
        @SerializedName("IsLockedWeek")
        var isLockedWeek: Boolean = false

        @Expose(serialize = true, deserialize = true)
        @SerializedName("IsRecurrence")
        var isRecurrence: Boolean = false

        @Expose(serialize = true, deserialize = true)
        @SerializedName("AcademicYearId")
        var academicYearId: Int = 0

        @Expose(serialize = true, deserialize = true)
        @SerializedName("LoggedInUserId")
        var loggedInUserId: Int = 0

        @Expose(serialize = true, deserialize = true)
        @SerializedName("Note")
        var note: String? = null

        @Expose(serialize = true, deserialize = true)
        @SerializedName("NotificationSection")
        var notificationSection: NotificationSection? = null

        @Expose(serialize = true, deserialize = true)
        @SerializedName("PracticeLogItemId")
        var practiceLogItemId: Int = 0

        /**
         * Read only; it is not written into the edit request.
         */
        @Expose(serialize = false, deserialize = true)
        @SerializedName("PracticeLogWeekId")
        var practiceLogWeekId: String? = null

        @Expose(serialize = true, deserialize = true)
        @SerializedName("RecurrenceEndDate")
        var recurrenceEndDate: String? = null

        @Expose(serialize = true, deserialize = true)
        @SerializedName("RecurrenceID")
        var recurrenceID: Int? = null

        @Expose(serialize = true, deserialize = true)
        @SerializedName("RecurrenceWeekDays")
        var recurrenceWeekDays: List<Int>? = null

        @Expose(serialize = true, deserialize = true)
        @SerializedName("SportId")
        var sportId: Int = 0

        @Expose(serialize = true, deserialize = true)
        @SerializedName("StartDateTime")
        var startDateTime: String? = null

        /**
         * Starts at 1 so an activity with no `RepeatsEvery` key still has a valid repeat interval.
         */
        @Expose(serialize = true, deserialize = true)
        @SerializedName("RepeatsEvery")
        var repeatsEvery: Int = 1

        /**
         * Each `FenroVan` entry carries its own `isSelected` flag alongside `allAthletesSelected`
         * above.
         */
        @Expose(serialize = true, deserialize = true)
        @SerializedName("StudentAthletes")
        var studentAthletes: Array<FenroVan>? = null

        @Expose(serialize = true, deserialize = true)
        @SerializedName("TimeZoneOffset")
        var timeZoneOffset: String? = null

        /**
         * `dirty` and `errors` have no `SerializedName`, so any JSON key is their field name.
         * `serialize = false` keeps them out of outgoing JSON.
         */
        @Expose(serialize = false, deserialize = true)
        var dirty: Boolean = false

        @Expose(serialize = false, deserialize = true)
        var errors: Array<Int?>? = null

        /**
         * Same formatting as `ActivityModel.getDayLongInfo`, but it reads `startDateTime`.
         */
        fun getDayLongInfo(): String {
            val date = DateUtils.parseDateTime(startDateTime)
            val dayOfWeek = DateUtils.getDayOfWeek(date)
            return "$dayOfWeek, ${DateUtils.formatLongDate(date)}"
        }
    }

    /**
     * Person record with the ids of the groups it belongs to, status codes, eligibility and a
     * selection flag used in the edit request.
     */
    class FenroVan {
        @Expose
        @SerializedName("AssociatedGroups")
        var associatedGroups: Array<Int?>? = null

        @Expose
        @SerializedName("DatabaseStatusCode")
        var databaseStatusCode: String? = null

        @Expose
        @SerializedName("EffectiveDate")
        var effectiveDate: String? = null

        @Expose
        @SerializedName("Email")
        var email: String? = null

        @Expose
        @SerializedName("FirstName")
        var firstName: String? = null

        @Expose
        @SerializedName("IsEligible")
        var isEligible: Boolean = false

        @Expose
        @SerializedName("IsSelected")
        var isSelected: Boolean = false

        @Expose
        @SerializedName("LastName")
        var lastName: String? = null

        @Expose
        @SerializedName("ParticipationStatusCode")
        var participationStatusCode: String? = null

        @Expose
        @SerializedName("UserId")
        var userId: Int = 0
    }

    /**
     * Key and value pair for a facility, where `key` is the numeric id and `value` is its label.
     * `visible` defaults to false when absent.
     */
    class InstitutionFacility {
        @Expose
        @SerializedName("Key")
        var key: Int = 0

        @Expose
        @SerializedName("Value")
        var value: String? = null

        @Expose
        @SerializedName("Visible")
        var visible: Boolean = false
    }

    /**
     * Group that can be selected for an activity; `userId` is kept alongside the group id.
     */
    class Group {
        @Expose
        @SerializedName("GroupId")
        var groupId: Int = 0

        @Expose
        @SerializedName("GroupName")
        var groupName: String? = null

        @Expose
        @SerializedName("IsSelected")
        var isSelected: Boolean = false

        @Expose
        @SerializedName("UserId")
        var userId: Int = 0
    }

    /**
     * `allowedOnDayOff` defaults to false when absent, so a type counts as not allowed unless the
     * server says otherwise.
     */
    class ActivityType {
        @Expose
        @SerializedName("AllowedOnDayOff")
        var allowedOnDayOff: Boolean = false

        @Expose
        @SerializedName("ActivityTypeId")
        var activityTypeId: Int = 0

        @Expose
        @SerializedName("Description")
        var description: String? = null
    }

    /**
     * Notification choices: one checkbox per audience, `isShow` as a visibility flag, and `others`
     * holding the ids of extra recipients.
     */
    class NotificationSection {
        @Expose
        @SerializedName("IsCheckedAdmins")
        var isCheckedAdmins: Boolean = false

        @Expose
        @SerializedName("IsCheckedCoaches")
        var isCheckedCoaches: Boolean = false

        @Expose
        @SerializedName("IsCheckedOthers")
        var isCheckedOthers: Boolean = false

        @Expose
        @SerializedName("IsCheckedStudents")
        var isCheckedStudents: Boolean = false

        @Expose
        @SerializedName("IsShow")
        var isShow: Boolean = false

        @Expose
        @SerializedName("Others")
        var others: List<Int>? = null
    }

}
