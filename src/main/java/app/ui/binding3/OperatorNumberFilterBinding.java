/*
 * Binds the filter_item_operator_number layout, whose root is an OperatorFilterView. The binding
 * stores that one view both as its root and as filterView, and needs no child lookups.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.filter.OperatorFilterView;

public final class OperatorNumberFilterBinding implements ViewBinding {
  @NonNull
  private final OperatorFilterView rootView;

  @NonNull
  public final OperatorFilterView filterView;

  private OperatorNumberFilterBinding(@NonNull OperatorFilterView rootView,
      @NonNull OperatorFilterView filterView) {
    this.rootView = rootView;
    this.filterView = filterView;
  }

  @Override
  @NonNull
  public OperatorFilterView getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorNumberFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorNumberFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attaching happens below, so attachToParent true with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.filter_item_operator_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorNumberFilterBinding bind(@NonNull View rootView) {
    // Without this check a null root would be cast and stored, since nothing else in bind
    // dereferences it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is a cast rather than a lookup, so the root must be an OperatorFilterView or this
    // throws ClassCastException.
    OperatorFilterView filterView = (OperatorFilterView) rootView;

    return new OperatorNumberFilterBinding(filterView, filterView);
  }
}
