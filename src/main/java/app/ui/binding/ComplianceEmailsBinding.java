/*
 * Wraps an inflated compliance emails layout whose root is a LinearLayout and exposes two nested
 * LinearLayouts and a label. bind finds the three children in a fixed order and stops at the first
 * that is missing, reporting its ID name in a NullPointerException. Callers get a binding through
 * inflate, or through bind when they already hold the view.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.tortarex.R;

/**
 * A view binding class for the layout "compliance_emails.xml".
 */
public final class ComplianceEmailsBinding implements RootViewProvider {

  /**
   * The root passed to bind; the cast in bind throws ClassCastException if the layout's root is
   * not a LinearLayout.
   */
  @NonNull private final LinearLayout root;

  @NonNull public final LinearLayout logEmails;

  @NonNull public final TextView logEmailsLabel;

  @NonNull public final LinearLayout viewEmails;

  private ComplianceEmailsBinding(@NonNull LinearLayout root, @NonNull LinearLayout logEmails,
      @NonNull TextView logEmailsLabel, @NonNull LinearLayout viewEmails) {
    this.root = root;
    this.logEmails = logEmails;
    this.logEmailsLabel = logEmailsLabel;
    this.viewEmails = viewEmails;
  }

  @NonNull
  public static ComplianceEmailsBinding bind(@NonNull View view) {
    // Tracks the current lookup's ID so the error message names the child that was not found.
    int id;
    missingId: {
      id = R.ViewIds.log_emails;
      LinearLayout logEmails = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
      if (logEmails == null) {
        break missingId;
      }

      id = R.ViewIds.log_emails_label;
      TextView logEmailsLabel = (TextView) ViewFinder.findViewByIdRecursive(view, id);
      if (logEmailsLabel == null) {
        break missingId;
      }

      id = R.ViewIds.view_emails;
      LinearLayout viewEmails = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
      if (viewEmails == null) {
        break missingId;
      }

      // The view itself becomes root; only the three looked-up children are searched for.
      return new ComplianceEmailsBinding((LinearLayout) view, logEmails, logEmailsLabel, viewEmails);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ComplianceEmailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplianceEmailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment happens separately through parent.addView when
    // attachToParent is true.
    View view = inflater.inflate(R.layout.compliance_emails, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
