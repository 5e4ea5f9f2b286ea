/*
 * Lets the user pick one workflow from a bottom-sheet list inside a full-window popup and hands
 * the chosen entity to onFinished. Views are looked up once at construction and kept in fields.
 * The selector writes the chosen option into selectedWorkflowId and selectedWorkflow, and both the
 * action button's enabled state and its click handler read them. The action button starts disabled
 * and is enabled only while a real workflow is chosen. Confirming does not dismiss the popup, so
 * the caller decides when to call dismiss and can show the progress overlay in the meantime.
 */
package app.alvirix

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.dialogs.ListBottomSheetDialog
import jumpforward.feature.workflow.R
import jumpforward.feature.workflow.data.entity.DigitalWorkflowEntity
import jumpforward.foundation.network.data.BaseModels.FilterOption

class WorkflowPickerPopup(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val title: String,
    private val hint: String,
    private val action: String,
    private val workflows: List<DigitalWorkflowEntity>,
    private val onFinished: (DigitalWorkflowEntity) -> Unit
) {
    private var popupWindow: PopupWindow? = null

    private var layoutContainer: LinearLayout? = null
    private var titleView: TextView? = null
    private var hintView: TextView? = null
    private var closeView: View? = null
    private var cancelView: View? = null
    private var actionButton: Button? = null
    private var progressView: FrameLayout? = null

    /**
     * Holds the option value of the current choice: the workflow ID as text, or "-1" for the
     * placeholder. Before any selection it matches no workflow, so clicking the action button does
     * nothing.
     */
    private var selectedWorkflowId: String = ""
    private var selectedWorkflow: FilterOption? = null

    init {
        createPopup()
    }

    private fun createPopup() {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.workflow_popup_window, null)

        popupWindow = PopupWindow(
            dialogView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        bindViews(dialogView)
    }

    private fun setViewEnabled(view: TextView, enabled: Boolean) {
        view.apply {
            isEnabled = enabled
            // Disabled views are drawn at half opacity.
            alpha = if (enabled) 1f else 0.5f
        }
    }

    private fun bindActionButton(dialogView: View) {
        actionButton = dialogView.findViewById(R.id.workflow_dialog_action)
        actionButton?.text = action
        actionButton?.setOnClickListener(::onActionClicked)
        actionButton?.let { setViewEnabled(it, false) }
    }

    private fun onActionClicked(button: View) {
       // Matches on the text form of WorkflowId, so WorkflowId 42 matches "42". If IDs are
       // duplicated, the first workflow in the list wins.
       workflows.find { it.WorkflowId.toString() == selectedWorkflowId }?.let { onFinished(it) }
    }

    private fun bindCloseButtons(dialogView: View) {
        closeView = dialogView.findViewById(R.id.workflow_dialog_close)
        closeView?.setOnClickListener(::onCloseClicked)

        cancelView = dialogView.findViewById(R.id.workflow_dialog_cancel)
        cancelView?.setOnClickListener(::onCancelClicked)
    }

    private fun onCloseClicked(button: View) {
        dismiss()
    }

    private fun onCancelClicked(button: View) {
        dismiss()
    }

    private fun bindViews(dialogView: View) {
        layoutContainer = dialogView.findViewById(R.id.popup_window_layout)

        bindCloseButtons(dialogView)
        bindWorkflowSelector(dialogView)
        bindActionButton(dialogView)

        titleView = dialogView.findViewById(R.id.workflow_dialog_title)
        titleView?.text = title

        hintView = dialogView.findViewById(R.id.workflow_hint_text)
        hintView?.text = hint

        progressView = dialogView.findViewById(R.id.progress)
    }

    private fun bindWorkflowSelector(dialogView: View) {
        // The placeholder, with value "-1", is always first in the option list, so the selector
        // starts on it.
        val emptyItem = FilterOption().apply {
            name = "Please select"
            value = "-1"
            selected = true
        }

        val workflowData = listOf(emptyItem) + workflows.map {
            FilterOption().apply {
                name = it.Name
                value = "${it.WorkflowId}"
                selected = true
            }
        }

        selectedWorkflow = workflowData.firstOrNull()

        val workflowText = dialogView.findViewById<TextView>(R.id.workflow_text).apply {
            text = selectedWorkflow?.name ?: "Please select"
            alpha = if (selectedWorkflow == null) 0.3f else 1f
        }

        dialogView.findViewById<View>(R.id.workflows).setOnClickListener {
            // Each tap opens a new bottom sheet over the same option list, with the last choice
            // preselected.
            openWorkflowDialog(workflowData, workflowText, it)
        }
    }

    private fun openWorkflowDialog(workflowData: List<FilterOption>, textView: TextView, view: View) {
        ListBottomSheetDialog.newInstance()
            .setItems(workflowData)
            .setSelectedItem(selectedWorkflow)
            .setListener {
                onWorkflowSelected(textView, it)
            }
            .show(fragmentManager, "WorkflowDialogFragment")
    }

    private fun onWorkflowSelected(textView: TextView, item: FilterOption) {
        selectedWorkflowId = item.value
        textView.text = item.name
        selectedWorkflow = item

        // Choosing the placeholder again disables the action button, so the button stays enabled
        // only while a real workflow is selected.
        var enabled = selectedWorkflowId != "-1"

        actionButton?.let {
            setViewEnabled(it, enabled)
        }
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    fun show(parent: View) {
        popupWindow?.showAtLocation(
            parent,
            Gravity.NO_GRAVITY,
            0,
            0
        )
    }

    /**
     * Does nothing if the layout has no progress view.
     */
    fun setProgressVisible(visible: Boolean) {
        progressView?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
