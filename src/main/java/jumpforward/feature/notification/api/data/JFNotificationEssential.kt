package jumpforward.feature.notification.api.data

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * The part of a push notification that the screen it opens needs, passed as the "essential" extra.
 * essential is true when the notification belongs to the sport the session has selected. The item
 * is the notification's sport, which the screens it opens take first; the item extra is the
 * activity date.
 */
class JFNotificationEssential(
    private val essential: Boolean,
    private val sportId: Int?,
    private val eventId: Int?,
    private val guestId: Int?,
    private val activityDate: Date?,
    private val weekId: Int?,
    private val academicYearId: Int?,
    private val startDate: String?,
    private val endDate: String?
) : Parcelable {

    fun isEssential(): Boolean = essential

    fun getSportId(): Int? = sportId

    fun getItemId(): Int? = sportId

    fun getItemExtra(): Date? = activityDate

    fun getWeekId(): Int? = weekId

    fun getAcademicYearId(): Int? = academicYearId

    fun getWeekStart(): String? = startDate

    fun getWeekEnd(): String? = endDate

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (essential) 1 else 0)
        dest.writeValue(sportId)
        dest.writeValue(eventId)
        dest.writeValue(guestId)
        dest.writeValue(activityDate?.time)
        dest.writeValue(weekId)
        dest.writeValue(academicYearId)
        dest.writeString(startDate)
        dest.writeString(endDate)
    }

    companion object CREATOR : Parcelable.Creator<JFNotificationEssential> {
        private val loader = JFNotificationEssential::class.java.classLoader

        override fun createFromParcel(source: Parcel): JFNotificationEssential {
            return JFNotificationEssential(
                source.readInt() == 1,
                source.readValue(loader) as Int?,
                source.readValue(loader) as Int?,
                source.readValue(loader) as Int?,
                (source.readValue(loader) as Long?)?.let { Date(it) },
                source.readValue(loader) as Int?,
                source.readValue(loader) as Int?,
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<JFNotificationEssential?> = arrayOfNulls(size)
    }
}
