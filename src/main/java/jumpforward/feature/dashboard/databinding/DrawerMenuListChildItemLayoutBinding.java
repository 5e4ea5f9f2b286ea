/*
 * Holds typed references to a drawer child-row layout: a ConstraintLayout root and one required
 * name TextView. bind looks up that TextView and casts the root, throwing if the TextView is
 * absent.
 */
package jumpforward.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dashboard.R;

public final class DrawerMenuListChildItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView drawerItemName;

  @NonNull
  public final ConstraintLayout itemLayout;

  private DrawerMenuListChildItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView drawerItemName, @NonNull ConstraintLayout itemLayout) {
    this.rootView = rootView;
    this.drawerItemName = drawerItemName;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuListChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuListChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_menu_list_child_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMenuListChildItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so it is the only id the missing-view error can name.
      id = R.id.drawerItemName;
      TextView drawerItemName = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemName == null) {
        break missingId;
      }

      // itemLayout is the root itself, not a child. A root that is not a ConstraintLayout fails
      // here with ClassCastException, which happens only after drawerItemName was found.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      return new DrawerMenuListChildItemLayoutBinding((ConstraintLayout) rootView, drawerItemName,
          itemLayout);
    }
    // Reached only by the break above, so the message always names drawerItemName's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
