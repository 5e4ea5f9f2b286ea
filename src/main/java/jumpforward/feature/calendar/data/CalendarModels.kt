package jumpforward.feature.calendar.data

import android.os.Parcel
import android.os.Parcelable
import app.util.DateUtils
import jumpforward.foundation.network.data.BaseModels
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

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
        @SerializedName("CalendarActivityLabels")
        var activityLabels: List<ActivityLabelModel>? = null
        @SerializedName("CalendarLabelColorTypes")
        var colorSchemas: List<ColorSchemaModel>? = null
    }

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
     * colorLabelId refers to ActivityLabelModel.labelId. colorSchema has no field name of its own
     * and is filled in after loading.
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
        @SerializedName("SuccessInfo")
        var successInfo: BaseModels.SuccessInfo? = null

        @SerializedName("Data")
        var data: List<ActivityModel>? = null
    }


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

    class OtherUserOption {
        @Expose
        @SerializedName("ID")
        var id: Int? = null

        // Expected shape: "name - department (email)"
        @Expose
        @SerializedName("V")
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
        @SerializedName("SuccessInfo")
        var successInfo: BaseModels.SuccessInfo? = null

        @SerializedName("Data")
        var data: CalendarModels.ActivityDetail? = null
    }

    class EditActivityPost(
        @Expose var SportId: Int,
        @Expose var Data: CalendarModels.ActivityDetail,
        @Expose var SessionHashKey: String?
    )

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

    class ActivityDetail {

        @Expose(serialize = true, deserialize = true)
        var ActivityId: String? = null

        @Expose(serialize = true, deserialize = true)
        var ActivityName: String? = null

        @Expose(serialize = true, deserialize = true)
        var ActivityTypeId: Int = 0

        @Expose(serialize = true, deserialize = true)
        var ActivityTypes: List<ActivityType>? = null

        @Expose(serialize = true, deserialize = true)
        var AllAthletesSelected: Boolean = false

        @Expose(serialize = true, deserialize = true)
        var CalendarActivityLabel: String? = null

        @Expose(serialize = true, deserialize = true)
        var CalendarActivityLabelId: Int? = null

        @Expose(serialize = false, deserialize = true)
        var CalendarActivityLabelPrimaryColor: String? = null

        @Expose(serialize = false, deserialize = true)
        var CalendarActivityLabelPrimaryFontColor: String? = null


        @Expose(serialize = false, deserialize = true)
        var IsLate: Boolean = false

        @Expose(serialize = true, deserialize = true)
        var LateNoticeReasonType: Int? = null

        @Expose(serialize = true, deserialize = true)
        var LateNoticeReason: String? = null

        @Expose(serialize = false, deserialize = true)
        var LateNoticeLabel: String? = null


        @Expose(serialize = true, deserialize = true)
        var CanEdit: Boolean = false

        @Expose(serialize = true, deserialize = true)
        var EndDateTime: String? = null

        @Expose(serialize = true, deserialize = true)
        var FacilityId: Int? = null

        @Expose(serialize = true, deserialize = true)
        var FacilityName: String? = null

        @Expose(serialize = true, deserialize = true)
        var Groups: Array<Group>? = null

        @Expose(serialize = true, deserialize = true)
        var InstitutionFacilities: Array<InstitutionFacility>? = null

        @Expose(serialize = true, deserialize = true)
        var InstitutionId: Int = 0

        @Expose(serialize = true, deserialize = true)
        var IsAllDay: Boolean = false

        @Expose(serialize = true, deserialize = true)
        var IsLockedWeek: Boolean = false

        @Expose(serialize = true, deserialize = true)
        var IsRecurrence: Boolean = false

        @Expose(serialize = true, deserialize = true)
        var AcademicYearId: Int = 0

        @Expose(serialize = true, deserialize = true)
        var LoggedInUserId: Int = 0

        @Expose(serialize = true, deserialize = true)
        var Note: String? = null

        @Expose(serialize = true, deserialize = true)
        var NotificationSection: NotificationSection? = null

        @Expose(serialize = true, deserialize = true)
        var PracticeLogItemId: Int = 0

        @Expose(serialize = false, deserialize = true)
        var PracticeLogWeekId: String? = null

        @Expose(serialize = true, deserialize = true)
        var RecurrenceEndDate: String? = null

        @Expose(serialize = true, deserialize = true)
        var RecurrenceID: Int? = null

        @Expose(serialize = true, deserialize = true)
        var RecurrenceWeekDays: List<Int>? = null

        @Expose(serialize = true, deserialize = true)
        var SportId: Int = 0

        @Expose(serialize = true, deserialize = true)
        var StartDateTime: String? = null

        /**
         * Defaults to 1 rather than 0 when the field is absent.
         */
        @Expose(serialize = true, deserialize = true)
        var RepeatsEvery: Int = 1

        @Expose(serialize = true, deserialize = true)
        var StudentAthletes: Array<FenroVan>? = null

        @Expose(serialize = true, deserialize = true)
        var TimeZoneOffset: String? = null

        @Expose(serialize = false, deserialize = true)
        var dirty: Boolean = false

        @Expose(serialize = false, deserialize = true)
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
        @Expose
        var AssociatedGroups: Array<Int?>? = null

        @Expose
        var DatabaseStatusCode: String? = null

        @Expose
        var EffectiveDate: String? = null

        @Expose
        var Email: String? = null

        @Expose
        var FirstName: String? = null

        @Expose
        var IsEligible: Boolean = false

        @Expose
        var IsSelected: Boolean = false

        @Expose
        var LastName: String? = null

        @Expose
        var ParticipationStatusCode: String? = null

        @Expose
        var UserId: Int = 0
    }

    class InstitutionFacility {
        @Expose
        var Key: Int = 0

        @Expose
        var Value: String? = null

        @Expose
        var Visible: Boolean = false
    }

    class Group {
        @Expose
        var GroupId: Int = 0

        @Expose
        var GroupName: String? = null

        @Expose
        var IsSelected: Boolean = false

        @Expose
        var UserId: Int = 0
    }

    class ActivityType {
        @Expose
        var AllowedOnDayOff: Boolean = false

        @Expose
        var ActivityTypeId: Int = 0

        @Expose
        var Description: String? = null
    }

    class NotificationSection {
        @Expose
        var IsCheckedAdmins: Boolean = false

        @Expose
        var IsCheckedCoaches: Boolean = false

        @Expose
        var IsCheckedOthers: Boolean = false

        @Expose
        var IsCheckedStudents: Boolean = false

        @Expose
        var IsShow: Boolean = false

        @Expose
        var Others: List<Int>? = null
    }

}
