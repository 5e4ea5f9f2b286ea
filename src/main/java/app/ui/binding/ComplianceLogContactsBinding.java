/*
 * Binds the compliance_log_contacts layout, whose root must be a LinearLayout. inflate builds the
 * tree, and bind looks up four children by id. It returns a binding only when all four are present
 * and otherwise throws a NullPointerException that names the first missing id. None of the four
 * public fields is the root itself.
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
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ComplianceLogContactsBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.log_contacts, so it is obtained by lookup rather than taken from the root that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout contactsLayout;

  @NonNull
  public final TextView contactsLabel;

  @NonNull
  public final ActiveIconView contactsStatus;

  @NonNull
  public final LinearLayout viewContacts;

  private ComplianceLogContactsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactsLayout,
      @NonNull TextView contactsLabel,
      @NonNull ActiveIconView contactsStatus,
      @NonNull LinearLayout viewContacts) {
    this.rootView = rootView;
    this.contactsLayout = contactsLayout;
    this.contactsLabel = contactsLabel;
    this.contactsStatus = contactsStatus;
    this.viewContacts = viewContacts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplianceLogContactsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it. With
   * false, the caller attaches the returned root itself.
   */
  @NonNull
  public static ComplianceLogContactsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so the call returns the layout root that bind expects; the
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.compliance_log_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplianceLogContactsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // If log_contacts_label is absent, id is set to it and the break skips the log_contacts_status
    // and view_contacts lookups entirely.
    missingId: {
      LinearLayout contactsLayout = ViewFinder.findViewByIdRecursive(rootView, R.id.log_contacts);
      if (contactsLayout == null) {
        id = R.id.log_contacts;
        break missingId;
      }

      TextView contactsLabel = ViewFinder.findViewByIdRecursive(rootView, R.id.log_contacts_label);
      if (contactsLabel == null) {
        id = R.id.log_contacts_label;
        break missingId;
      }

      ActiveIconView contactsStatus = ViewFinder.findViewByIdRecursive(rootView, R.id.log_contacts_status);
      if (contactsStatus == null) {
        id = R.id.log_contacts_status;
        break missingId;
      }

      LinearLayout viewContacts = ViewFinder.findViewByIdRecursive(rootView, R.id.view_contacts);
      if (viewContacts == null) {
        id = R.id.view_contacts;
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ComplianceLogContactsBinding((LinearLayout) rootView, contactsLayout, contactsLabel,
          contactsStatus, viewContacts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
