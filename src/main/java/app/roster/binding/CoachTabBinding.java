/*
 * Wraps the root FrameLayout of the fragment_roster_coach_tab layout together with its one
 * required CoordinatorLayout child, so callers get a typed field instead of repeated lookups. Both
 * inflate overloads end in bind, which resolves that child and fails fast when it is absent.
 */
package app.roster.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;


import jumpforward.feature.compliance.R;

public final class CoachTabBinding implements RootViewProvider {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final CoordinatorLayout noCoachFoundFrame;

  private CoachTabBinding(@NonNull FrameLayout rootLayout,
      @NonNull CoordinatorLayout noCoachFoundFrame) {
    this.rootLayout = rootLayout;
    this.noCoachFoundFrame = noCoachFoundFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static CoachTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_roster_coach_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachTabBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path, with id still
    // holding the resource that was not found.
    missingId: {
      id = R.id.no_coach_found_frame;
      CoordinatorLayout noCoachFoundFrame = (CoordinatorLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (noCoachFoundFrame == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a FrameLayout.
      return new CoachTabBinding((FrameLayout) rootView, noCoachFoundFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
