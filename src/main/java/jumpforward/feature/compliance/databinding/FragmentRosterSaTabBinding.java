/*
 * Binds the student tab layout to a holder with a FrameLayout root and a required
 * CoordinatorLayout named noStudentFoundFrame. inflate creates the view tree and delegates to
 * bind. bind resolves the child by ID and throws a NullPointerException with the resource name if
 * it is not found.
 */
package jumpforward.feature.compliance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.compliance.R;

public final class FragmentRosterSaTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout noStudentFoundFrame;

  private FragmentRosterSaTabBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout noStudentFoundFrame) {
    this.rootView = rootView;
    this.noStudentFoundFrame = noStudentFoundFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRosterSaTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRosterSaTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the result is the layout root itself. The optional attach through
    // addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_roster_sa_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRosterSaTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noStudentFoundFrame;
      CoordinatorLayout noStudentFoundFrame = ViewBindings.findChildViewById(rootView, id);
      if (noStudentFoundFrame == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws before any holder is built.
      return new FragmentRosterSaTabBinding((FrameLayout) rootView, noStudentFoundFrame);
    }
    // Only the failed noStudentFoundFrame lookup leads here, because the block has a single break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
