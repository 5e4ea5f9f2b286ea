/*
 * Holds typed references to the views of the workflow_popup_window layout under a FrameLayout
 * root. They include a LinearLayout content area, a progress view, action, cancel and close
 * controls, a title, hint and workflow text, and a workflows row with its dropdown icon. inflate
 * builds the layout and passes its root to bind, which resolves all ten ids in alphabetical order.
 * bind creates the object only when every view is found, and otherwise throws naming the first
 * missing id. All fields are final and set once in the private constructor.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.workflow.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class WorkflowPopupWindowBinding implements ViewBinding {
  /**
   * Returned by getRoot with its FrameLayout type, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout popupWindowLayout;

  @NonNull
  public final FrameLayout progress;

  /**
   * Here the action and cancel controls must be Buttons. A layout that uses another class for
   * these ids fails bind with ClassCastException.
   */
  @NonNull
  public final Button workflowDialogAction;

  @NonNull
  public final Button workflowDialogCancel;

  @NonNull
  public final ActiveIconView workflowDialogClose;

  @NonNull
  public final TextView workflowDialogTitle;

  @NonNull
  public final TextView workflowHintText;

  @NonNull
  public final TextView workflowText;

  @NonNull
  public final LinearLayout workflows;

  @NonNull
  public final ActiveIconView workflowsDropdown;

  /**
   * Parameter order matches the lookups in bind. Several parameters share a type, so swapping two
   * TextViews or two ActiveIconViews would compile but bind the wrong views.
   */
  private WorkflowPopupWindowBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout popupWindowLayout, @NonNull FrameLayout progress,
      @NonNull Button workflowDialogAction, @NonNull Button workflowDialogCancel,
      @NonNull ActiveIconView workflowDialogClose, @NonNull TextView workflowDialogTitle,
      @NonNull TextView workflowHintText, @NonNull TextView workflowText,
      @NonNull LinearLayout workflows, @NonNull ActiveIconView workflowsDropdown) {
    this.rootView = rootView;
    this.popupWindowLayout = popupWindowLayout;
    this.progress = progress;
    this.workflowDialogAction = workflowDialogAction;
    this.workflowDialogCancel = workflowDialogCancel;
    this.workflowDialogClose = workflowDialogClose;
    this.workflowDialogTitle = workflowDialogTitle;
    this.workflowHintText = workflowHintText;
    this.workflowText = workflowText;
    this.workflows = workflows;
    this.workflowsDropdown = workflowsDropdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkflowPopupWindowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // All ten lookups share this labeled block. A null from any of them breaks to the throw below,
    // skipping the constructor call.
    missingId: {
      // Lookups run alphabetically by id name, so only the first missing view is named. For
      // example, if both progress and workflows are absent, id holds progress at the break.
      id = R.id.popup_window_layout;
      LinearLayout popupWindowLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.workflow_dialog_action;
      // The lookup result is cast to the variable's type. A view with this id that is not a Button
      // throws ClassCastException here instead of reaching the null check.
      Button workflowDialogAction = ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogAction == null) {
        break missingId;
      }

      id = R.id.workflow_dialog_cancel;
      Button workflowDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogCancel == null) {
        break missingId;
      }

      id = R.id.workflow_dialog_close;
      ActiveIconView workflowDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogClose == null) {
        break missingId;
      }

      id = R.id.workflow_dialog_title;
      TextView workflowDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogTitle == null) {
        break missingId;
      }

      id = R.id.workflow_hint_text;
      TextView workflowHintText = ViewBindings.findChildViewById(rootView, id);
      if (workflowHintText == null) {
        break missingId;
      }

      id = R.id.workflow_text;
      TextView workflowText = ViewBindings.findChildViewById(rootView, id);
      if (workflowText == null) {
        break missingId;
      }

      // The workflows row and workflows_dropdown are separate ids, and each must be found for bind
      // to succeed.
      id = R.id.workflows;
      LinearLayout workflows = ViewBindings.findChildViewById(rootView, id);
      if (workflows == null) {
        break missingId;
      }

      id = R.id.workflows_dropdown;
      ActiveIconView workflowsDropdown = ViewBindings.findChildViewById(rootView, id);
      if (workflowsDropdown == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout. A different root class passes every child lookup
      // and then fails this cast.
      return new WorkflowPopupWindowBinding((FrameLayout) rootView, popupWindowLayout, progress,
          workflowDialogAction, workflowDialogCancel, workflowDialogClose, workflowDialogTitle,
          workflowHintText, workflowText, workflows, workflowsDropdown);
    }
    // getResourceName converts the id left by the failed lookup into its "package:id/name" form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WorkflowPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkflowPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root, which bind needs, while
    // the parent still provides layout params.
    View root = inflater.inflate(R.layout.workflow_popup_window, parent, false);
    if (attachToParent) {
      // Attachment is done here by hand, so parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }
}
