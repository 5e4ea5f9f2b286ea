/*
 * Maps a CompTicketStatus ordinal, such as the buttonAction of a ticket-status button, to a toast
 * message, icon and colour. Any other value, including ALL's ordinal, makes all three methods
 * return null, so callers must handle null.
 */
package jumpforward.feature.dordetra.views.common

import android.content.Context

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.CompTicketStatus

class DordeTraStatusToastHelper(val context: Context) {

    /**
     * Returns resolved text, while the other two methods return only resource ids.
     */
    fun getToastText(status: Int): String? {
        return when {
            (status == CompTicketStatus.Pending.ordinal) -> {
                context.getString(R.string.comp_tickets_action_pending_toast)
            }
            (status == CompTicketStatus.Accepted.ordinal) -> {
                context.getString(R.string.comp_tickets_action_accepted_toast)
            }
            (status == CompTicketStatus.Rejected.ordinal) -> {
                context.getString(R.string.comp_tickets_action_rejected_toast)
            }
            else -> null
        }
    }

    /**
     * The icon is returned as a string resource id. Pending and Accepted share the check icon, and
     * Rejected uses the block icon.
     */
    fun getToastIcon(status: Int): Int? {
        return when {
            (status == CompTicketStatus.Pending.ordinal) -> {
                R.string.ic_check_r
            }
            (status == CompTicketStatus.Accepted.ordinal) -> {
                R.string.ic_check_r
            }
            (status == CompTicketStatus.Rejected.ordinal) -> {
                R.string.ic_block
            }
            else -> null
        }
    }

    /**
     * Returns a colour resource id: green for Pending and Accepted, red for Rejected.
     */
    fun getToastColor(status: Int): Int? {
        return when {
            (status == CompTicketStatus.Pending.ordinal) -> {
                R.color.JFToastGreen
            }
            (status == CompTicketStatus.Accepted.ordinal) -> {
                R.color.JFToastGreen
            }
            (status == CompTicketStatus.Rejected.ordinal) -> {
                R.color.JFToastRed
            }
            else -> null
        }
    }
}
