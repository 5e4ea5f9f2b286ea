/*
 * Binds a layout whose root view is itself a DoubleSelectFilterView, so there are no children to
 * look up and bind only checks for null and casts. inflate creates the view unattached, adds it to
 * the parent if asked, and then binds it.
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.view.RootViewProvider;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.filter.DoubleSelectFilterView;

public final class FilterItemDoubleSelectBinding implements RootViewProvider {
  @NonNull
  private final DoubleSelectFilterView root;

  /**
   * Same object as root.
   */
  @NonNull
  public final DoubleSelectFilterView filterView;

  private FilterItemDoubleSelectBinding(@NonNull DoubleSelectFilterView root,
      @NonNull DoubleSelectFilterView filterView) {
    this.root = root;
    this.filterView = filterView;
  }

  @Override
  @NonNull
  public DoubleSelectFilterView getRoot() {
    return root;
  }

  @NonNull
  public static FilterItemDoubleSelectBinding bind(@NonNull View rootView) {
    // The explicit check is needed because no ID lookup would otherwise touch the view; a null
    // argument gives a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    DoubleSelectFilterView filterView = (DoubleSelectFilterView) rootView;

    return new FilterItemDoubleSelectBinding((DoubleSelectFilterView) rootView, filterView);
  }

  @NonNull
  public static FilterItemDoubleSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemDoubleSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_item_double_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
