/*
 * Holds typed references to a drawer group-row layout: a ConstraintLayout root with three required
 * TextViews for the group indicator, a badge and the item name. bind finds the three by id in that
 * order, casts the root, and stores them through the private constructor. It throws if any of the
 * three is missing.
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

public final class DrawerMenuListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so whatever marks a group's state is set as text on this view.
   */
  @NonNull
  public final TextView drawerGroupIndicator;

  @NonNull
  public final TextView drawerItemBadge;

  @NonNull
  public final TextView drawerItemName;

  @NonNull
  public final ConstraintLayout itemLayout;

  private DrawerMenuListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView drawerGroupIndicator, @NonNull TextView drawerItemBadge,
      @NonNull TextView drawerItemName, @NonNull ConstraintLayout itemLayout) {
    this.rootView = rootView;
    this.drawerGroupIndicator = drawerGroupIndicator;
    this.drawerItemBadge = drawerItemBadge;
    this.drawerItemName = drawerItemName;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_menu_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMenuListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the failing id. With the
      // indicator present but the badge missing, id is R.id.drawerItemBadge when the block exits.
      id = R.id.drawerGroupIndicator;
      TextView drawerGroupIndicator = ViewBindings.findChildViewById(rootView, id);
      if (drawerGroupIndicator == null) {
        break missingId;
      }

      id = R.id.drawerItemBadge;
      TextView drawerItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemBadge == null) {
        break missingId;
      }

      id = R.id.drawerItemName;
      TextView drawerItemName = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemName == null) {
        break missingId;
      }

      // itemLayout is the root view itself. A non-ConstraintLayout root throws ClassCastException
      // here, after all three lookups have passed.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      return new DrawerMenuListItemLayoutBinding((ConstraintLayout) rootView, drawerGroupIndicator,
          drawerItemBadge, drawerItemName, itemLayout);
    }
    // Only the first missing view is named; later lookups are skipped once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
