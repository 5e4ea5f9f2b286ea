/*
 * Binds a filter_item_switch layout whose root is a SwitchFilterView, exposed both through
 * getRoot() and as switchView, which are the same object. bind() checks for null and casts the
 * root. The inflate overloads create the view first and then call bind().
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.view.RootViewProvider;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.filter.SwitchFilterView;

public final class FilterItemSwitchBinding implements RootViewProvider {
  @NonNull
  private final SwitchFilterView root;

  @NonNull
  public final SwitchFilterView switchView;

  private FilterItemSwitchBinding(@NonNull SwitchFilterView root,
      @NonNull SwitchFilterView switchView) {
    this.root = root;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public SwitchFilterView getRoot() {
    return root;
  }

  @NonNull
  public static FilterItemSwitchBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail with a NullPointerException whose message is
    // "rootView", before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no children to look up, so the only failure besides null is a ClassCastException
    // when the root is not a SwitchFilterView.
    SwitchFilterView switchView = (SwitchFilterView) rootView;

    return new FilterItemSwitchBinding((SwitchFilterView) rootView, switchView);
  }

  @NonNull
  public static FilterItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent, as in the one-argument overload's defaults reversed,
    // would throw NullPointerException at addView.
    View root = inflater.inflate(R.layout.filter_item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
