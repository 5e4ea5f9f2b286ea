/*
 * Gives typed access to the log_item_contacts layout: a LinearLayout root holding a count label
 * and two LinearLayout children. inflate turns the layout into a view tree and hands it to bind.
 * bind looks up the three children by id in field order and returns them with the root in one
 * object. bind alone can wrap an already inflated tree.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class LogItemContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logContactCount;

  @NonNull
  public final LinearLayout logContactsAdd;

  @NonNull
  public final LinearLayout logContactsView;

  /**
   * Private, so instances come only from bind, after every child is known to be present.
   */
  private LogItemContactsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView logContactCount, @NonNull LinearLayout logContactsAdd,
      @NonNull LinearLayout logContactsView) {
    this.rootView = rootView;
    this.logContactCount = logContactCount;
    this.logContactsAdd = logContactsAdd;
    this.logContactsView = logContactsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogItemContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogItemContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout parameters even when the root is not attached.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.log_item_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogItemContactsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.log_contact_count;
      TextView logContactCount = ViewBindings.findChildViewById(rootView, id);
      if (logContactCount == null) {
        break missingId;
      }

      id = R.id.log_contacts_add;
      LinearLayout logContactsAdd = ViewBindings.findChildViewById(rootView, id);
      if (logContactsAdd == null) {
        break missingId;
      }

      id = R.id.log_contacts_view;
      LinearLayout logContactsView = ViewBindings.findChildViewById(rootView, id);
      if (logContactsView == null) {
        break missingId;
      }

      // The cast is made only after all lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here instead.
      return new LogItemContactsBinding((LinearLayout) rootView, logContactCount, logContactsAdd,
          logContactsView);
    }
    // getResourceName turns the failing id into its full name. A tree lacking log_contacts_add
    // yields a message ending in "id/log_contacts_add".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
