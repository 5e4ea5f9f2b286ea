/*
 * Shows a confirmation dialog for a workflow form action (reassign, approve, reject or deny),
 * collects a free-text comment and, for reassign only, a workflow step and a set of assignees. The
 * Launcher functions create a fresh instance for each showing. A build function inflates the
 * layout through configureDialogWindow, fills the texts, icon and colours for the FormAction in
 * bindDialogViews, and stores the caller's callback. Bottom-sheet listeners write the step and
 * assignee selections into instance fields. The confirm button reads those fields, passes them to
 * the stored callback and then dismisses the dialog.
 */
package app.renretia

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import app.alvirix.FormAction
import app.dialogs.ListBottomSheetDialog
import jumpforward.feature.workflow.R
import jumpforward.feature.workflow.R.id as WorkflowRid
import jumpforward.feature.workflow.data.entity.ReassignDataEntity
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.ActiveIconView

/**
 * The constructor arguments are only needed by the reassign path; action dialogs are built with
 * both left null.
 */
class ReassignDialog(
  private val reassignData: ReassignDataEntity? = null,
  private val fragmentManager: FragmentManager? = null
) {
  /**
   * Only one of these two callbacks is set on a given instance, so invoking the other is a no-op
   * through the safe call.
   */
  private var stringCallback: ((comment: String) -> Unit)? = null
  private var tripleCallback: ((Triple<String, String, String>) -> Unit)? = null

  /**
   * Holds the Key of the chosen step, or an empty string when there are no steps.
   */
  private var selectedStepKey = ""
  /**
   * Holds a bracketed, comma-separated list of quoted keys built by the assignee sheet listener.
   * It stays an empty string if that sheet is never confirmed.
   */
  private var selectedUserKeys = ""

  private fun buildActionDialog(
    context: Context,
    prospectId: Int,
    type: FormAction,
    prospect: String,
    onFinished: (comment: String) -> Unit
  ): Dialog {
    return Dialog(context, R.style.JFAlertDialogTheme).apply {
      // This call must run before bindDialogViews, because it sets the content view that every
      // findViewById lookup depends on.
      configureDialogWindow(type)

      bindDialogViews(context, prospectId, prospect, type)
      stringCallback = onFinished
    }
  }

  private fun buildReassignDialog(
    context: Context,
    prospectId: Int,
    fileStatus: FormAction,
    prospect: String,
    onFinished: (Triple<String, String, String>) -> Unit
  ): Dialog {

    return Dialog(context, R.style.JFAlertDialogTheme).apply {
      configureDialogWindow(fileStatus)

      bindDialogViews(context, prospectId, prospect, fileStatus)
      // Only the reassign layout is wired for scroll shadows.
      bindScrollShadows()

      tripleCallback = onFinished
    }
  }

  private fun Dialog.bindDialogViews(
    context: Context,
    prospectId: Int,
    prospect: String,
    fileStatus: FormAction
  ) {
    findViewById<View>(WorkflowRid.workflow_dialog_close).setOnClickListener {
      onCloseClicked()
    }

    findViewById<View>(WorkflowRid.workflow_dialog_cancel).setOnClickListener {
      onCancelClicked()
    }

    val commentsWordCount = findViewById<TextView>(WorkflowRid.workflow_dialog_comment_count).also {
      // The counter shows the comment's character length, not its word count. It starts at 0, and
      // typing "hello" makes it 5.
      it.text = context.getString(R.string.per_255, 0)
    }

    val commentInput = findViewById<EditText>(WorkflowRid.workflow_dialog_comment)
    commentInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        p0?.let {
          commentsWordCount.text = context.getString(R.string.per_255, it.length)
        }
      }

      override fun afterTextChanged(p0: Editable?) {}
    })

    findViewById<TextView>(WorkflowRid.selected_prospect).also {
      // A blank prospect falls back to the formatted string built from prospectId.
      it.text = if (prospect.isBlank()) context.getString(R.string.selected, prospectId)
      else prospect
      it.visibility = if (fileStatus != FormAction.Deny) View.VISIBLE else View.GONE
    }

    findViewById<TextView>(WorkflowRid.workflow_dialog_title).also {
      val title = when (fileStatus) {
        FormAction.Reassign -> R.string.reassign_confirmation
        FormAction.Approve -> R.string.approve_confirmation
        FormAction.Reject -> R.string.reject_confirmation
        FormAction.Deny -> R.string.deny_confirmation
        else -> -1
      }
      it.text = context.getString(title)
    }

    findViewById<TextView>(WorkflowRid.action_label).also {
      val label = if (fileStatus == FormAction.Reassign) R.string.workflow_in_use
      else R.string.assignment
      it.text = context.getString(label)
      it.visibility = if (fileStatus != FormAction.Deny) View.VISIBLE else View.GONE
    }

    findViewById<TextView>(WorkflowRid.workflow_dialog_content).also {
      val content = when (fileStatus) {
        FormAction.Reassign -> context.getString(R.string.reassign_summary)

        // Here prospectId acts as a count for pluralising. For example, 3 gives the summary
        // followed by "s?", and 1 gives it followed by "?".
        FormAction.Approve -> context.getString(R.string.approve_summary) +
                if (prospectId > 1) "s?" else "?"

        FormAction.Reject -> context.getString(R.string.reject_summary) +
                if (prospectId > 1) "s?" else "?"

        FormAction.Deny -> context.getString(R.string.deny_summary) +
                if (prospectId > 1) "s?" else "?"
        else -> ""
      }
      it.text = content
    }

    findViewById<LinearLayout>(WorkflowRid.workflow_dialog_action)
      .also { layout ->
        val text = findViewById<TextView>(WorkflowRid.action_text)
        val icon = findViewById<ActiveIconView>(WorkflowRid.action_icon)

        val mText = when (fileStatus) {
          FormAction.Reassign -> R.string.reassign
          FormAction.Approve -> R.string.approve
          FormAction.Reject -> R.string.reject
          FormAction.Deny -> R.string.deny
          else -> -1
        }
        val mIcon = when (fileStatus) {
          FormAction.Reassign -> R.string.ic_edit_redo
          FormAction.Approve -> R.string.ic_check_r
          FormAction.Reject -> R.string.ic_cross_r
          FormAction.Deny -> R.string.ic_block
          else -> -1
        }

        icon.setIcon(mIcon)
        text.text = context.getString(mText)

        // Only Approve gets the blue fill; every other action uses red.
        val bg = if (fileStatus == FormAction.Approve) R.drawable.blue_button_fill
        else R.drawable.red_button_fill
        layout.setBackgroundResource(bg)

        layout.setOnClickListener {
          onConfirmClicked(commentInput, fileStatus)
        }
      }

    if (fileStatus == FormAction.Reassign) { // Initialize the selected step
      bindReassignData()
    }
  }

  private fun Dialog.onCloseClicked() {
    dismiss()
  }

  private fun Dialog.onCancelClicked() {
    dismiss()
  }

  private fun Dialog.onConfirmClicked(
    commentInput: EditText,
    fileStatus: FormAction
  ) {
    // The comment is read at click time, so it includes everything typed up to the confirm tap.
    val comment = commentInput.text.toString()
    if (fileStatus == FormAction.Reassign) {
      tripleCallback?.invoke(Triple(comment, selectedStepKey, selectedUserKeys))
    } else {
      stringCallback?.invoke(comment)
    }

    dismiss()
  }

  private fun Dialog.configureDialogWindow(type: FormAction) {
    setContentView(
      if (type == FormAction.Reassign) R.layout.form_reassign_dialog
      else R.layout.form_action_dialog
    )

    // Back presses and outside taps do not close the dialog, so only the close, cancel and confirm
    // buttons dismiss it.
    setCancelable(false)
    window?.apply {
      attributes = attributes.apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
      }
      // The dim-behind flag is cleared, so the screen under the dialog is not darkened.
      clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
  }

  private fun Dialog.bindReassignData() {
    // Each step becomes a selectable option, with its Value as the shown label and its Key as the
    // value.
    val steps = reassignData?.Steps?.map {
      BaseModels.FilterOption().apply {
        label = it.Value
        value = it.Key
        enabled = true
      }
    }
    // This is a var because the sheet listener replaces it, so reopening the sheet preselects the
    // last choice.
    var initStep = steps?.firstOrNull()
    findViewById<TextView>(WorkflowRid.reassign_steps_text).also {
      selectedStepKey = initStep?.value ?: ""
      // With no steps, the placeholder is shown at 30% alpha and selectedStepKey stays empty.
      it.text = initStep?.label ?: "Please select"
      it.alpha = if (initStep == null) .3f else 1f
    }.let { tvStepsText ->
      findViewById<View>(WorkflowRid.reassign_steps).setOnClickListener {
        val stepsDialog = ListBottomSheetDialog.newInstance()
          .setItems(steps)
          .setSelectedItem(initStep)
          .setListener {
            selectedStepKey = it.value
            tvStepsText.text = it.label
            initStep = it
          }
        fragmentManager?.let { stepsDialog.show(it, "StepsDialogFragment") }
      }
    }

    // Roles come before users in one list, and every entry starts as (Key, Value, unselected). The
    // list is null when there is no reassignData.
    var initAssignees = reassignData?.let { data ->
      (data.Roles.orEmpty() + data.Users.orEmpty())
        .map { Triple(it.Key, it.Value, false) }
    }
    // The number of roles marks the index where users begin in the combined list.
    val rolesIndex = reassignData?.Roles?.size ?: 0
    val assigneesText = findViewById<TextView>(WorkflowRid.reassign_assignees_text)
    findViewById<View>(WorkflowRid.reassign_assignees).setOnClickListener {
      val assigneeSheet = initAssignees?.let { AssigneeSelectionDialog.newInstance(it, rolesIndex) }
      // Worked example: with 2 roles and 1 user, selecting indexes 0 and 2 gives ["2-<role0
      // key>","1-<user key>"].
      assigneeSheet?.setOnSelectedListener { assignees ->
        // Roles come first in the list and are prefixed with 2, users with 1
        selectedUserKeys =
          assignees.mapIndexed { index, it -> Pair("\"${if (index < rolesIndex) 2 else 1}-${it.first}\"", it.third) }
            .filter { it.second }
            .joinToString(separator = ",", prefix = "[", postfix = "]") { it.first }
        val selectedCount = assignees.count { it.third }
        // With no selection the text shows "Please select". With one selection it shows that
        // assignee's Value. With more it shows the count, such as "3 selected".
        assigneesText.text = when (selectedCount) {
          0 -> "Please select"
          1 -> assignees.first { it.third }.second
          else -> "$selectedCount selected"
        }
        assigneesText.alpha = if (selectedCount == 0) .3f else 1f

        // Keeping the returned list means the next opening of the sheet shows the previous checks.
        initAssignees = assignees
      }
      // The sheet is shown only when both a fragment manager and assignee data exist, so otherwise
      // the tap does nothing.
      if (fragmentManager != null && assigneeSheet != null) {
        assigneeSheet.show(fragmentManager, "MultiSelectAssigneeSheetFragment")
      }
    }
  }

  private fun Dialog.bindScrollShadows() {
    findViewById<NestedScrollView>(WorkflowRid.workflow_dialog_scroll_view).also { scroll ->
      val vTopShadow = findViewById<View>(WorkflowRid.top_shadow)
      val vBottomShadow = findViewById<View>(WorkflowRid.bottom_shadow)

      // The shadows are recomputed on every scroll change.
      scroll.setOnScrollChangeListener { v, _, scrollY, _, _ ->
        updateScrollShadows(vTopShadow, vBottomShadow, v, scrollY)
      }
    }
  }

  private fun updateScrollShadows(
    top: View,
    bottom: View,
    view: View,
    scrollY: Int
  ) {
    // The top shadow is hidden only at scrollY 0. The bottom shadow is hidden only when scrollY
    // equals the content height minus the viewport height. For example, with 800 of content in a
    // 500 viewport, it is hidden at 300.
    top.visibility = if (scrollY == 0) View.GONE else View.VISIBLE
    (view as? NestedScrollView)?.also { scroll ->
      bottom.visibility = if (scrollY != scroll.getChildAt(0).measuredHeight - scroll.measuredHeight) View.VISIBLE
      else View.GONE
    }
  }

  /**
   * Each launcher call builds a new ReassignDialog, so selections and callbacks are never shared
   * between dialogs.
   */
  companion object Launcher {
    /**
     * To handle approve, reject and deny actions
     * */
    fun showActionDialog(
      context: Context,
      prospectId: Int,
      type: FormAction,
      workflowName: String = "",
      onFinished: (comment: String) -> Unit = {}
    ) {
      // Action dialogs get no fragment manager or reassign data, so the step and assignee sheets
      // are never bound for them.
      ReassignDialog().buildActionDialog(
        context,
        prospectId,
        type,
        workflowName,
        onFinished
      ).show()
    }

    /**
     * To handle reassign action
     * */
    fun showReassignDialog(
      context: Context,
      fragmentManager: FragmentManager,
      prospectId: Int,
      reassignData: ReassignDataEntity,
      workflowName: String = "",
      onFinished: (Triple<String, String, String>) -> Unit = {}
    ) {
      ReassignDialog(reassignData, fragmentManager).buildReassignDialog(
        context,
        prospectId,
        FormAction.Reassign,
        workflowName,
        onFinished
      ).show()
    }
  }
}
