/*
 * Builds two-button configurations for comp-ticket request screens and for review or approval
 * screens. The public methods pick a group from the current ticket status or from the process, and
 * each group fills only leftButton and rightButton with newly built ActionButtons. Every
 * buttonAction is the ordinal of the status that button moves to. Ticket buttons use
 * CompTicketStatus ordinals, while Deny, Approve and Review use ReviewStatus ordinals, so a caller
 * must know which enum a group's actions come from.
 */
package jumpforward.feature.dordetra.views.common

import android.content.Context

import androidx.core.content.ContextCompat

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.CompTicketStatus
import jumpforward.feature.dordetra.domain.models.ReviewStatus

class DordeTraButtonsGroupCreator(private val context: Context) {

    /**
     * Shows the buttons for the statuses the ticket can move to. For example, Accepted.ordinal
     * gives Reject on the left and Pending on the right. ALL and any unmatched value, such as -1,
     * fall back to the pending group.
     */
    fun createRequestStatusButtonsGroup(status: Int): ButtonsGroupConfig =
            when (status) {
                CompTicketStatus.ALL.ordinal -> createPendingButtonsGroup()
                CompTicketStatus.Pending.ordinal -> createPendingButtonsGroup()
                CompTicketStatus.Accepted.ordinal -> createAcceptedButtonsGroup()
                CompTicketStatus.Rejected.ordinal -> createRejectedButtonsGroup()
                else -> createPendingButtonsGroup()
            }

    /**
     * Same mapping keyed by enum name. Matching is exact and case-sensitive, so "pending" reaches
     * the else branch, which still yields the pending group.
     */
    fun createRequestStatusButtonsGroup(status: String): ButtonsGroupConfig {
        return when (status) {
            CompTicketStatus.ALL.name -> createPendingButtonsGroup()
            CompTicketStatus.Pending.name -> createPendingButtonsGroup()
            CompTicketStatus.Accepted.name -> createAcceptedButtonsGroup()
            CompTicketStatus.Rejected.name -> createRejectedButtonsGroup()
            else -> createPendingButtonsGroup()
        }
    }

    /**
     * Deny on the left, Approve on the right; both actions are ReviewStatus ordinals.
     */
    fun createApprovalProcessButtonsGroup(): ButtonsGroupConfig {
        val pendingButtonsGroup = ButtonsGroupConfig()
        pendingButtonsGroup.leftButton = createDenyButton()
        pendingButtonsGroup.rightButton = createApproveButton()
        return pendingButtonsGroup
    }

    /**
     * Serves Pending, ALL and unmatched statuses: Reject on the left, Accept on the right.
     */
    private fun createPendingButtonsGroup(): ButtonsGroupConfig {
        val pendingButtonsGroup = ButtonsGroupConfig()
        pendingButtonsGroup.leftButton = createRejectButton()
        pendingButtonsGroup.rightButton = createAcceptButton()
        return pendingButtonsGroup
    }

    /**
     * An accepted ticket can go to Rejected or back to Pending.
     */
    private fun createAcceptedButtonsGroup(): ButtonsGroupConfig {
        val acceptedButtonsGroup = ButtonsGroupConfig()
        acceptedButtonsGroup.leftButton = createRejectButton()
        acceptedButtonsGroup.rightButton = createPendingButton()
        return acceptedButtonsGroup
    }

    /**
     * A rejected ticket can go back to Pending or be accepted.
     */
    private fun createRejectedButtonsGroup(): ButtonsGroupConfig {
        val rejectedButtonsGroup = ButtonsGroupConfig()
        rejectedButtonsGroup.leftButton = createPendingButton()
        rejectedButtonsGroup.rightButton = createAcceptButton()
        return rejectedButtonsGroup
    }

    /**
     * Deny on the left, Review on the right, both acting in ReviewStatus ordinals.
     */
    fun createReviewPendingProcessButtonsGroup(): ButtonsGroupConfig {
        val pendingButtonsGroup = ButtonsGroupConfig()
        pendingButtonsGroup.leftButton = createDenyButton()
        pendingButtonsGroup.rightButton = createReviewButton()
        return pendingButtonsGroup
    }

    private fun createPendingButton(): ActionButton {
        val button = ActionButton()
        button.buttonTitle = context.getString(R.string.comp_tickets_request_operation_button_pending)
        // buttonTextColor stores a colour resource id, not a resolved colour, so the code that
        // draws the button must resolve it. The background, by contrast, is already a Drawable.
        button.buttonTextColor = R.color.JFOperationButtonDark
        button.buttonBackground = ContextCompat.getDrawable(context, R.drawable.round_corner_button_negative)
        // The ordinal is the target status, and DordeTraStatusToastHelper takes the same
        // ordinal space.
        button.buttonAction = CompTicketStatus.Pending.ordinal
        return button
    }

    /**
     * Uses the same negative styling as Pending and Deny: dark text on the negative background.
     */
    private fun createRejectButton(): ActionButton {
        val button = ActionButton()
        button.buttonTitle = context.getString(R.string.comp_tickets_request_operation_button_reject)
        button.buttonTextColor = R.color.JFOperationButtonDark
        button.buttonBackground = ContextCompat.getDrawable(context, R.drawable.round_corner_button_negative)
        button.buttonAction = CompTicketStatus.Rejected.ordinal
        return button
    }

    /**
     * Uses the same positive styling as Approve and Review: white text on the positive background.
     */
    private fun createAcceptButton(): ActionButton {
        val button = ActionButton()
        button.buttonTitle = context.getString(R.string.comp_tickets_request_operation_button_accept)
        button.buttonTextColor = R.color.JFWhite
        button.buttonBackground = ContextCompat.getDrawable(context, R.drawable.round_corner_button_positive)
        button.buttonAction = CompTicketStatus.Accepted.ordinal
        return button
    }

    private fun createDenyButton(): ActionButton {
        val button = ActionButton()
        button.buttonTitle = context.getString(R.string.button_deny)
        button.buttonTextColor = R.color.JFOperationButtonDark
        button.buttonBackground = ContextCompat.getDrawable(context, R.drawable.round_corner_button_negative)
        // This ordinal comes from ReviewStatus. As a bare Int it can equal a CompTicketStatus
        // ordinal, so the number alone does not say which enum it belongs to.
        button.buttonAction = ReviewStatus.Denied.ordinal
        return button
    }

    private fun createApproveButton(): ActionButton {
        val button = ActionButton()
        button.buttonTitle = context.getString(R.string.button_approve)
        button.buttonTextColor = R.color.JFWhite
        button.buttonBackground = ContextCompat.getDrawable(context, R.drawable.round_corner_button_positive)
        button.buttonAction = ReviewStatus.Approved.ordinal
        return button
    }

    private fun createReviewButton(): ActionButton {
        val button = ActionButton()
        button.buttonTitle = context.getString(R.string.review)
        button.buttonTextColor = R.color.JFWhite
        button.buttonBackground = ContextCompat.getDrawable(context, R.drawable.round_corner_button_positive)
        button.buttonAction = ReviewStatus.Reviewed.ordinal
        return button
    }
}
