/*
 * Binds a roster filter information strip with a ConstraintLayout root, a filter ActiveIconView
 * and a TextView. bind looks up the icon, takes the root itself as the content layout, and then
 * looks up the text view, throwing a NullPointerException that names the first missing ID. inflate
 * creates the strip unattached, adds it to a parent if asked, and binds it.
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class RosterFilterInformationViewBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ActiveIconView filterIcon;

  /**
   * This is the root view itself, not a child found by ID, so root and contentLayout are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView rosterFilterInformationTextView;

  private RosterFilterInformationViewBinding(@NonNull ConstraintLayout root,
      @NonNull ActiveIconView filterIcon,
      @NonNull ConstraintLayout contentLayout,
      @NonNull TextView rosterFilterInformationTextView) {
    this.root = root;
    this.filterIcon = filterIcon;
    this.contentLayout = contentLayout;
    this.rosterFilterInformationTextView = rosterFilterInformationTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RosterFilterInformationViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.IdRes.filter_icon;
      ActiveIconView filterIcon = ViewFinder.findViewByIdRecursive(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a missing filter icon is reported first, while
      // a wrong root type throws ClassCastException before the text view is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.IdRes.roster_filter_information_text_view;
      TextView rosterFilterInformationTextView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (rosterFilterInformationTextView == null) {
        break missingId;
      }

      // root and contentLayout both receive the same view.
      return new RosterFilterInformationViewBinding((ConstraintLayout) rootView, filterIcon, contentLayout, rosterFilterInformationTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RosterFilterInformationViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterFilterInformationViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params, so bind gets the strip's own
    // root.
    View root = inflater.inflate(R.layout.roster_filter_information_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
