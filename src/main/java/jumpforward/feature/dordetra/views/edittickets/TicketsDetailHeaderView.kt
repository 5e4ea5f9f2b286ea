/*
 * Shows a header with a user's name, type, sports and four ticket counts taken from an
 * activity-shared view model, plus a revoke toggle for some users. Views are looked up in
 * onCreateView; onViewCreated then obtains the view model and observes ticketDetail, so every
 * field is bound before the first update. Each detail update redraws the labels and rebuilds the
 * button's text, colours, background and click listener. A click opens a confirmation dialog, and
 * only its confirm button reaches the view model, asking it to flip the current revoked state.
 */
package jumpforward.feature.dordetra.views.edittickets

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jumpforward.feature.dordetra.R
import dordetra.viewmodel.UserDordeTraViewModel
import androidx.core.content.ContextCompat

class TicketsDetailHeaderView : Fragment() {

    private lateinit var viewModel: UserDordeTraViewModel
    private lateinit var userNameLabel: TextView
    private lateinit var userTypeLabel: TextView
    private lateinit var userParticipateSportsLabel: TextView
    private lateinit var originalTicketsCount: TextView
    private lateinit var availableTicketsCount: TextView
    private lateinit var transferredTicketsCount: TextView
    private lateinit var assignedTicketsCount: TextView
    private lateinit var revokeButtonView: LinearLayout
    private lateinit var revokeButton: TextView
    private fun bindViewModel() {
        this.observeDetailModel()
    }

    /**
     * Activity scope gives this fragment the same instance as other fragments of the activity; the
     * cast throws if the host is not an AppCompatActivity.
     */
    private fun initViewModel() {
        val activity = this.activity as AppCompatActivity
        viewModel = ViewModelProvider(activity).get(UserDordeTraViewModel::class.java)

    }

    /**
     * Runs inside onCreateView, so all lateinit views exist before observeDetailModel can touch
     * them.
     */
    private fun bindViews(view: View) {
        this.userNameLabel = view.findViewById(R.id.user_name_label)
        this.userTypeLabel = view.findViewById(R.id.user_type_label)
        this.userParticipateSportsLabel = view.findViewById(R.id.user_participate_sports_label)
        this.originalTicketsCount = view.findViewById(R.id.original_tickets_count)
        this.availableTicketsCount = view.findViewById(R.id.available_tickets_count)
        this.transferredTicketsCount = view.findViewById(R.id.transferred_tickets_count)
        this.assignedTicketsCount = view.findViewById(R.id.assigned_tickets_count)
        this.revokeButtonView = view.findViewById(R.id.revoke_button_view)
        this.revokeButton = view.findViewById(R.id.revoke_button)
    }

    private fun observeDetailModel() {
        this.viewModel.ticketDetail.observe(this.viewLifecycleOwner, {
            // A null detail is skipped, and the labels keep whatever they last showed.
            it ?: return@observe
            userNameLabel.text = it.userName
            userTypeLabel.text = it.userType
            userParticipateSportsLabel.text = it.userSports

            originalTicketsCount.text = "${it.originalTickets}"
            availableTicketsCount.text = "${it.availableTickets}"
            transferredTicketsCount.text = "${it.transferredTickets}"
            assignedTicketsCount.text = "${it.assignedTickets}"

            // Only active student athletes can have their tickets revoked.
            if (it.isActive && it.userType == "Student-Athlete") {
                this@TicketsDetailHeaderView.revokeButtonView.visibility = View.VISIBLE
                // The state is captured per update, and the listener is replaced on every update,
                // so a click acts on the latest detail shown.
                val isRevoked = it.isRevoked
                // Revoked users see the un-revoke label on the un-revoke background; others see
                // the revoke label in white.
                if (isRevoked) {
                    revokeButton.text = getString(R.string.button_un_revoke)
                    revokeButton.setTextColor(resources.getColor(R.color.recruiting_board_rank_text, null))
                    revokeButtonView.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_un_revoke_button_round_corner))
                } else {
                    revokeButton.text = getString(R.string.button_revoke)
                    revokeButton.setTextColor(
                        resources.getColor(
                            R.color.white,
                            null
                        )
                    )
                    revokeButtonView.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_revoke_button_round_corner))
                }
                this@TicketsDetailHeaderView.revokeButtonView.setOnClickListener {
                    this@TicketsDetailHeaderView.onRevokeClicked(isRevoked, this@TicketsDetailHeaderView, it)
                }
            } else {
                // Inactive users, and any userType other than the exact, case-sensitive
                // "Student-Athlete", get the button hidden with no layout space.
                this@TicketsDetailHeaderView.revokeButtonView.visibility = View.GONE
            }
        })
    }

    /**
     * Builds the title from the current state; for example, isRevoked true gives "un-revoke".
     * setCancelable(false) stops the back press and outside touches from closing the dialog, so it
     * ends only through Confirm or Cancel, and Cancel leaves the view model untouched.
     */
    private fun onRevokeClicked(isRevoked: Boolean, fragment: TicketsDetailHeaderView, view: View?) {
        var opration = ""
        if (isRevoked) {
            opration = "un-revoke"
        } else {
            opration = "revoke"
        }
        AlertDialog.Builder(fragment.requireContext()).setTitle("Are you sure to ${opration} the tickets of this student athlete?").setCancelable(false)
            .setPositiveButton("Confirm") { dialogInterface, i ->
                onRevokeConfirmed(fragment, isRevoked, dialogInterface, i)
            }.setNegativeButton("Cancel") { dialogInterface, i ->
                onRevokeCancelled(dialogInterface, i)
            }.show()
    }

    private fun onRevokeConfirmed(
        fragment: TicketsDetailHeaderView,
        isRevoked: Boolean,
        dialogInterface: DialogInterface,
        i: Int,
    ) {
        // Passes the negation of the state the dialog was opened with: isRevoked true sends false,
        // and false sends true.
        fragment.viewModel.revokeUserTickets(!isRevoked)

    }

    private fun onRevokeCancelled(dialogInterface: DialogInterface, i: Int) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.comp_tickets_edit_tickets_tickets_header_view, container, false)
        this.bindViews(v)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.initViewModel()
        this.bindViewModel()
    }
}
