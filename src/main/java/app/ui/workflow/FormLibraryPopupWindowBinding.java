/*
 * Holds typed references to the views of the form_library_popup_window layout: a FrameLayout root
 * plus a progress view, action, cancel and close controls, a comment field with its count, and
 * content and title text. Both inflate overloads create the layout and pass its root to bind, and
 * a root that is already inflated can go to bind directly. bind finds all eight children by id in
 * a fixed order and builds the object only if every lookup succeeds. Otherwise it throws with the
 * name of the first id it could not find.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.workflow.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class FormLibraryPopupWindowBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type is narrowed to FrameLayout so callers
   * need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final Button workflowDialogAction;

  @NonNull
  public final Button workflowDialogCancel;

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
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private FormLibraryPopupWindowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout progress, @NonNull Button workflowDialogAction,
      @NonNull Button workflowDialogCancel, @NonNull ActiveIconView workflowDialogClose,
      @NonNull EditText workflowDialogComment, @NonNull TextView workflowDialogCommentCount,
      @NonNull TextView workflowDialogContent, @NonNull TextView workflowDialogTitle) {
    this.rootView = rootView;
    this.progress = progress;
    this.workflowDialogAction = workflowDialogAction;
    this.workflowDialogCancel = workflowDialogCancel;
    this.workflowDialogClose = workflowDialogClose;
    this.workflowDialogComment = workflowDialogComment;
    this.workflowDialogCommentCount = workflowDialogCommentCount;
    this.workflowDialogContent = workflowDialogContent;
    this.workflowDialogTitle = workflowDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormLibraryPopupWindowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup breaks out of this block to the throw below, so the return inside it runs
    // only when all eight views were found.
    missingId: {
      // Lookups run in this order, so only the first missing view is reported. For example, if
      // both workflow_dialog_comment and workflow_dialog_title are absent, id holds
      // workflow_dialog_comment at the break.
      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.workflow_dialog_action;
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

      // The root itself must be a FrameLayout. A root of any other class passes every child lookup
      // and then fails here with a ClassCastException.
      return new FormLibraryPopupWindowBinding((FrameLayout) rootView, progress,
          workflowDialogAction, workflowDialogCancel, workflowDialogClose, workflowDialogComment,
          workflowDialogCommentCount, workflowDialogContent, workflowDialogTitle);
    }
    // getResourceName turns the numeric id into its "package:id/name" form so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormLibraryPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLibraryPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which bind needs. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.form_library_popup_window, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflating, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
