/*
 * Binds an error dialog's close icon, title, content text and OK button, all inside a LinearLayout
 * root. bind resolves the four children in a fixed order: close, content, OK, then title. It
 * builds the binding only when every child is found. Both inflate overloads route through bind, so
 * they share its checks.
 */
package jumpforward.feature.evaluationinbox.databinding;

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

import jumpforward.feature.evaluationinbox.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an instance exists.
 */
public final class ErrorAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActiveIconView workflowDialogClose;

  @NonNull
  public final TextView workflowDialogContent;

  @NonNull
  public final Button workflowDialogOk;

  @NonNull
  public final TextView workflowDialogTitle;

  private ErrorAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ActiveIconView workflowDialogClose, @NonNull TextView workflowDialogContent,
      @NonNull Button workflowDialogOk, @NonNull TextView workflowDialogTitle) {
    this.rootView = rootView;
    this.workflowDialogClose = workflowDialogClose;
    this.workflowDialogContent = workflowDialogContent;
    this.workflowDialogOk = workflowDialogOk;
    this.workflowDialogTitle = workflowDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorAlertDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The lookup order decides which ID is reported when several are missing. For example, if both
    // content and title are absent, the walk breaks at workflow_dialog_content and the title is
    // never checked.
    missingId: {
      id = R.id.workflow_dialog_close;
      // The found view is cast to the variable's type, so a view with this ID but a different type
      // fails with ClassCastException instead of the missing-view message.
      ActiveIconView workflowDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogClose == null) {
        break missingId;
      }

      id = R.id.workflow_dialog_content;
      TextView workflowDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogContent == null) {
        break missingId;
      }

      id = R.id.workflow_dialog_ok;
      Button workflowDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogOk == null) {
        break missingId;
      }

      id = R.id.workflow_dialog_title;
      TextView workflowDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (workflowDialogTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ErrorAlertDialogBinding((LinearLayout) rootView, workflowDialogClose,
          workflowDialogContent, workflowDialogOk, workflowDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
