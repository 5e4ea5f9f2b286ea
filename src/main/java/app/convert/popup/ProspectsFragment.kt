package app.convert.popup

import roster.actions.ActionLabel
import roster.actions.ItemActionListener
import roster.actions.QuickActionsDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.ValueObserver
import feature.coach.contact.ProspectContactActions
import jumpforward.feature.coach.R
import jumpforward.feature.coach.data.entity.Prospect
import model.ProspectAction
import model.ProspectItem
import prospect.ProspectViewModel
import session.SessionStore
import unnamed.SwipeButtonsCallback
import workflow.WorkflowFeatureApi.WorkflowRecipientType
import workflow.WorkflowFeatureApi.WorkflowSelectionState
import kotlin.jvm.internal.Ref

class ProspectsFragment : BaseSelectableFragment() {

    private var viewModel: ProspectViewModel? = null
    /**
     * The lazy value is computed once per fragment instance, so a later account-type change in
     * SessionStore is not picked up.
     */
    private val isSportsEnabledOf by lazy(IsFeatureEnabled)

    class CallbackAdapter<T>(
        private val function: (T?) -> Unit,
    ) : ValueObserver<T> {
        override fun onChanged(value: T?) = function(value)
    }

    object ActionIconMapper : (ProspectAction) -> Int {
        override fun invoke(rosterActionType: ProspectAction): Int {
            val iconRes = when (rosterActionType) {
                ProspectAction.PHONE_CALL -> R.string.ic_phone
                ProspectAction.SEND_MESSAGE -> R.string.ic_message
                ProspectAction.SEND_EMAIL -> R.string.ic_mail
                ProspectAction.ADD_NOTE -> R.string.ic_note
                ProspectAction.MORE -> R.string.ic_more_vert
                else -> 0
            }
            return iconRes
        }
    }

    object IsFeatureEnabled : () -> Boolean {
        override fun invoke(): Boolean = SessionStore.getAccountType() == 8
    }

    private inner class ItemClickHandler : (ProspectItem) -> Unit {
        override fun invoke(item: ProspectItem) = onItemClick(item)
        fun onItemClick(item: ProspectItem) = openProspect(item)
    }

    private inner class ItemActionsBinder : (View, ProspectItem, Int) -> Unit {
        override operator fun invoke(itemView: View, item: ProspectItem, position: Int) {
            bindItemHeader(itemView, item)
            bindItemDetails(itemView, item)
            bindItemActions(itemView, item)
        }
    }

    private inner class RowActionMenu constructor(
        private val typeface: Typeface,
        context: Context,
        view: RecyclerView,
    ) : SwipeButtonsCallback(context, view) {

        override fun instantiateUnderlayButtons(
            viewHolder: RecyclerView.ViewHolder,
            list: ArrayList<ActionLabel>?,
        ) {
            // Buttons are added in this fixed order. A null list leaves the row with no swipe
            // buttons.
            list?.add(ActionLabel("more-vert", Color.parseColor("#512DA8"), typeface, MoreVertAction()))
            list?.add(ActionLabel("note", Color.parseColor("#5E37C1"), typeface, NoteAction()))
            list?.add(ActionLabel("mail", Color.parseColor("#673DD3"), typeface, MailAction()))
            list?.add(ActionLabel("message", Color.parseColor("#6F44E5"), typeface, MessageAction()))
            list?.add(ActionLabel("phone", Color.parseColor("#7C4DFE"), typeface, PhoneAction()))
        }

        private inner class MoreVertAction : ItemActionListener {

            override fun onActionSelected(position: Int) {
                // Returns silently when the fragment is detached or the swiped position no longer
                // maps to a prospect.
                val manager = activity?.supportFragmentManager ?: return
                val prospect = viewModel?.getProspectAt(position) ?: return

                // Both counts fall back to 0 when there is no view model, so the dialog still
                // opens with empty totals.
                QuickActionsDialog.show(
                    manager,
                    1,
                    0,
                    viewModel?.getProspectCount() ?: 0,
                    viewModel?.paging?.total ?: 0,
                    isSportsEnabledOf,
                    ProspectTypeSelected(prospect),
                )
            }

            private inner class ProspectTypeSelected constructor(
                private val prospect: Prospect
            ) : (ProspectAction) -> Unit {

                override fun invoke(type: ProspectAction) = onTypeSelected(type)

                fun onTypeSelected(type: ProspectAction) {
                    // The swiped row is sent as a single-item selection with no recognizing
                    // entries.
                    handleActionFrom(
                        selected = type,
                        myItem = listOf(prospect),
                        recognizing = emptyList(),
                        onItemCount = viewModel?.getProspectCount() ?: 0,
                        totalPostCount = viewModel?.paging?.total ?: 0,
                    )
                }
            }
        }

        private inner class NoteAction : ItemActionListener {
            override fun onActionSelected(position: Int) {
                // The `?: return` inside the argument runs after the receiver is built.
                // requireActivity still throws when the fragment is detached, but a missing
                // prospect simply skips the call.
                ProspectContactActions(requireActivity())
                    .openProspect(4, viewModel?.getProspectAt(position) ?: return)
            }
        }

        private inner class MailAction : ItemActionListener {
            override fun onActionSelected(position: Int) {
                ProspectContactActions(requireActivity())
                    .selectRecipients(listOf(viewModel?.getProspectAt(position) ?: return), ArrayList(), 0, 0)
            }
        }

        private inner class MessageAction : ItemActionListener {
            override fun onActionSelected(position: Int) {
                ProspectContactActions(requireActivity())
                    .sendTextMessage(listOf(viewModel?.getProspectAt(position) ?: return))
            }
        }

        private inner class PhoneAction : ItemActionListener {
            override fun onActionSelected(position: Int) {
                ProspectContactActions(requireActivity())
                    .callProspect(viewModel?.getProspectAt(position) ?: return)
            }
        }
    }

