/*
 * Wraps the filter_item_category layout, whose root is itself a CategoryFilterView, so the binding
 * exposes only that root and looks up no children.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.filter.CategoryFilterView;

public final class FilterItemCategoryBinding implements ViewBinding {
  @NonNull private final CategoryFilterView root;

  private FilterItemCategoryBinding(@NonNull CategoryFilterView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public CategoryFilterView getRoot() {
    return root;
  }

  @NonNull
  public static FilterItemCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemCategoryBinding bind(@NonNull View rootView) {
    // The explicit check reports a null rootView by name before the cast. A root of any type other
    // than CategoryFilterView passes this check but then fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FilterItemCategoryBinding((CategoryFilterView) rootView);
  }
}
