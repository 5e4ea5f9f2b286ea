/*
 * Binds one child row of the drawer's expandable list: a ConstraintLayout root holding a name and
 * a badge TextView. inflate and inflateAttached inflate the row and pass its root to bind. bind
 * looks up the two text views and throws a NullPointerException naming the first missing id.
 * itemContainer is the root itself, so it and getRoot return the same object.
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

public final class DrawerMenuListChildItemBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView drawerItemBadge;

  @NonNull
  public final TextView drawerItemName;

  /**
   * The same instance as rootView, filled in by cast rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  /**
   * Only bind creates instances, after both text views were found.
   */
  private DrawerMenuListChildItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView drawerItemBadge, @NonNull TextView drawerItemName,
      @NonNull ConstraintLayout itemContainer) {
    this.rootView = rootView;
    this.drawerItemBadge = drawerItemBadge;
    this.drawerItemName = drawerItemName;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuListChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuListChildItemBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params, but not attached, so root is the row's own
    // ConstraintLayout. The row is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.drawer_menu_list_child_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The badge is checked before the name, so when both are absent the badge id is the one
   * reported.
   */
  @NonNull
  public static DrawerMenuListChildItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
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

      // No null check is needed here. A root that is not a ConstraintLayout throws
      // ClassCastException here, after both lookups.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      return new DrawerMenuListChildItemBinding((ConstraintLayout) rootView, drawerItemBadge, drawerItemName,
          itemContainer);
    }
    // Names the id of the lookup that failed, in "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
