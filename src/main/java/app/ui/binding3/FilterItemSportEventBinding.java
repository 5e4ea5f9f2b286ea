/*
 * Gives typed access to the filter_item_sport_event layout, whose root is a SportEventFilterView
 * and which has no child views to look up. Either inflate overload produces the view and hands it
 * to bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.filter.SportEventFilterView;

public final class FilterItemSportEventBinding implements ViewBinding {
  @NonNull
  private final SportEventFilterView root;

  /**
   * Aliases root, since both fields are set from the same cast of rootView.
   */
  @NonNull
  public final SportEventFilterView filterView;

  private FilterItemSportEventBinding(@NonNull SportEventFilterView root,
      @NonNull SportEventFilterView filterView) {
    this.root = root;
    this.filterView = filterView;
  }

  @Override
  @NonNull
  public SportEventFilterView getRoot() {
    return root;
  }

  @NonNull
  public static FilterItemSportEventBinding bind(@NonNull View rootView) {
    // Checks the annotated parameter at runtime, so a null root fails with a clear message instead
    // of inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SportEventFilterView filterView = (SportEventFilterView) rootView;

    return new FilterItemSportEventBinding((SportEventFilterView) rootView, filterView);
  }

  @NonNull
  public static FilterItemSportEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemSportEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the filter view rather than the parent,
    // and bind relies on that. addView runs only when attachToParent is set.
    View root = inflater.inflate(R.layout.filter_item_sport_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
