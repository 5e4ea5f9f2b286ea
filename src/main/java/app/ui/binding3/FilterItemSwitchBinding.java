package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.view.RootViewProvider;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.filter.SwitchFilterView;

/**
 * Binding for filter_item_switch, whose root is the SwitchFilterView itself; root and switchView
 * hold the same object.
 */
public final class FilterItemSwitchBinding implements RootViewProvider {
  @bottomCardData.NonNull
  private final SwitchFilterView root;

  @bottomCardData.NonNull
  public final SwitchFilterView switchView;

  private FilterItemSwitchBinding(@bottomCardData.NonNull SwitchFilterView root,
      @bottomCardData.NonNull SwitchFilterView switchView) {
    this.root = root;
    this.switchView = switchView;
  }

  @Override
  @bottomCardData.NonNull
  public SwitchFilterView getRoot() {
    return root;
  }

  @bottomCardData.NonNull
  public static FilterItemSwitchBinding bind(@bottomCardData.NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws ClassCastException here.
    SwitchFilterView switchView = (SwitchFilterView) rootView;

    return new FilterItemSwitchBinding((SwitchFilterView) rootView, switchView);
  }

  @bottomCardData.NonNull
  public static FilterItemSwitchBinding inflate(@bottomCardData.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @bottomCardData.NonNull
  public static FilterItemSwitchBinding inflate(@bottomCardData.NonNull LayoutInflater inflater,
      @bottomCardData.Nullable2 ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; addView below attaches, so attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.filter_item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
