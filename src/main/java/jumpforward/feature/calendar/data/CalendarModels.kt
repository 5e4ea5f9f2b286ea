package jumpforward.feature.calendar.data

import android.os.Parcel
import android.os.Parcelable
import app.util.DateUtils
import jumpforward.foundation.network.data.BaseModels
import rk.a_2
import rk.c_2

class CalendarModels {
    
    /**
     * Process-wide holder for the last loaded label set; every lookup treats a missing set as
     * empty instead of failing.
     */
    object SharedActivityLabelTypes {
        var data: ColorLabelModel? = null

        /**
         * Returns 0 when no label set or label list has been loaded.
         */
        fun existingLabelsCount(): Int {
            return data?.activityLabels?.count() ?: 0
        }

        /**
         * Returns -1 both when the label is absent and when nothing is loaded.
         */
        fun indexOf(label: ActivityLabelModel?): Int {
            return data?.activityLabels?.indexOf<ActivityLabelModel?>(label) ?: -1
        }

        /**
         * Returns the first label with this id, or null.
         */
        fun labelWithId(labelId: Int): ActivityLabelModel? {
            return data?.activityLabels?.find { it.labelId == labelId }
        }

        /**
         * Null when nothing is loaded, but an index outside a loaded list throws
         * IndexOutOfBoundsException.
         */
        fun labelAt(index: Int): ActivityLabelModel? {
            return data?.activityLabels?.get(index)
        }

        /**
         * A null id never matches, because colorTypeId is a non-null Int, so it yields null.
         */
        fun getLabelColorType(id: Int?): ColorSchemaModel? {
            return data?.colorSchemas?.find { it.colorTypeId == id }
        }
    }

    /**
     * Labels and their color schemes arrive together. ActivityLabelModel.colorTypeId is matched
     * against ColorSchemaModel.colorTypeId.
     */
    class ColorLabelModel {
        @c_2("CalendarActivityLabels")
        var activityLabels: List<ActivityLabelModel>? = null
        @c_2("CalendarLabelColorTypes")
        var colorSchemas: List<ColorSchemaModel>? = null
    }

    class ActivityLabelModel {
        @c_2("AcademicYearId")
        var academicYearId = 0
        @c_2("ColorTypeId")
        var colorTypeId = 0
        @c_2("Description")
        var description: String? = null
        @c_2("InstitutionId")
        var institutionId = 0
        @c_2("LabelId")
        var labelId = 0
        @c_2("SportId")
        var sportId = 0
    }

    class ColorSchemaModel {
        @c_2("JumpForwardColorSchemeTypeId")
        var colorTypeId = 0
        @c_2("PrimaryColor")
        var primaryColor: String? = null
        @c_2("PrimaryFontColor")
        var primaryFontColor: String? = null
        @c_2("SecondaryColor")
        var secondaryColor: String? = null
        @c_2("SecondaryFontColor")
        var secondaryFontColor: String? = null
    }

    /**
     * colorLabelId refers to ActivityLabelModel.labelId. colorSchema has no field name of its own
     * and is filled in after loading.
     */
    class ActivityModel : Parcelable {
        @c_2("PracticeLogItemId")
        var id = 0

        @c_2("title")
        var title: String? = null

        @c_2("allDay")
        var allDay = false

        @c_2("CalendarActivityLabelId")
        var colorLabelId: Int? = null

        @c_2("Guid")
        var guid: String? = null

        @c_2("start")
        var start: String? = null

        @c_2("end")
        var end: String? = null

        @c_2("RecurrenceId")
        var recurrenceId: Int? = null

        @c_2("Repeats")
        var repeats: String? = null

        @c_2("Location")
        var location: String? = null

        var colorSchema: ColorSchemaModel? = null

        /**
         * Fields must be read in exactly the order writeToParcel writes them; any change to one
         * side must be mirrored on the other.
         */
        constructor(source: Parcel) {
            id = source.readInt()
            title = source.readString()
            allDay = source.readInt() != 0
            // writeToParcel stores a null label id as 0, so after a round trip this is 0 rather
            // than null.
            colorLabelId = source.readInt()
            guid = source.readString()
            start = source.readString()
            end = source.readString()
            // Like colorLabelId, a null recurrence id comes back as 0.
            recurrenceId = source.readInt()
            repeats = source.readString()
            // colorSchema is not parceled, so it is always null on a copy rebuilt from a Parcel
            // and must be looked up again.
            location = source.readString()
        }

