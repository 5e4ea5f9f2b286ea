/*
 * Gives typed access to the views of the assign_workflow_dialog layout, so callers need not look
 * them up by id each time. Both inflate overloads load the layout and pass its root to bind. bind
 * looks up each required child by id in a fixed order and stops at the first one it cannot find,
 * throwing an exception that carries that view's resource name. If every view is found, it builds
 * an instance whose fields never change afterwards. Code that already holds the inflated view can
 * call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.feature.tortarex.R.ViewIds;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class AlviRixDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActiveIconView reassignAssigneesDropdown;

  @NonNull
  public final Button workflowDialogAction;

  @NonNull
  public final Button workflowDialogCancel;

  @NonNull
  public final ActiveIconView workflowDialogClose;

  @NonNull
  public final TextView workflowDialogTitle;

  @NonNull
  public final TextView workflowText;

  @NonNull
  public final LinearLayout workflows;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private AlviRixDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ActiveIconView reassignAssigneesDropdown,
      @NonNull Button workflowDialogAction,
      @NonNull Button workflowDialogCancel,
      @NonNull ActiveIconView workflowDialogClose,
      @NonNull TextView workflowDialogTitle,
      @NonNull TextView workflowText,
      @NonNull LinearLayout workflows) {
    this.rootView = rootView;
    this.reassignAssigneesDropdown = reassignAssigneesDropdown;
    this.workflowDialogAction = workflowDialogAction;
    this.workflowDialogCancel = workflowDialogCancel;
    this.workflowDialogClose = workflowDialogClose;
    this.workflowDialogTitle = workflowDialogTitle;
    this.workflowText = workflowText;
    this.workflows = workflows;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlviRixDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to resolve the root's XML layout
    // parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlviRixDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because passing true would make LayoutInflater return the
    // parent instead of the layout root that bind needs. The parent is passed only to give the
    // root matching layout parameters, and addView below does any attaching. When attachToParent
    // is true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.assign_workflow_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlviRixDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves id holding the view that was absent. If
      // several views are missing, the earliest in this order is the one reported.
      id = ViewIds.reassign_assignees_dropdown;
      ActiveIconView reassignAssigneesDropdown = (ActiveIconView) ViewBindings.findChildViewById(rootView, id);
      if (reassignAssigneesDropdown == null) {
        break missingId;
      }

      id = ViewIds.workflow_dialog_action;
      Button workflowDialogAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogAction == null) {
        break missingId;
      }

      id = ViewIds.workflow_dialog_cancel;
      Button workflowDialogCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogCancel == null) {
        break missingId;
      }

      id = ViewIds.workflow_dialog_close;
      ActiveIconView workflowDialogClose = (ActiveIconView) ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogClose == null) {
        break missingId;
      }

      id = ViewIds.workflow_dialog_title;
      TextView workflowDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogTitle == null) {
        break missingId;
      }

      id = ViewIds.workflow_text;
      TextView workflowText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (workflowText == null) {
        break missingId;
      }

      id = ViewIds.workflows;
      LinearLayout workflows = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (workflows == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // LinearLayout fails here with ClassCastException.
      return new AlviRixDialogBinding((LinearLayout) rootView, reassignAssigneesDropdown,
          workflowDialogAction, workflowDialogCancel, workflowDialogClose, workflowDialogTitle,
          workflowText, workflows);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
