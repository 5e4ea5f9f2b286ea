/*
 * Binds the coach tab layout, a FrameLayout root with one required CoordinatorLayout child named
 * noCoachFoundFrame. inflate inflates the layout and hands the root to bind. bind either returns a
 * holder with both views set or throws a NullPointerException naming the missing ID.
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

public final class FragmentRosterCoachTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout noCoachFoundFrame;

  private FragmentRosterCoachTabBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout noCoachFoundFrame) {
    this.rootView = rootView;
    this.noCoachFoundFrame = noCoachFoundFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRosterCoachTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRosterCoachTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always returns the layout's root because attachToRoot is false. If attachment
    // is requested, it is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_roster_coach_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRosterCoachTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noCoachFoundFrame;
      CoordinatorLayout noCoachFoundFrame = ViewBindings.findChildViewById(rootView, id);
      if (noCoachFoundFrame == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentRosterCoachTabBinding((FrameLayout) rootView, noCoachFoundFrame);
    }
    // Reached only when the one lookup returned null, so the message names noCoachFoundFrame's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
