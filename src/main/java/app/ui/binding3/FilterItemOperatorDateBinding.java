/*
 * Binds the filter_item_operator_date layout, whose root is itself an OperatorDateFilterView. The
 * binding holds that one view twice, as its root and as filterView.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.filter.OperatorDateFilterView;

public final class FilterItemOperatorDateBinding implements ViewBinding {
  @NonNull
  private final OperatorDateFilterView rootView;

  @NonNull
  public final OperatorDateFilterView filterView;

  private FilterItemOperatorDateBinding(@NonNull OperatorDateFilterView rootView,
      @NonNull OperatorDateFilterView filterView) {
    this.rootView = rootView;
    this.filterView = filterView;
  }

  @Override
  @NonNull
  public OperatorDateFilterView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemOperatorDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemOperatorDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.filter_item_operator_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemOperatorDateBinding bind(@NonNull View rootView) {
    // No child lookup exists that could fail, so a null root is rejected here with the message
    // rootView rather than producing a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an OperatorDateFilterView throws ClassCastException.
    OperatorDateFilterView filterView = (OperatorDateFilterView) rootView;

    return new FilterItemOperatorDateBinding(filterView, filterView);
  }
}
