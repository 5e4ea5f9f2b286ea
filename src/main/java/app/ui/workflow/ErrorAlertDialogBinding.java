/*
 * Wraps the error_alert_dialog layout in an object with typed fields for its close icon, content
 * text, OK button and title. Callers either inflate through inflate, which delegates to bind, or
 * call bind on an existing root. bind resolves the four ids in order below the root and constructs
 * the binding only when all four exist. Otherwise it throws with the missing id's resource name.
 */
package app.ui.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
   * The root is private and exposed through getRoot; the other views are public final fields set
   * once by the constructor.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ActiveIconView workflowDialogClose;

  @NonNull
  public final TextView workflowDialogContent;

  @NonNull
  public final Button workflowDialogOk;

  @NonNull
  public final TextView workflowDialogTitle;

  private ErrorAlertDialogBinding(@NonNull LinearLayout root,
      @NonNull ActiveIconView workflowDialogClose,
      @NonNull TextView workflowDialogContent, @NonNull Button workflowDialogOk,
      @NonNull TextView workflowDialogTitle) {
    this.root = root;
    this.workflowDialogClose = workflowDialogClose;
    this.workflowDialogContent = workflowDialogContent;
    this.workflowDialogOk = workflowDialogOk;
    this.workflowDialogTitle = workflowDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ErrorAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is returned detached and with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent. The inflater is never asked to attach, so it
    // returns the root view rather than the parent.
    View root = inflater.inflate(R.layout.error_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorAlertDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks go close, content, ok, title, so a layout missing both ok and title reports
    // workflow_dialog_ok.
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
      Button workflowDialogOk = (Button) ViewFinder.findViewByIdRecursive(rootView, id);
      if (workflowDialogOk == null) {
        break missingId;
      }

      id = ViewIds.workflow_dialog_title;
      TextView workflowDialogTitle = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (workflowDialogTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout root is another
      // type.
      return new ErrorAlertDialogBinding((LinearLayout) rootView, workflowDialogClose,
          workflowDialogContent, workflowDialogOk, workflowDialogTitle);
    }
    // getResourceName gives the held id's full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
