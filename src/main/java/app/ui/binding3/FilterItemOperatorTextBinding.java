/*
 * Wraps a layout whose root is itself an `OperatorFilterView`, so there are no child lookups.
 * `bind` casts the root and stores the same object as both `rootView` and `operatorView`.
 * `inflate` builds the layout from its resource, optionally adds it to a parent, and then binds
 * it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.foundation.resources.widget.filter.OperatorFilterView;

public final class FilterItemOperatorTextBinding implements ViewBinding {
  @NonNull
  private final OperatorFilterView rootView;

  @NonNull
  public final OperatorFilterView operatorView;

  private FilterItemOperatorTextBinding(@NonNull OperatorFilterView rootView,
      @NonNull OperatorFilterView operatorView) {
    this.rootView = rootView;
    this.operatorView = operatorView;
  }

  @NonNull
  @Override
  public OperatorFilterView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemOperatorTextBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java. Without this check, a null root would give a holder whose
    // `@NonNull` fields are null, so it fails early with the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root view of another type throws `ClassCastException` here.
    OperatorFilterView operatorView = (OperatorFilterView) rootView;

    return new FilterItemOperatorTextBinding((OperatorFilterView) rootView, operatorView);
  }

  @NonNull
  public static FilterItemOperatorTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemOperatorTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // `parent` only supplies layout parameters during inflation; when `attachToParent` is true,
    // `parent` must be non-null for the later `addView`.
    View root = inflater.inflate(jumpforward.foundation.resources.R.layout.filter_item_operator_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
