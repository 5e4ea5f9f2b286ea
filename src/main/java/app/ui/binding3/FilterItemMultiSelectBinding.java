/*
 * Wraps the filter_item_multi_select layout, whose root is itself a MultiSelectFilterView, so bind
 * needs no child lookups and only casts the given view. The holder stores that single object in
 * both root and filterView; inflate and inflateAndAttach inflate the layout and pass the result to
 * bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.filter.MultiSelectFilterView;

public final class FilterItemMultiSelectBinding implements ViewBinding {
  @NonNull
  private final MultiSelectFilterView root;

  @NonNull
  public final MultiSelectFilterView filterView;

  private FilterItemMultiSelectBinding(@NonNull MultiSelectFilterView root,
      @NonNull MultiSelectFilterView filterView) {
    this.root = root;
    this.filterView = filterView;
  }

  @Override
  @NonNull
  public MultiSelectFilterView getRoot() {
    return root;
  }

  @NonNull
  public static FilterItemMultiSelectBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting null succeeds in Java, which is why the null check above comes first; any root that
    // is not a MultiSelectFilterView throws ClassCastException.
    MultiSelectFilterView filterView = (MultiSelectFilterView) rootView;

    return new FilterItemMultiSelectBinding(filterView, filterView);
  }

  @NonNull
  public static FilterItemMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FilterItemMultiSelectBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only when attachToParent is true, and then parent must be non-null.
    View view = inflater.inflate(R.layout.filter_item_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
