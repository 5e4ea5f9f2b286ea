/*
 * Binds the fragment_departments layout, whose root must be a FrameLayout. Its single required
 * child, found under R.Ids.noDepartmentFoundFrame, is exposed as the coordinatorLayout field.
 * inflate builds the tree and hands it to bind, which throws when that child is absent.
 */
package app.roster.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import jumpforward.feature.compliance.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class FragmentDepartmentsBinding implements RootViewProvider {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private FragmentDepartmentsBinding(@NonNull FrameLayout root,
      @NonNull CoordinatorLayout coordinatorLayout) {
    this.root = root;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDepartmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepartmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout parameters; attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.fragment_departments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepartmentsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block keeps id set to the view that was not found.
    missingId: {
      id = R.Ids.noDepartmentFoundFrame;
      CoordinatorLayout coordinatorLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // Casts only after the child is found, so a wrong root type throws ClassCastException here.
      return new FragmentDepartmentsBinding((FrameLayout) rootView, coordinatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
