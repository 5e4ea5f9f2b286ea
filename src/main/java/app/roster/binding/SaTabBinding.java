/*
 * Wraps the root FrameLayout of fragment_roster_sa_tab and its required CoordinatorLayout child in
 * one object with typed access. Either inflate overload hands the new view to bind, which returns
 * an instance only if the child is present and otherwise throws.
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

public final class SaTabBinding implements RootViewProvider {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final CoordinatorLayout noStudentFoundFrame;

  private SaTabBinding(@NonNull FrameLayout rootLayout,
      @NonNull CoordinatorLayout noStudentFoundFrame) {
    this.rootLayout = rootLayout;
    this.noStudentFoundFrame = noStudentFoundFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shortcut for a detached inflate: no parent supplies layout params and nothing is attached.
   */
  @NonNull
  public static SaTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards through addView. Calling with
    // attachToParent true and a null parent therefore fails in addView.
    View root = inflater.inflate(R.layout.fragment_roster_sa_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaTabBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and lands on the error path, with id naming the
    // view that was not found.
    missingId: {
      id = R.id.no_student_found_frame;
      CoordinatorLayout noStudentFoundFrame = (CoordinatorLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (noStudentFoundFrame == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new SaTabBinding((FrameLayout) rootView, noStudentFoundFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
