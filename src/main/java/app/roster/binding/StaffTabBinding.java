/*
 * Wraps the root FrameLayout of fragment_roster_staff_tab and its required CoordinatorLayout
 * child. Both inflate paths pass through bind, which returns a populated instance or throws naming
 * the missing id.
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

public final class StaffTabBinding implements RootViewProvider {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final CoordinatorLayout noStaffFoundFrame;

  private StaffTabBinding(@NonNull FrameLayout rootLayout,
      @NonNull CoordinatorLayout noStaffFoundFrame) {
    this.rootLayout = rootLayout;
    this.noStaffFoundFrame = noStaffFoundFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * No parent and no attaching: the view is inflated standalone without container layout params.
   */
  @NonNull
  public static StaffTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaffTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. The conditional addView does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_roster_staff_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffTabBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out past the return, so the lines after the block run only on failure,
    // with id set to the failed resource.
    missingId: {
      id = R.id.noStaffFoundFrame;
      CoordinatorLayout noStaffFoundFrame = (CoordinatorLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (noStaffFoundFrame == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for a root of any other type.
      return new StaffTabBinding((FrameLayout) rootView, noStaffFoundFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
