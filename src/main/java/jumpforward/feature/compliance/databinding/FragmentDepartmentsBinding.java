/*
 * Binds the departments layout, a FrameLayout root with one required CoordinatorLayout child, to a
 * typed holder. inflate inflates the layout and passes the root to bind. bind throws a
 * NullPointerException naming noDepartmentFoundFrame if that child is absent, so a caller receives
 * either a complete binding or an exception.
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

public final class FragmentDepartmentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout noDepartmentFoundFrame;

  private FragmentDepartmentsBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout noDepartmentFoundFrame) {
    this.rootView = rootView;
    this.noDepartmentFoundFrame = noDepartmentFoundFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepartmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepartmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the method returns the layout's own root. If attachToParent
    // is true with a null parent, addView fails.
    View root = inflater.inflate(R.layout.fragment_departments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepartmentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noDepartmentFoundFrame;
      CoordinatorLayout noDepartmentFoundFrame = ViewBindings.findChildViewById(rootView, id);
      if (noDepartmentFoundFrame == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, or it throws ClassCastException.
      return new FragmentDepartmentsBinding((FrameLayout) rootView, noDepartmentFoundFrame);
    }
    // The labeled block exits here only after its single lookup returns null, so id holds
    // noDepartmentFoundFrame's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
