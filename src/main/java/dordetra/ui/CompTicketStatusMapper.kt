/*
 * Maps a CompTicketStatus ordinal to the message, icon resource and color resource for the toast
 * shown after a status action. All three lookups return null for ALL or any ordinal not matched,
 * so callers must handle null.
 */
package dordetra.ui

import android.content.Context
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.CompTicketStatus

class CompTicketStatusMapper(val context: Context) {

    fun getStatusToastMessage(status: Int): String? {
        return when (status) {
            CompTicketStatus.Pending.ordinal -> context.getString(R.string.comp_tickets_action_pending_toast)
            CompTicketStatus.Accepted.ordinal -> context.getString(R.string.comp_tickets_action_accepted_toast)
            CompTicketStatus.Rejected.ordinal -> context.getString(R.string.comp_tickets_action_rejected_toast)
            else -> null
        }
    }

    /**
     * The icons are string resource ids. Pending and Accepted share ic_check_r, while Rejected
     * gets ic_block.
     */
    fun getStatusIcon(status: Int): Int? {
        return when (status) {
            CompTicketStatus.Pending.ordinal -> R.string.ic_check_r
            CompTicketStatus.Accepted.ordinal -> R.string.ic_check_r
            CompTicketStatus.Rejected.ordinal -> R.string.ic_block
            else -> null
        }
    }

    /**
     * Pending and Accepted both map to green and Rejected to red, which matches the icon pairing
     * above.
     */
    fun getStatusColor(status: Int): Int? {
        return when (status) {
            CompTicketStatus.Pending.ordinal -> R.color.JFToastGreen
            CompTicketStatus.Accepted.ordinal -> R.color.JFToastGreen
            CompTicketStatus.Rejected.ordinal -> R.color.JFToastRed
            else -> null
        }
    }
}
