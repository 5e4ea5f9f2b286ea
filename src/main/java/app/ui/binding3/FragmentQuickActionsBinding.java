/*
 * Binds a quick actions layout with a LinearLayout root, a close and an edit ActiveIconView, and a
 * ConstraintLayout header. bind looks these up in that order and throws a NullPointerException
 * naming the first missing ID. inflate creates the layout unattached, adds it to the parent if
 * asked, and binds it.
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class FragmentQuickActionsBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  /**
   * Found under the close ID.
   */
  @NonNull
  public final ActiveIconView closeButton;

  /**
   * Found under the edit ID.
   */
  @NonNull
  public final ActiveIconView editButton;

  @NonNull
  public final ConstraintLayout eventDetailsHeader;

  private FragmentQuickActionsBinding(@NonNull LinearLayout root,
      @NonNull ActiveIconView closeButton,
      @NonNull ActiveIconView editButton,
      @NonNull ConstraintLayout eventDetailsHeader) {
    this.root = root;
    this.closeButton = closeButton;
    this.editButton = editButton;
    this.eventDetailsHeader = eventDetailsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentQuickActionsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // The three checks share one error path; if close and edit are present but
    // event_details_header is missing, id holds the header ID when the block is left.
    missingId: {
      id = R.IdRes.close;
      ActiveIconView closeButton = ViewFinder.findViewByIdRecursive(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.IdRes.edit;
      ActiveIconView editButton = ViewFinder.findViewByIdRecursive(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.IdRes.event_details_header;
      ConstraintLayout eventDetailsHeader = ViewFinder.findViewByIdRecursive(rootView, id);
      if (eventDetailsHeader == null) {
        break missingId;
      }

      // Both icons and the header are non-null here, so only the root cast can still fail.
      return new FragmentQuickActionsBinding((LinearLayout) rootView, closeButton, editButton, eventDetailsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentQuickActionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickActionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached by the inflater, so the inflated root is what bind receives.
    View root = inflater.inflate(R.layout.fragment_quick_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
