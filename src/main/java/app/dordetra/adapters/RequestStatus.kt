/*
 * Maps numeric ticket-request status codes to enum entries, and each entry to the text color and
 * rounded background used to show it.
 */
package app.dordetra.adapters

import jumpforward.feature.dordetra.R

enum class RequestStatus(val value: Int) {
  Pending(1),
  Accepted(2),
  Rejected(3);

  companion object {
    /**
     * Scans the three entries in order; any code other than 1, 2 or 3 gives null.
     */
    fun fromValue(value: Int): RequestStatus? {
      for (enumType in RequestStatus.values()) {
        if (enumType.value == value)
          return enumType
      }
      return null
    }
  }

  fun getStyle(): TicketRequestStatusStyle {
    return when(this) {
      Pending -> TicketRequestStatusStyle(R.color.text_brown, R.drawable.round_corners_rect_yellow)
      Accepted -> TicketRequestStatusStyle(R.color.JFApprovedText, R.drawable.round_corners_rect_green)
      Rejected -> TicketRequestStatusStyle(R.color.JFWhite, R.drawable.round_corners_rect_red)
    }
  }
}
