/*
 * Binds the form_action_dialog layout, keeping its top LinearLayout and eleven required child
 * views in final fields. The two inflate overloads inflate the layout and pass the root to bind,
 * and callers can also call bind on an existing view. bind resolves the children one by one in a
 * fixed order and constructs the binding only if none is missing. The first absent id stops the
 * search and is reported through a NullPointerException. Because the constructor is private and
 * the fields are final, every instance refers to one complete view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jumpforward.feature.workflow.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * Layout binding for layout form_action_dialog.
 */
public final class FormActionDialogBinding implements ViewBinding {
  /**
   * Layout's top view, reachable from outside only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActiveIconView actionIcon;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView selectedProspect;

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
  public final TextView workflowDialogTitle;

  /**
   * Only bind calls this, after each argument has been checked to be non-null.
   */
  private FormActionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ActiveIconView actionIcon, @NonNull TextView actionLabel,
      @NonNull TextView actionText, @NonNull TextView selectedProspect,
      @NonNull LinearLayout workflowDialogAction,
      @NonNull TextView workflowDialogCancel,
      @NonNull ActiveIconView workflowDialogClose,
      @NonNull EditText workflowDialogComment,
      @NonNull TextView workflowDialogCommentCount,
      @NonNull TextView workflowDialogContent,
      @NonNull TextView workflowDialogTitle) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.actionLabel = actionLabel;
    this.actionText = actionText;
    this.selectedProspect = selectedProspect;
    this.workflowDialogAction = workflowDialogAction;
    this.workflowDialogCancel = workflowDialogCancel;
    this.workflowDialogClose = workflowDialogClose;
    this.workflowDialogComment = workflowDialogComment;
    this.workflowDialogCommentCount = workflowDialogCommentCount;
    this.workflowDialogContent = workflowDialogContent;
    this.workflowDialogTitle = workflowDialogTitle;
  }

  /**
   * Returns the same LinearLayout that bind cast and stored.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root detached and without parent-derived layout params.
   */
  @NonNull
  public static FormActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false; otherwise addView is called on
   * null.
   */
  @NonNull
  public static FormActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding the root manually keeps root as the view that bind
    // receives, whichever flag is passed.
    View root = inflater.inflate(R.layout.form_action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the same order as the fields, and id is updated before each one. Example: if
   * workflow_dialog_comment is absent, seven lookups succeed, the eighth breaks, and the exception
   * names workflow_dialog_comment.
   */
  @NonNull
  public static FormActionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.action_icon;
      // Searches the descendants of rootView by id. A match of the wrong widget type fails at this
      // assignment with ClassCastException.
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

      id = R.id.selected_prospect;
      TextView selectedProspect = ViewBindings.findChildViewById(rootView, id);
      if (selectedProspect == null) {
        break missingId;
      }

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

      id = R.id.workflow_dialog_title;
      TextView workflowDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogTitle == null) {
        break missingId;
      }

      // Only reached with all eleven views present. A top view that is not a LinearLayout fails
      // this cast.
      return new FormActionDialogBinding((LinearLayout) rootView, actionIcon, actionLabel,
          actionText, selectedProspect, workflowDialogAction, workflowDialogCancel,
          workflowDialogClose, workflowDialogComment, workflowDialogCommentCount,
          workflowDialogContent, workflowDialogTitle);
    }
    // id still holds the value that was being searched when the block was left, so the message
    // names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
