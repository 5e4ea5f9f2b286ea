/*
 * Holds typed references to the views of the form_library_dialog layout: a LinearLayout root plus
 * two Button, one ActiveIconView, one EditText and three TextView children. Callers get an
 * instance from an inflate method, which inflates the layout and hands the root to bind, or they
 * call bind directly on a view they already hold. bind looks up each child by ID in a fixed order
 * and builds the binding only when all seven are found; otherwise it throws a NullPointerException
 * naming the first ID it could not find. Each field is final and set once by the private
 * constructor.
 */
package app.ui.workflow;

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
import jumpforward.feature.workflow.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class FormLibraryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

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
   * Private so that instances only come from bind, which has already checked that every reference
   * is non-null.
   */
  private FormLibraryDialogBinding(@NonNull LinearLayout root,
      @NonNull Button workflowDialogAction,
      @NonNull Button workflowDialogCancel,
      @NonNull ActiveIconView workflowDialogClose,
      @NonNull EditText workflowDialogComment,
      @NonNull TextView workflowDialogCommentCount,
      @NonNull TextView workflowDialogContent,
      @NonNull TextView workflowDialogTitle) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static FormLibraryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLibraryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when the caller asks; the parent is passed only
    // so the root gets the parent's layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.form_library_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormLibraryDialogBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the error.
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id pointing at the
    // first view not found, and views later in the order are never checked.
    missingId: {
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

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new FormLibraryDialogBinding((LinearLayout) rootView, workflowDialogAction,
          workflowDialogCancel, workflowDialogClose, workflowDialogComment,
          workflowDialogCommentCount, workflowDialogContent, workflowDialogTitle);
    }
    // For example, if only the comment field is missing, id is R.id.workflow_dialog_comment at the
    // break, and getResourceName gives the package:id/workflow_dialog_comment form that ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
