/*
 * Binds a filter row with a LinearLayout root and a SwitchMaterial for the value. bind looks up
 * the switch under the edit_item_value ID and throws a NullPointerException naming that ID if it
 * is absent. inflate creates the row unattached, adds it to the parent if asked, and binds it.
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;

public final class FilterViewSwitchBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  /**
   * Found under the edit_item_value ID, the same ID the text-box filter row uses for its EditText.
   */
  @NonNull
  public final SwitchMaterial valueSwitch;

  private FilterViewSwitchBinding(@NonNull LinearLayout root,
      @NonNull SwitchMaterial valueSwitch) {
    this.root = root;
    this.valueSwitch = valueSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FilterViewSwitchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.IdRes.edit_item_value;
      SwitchMaterial valueSwitch = ViewFinder.findViewByIdRecursive(rootView, id);
      if (valueSwitch == null) {
        break missingId;
      }

      // Only one child is required, so reaching this line means the switch was found; the root
      // still has to be a LinearLayout for the cast.
      return new FilterViewSwitchBinding((LinearLayout) rootView, valueSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FilterViewSwitchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterViewSwitchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater derive layout params without attaching the view; the
    // addView call below does the attaching.
    View root = inflater.inflate(R.layout.filter_view_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
