/*
 * Turns ticket statuses into two-button action bars. It maps a status, given as a CompTicketStatus
 * ordinal or as its name, to a ButtonsConfig with a left and a right ActionButtonConfig. Each
 * button carries a resolved label, a color resource id, a background Drawable and the status code
 * it stands for, which a click handler can read back. Every call builds new button objects, so
 * configs never share instances. Two public builders make deny/approve and deny/review bars that
 * use ReviewStatus codes instead.
 */
package dordetra.ui

import android.content.Context
import androidx.core.content.ContextCompat
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.CompTicketStatus
import jumpforward.feature.dordetra.domain.models.ReviewStatus

class CompTicketActionFactory(private val context: Context) {

    /**
     * The offered buttons are the transitions out of the current status. ALL, Pending and any
     * unknown ordinal, such as -1, give reject/accept; Accepted gives reject/pending; Rejected
     * gives pending/accept.
     */
    fun getActionsForStatus(status: Int): ButtonsConfig {
        return when (status) {
            CompTicketStatus.ALL.ordinal -> buildRejectAcceptActions()
            CompTicketStatus.Pending.ordinal -> buildRejectAcceptActions()
            CompTicketStatus.Accepted.ordinal -> buildPendingActions()
            CompTicketStatus.Rejected.ordinal -> buildPendingAcceptActions()
            else -> buildRejectAcceptActions()
        }
    }

    /**
     * Same mapping as getActionsForStatus, but keyed by exact, case-sensitive name: "pending" in
     * lower case matches nothing and falls back to reject/accept.
     */
    fun getActionsForStatusName(status: String): ButtonsConfig {
        return when (status) {
            "ALL" -> buildRejectAcceptActions()
            "Pending" -> buildRejectAcceptActions()
            "Accepted" -> buildPendingActions()
            "Rejected" -> buildPendingAcceptActions()
            else -> buildRejectAcceptActions()
        }
    }

    /**
     * Deny sits on the left and approve on the right, and both carry ReviewStatus ordinals, not
     * CompTicketStatus ordinals.
     */
    fun buildDenyApproveActions(): ButtonsConfig {
        val approveBtn = buildApproveButton()
        val rejectBtn = buildDenyButton()

        val actions = ButtonsConfig()

        actions.setLeftButton(rejectBtn)
        actions.setRightButton(approveBtn)

        return actions
    }

    /**
     * Pairs deny with a review button; the review button carries ReviewStatus.Reviewed.
     */
    fun buildDenyReviewActions(): ButtonsConfig {
        val reviewBtn = buildReviewButton()
        val rejectBtn = buildDenyButton()

        val actions = ButtonsConfig()

        actions.setLeftButton(rejectBtn)
        actions.setRightButton(reviewBtn)

        return actions
    }

    private fun buildRejectAcceptActions(): ButtonsConfig {
        val acceptBtn = buildAcceptButton()
        val rejectBtn = buildRejectButton()

        val actions = ButtonsConfig()

        actions.setLeftButton(rejectBtn)
        actions.setRightButton(acceptBtn)

        return actions
    }

    /**
     * Used for accepted tickets: the buttons move the ticket back to rejected or to pending.
     */
    private fun buildPendingActions(): ButtonsConfig {
        val pendingBtn = buildPendingButton()
        val rejectBtn = buildRejectButton()

        val actions = ButtonsConfig()

        actions.setLeftButton(rejectBtn)
        actions.setRightButton(pendingBtn)

        return actions
    }

    /**
     * Used for rejected tickets: pending goes on the left, so the positive-styled accept button
     * stays on the right.
     */
    private fun buildPendingAcceptActions(): ButtonsConfig {
        val pendingBtn = buildPendingButton()
        val acceptBtn = buildAcceptButton()

        val actions = ButtonsConfig()

        actions.setLeftButton(pendingBtn)
        actions.setRightButton(acceptBtn)

        return actions
    }

    /**
     * Positive buttons (approve, review, accept) use white text on round_corner_button_positive.
     * The negative ones use JFOperationButtonDark on round_corner_button_negative.
     */
    private fun buildApproveButton(): ActionButtonConfig {
        val button = ActionButtonConfig()

        button.setLabel(context.getString(R.string.button_approve))
        // A color resource id is passed here, not a resolved color, whereas the label and
        // background are resolved from context right away.
        button.setTextColor(R.color.JFWhite)
        button.setBackground(
            ContextCompat.getDrawable(
                context,
                R.drawable.round_corner_button_positive
            )
        )

        // The status code lets a handler tell which transition this button requests.
        button.setStatus(ReviewStatus.Approved.ordinal)

        return button
    }

    private fun buildDenyButton(): ActionButtonConfig {
        val button = ActionButtonConfig()

        button.setLabel(context.getString(R.string.button_deny))
        button.setTextColor(R.color.JFOperationButtonDark)
        button.setBackground(
            ContextCompat.getDrawable(
                context,
                R.drawable.round_corner_button_negative
            )
        )

        button.setStatus(ReviewStatus.Denied.ordinal)

        return button
    }

    private fun buildRejectButton(): ActionButtonConfig {
        val button = ActionButtonConfig()

        button.setLabel(context.getString(R.string.comp_tickets_request_operation_button_reject))
        button.setTextColor(R.color.JFOperationButtonDark)
        button.setBackground(
            ContextCompat.getDrawable(
                context,
                R.drawable.round_corner_button_negative
            )
        )

        button.setStatus(CompTicketStatus.Rejected.ordinal)

        return button
    }

    private fun buildPendingButton(): ActionButtonConfig {
        val button = ActionButtonConfig()

        button.setLabel(context.getString(R.string.comp_tickets_request_operation_button_pending))
        button.setTextColor(R.color.JFOperationButtonDark)
        button.setBackground(
            ContextCompat.getDrawable(
                context,
                R.drawable.round_corner_button_negative
            )
        )

        button.setStatus(CompTicketStatus.Pending.ordinal)

        return button
    }

    private fun buildReviewButton(): ActionButtonConfig {
        val button = ActionButtonConfig()

        button.setLabel(context.getString(R.string.review))
        button.setTextColor(R.color.JFWhite)
        button.setBackground(
            ContextCompat.getDrawable(
                context,
                R.drawable.round_corner_button_positive
            )
        )

        button.setStatus(ReviewStatus.Reviewed.ordinal)

        return button
    }

    private fun buildAcceptButton(): ActionButtonConfig {
        val button = ActionButtonConfig()

        button.setLabel(context.getString(R.string.comp_tickets_request_operation_button_accept))
        button.setTextColor(R.color.JFWhite)
        button.setBackground(
            ContextCompat.getDrawable(
                context,
                R.drawable.round_corner_button_positive
            )
        )

        button.setStatus(CompTicketStatus.Accepted.ordinal)

        return button
    }
}
