/*
 * Fills one list row from a FormListItemData and wires up its selection control. Text fields are
 * copied straight in. The due date is formatted in UTC and shown in red with an alert when the
 * fragment's isDueSoon says it is near. The status badge shows the node status in the Finished
 * folder and the node type everywhere else. Tapping the select indicator flips the item's
 * isSelected flag, sends every adapter item back to the view model and rebuilds the menu.
 */
package app.renretia

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.evaluation.data.FormNodeType
import app.evaluation.data.FormListItemData
import app.evaluation.data.NodeStatus
import app.util.DateFormatter
import java.util.TimeZone
import jumpforward.feature.workflow.R
import jumpforward.foundation.resources.widget.ActiveIconView
import workflow.WorkflowFeatureApi

class ItemBinder(private val renreTia: RenreTiaFragment) : (View, FormListItemData, Int) -> Unit {

    override fun invoke(itemView: View, item: FormListItemData, position: Int) =
        bindItem(itemView, item, position)

    fun bindItem(itemView: View, item: FormListItemData, position: Int) {
        val title        = itemView.findViewById<TextView>(R.id.title)
        val workFlow     = itemView.findViewById<TextView>(R.id.workflow)
        val sport        = itemView.findViewById<TextView>(R.id.sport)
        val stepName     = itemView.findViewById<TextView>(R.id.step_name)
        val relatedName  = itemView.findViewById<TextView>(R.id.related_to)
        val dueDate      = itemView.findViewById<TextView>(R.id.due_date)

        val taskAlertIcon = itemView.findViewById<ActiveIconView>(R.id.due_date_alert_icon)
        val taskAlertText = itemView.findViewById<TextView>(R.id.due_date_alert_near)

        val statusLayout = itemView.findViewById<LinearLayout>(R.id.status_layout)
        val statusIcon   = itemView.findViewById<ActiveIconView>(R.id.status_icon)
        val statusType   = itemView.findViewById<TextView>(R.id.status_type)
        val statusArrow  = itemView.findViewById<ActiveIconView>(R.id.select_icon)
        val passArrow    = itemView.findViewById<FrameLayout>(R.id.select_indicator)

        title       .text = item.formName
        workFlow    .text = item.workflowName
        sport       .text = item.sportName
        stepName    .text = item.nodeName
        relatedName .text = item.relatedTo
        dueDate     .text = DateFormatter().format("MM/dd/yyyy", item.dueDate, TimeZone.getTimeZone("UTC"))

        // distance is false when dueDate is null, so a row without a due date gets gray text and
        // no alert.
        val distance = item.dueDate.let { if (it != null) renreTia.isDueSoon(it) else false }
        dueDate.setTextColor(itemView.context.getColor(
            if (distance == false) R.color.dark_gray else R.color.input_error_red))
        // The alert icon and alert text share one condition, so both are shown only when distance
        // is true.
        taskAlertIcon.setVisibility(if (distance == false) GONE else VISIBLE)
        taskAlertText.setVisibility(if (distance == true)  VISIBLE else GONE)

        // In the Finished folder the icon is hidden and the badge follows nodeStatus: Completed
        // gets the completed text color and background, and every other status gets white text on
        // the denied background.
        if (renreTia.requestFolder == WorkflowFeatureApi.WorkflowStatus.Finished) {
            statusIcon.setVisibility(GONE)
            statusType.text = item.nodeStatus.label
            val c = if (item.nodeStatus == NodeStatus.Completed) R.color.completed_text else R.color.white
            statusType.setTextColor(statusLayout.context.getColor(c))
            statusIcon.setColor(c)
            statusLayout.setBackgroundResource(
                if (item.nodeStatus == NodeStatus.Completed) R.drawable.bg_completed else R.drawable.bg_denied)
        } else {
            // Outside the Finished folder the badge follows nodeType: Approval gets the attendance
            // icon with approval colors, and every other type gets the edit icon with filling
            // colors.
            statusIcon.setVisibility(VISIBLE)
            statusIcon.setIcon(
                if (item.nodeType == FormNodeType.Approval) R.string.ic_attendance else R.string.ic_edit)
            statusType.text = item.nodeType.label
            val c = if (item.nodeType == FormNodeType.Approval) R.color.approval_text else R.color.filling_text
            statusType.setTextColor(statusLayout.context.getColor(c))
            statusIcon.setColor(c)
            statusLayout.setBackgroundResource(
                if (item.nodeType == FormNodeType.Approval) R.drawable.bg_approval else R.drawable.bg_filling)
        }

        renreTia.applyCheckIcon(statusArrow, item.isSelected)
        // The select indicator is visible only in the ongoing folder, but the click listener is
        // attached on every bind.
        passArrow.setVisibility(if (renreTia.ongoingFolder) VISIBLE else GONE)
        passArrow.setOnClickListener { onSelectClicked(item, renreTia, statusArrow, it) }
    }

    /**
     * isSelected has three states: null, true and false. Only a null value takes the first branch
     * below.
     */
    private fun onSelectClicked(item: FormListItemData, renreTia: RenreTiaFragment, arrow: ActiveIconView, view: View) {
        // The first tap on an unselected item switches the list into selection mode
        if (item.isSelected == null) {
            // The item is marked true only after deselectAll has run, so the tapped row ends up
            // selected.
            renreTia.viewModel.deselectAll()
            renreTia.applyCheckIcon(arrow, true)
            item.isSelected = true
        } else {
            // Later taps flip a non-null flag from true to false and back. The icon is set from
            // the new value before the flag itself changes, and then the select-all state is
            // recomputed.
            renreTia.applyCheckIcon(arrow, !item.isSelected!!)
            item.isSelected = !item.isSelected!!
            renreTia.updateSelectAllState()
        }
        // Whichever branch ran, the full adapter list goes to setApprovalItems, not only the
        // selected items, and the menu is invalidated so it can reflect the new selection.
        renreTia.viewModel.setApprovalItems(renreTia.listAdapter.getItems())
        renreTia.invalidateMenu()
    }
}
