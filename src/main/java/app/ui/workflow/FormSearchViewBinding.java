/*
 * Wraps the form_search_view layout, whose root is itself a JFSearchView, so getRoot and
 * searchView return one object. Both inflate overloads end in bind, which casts the root.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.workflow.R;
import jumpforward.foundation.resources.widget.JFSearchView;

/**
 * Binding class for the view: jumpforward.feature.workflow:layout/form_search_view.
 */
public final class FormSearchViewBinding implements ViewBinding {
  @NonNull
  private final JFSearchView root;

  @NonNull
  public final JFSearchView searchView;

  private FormSearchViewBinding(@NonNull JFSearchView root, @NonNull JFSearchView searchView) {
    this.root = root;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public JFSearchView getRoot() {
    return root;
  }

  @NonNull
  public static FormSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSearchViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.form_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSearchViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A rootView that is not a JFSearchView throws ClassCastException here.
    JFSearchView view = (JFSearchView) rootView;
    return new FormSearchViewBinding(view, view);
  }
}
