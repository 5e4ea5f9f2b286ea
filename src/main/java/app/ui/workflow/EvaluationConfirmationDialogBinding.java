/*
 * Wraps the inflated evaluation_confirmation_dialog layout and exposes its top LinearLayout plus
 * eleven required child views as final fields. Both inflate overloads end in bind, and bind can
 * also be called directly on a view tree that already holds this layout. bind looks up each child
 * by id in a fixed order and builds the object only when all eleven are found. Otherwise it throws
 * a NullPointerException naming the first id it could not find. The fields are set once in the
 * private constructor, so a binding stays tied to the one view tree it was built from.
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
 * Layout binding for layout evaluation_confirmation_dialog.
 */
public final class EvaluationConfirmationDialogBinding implements ViewBinding {
  /**
   * Top view of the layout, held privately and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActiveIconView actionIcon;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout evaluationSelectedLabel;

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
   * Private so that only bind creates instances, which means every field was found in the view
   * tree before the object exists.
   */
  private EvaluationConfirmationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ActiveIconView actionIcon, @NonNull TextView actionText,
      @NonNull LinearLayout evaluationSelectedLabel,
      @NonNull TextView selectedProspect,
      @NonNull LinearLayout workflowDialogAction,
      @NonNull TextView workflowDialogCancel,
      @NonNull ActiveIconView workflowDialogClose,
      @NonNull EditText workflowDialogComment,
      @NonNull TextView workflowDialogCommentCount,
      @NonNull TextView workflowDialogContent,
      @NonNull TextView workflowDialogTitle) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.evaluationSelectedLabel = evaluationSelectedLabel;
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
   * Narrows the ViewBinding return type to LinearLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gets no parent to build layout params from, and the root is left
   * detached for the caller to place.
   */
  @NonNull
  public static EvaluationConfirmationDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static EvaluationConfirmationDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, yet parent is still passed so the inflater can build
    // layout params suited to that parent type.
    View root = inflater.inflate(R.layout.evaluation_confirmation_dialog, parent, false);
    // Attaching by hand keeps root as the view passed to bind; inflating with attachToRoot true
    // would return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, so at the throw id holds the view that was absent.
   * Example: if workflow_dialog_cancel is missing, the first five lookups succeed, the sixth
   * breaks out, the message names workflow_dialog_cancel, and the later ids are never checked.
   */
  @NonNull
  public static EvaluationConfirmationDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.action_icon;
      // findChildViewById searches only the views under rootView, never the root itself. Assigning
      // the generic result to a typed local makes a view of another type fail with
      // ClassCastException.
      ActiveIconView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.evaluation_selected_label;
      LinearLayout evaluationSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (evaluationSelectedLabel == null) {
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

      // Reached only when all eleven lookups found a view. The cast requires the layout's top view
      // to be a LinearLayout.
      return new EvaluationConfirmationDialogBinding((LinearLayout) rootView, actionIcon, actionText,
          evaluationSelectedLabel, selectedProspect, workflowDialogAction, workflowDialogCancel,
          workflowDialogClose, workflowDialogComment, workflowDialogCommentCount,
          workflowDialogContent, workflowDialogTitle);
    }
    // Converts the numeric id into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
