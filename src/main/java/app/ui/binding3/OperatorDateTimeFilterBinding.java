/*
 * Binds the filter_item_operator_date_time layout, whose root view is an OperatorDateFilterView,
 * the same type used by the date filter item. The root and filterView fields hold that single
 * view.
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

public final class OperatorDateTimeFilterBinding implements ViewBinding {
  @NonNull
  private final OperatorDateFilterView rootView;

  @NonNull
  public final OperatorDateFilterView filterView;

  private OperatorDateTimeFilterBinding(@NonNull OperatorDateFilterView rootView,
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
  public static OperatorDateTimeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorDateTimeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the manual addView needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.filter_item_operator_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorDateTimeFilterBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException, because the cast below would accept
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an OperatorDateFilterView.
    OperatorDateFilterView filterView = (OperatorDateFilterView) rootView;

    return new OperatorDateTimeFilterBinding(filterView, filterView);
  }
}
