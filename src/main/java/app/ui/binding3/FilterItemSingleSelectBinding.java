/*
 * Wraps the filter_item_single_select layout, whose root is itself a SingleSelectFilterView, so
 * the binding exposes that one view. inflate creates the view and passes it to bind, which only
 * null-checks and casts the root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.filter.SingleSelectFilterView;

public final class FilterItemSingleSelectBinding implements ViewBinding {
  @NonNull
  private final SingleSelectFilterView root;

  /**
   * Same object as root. The layout has no child lookups, so the whole item is this view.
   */
  @NonNull
  public final SingleSelectFilterView filterView;

  private FilterItemSingleSelectBinding(@NonNull SingleSelectFilterView root,
      @NonNull SingleSelectFilterView filterView) {
    this.root = root;
    this.filterView = filterView;
  }

  @Override
  @NonNull
  public SingleSelectFilterView getRoot() {
    return root;
  }

  @NonNull
  public static FilterItemSingleSelectBinding bind(@NonNull View rootView) {
    // The explicit null check gives a named exception, because there is no ID lookup that would
    // fail first. A non-null root of another class throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SingleSelectFilterView filterView = (SingleSelectFilterView) rootView;

    return new FilterItemSingleSelectBinding((SingleSelectFilterView) rootView, filterView);
  }

  @NonNull
  public static FilterItemSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the filter view itself, then added by hand
    // when requested. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_item_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
