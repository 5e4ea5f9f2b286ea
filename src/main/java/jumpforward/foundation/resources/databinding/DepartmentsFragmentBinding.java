/*
 * Wraps a departments_fragment layout whose FrameLayout root is the only view this binding
 * exposes; no children are looked up. Callers inflate through either overload, both of which end
 * in bind, or bind an existing view directly.
 */
package jumpforward.foundation.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.foundation.resources.R;

public final class DepartmentsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DepartmentsFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params. A true attachToParent then
    // adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.departments_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentsFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here, since no other check is
    // made.
    return new DepartmentsFragmentBinding((FrameLayout) rootView);
  }
}
