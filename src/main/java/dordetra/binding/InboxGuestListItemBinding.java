/*
 * Binds the two required children of the comp_tickets_inbox_guest_list_item_view layout, a label
 * TextView and an ActiveIconView, under its FrameLayout root. inflate creates the view tree and
 * hands it to bind, which returns the binding only when both IDs are found.
 */
package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;


import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class InboxGuestListItemBinding implements RootViewProvider {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ActiveIconView removeAction;

  private InboxGuestListItemBinding(@NonNull FrameLayout root, @NonNull TextView labelText,
      @NonNull ActiveIconView removeAction) {
    this.root = root;
    this.labelText = labelText;
    this.removeAction = removeAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static InboxGuestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxGuestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back; a requested attach is done
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.comp_tickets_inbox_guest_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxGuestListItemBinding bind(@NonNull View rootView) {
    int id;
    // If labelText is missing the pass stops there, so removeAction is not checked and the message
    // names labelText.
    missingId: {
      id = R.id.labelText;
      TextView labelText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.removeAction;
      ActiveIconView removeAction = ViewFinder.findViewByIdRecursive(rootView, id);
      if (removeAction == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both lookups pass.
      return new InboxGuestListItemBinding((FrameLayout) rootView, labelText, removeAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
