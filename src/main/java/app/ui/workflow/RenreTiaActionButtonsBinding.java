/*
 * Binds the form_inbox_action_buttons layout, whose top view is a LinearLayout that also serves as
 * the container of the action buttons. bind casts the root first, then requires a divider and
 * three buttons, checked in a fixed order. Missing any of them raises a NullPointerException
 * naming the first absent id. The inflate overloads inflate the layout and end in bind.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jumpforward.feature.workflow.R;

/**
 * Layout binding for layout form_inbox_action_buttons.
 */
public final class RenreTiaActionButtonsBinding implements ViewBinding {
  /**
   * Same LinearLayout object as actionContainer; bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout's root, not a child: there is no separate id lookup for it.
   */
  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final Button approveButton;

  @NonNull
  public final Button reassignButton;

  @NonNull
  public final Button rejectButton;

  /**
   * Private, so instances come only from bind with all views already found.
   */
  private RenreTiaActionButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull View divider,
      @NonNull Button approveButton, @NonNull Button reassignButton,
      @NonNull Button rejectButton) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.divider = divider;
    this.approveButton = approveButton;
    this.reassignButton = reassignButton;
    this.rejectButton = rejectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenreTiaActionButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent has to be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static RenreTiaActionButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached, so root here is the layout's top view rather than parent.
    View root = inflater.inflate(R.layout.form_inbox_action_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Four id lookups follow the root cast. Example: with workflow_reassign missing, the divider and
   * the approve button are found, the third lookup breaks out, and the message names
   * workflow_reassign.
   */
  @NonNull
  public static RenreTiaActionButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // Done before any id is assigned. A root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      LinearLayout actionContainer = (LinearLayout) rootView;

      id = R.id.workflow_action_divider;
      // Kept as a plain View, so any widget type with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.workflow_approve;
      Button approveButton = ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.workflow_reassign;
      Button reassignButton = ViewBindings.findChildViewById(rootView, id);
      if (reassignButton == null) {
        break missingId;
      }

      id = R.id.workflow_reject;
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      // The root is passed twice, filling both rootView and actionContainer.
      return new RenreTiaActionButtonsBinding(actionContainer, actionContainer, divider,
          approveButton, reassignButton, rejectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
