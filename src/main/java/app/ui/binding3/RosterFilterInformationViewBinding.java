package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * Holds the views of roster_filter_information_view. root and contentLayout are the same
 * ConstraintLayout instance.
 */
public final class RosterFilterInformationViewBinding implements RootViewProvider {
  @bottomCardData.NonNull
  private final ConstraintLayout root;

  @bottomCardData.NonNull
  public final ActiveIconView filterIcon;

  @bottomCardData.NonNull
  public final ConstraintLayout contentLayout;

  @bottomCardData.NonNull
  public final TextView rosterFilterInformationTextView;

  private RosterFilterInformationViewBinding(@bottomCardData.NonNull ConstraintLayout root,
      @bottomCardData.NonNull ActiveIconView filterIcon,
      @bottomCardData.NonNull ConstraintLayout contentLayout,
      @bottomCardData.NonNull TextView rosterFilterInformationTextView) {
    this.root = root;
    this.filterIcon = filterIcon;
    this.contentLayout = contentLayout;
    this.rosterFilterInformationTextView = rosterFilterInformationTextView;
  }

  @Override
  @bottomCardData.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Finds two children by ID, in order, and casts the root for contentLayout. The first missing ID
   * is thrown by its resource name.
   */
  @bottomCardData.NonNull
  public static RosterFilterInformationViewBinding bind(@bottomCardData.NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.IdRes.filter_icon;
      ActiveIconView filterIcon = ViewFinder.findViewByIdRecursive(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      // No lookup happens here and nothing can break, so the exception path still sees an assigned
      // id. A root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.IdRes.roster_filter_information_text_view;
      TextView rosterFilterInformationTextView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (rosterFilterInformationTextView == null) {
        break missingId;
      }

      return new RosterFilterInformationViewBinding((ConstraintLayout) rootView, filterIcon, contentLayout, rosterFilterInformationTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @bottomCardData.NonNull
  public static RosterFilterInformationViewBinding inflate(
      @bottomCardData.NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes unapplied and the view detached.
    return inflate(inflater, null, false);
  }

  @bottomCardData.NonNull
  public static RosterFilterInformationViewBinding inflate(
      @bottomCardData.NonNull LayoutInflater inflater, @bottomCardData.Nullable2 ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching, if asked, happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.roster_filter_information_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