    private inner class ShowLayoutAction constructor(
        private val layout: FrameLayout?
    ) : () -> Unit {

        override fun invoke() {
            layout?.visibility = View.VISIBLE
            // Showing the overlay sets the window flag, and HideLayoutAction clears it, so the two
            // must stay paired.
            applyWindowFlag(shouldClear = false)
        }
    }

    private inner class HideLayoutAction constructor(
        private val layout: FrameLayout?
    ) : () -> Unit {

        override fun invoke() {
            layout?.visibility = View.GONE
            applyWindowFlag(shouldClear = true)
        }
    }

    private inner class ArchiveResultHandler constructor(
        private val dialog: Dialog,
        private val count: Ref.IntRef
    ) : (Pair<Boolean, String?>) -> Unit {

        override fun invoke(result: Pair<Boolean, String?>) = onArchiveResult(result)

        fun onArchiveResult(result: Pair<Boolean, String?>) {
            val (success, message) = result
            // The dialog is dismissed before the outcome is checked, so it closes on failure as
            // well.
            dialog.dismiss()
            if (success) {
                // The count is read when the result arrives, not at construction, so changes made
                // to the shared IntRef in between are reflected.
                val element = count.element
                val strId =
                    if (element > 1) R.string.prospects_archived else R.string.prospects_archived
                // The suffix pluralises by count, for example 3 gives "s" and 1 gives "".
                val msg = getString(strId, element, if (element > 1) "s" else "")
                showMessageOf(msg)
                refreshList()
            } else {
                showErrorMessage(
                    message ?: "",
                )
            }
        }
    }

    private inner class AssignmentResultHandler constructor(
        private val types: List<WorkflowRecipientType>
    ) : (Pair<Boolean, String>, WorkflowSelectionState?) -> Unit {
        override operator fun invoke(
            result: Pair<Boolean, String>,
            selectionState: WorkflowSelectionState?,
        ) = onAssignmentResult(
            result,
            selectionState
        )

        fun onAssignmentResult(result: Pair<Boolean, String>, selectionState: WorkflowSelectionState?) {
            val success = result.first
            if (success && selectionState != null) {
                // Evaluation among the recipient types overrides the message for the selection
                // state.
                val assigned = if (types.contains(WorkflowRecipientType.Evaluation))
                    getString(R.string.eval_assigned)
                else
                    when (selectionState) {
                        WorkflowSelectionState.All -> getString(R.string.workflow_assigned)
                        WorkflowSelectionState.Partially ->
                            getString(R.string.workflow_partially_assigned)

                        WorkflowSelectionState.None -> getString(R.string.workflow_not_assigned)
                    }
                showMessageOf(
                    message = assigned,
                    state = selectionState != WorkflowSelectionState.None
                )
            } else {
                // Failure, or success without a selection state, turns off select-all and restores
                // the nav icon.
                viewModel?.setSelectAllEnabled(false)
                updateNavIconOf(true)
            }
        }
    }

    private inner class ReorderHandler constructor(
        private val roleIds: List<Int>,
        private val levels: List<Int>,
        private val count: Ref.IntRef
    ) : (Int?) -> Unit {
        override fun invoke(index: Int?) = onIndexSelected(index)

        fun onIndexSelected(index: Int?) {
            // A null index starts nothing. The count is read at selection time from the shared
            // IntRef.
            index?.let { startConvert(roleIds, levels, count.element, it) }
        }
    }
}
