/*
 * Turns a GuestSummary into a list row with view type 2, copying its fields once at construction.
 * It also reformats the creation timestamp into a US month/day/year string, so later changes to
 * the summary are not reflected.
 */
package jumpforward.feature.dordetra.domain.models

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class GuestItem(guest: GuestSummary) : ListItem() {
    override val type: Int
        get() = 2

    var guestPersonId: Long? = null
    var selected: Boolean = false
    var guestTypeId: Int? = null
    var guestType: String? = null
    var userId: Long? = null
    var firstName: String? = null
    var lastName: String? = null
    var isLastItemInGroup: Boolean = false
    var reviewStatus: Int? = null
    var createdDate: String? = null

    init {
        this.guestPersonId = guest.compTicketGuestPersonID
        this.guestTypeId = guest.compTicketPersonTypeId
        this.guestType = guest.compTicketPersonTypeDescription
        this.userId = guest.userId
        this.firstName = guest.guestFirstName
        this.lastName = guest.guestLastName
        this.reviewStatus = guest.status
        this.createdDate = convertTimestamp(guest.dateCreated)
    }

    /**
     * Reads only the first run of digits as epoch milliseconds, so any sign or suffix is lost. For
     * example, "t86400000" gives 01/02/1970 when the default zone is UTC. Input with no digits
     * returns null.
     */
    private fun convertTimestamp(timestamp: String?): String? {
        if (timestamp == null) return null

        // format the date from the timestamp
        val digitPattern = Regex("[0-9]+")
        var formattedDate: String? = null
        // A default Calendar, so the date follows the device's time zone.
        val calendar = Calendar.getInstance()
        var dateString = digitPattern.find(timestamp)?.value
        if (dateString != null) {
            calendar.timeInMillis = dateString.toLong()
            val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            formattedDate = simpleDateFormat.format(calendar.time)
        }
        return formattedDate
    }
}
