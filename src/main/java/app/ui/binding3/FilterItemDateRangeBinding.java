/*
 * Wraps the filter_item_date_range layout, whose root is a DateRangeFilterView, so getRoot()
 * returns that filter directly and no child views are resolved.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.filter.DateRangeFilterView;

public final class FilterItemDateRangeBinding implements ViewBinding {
  /**
   * This is the only state: the inflated or supplied root, cast to DateRangeFilterView in bind.
   */
  @NonNull private final DateRangeFilterView root;

  private FilterItemDateRangeBinding(@NonNull DateRangeFilterView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public DateRangeFilterView getRoot() {
    return root;
  }

  @NonNull
  public static FilterItemDateRangeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemDateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, the addView call does the
    // attaching, so parent must then be non-null.
    View root = inflater.inflate(R.layout.filter_item_date_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemDateRangeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FilterItemDateRangeBinding((DateRangeFilterView) rootView);
  }
}
