package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.view.RootViewProvider;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.filter.DoubleSelectFilterView;

/**
 * Binding for filter_item_double_select, whose only bound view is its root. root and filterView
 * are the same DoubleSelectFilterView.
 */
public final class FilterItemDoubleSelectBinding implements RootViewProvider {
  @bottomCardData.NonNull
  private final DoubleSelectFilterView root;

  @bottomCardData.NonNull
  public final DoubleSelectFilterView filterView;

  private FilterItemDoubleSelectBinding(@bottomCardData.NonNull DoubleSelectFilterView root,
      @bottomCardData.NonNull DoubleSelectFilterView filterView) {
    this.root = root;
    this.filterView = filterView;
  }

  @Override
  @bottomCardData.NonNull
  public DoubleSelectFilterView getRoot() {
    return root;
  }

  @bottomCardData.NonNull
  public static FilterItemDoubleSelectBinding bind(@bottomCardData.NonNull View rootView) {
    // There are no child lookups, so there is no ID to report. A null root is rejected by name
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    DoubleSelectFilterView filterView = (DoubleSelectFilterView) rootView;

    return new FilterItemDoubleSelectBinding((DoubleSelectFilterView) rootView, filterView);
  }

  @bottomCardData.NonNull
  public static FilterItemDoubleSelectBinding inflate(
      @bottomCardData.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @bottomCardData.NonNull
  public static FilterItemDoubleSelectBinding inflate(
      @bottomCardData.NonNull LayoutInflater inflater, @bottomCardData.Nullable2 ViewGroup parent,
      boolean attachToParent) {
    // Attaching, if asked, needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_item_double_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
