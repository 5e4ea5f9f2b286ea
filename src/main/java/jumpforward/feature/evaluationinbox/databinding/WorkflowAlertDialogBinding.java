/*
 * Holds typed references to the eight named views of the workflow_alert_dialog layout under its
 * LinearLayout root. inflate builds the tree from the layout, attaches it to a parent only on
 * request, and passes the root to bind. bind looks up each view by id in a fixed order and builds
 * the holder only when every one was found. Every field is final and set once in the private
 * constructor, so an instance can only come from inflate or bind and always refers to a full set
 * of views.
 */
package jumpforward.feature.evaluationinbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.evaluationinbox.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class WorkflowAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectedProspect;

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

  private WorkflowAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectedProspect, @NonNull Button workflowDialogAction,
      @NonNull Button workflowDialogCancel, @NonNull ActiveIconView workflowDialogClose,
      @NonNull EditText workflowDialogComment, @NonNull TextView workflowDialogCommentCount,
      @NonNull TextView workflowDialogContent, @NonNull TextView workflowDialogTitle) {
    this.rootView = rootView;
    this.selectedProspect = selectedProspect;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkflowAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkflowAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets layout params come from the parent
    // without adding the view twice; the addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.workflow_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkflowAlertDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first reassigns id, so after a break id names exactly the absent view; for
      // example, if workflow_dialog_comment is missing, the first four lookups succeed and the
      // message reports the comment id.
      id = R.id.selected_prospect;
      TextView selectedProspect = ViewBindings.findChildViewById(rootView, id);
      if (selectedProspect == null) {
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
      // The close control is the project's ActiveIconView, not a Button, so the lookup's generic
      // type must match that widget or the assignment fails with a ClassCastException.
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

      // Reached only after all eight lookups returned non-null; a root that is not a LinearLayout
      // fails this cast with a ClassCastException.
      return new WorkflowAlertDialogBinding((LinearLayout) rootView, selectedProspect,
          workflowDialogAction, workflowDialogCancel, workflowDialogClose, workflowDialogComment,
          workflowDialogCommentCount, workflowDialogContent, workflowDialogTitle);
    }
    // Converts the numeric id into its resource name, in package:type/entry form, so the error
    // names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
