/*
 * Turns a push message's data map, or the same keys read from a Bundle, into one set of nullable
 * fields. It then narrows them to what a JFNotificationEssential needs. Numeric keys are converted
 * with toIntOrNull or toLongOrNull, so a missing or malformed number simply becomes null.
 */
package notification2

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import jumpforward.feature.notification.api.data.JFNotificationEssential
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationPayload {
    var title: String? = null
    var body: String? = null
    var type: String? = null
    var sportId: Int? = null
    var eventId: Int? = null
    var guestId: Int? = null
    var activityDate: Date? = null
    var weekId: Int? = null
    var academicYearId: Int? = null
    var startDate: String? = null
    var endDate: String? = null
    var inboxPath: String? = null
    var iid: Long? = null
    var nid: Long? = null
    var sid: Long? = null

    /**
     * Title and body come from the notification block and every other field from the data map; a
     * message with no notification block leaves title and body null.
     */
    constructor(remoteMessage: RemoteMessage) {
        title = remoteMessage.notification?.title
        body = remoteMessage.notification?.body
        remoteMessage.data.apply {
            type = this["type"]
            // toIntOrNull gives 12 for "12" but null for "abc" or for a value beyond Int range
            // such as "3000000000".
            sportId = this["sportId"]?.toIntOrNull()
            eventId = this["eventId"]?.toIntOrNull()
            guestId = this["guestId"]?.toIntOrNull()
            this["activityDate"]?.apply {
                // The text must be month/day/year, a literal T, then 24-hour hour and minute;
                // unparseable text makes parse throw ParseException, which is not caught here.
                activityDate = SimpleDateFormat("MM/dd/yyyy'T'HH:mm", Locale.getDefault()).parse(this)
            }
            weekId = this["weekId"]?.toIntOrNull()
            academicYearId = this["academicYearId"]?.toIntOrNull()
            startDate = this["startDate"]
            endDate = this["endDate"]
            inboxPath = this["inboxPath"]
            iid = this["iid"]?.toLongOrNull()
            nid = this["nid"]?.toLongOrNull()
            sid = this["sid"]?.toLongOrNull()
        }
    }

    /**
     * Title and body are never set on this path, so they stay null.
     */
    constructor(bundle: Bundle) {
        bundle.apply {
            type = this.getString("type")
            sportId = this.getString("sportId")?.toIntOrNull()
            eventId = this.getString("eventId")?.toIntOrNull()
            guestId = this.getString("guestId")?.toIntOrNull()
            this.getString("activityDate")?.apply {
                activityDate = SimpleDateFormat("MM/dd/yyyy'T'HH:mm", Locale.getDefault()).parse(this)
            }
            weekId = this.getString("weekId")?.toIntOrNull()
            academicYearId = this.getString("academicYearId")?.toIntOrNull()
            startDate = this.getString("startDate")
            endDate = this.getString("endDate")
            inboxPath = this.getString("inboxPath")
            iid = this.getString("iid")?.toLongOrNull()
            nid = this.getString("nid")?.toLongOrNull()
            sid = this.getString("sid")?.toLongOrNull()
        }
    }

    /**
     * Only these nine values are passed, in this order; title, body, type, inboxPath, iid, nid and
     * sid are dropped.
     */
    fun toNotificationEssential(essential: Boolean): JFNotificationEssential {
        return JFNotificationEssential(
            essential,
            sportId,
            eventId,
            guestId,
            activityDate,
            weekId,
            academicYearId,
            startDate,
            endDate
        )
    }
}
