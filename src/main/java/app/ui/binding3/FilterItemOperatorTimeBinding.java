/*
 * Wraps a layout whose root is itself an `OperatorDateFilterView`, so `bind` does no lookups by
 * id. It casts the root and keeps the one object under two names, `rootView` and
 * `dateOperatorView`. `inflate` creates the view from its layout, attaches it to `parent` only on
 * request, and then binds it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.foundation.resources.widget.filter.OperatorDateFilterView;

public final class FilterItemOperatorTimeBinding implements ViewBinding {
  @NonNull
  private final OperatorDateFilterView rootView;

  @NonNull
  public final OperatorDateFilterView dateOperatorView;

  private FilterItemOperatorTimeBinding(@NonNull OperatorDateFilterView rootView,
      @NonNull OperatorDateFilterView dateOperatorView) {
    this.rootView = rootView;
    this.dateOperatorView = dateOperatorView;
  }

  @NonNull
  @Override
  public OperatorDateFilterView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemOperatorTimeBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unnoticed and leave both fields null, so it is
    // rejected here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the inflated root is not an `OperatorDateFilterView`, this cast throws
    // `ClassCastException`.
    OperatorDateFilterView dateOperatorView = (OperatorDateFilterView) rootView;

    return new FilterItemOperatorTimeBinding((OperatorDateFilterView) rootView, dateOperatorView);
  }

  @NonNull
  public static FilterItemOperatorTimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemOperatorTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with `attachToParent` false keeps the parent's layout parameters but defers
    // attaching to `addView`, which needs a non-null `parent` whenever `attachToParent` is true.
    View root = inflater.inflate(jumpforward.foundation.resources.R.layout.filter_item_operator_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
