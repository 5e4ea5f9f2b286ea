package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;

/**
 * Holds the views of filter_view_switch: a LinearLayout root with one SwitchMaterial.
 */
public final class FilterViewSwitchBinding implements RootViewProvider {
  @bottomCardData.NonNull
  private final LinearLayout root;

  @bottomCardData.NonNull
  public final SwitchMaterial valueSwitch;

  private FilterViewSwitchBinding(@bottomCardData.NonNull LinearLayout root,
      @bottomCardData.NonNull SwitchMaterial valueSwitch) {
    this.root = root;
    this.valueSwitch = valueSwitch;
  }

  @Override
  @bottomCardData.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @bottomCardData.NonNull
  public static FilterViewSwitchBinding bind(@bottomCardData.NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The other filter bindings use the same edit_item_value ID for an EditText. In this layout
      // the view under it must be a SwitchMaterial.
      id = R.IdRes.edit_item_value;
      SwitchMaterial valueSwitch = ViewFinder.findViewByIdRecursive(rootView, id);
      if (valueSwitch == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing switch is reported before a
      // wrong root type.
      return new FilterViewSwitchBinding((LinearLayout) rootView, valueSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @bottomCardData.NonNull
  public static FilterViewSwitchBinding inflate(
      @bottomCardData.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @bottomCardData.NonNull
  public static FilterViewSwitchBinding inflate(
      @bottomCardData.NonNull LayoutInflater inflater, @bottomCardData.Nullable2 ViewGroup parent,
      boolean attachToParent) {
    // Attaching, if asked, needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_view_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
