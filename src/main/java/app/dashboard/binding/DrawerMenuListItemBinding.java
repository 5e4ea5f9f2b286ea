/*
 * Binds one group row of the drawer's expandable list: a ConstraintLayout root with group
 * indicator, badge and name TextViews. inflate and inflateAttached inflate the row and hand its
 * root to bind. bind finds the three text views in that order and throws a NullPointerException
 * naming the first missing id. drawerGroupContainer is the root itself, so it and getRoot return
 * the same object. The badge and name ids are the same ones DrawerMenuListChildItemBinding uses
 * for its row.
 */
package app.dashboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jumpforward.feature.dashboard.R;

public final class DrawerMenuListItemBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView drawerGroupIndicator;

  @NonNull
  public final TextView drawerItemBadge;

  @NonNull
  public final TextView drawerItemName;

  /**
   * The same object as rootView; it is taken by cast, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout drawerGroupContainer;

  /**
   * Called only from bind once the three text views are known to exist.
   */
  private DrawerMenuListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView drawerGroupIndicator, @NonNull TextView drawerItemBadge,
      @NonNull TextView drawerItemName, @NonNull ConstraintLayout drawerGroupContainer) {
    this.rootView = rootView;
    this.drawerGroupIndicator = drawerGroupIndicator;
    this.drawerItemBadge = drawerItemBadge;
    this.drawerItemName = drawerItemName;
    this.drawerGroupContainer = drawerGroupContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuListItemBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that root is the row's ConstraintLayout; the optional
    // addView follows.
    View root = inflater.inflate(R.layout.drawer_menu_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is indicator, then badge, then name; the first absent one is the id reported.
   */
  @NonNull
  public static DrawerMenuListItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.Ids.drawerGroupIndicator;
      TextView drawerGroupIndicator = ViewFinder.findViewByIdRecursive(rootView, id);
      if (drawerGroupIndicator == null) {
        break missingId;
      }

      id = R.Ids.drawerItemBadge;
      TextView drawerItemBadge = ViewFinder.findViewByIdRecursive(rootView, id);
      if (drawerItemBadge == null) {
        break missingId;
      }

      id = R.Ids.drawerItemName;
      TextView drawerItemName = ViewFinder.findViewByIdRecursive(rootView, id);
      if (drawerItemName == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after the three lookups have
      // passed.
      ConstraintLayout drawerGroupContainer = (ConstraintLayout) rootView;

      return new DrawerMenuListItemBinding((ConstraintLayout) rootView, drawerGroupIndicator, drawerItemBadge,
          drawerItemName, drawerGroupContainer);
    }
    // Turns the failing id into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