        /**
         * Builds "<day of week>, <long date>" from the start string.
         */
        fun getDayLongInfo(): String {
            val date = DateUtils.parseDateTime(start)
            val dayOfWeek = DateUtils.getDayOfWeek(date)
            return "$dayOfWeek, ${DateUtils.formatLongDate(date)}"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Nullable ints are written as 0 when null because writeInt takes a non-null value;
         * strings keep their nulls.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(title)
            dest.writeInt(if (allDay) 1 else 0)
            dest.writeInt(colorLabelId ?: 0)
            dest.writeString(guid)
            dest.writeString(start)
            dest.writeString(end)
            dest.writeInt(recurrenceId ?: 0)
            dest.writeString(repeats)
            dest.writeString(location)
        }

        companion object CREATOR : Parcelable.Creator<ActivityModel> {
            override fun createFromParcel(parcel: Parcel): ActivityModel {
                return ActivityModel(parcel)
            }

            /**
             * Parcelable.Creator requires a nullable array here; the framework fills the slots.
             */
            override fun newArray(size: Int): Array<ActivityModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    class ActivityResponse {
        @c_2("SuccessInfo")
        var successInfo: BaseModels.SuccessInfo? = null

        @c_2("Data")
        var data: List<ActivityModel>? = null
    }


    class ActivityCountResponse {
        @c_2("SuccessInfo")
        var successInfo: BaseModels.SuccessInfo? = null

        @c_2("Data")
        var data: Map<String, Int>? = null

    }

    class GetOtherUserOptionsResponse {
        @c_2("SuccessInfo")
        var successInfo: BaseModels.SuccessInfo? = null

        @c_2("Data")
        var data: List<OtherUserOption>? = null
    }

    class OtherUserOption {
        @a_2
        @c_2("ID")
        var id: Int? = null

        // Expected shape: "name - department (email)"
        @a_2
        @c_2("V")
        var value: String? = null

        /**
         * Text after the first '-' and before the last '(', trimmed. For "A - B (c@d)" this gives
         * "B". Empty if either delimiter is missing or value is null.
         */
        fun getDepartment(): String {
            return value?.substringAfter('-', missingDelimiterValue = "")?.substringBeforeLast('(', missingDelimiterValue = "")?.trim().orEmpty()
        }

        /**
         * Text between the last '(' and the last ')', trimmed. For "A - B (c@d)" this gives "c@d".
         * Empty if either bracket is missing.
         */
        fun getEmailAddress(): String {
            return value?.substringAfterLast('(', missingDelimiterValue = "")?.substringBeforeLast(')', missingDelimiterValue = "")?.trim().orEmpty()
        }

        /**
         * Text before the first '-', trimmed. For "A - B (c@d)" this gives "A". A hyphen inside
         * the name ends it there, and a value with no '-' gives "".
         */
        fun getUserName(): String {
            return value?.substringBefore('-', missingDelimiterValue = "")?.trim().orEmpty()
        }
    }

    class ActivityDetailResponse {
        @c_2("SuccessInfo")
        var successInfo: BaseModels.SuccessInfo? = null

        @c_2("Data")
        var data: CalendarModels.ActivityDetail? = null
    }

    class EditActivityPost(
        @a_2 var SportId: Int,
        @a_2 var Data: CalendarModels.ActivityDetail,
        @a_2 var SessionHashKey: String?
    )

    class SaveActivityResponse {
        @c_2("SuccessInfo")
        var successInfo: BaseModels.SuccessInfo? = null

        @c_2("IsLate")
        var isLate: Boolean = false

        @c_2("Errors")
        var errors: List<String>? = null
    }

    class ColorLabelResponse {
        @c_2("SuccessInfo")
        var successInfo: BaseModels.SuccessInfo? = null

        @c_2("Data")
        var data: ColorLabelModel? = null
    }

    class ActivityDetail {

        @a_2(serialize = true, deserialize = true)
        var ActivityId: String? = null

        @a_2(serialize = true, deserialize = true)
        var ActivityName: String? = null

        @a_2(serialize = true, deserialize = true)
        var ActivityTypeId: Int = 0

        @a_2(serialize = true, deserialize = true)
        var ActivityTypes: List<ActivityType>? = null

        @a_2(serialize = true, deserialize = true)
        var AllAthletesSelected: Boolean = false

        @a_2(serialize = true, deserialize = true)
        var CalendarActivityLabel: String? = null

        @a_2(serialize = true, deserialize = true)
        var CalendarActivityLabelId: Int? = null

        @a_2(serialize = false, deserialize = true)
        var CalendarActivityLabelPrimaryColor: String? = null

        @a_2(serialize = false, deserialize = true)
        var CalendarActivityLabelPrimaryFontColor: String? = null


        @a_2(serialize = false, deserialize = true)
        var IsLate: Boolean = false

        @a_2(serialize = true, deserialize = true)
        var LateNoticeReasonType: Int? = null

        @a_2(serialize = true, deserialize = true)
        var LateNoticeReason: String? = null

        @a_2(serialize = false, deserialize = true)
        var LateNoticeLabel: String? = null


        @a_2(serialize = true, deserialize = true)
        var CanEdit: Boolean = false

        @a_2(serialize = true, deserialize = true)
        var EndDateTime: String? = null

        @a_2(serialize = true, deserialize = true)
        var FacilityId: Int? = null

        @a_2(serialize = true, deserialize = true)
        var FacilityName: String? = null

        @a_2(serialize = true, deserialize = true)
        var Groups: Array<Group>? = null

        @a_2(serialize = true, deserialize = true)
        var InstitutionFacilities: Array<InstitutionFacility>? = null

        @a_2(serialize = true, deserialize = true)
        var InstitutionId: Int = 0

        @a_2(serialize = true, deserialize = true)
        var IsAllDay: Boolean = false

        @a_2(serialize = true, deserialize = true)
        var IsLockedWeek: Boolean = false

        @a_2(serialize = true, deserialize = true)
        var IsRecurrence: Boolean = false

        @a_2(serialize = true, deserialize = true)
        var AcademicYearId: Int = 0

        @a_2(serialize = true, deserialize = true)
        var LoggedInUserId: Int = 0

        @a_2(serialize = true, deserialize = true)
        var Note: String? = null

        @a_2(serialize = true, deserialize = true)
        var NotificationSection: NotificationSection? = null

        @a_2(serialize = true, deserialize = true)
        var PracticeLogItemId: Int = 0

        @a_2(serialize = false, deserialize = true)
        var PracticeLogWeekId: String? = null

        @a_2(serialize = true, deserialize = true)
        var RecurrenceEndDate: String? = null

        @a_2(serialize = true, deserialize = true)
        var RecurrenceID: Int? = null

        @a_2(serialize = true, deserialize = true)
        var RecurrenceWeekDays: List<Int>? = null

        @a_2(serialize = true, deserialize = true)
        var SportId: Int = 0

        @a_2(serialize = true, deserialize = true)
        var StartDateTime: String? = null

        /**
         * Defaults to 1 rather than 0 when the field is absent.
         */
        @a_2(serialize = true, deserialize = true)
        var RepeatsEvery: Int = 1

        @a_2(serialize = true, deserialize = true)
        var StudentAthletes: Array<FenroVan>? = null

        @a_2(serialize = true, deserialize = true)
        var TimeZoneOffset: String? = null

        @a_2(serialize = false, deserialize = true)
        var dirty: Boolean = false

        @a_2(serialize = false, deserialize = true)
        var errors: Array<Int?>? = null

        /**
         * Same "<day of week>, <long date>" format as ActivityModel, built from StartDateTime.
         */
        fun getDayLongInfo(): String {
            val date = DateUtils.parseDateTime(StartDateTime)
            val dayOfWeek = DateUtils.getDayOfWeek(date)
            return "$dayOfWeek, ${DateUtils.formatLongDate(date)}"
        }
    }

    class FenroVan {
        @a_2
        var AssociatedGroups: Array<Int?>? = null

        @a_2
        var DatabaseStatusCode: String? = null

        @a_2
        var EffectiveDate: String? = null

        @a_2
        var Email: String? = null

        @a_2
        var FirstName: String? = null

        @a_2
        var IsEligible: Boolean = false

        @a_2
        var IsSelected: Boolean = false

        @a_2
        var LastName: String? = null

        @a_2
        var ParticipationStatusCode: String? = null

        @a_2
        var UserId: Int = 0
    }

    class InstitutionFacility {
        @a_2
        var Key: Int = 0

        @a_2
        var Value: String? = null

        @a_2
        var Visible: Boolean = false
    }

    class Group {
        @a_2
        var GroupId: Int = 0

        @a_2
        var GroupName: String? = null

        @a_2
        var IsSelected: Boolean = false

        @a_2
        var UserId: Int = 0
    }

    class ActivityType {
        @a_2
        var AllowedOnDayOff: Boolean = false

        @a_2
        var ActivityTypeId: Int = 0

        @a_2
        var Description: String? = null
    }

    class NotificationSection {
        @a_2
        var IsCheckedAdmins: Boolean = false

        @a_2
        var IsCheckedCoaches: Boolean = false

        @a_2
        var IsCheckedOthers: Boolean = false

        @a_2
        var IsCheckedStudents: Boolean = false

        @a_2
        var IsShow: Boolean = false

        @a_2
        var Others: List<Int>? = null
    }

}
