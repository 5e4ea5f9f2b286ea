package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.workflow.R;
import jumpforward.feature.workflow.R.ViewIds;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * ViewBinding for {@code R.layout.error_alert_dialog}.
 */
public final class ErrorAlertDialogBinding implements RootViewProvider {
  /**
   * The view handed to bind. It is never the parent given to inflate.
   */
  @bottomCardData.NonNull
  private final LinearLayout root;

  @bottomCardData.NonNull
  public final ActiveIconView workflowDialogClose;

  @bottomCardData.NonNull
  public final TextView workflowDialogContent;

  @bottomCardData.NonNull
  public final Button workflowDialogOk;

  @bottomCardData.NonNull
  public final TextView workflowDialogTitle;

  private ErrorAlertDialogBinding(@bottomCardData.NonNull LinearLayout root,
      @bottomCardData.NonNull ActiveIconView workflowDialogClose,
      @bottomCardData.NonNull TextView workflowDialogContent, @bottomCardData.NonNull Button workflowDialogOk,
      @bottomCardData.NonNull TextView workflowDialogTitle) {
    this.root = root;
    this.workflowDialogClose = workflowDialogClose;
    this.workflowDialogContent = workflowDialogContent;
    this.workflowDialogOk = workflowDialogOk;
    this.workflowDialogTitle = workflowDialogTitle;
  }

  @Override
  @bottomCardData.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @bottomCardData.NonNull
  public static ErrorAlertDialogBinding inflate(@bottomCardData.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @bottomCardData.NonNull
  public static ErrorAlertDialogBinding inflate(@bottomCardData.NonNull LayoutInflater inflater,
      @bottomCardData.Nullable2 ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is left to the addView step so it
    // happens once at most.
    View root = inflater.inflate(R.layout.error_alert_dialog, parent, false);
    // A null parent with attachToParent set throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @bottomCardData.NonNull
  public static ErrorAlertDialogBinding bind(@bottomCardData.NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so a break leaves the id of the first view in this order that
    // was not found.
    missingId: {
      id = ViewIds.workflow_dialog_close;
      ActiveIconView workflowDialogClose = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (workflowDialogClose == null) {
        break missingId;
      }

      id = ViewIds.workflow_dialog_content;
      TextView workflowDialogContent = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (workflowDialogContent == null) {
        break missingId;
      }

      id = ViewIds.workflow_dialog_ok;
      // workflow_dialog_ok must be a Button in the layout, or this cast throws ClassCastException
      // instead of the missing-view error.
      Button workflowDialogOk = (Button) ViewFinder.findViewByIdRecursive(rootView, id);
      if (workflowDialogOk == null) {
        break missingId;
      }

      id = ViewIds.workflow_dialog_title;
      TextView workflowDialogTitle = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (workflowDialogTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ErrorAlertDialogBinding((LinearLayout) rootView, workflowDialogClose,
          workflowDialogContent, workflowDialogOk, workflowDialogTitle);
    }
    // Yields a name such as package:id/workflow_dialog_title for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
