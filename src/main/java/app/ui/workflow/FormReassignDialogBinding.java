/*
 * Holds typed references to the 21 named views of the form_reassign_dialog layout under a
 * LinearLayout root. These include step and assignee rows, each with its text and dropdown icon;
 * top and bottom shadow views; a scroll view; a comment field with its count; and the title,
 * content, action and cancel controls. inflate builds the layout and passes its root to bind,
 * which resolves every id in alphabetical order and throws naming the first absent one. The fields
 * are final and set once, so a caller reading any of them after creation can rely on it being
 * non-null.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.workflow.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class FormReassignDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its LinearLayout type intact.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionButtonsLayout;

  @NonNull
  public final ActiveIconView actionIcon;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final TextView actionText;

  /**
   * Typed as plain View, so whatever class the layout uses for this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View bottomShadow;

  @NonNull
  public final LinearLayout reassignAssignees;

  @NonNull
  public final ActiveIconView reassignAssigneesDropdown;

  @NonNull
  public final TextView reassignAssigneesText;

  @NonNull
  public final LinearLayout reassignSteps;

  @NonNull
  public final ActiveIconView reassignStepsDropdown;

  @NonNull
  public final TextView reassignStepsText;

  @NonNull
  public final TextView selectedProspect;

  @NonNull
  public final View topShadow;

  /**
   * In this layout the action control is a LinearLayout and the cancel control a TextView. This
   * differs from the Button types the popup window bindings expect for the same ids.
   */
  @NonNull
  public final LinearLayout workflowDialogAction;

  @NonNull
  public final TextView workflowDialogCancel;

  @NonNull
  public final ActiveIconView workflowDialogClose;

  @NonNull
  public final EditText workflowDialogComment;

  @NonNull
  public final TextView workflowDialogCommentCount;

  @NonNull
  public final TextView workflowDialogContent;

  @NonNull
  public final NestedScrollView workflowDialogScrollView;

  @NonNull
  public final TextView workflowDialogTitle;

  /**
   * Parameters follow the same order as the lookups in bind. Many are TextView or ActiveIconView,
   * so swapping two of the same type would still compile but bind each field to the wrong view.
   */
  private FormReassignDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionButtonsLayout, @NonNull ActiveIconView actionIcon,
      @NonNull TextView actionLabel, @NonNull TextView actionText, @NonNull View bottomShadow,
      @NonNull LinearLayout reassignAssignees,
      @NonNull ActiveIconView reassignAssigneesDropdown,
      @NonNull TextView reassignAssigneesText, @NonNull LinearLayout reassignSteps,
      @NonNull ActiveIconView reassignStepsDropdown, @NonNull TextView reassignStepsText,
      @NonNull TextView selectedProspect, @NonNull View topShadow,
      @NonNull LinearLayout workflowDialogAction, @NonNull TextView workflowDialogCancel,
      @NonNull ActiveIconView workflowDialogClose, @NonNull EditText workflowDialogComment,
      @NonNull TextView workflowDialogCommentCount, @NonNull TextView workflowDialogContent,
      @NonNull NestedScrollView workflowDialogScrollView,
      @NonNull TextView workflowDialogTitle) {
    this.rootView = rootView;
    this.actionButtonsLayout = actionButtonsLayout;
    this.actionIcon = actionIcon;
    this.actionLabel = actionLabel;
    this.actionText = actionText;
    this.bottomShadow = bottomShadow;
    this.reassignAssignees = reassignAssignees;
    this.reassignAssigneesDropdown = reassignAssigneesDropdown;
    this.reassignAssigneesText = reassignAssigneesText;
    this.reassignSteps = reassignSteps;
    this.reassignStepsDropdown = reassignStepsDropdown;
    this.reassignStepsText = reassignStepsText;
    this.selectedProspect = selectedProspect;
    this.topShadow = topShadow;
    this.workflowDialogAction = workflowDialogAction;
    this.workflowDialogCancel = workflowDialogCancel;
    this.workflowDialogClose = workflowDialogClose;
    this.workflowDialogComment = workflowDialogComment;
    this.workflowDialogCommentCount = workflowDialogCommentCount;
    this.workflowDialogContent = workflowDialogContent;
    this.workflowDialogScrollView = workflowDialogScrollView;
    this.workflowDialogTitle = workflowDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormReassignDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // 21 lookups share one exit. Each null result breaks to the throw after this block, skipping
    // the constructor call at its end.
    missingId: {
      // Lookups run alphabetically by id name. If several views are missing, only the first in
      // this order is reported. For example, with both action_icon and top_shadow absent, the
      // break happens with id equal to action_icon.
      id = R.id.action_buttons_layout;
      LinearLayout actionButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsLayout == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ActiveIconView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.action_label;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.bottom_shadow;
      // The shadow views are requested as plain View, so any view class with this id satisfies the
      // lookup.
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.reassign_assignees;
      LinearLayout reassignAssignees = ViewBindings.findChildViewById(rootView, id);
      if (reassignAssignees == null) {
        break missingId;
      }

      id = R.id.reassign_assignees_dropdown;
      ActiveIconView reassignAssigneesDropdown = ViewBindings.findChildViewById(rootView, id);
      if (reassignAssigneesDropdown == null) {
        break missingId;
      }

      id = R.id.reassign_assignees_text;
      TextView reassignAssigneesText = ViewBindings.findChildViewById(rootView, id);
      if (reassignAssigneesText == null) {
        break missingId;
      }

      id = R.id.reassign_steps;
      LinearLayout reassignSteps = ViewBindings.findChildViewById(rootView, id);
      if (reassignSteps == null) {
        break missingId;
      }

      id = R.id.reassign_steps_dropdown;
      ActiveIconView reassignStepsDropdown = ViewBindings.findChildViewById(rootView, id);
      if (reassignStepsDropdown == null) {
        break missingId;
      }

      id = R.id.reassign_steps_text;
      TextView reassignStepsText = ViewBindings.findChildViewById(rootView, id);
      if (reassignStepsText == null) {
        break missingId;
      }

      id = R.id.selected_prospect;
      TextView selectedProspect = ViewBindings.findChildViewById(rootView, id);
      if (selectedProspect == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // The lookup returns whatever type the variable asks for. If a view with this id exists but
      // is not a LinearLayout, the assignment throws ClassCastException instead of reaching the
      // null check.
      id = R.id.workflow_dialog_action;
      LinearLayout workflowDialogAction = ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogAction == null) {
        break missingId;
      }

      id = R.id.workflow_dialog_cancel;
      TextView workflowDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogCancel == null) {
        break missingId;
      }

      id = R.id.workflow_dialog_close;
      ActiveIconView workflowDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogClose == null) {
        break missingId;
      }

      id = R.id.workflow_dialog_comment;
      EditText workflowDialogComment = ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogComment == null) {
        break missingId;
      }

      id = R.id.workflow_dialog_comment_count;
      TextView workflowDialogCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogCommentCount == null) {
        break missingId;
      }

      id = R.id.workflow_dialog_content;
      TextView workflowDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogContent == null) {
        break missingId;
      }

      id = R.id.workflow_dialog_scroll_view;
      // The comment and content views above are found by id under rootView as well, whatever
      // container in the layout holds them.
      NestedScrollView workflowDialogScrollView = ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogScrollView == null) {
        break missingId;
      }

      id = R.id.workflow_dialog_title;
      TextView workflowDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout. A different root class fails with
      // ClassCastException only after all 21 children were found.
      return new FormReassignDialogBinding((LinearLayout) rootView, actionButtonsLayout, actionIcon,
          actionLabel, actionText, bottomShadow, reassignAssignees, reassignAssigneesDropdown,
          reassignAssigneesText, reassignSteps, reassignStepsDropdown, reassignStepsText,
          selectedProspect, topShadow, workflowDialogAction, workflowDialogCancel,
          workflowDialogClose, workflowDialogComment, workflowDialogCommentCount,
          workflowDialogContent, workflowDialogScrollView, workflowDialogTitle);
    }
    // getResourceName gives the "package:id/name" form of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormReassignDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormReassignDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not the parent, and bind can
    // check it.
    View root = inflater.inflate(R.layout.form_reassign_dialog, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
