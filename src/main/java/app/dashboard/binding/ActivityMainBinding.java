/*
 * Gives typed access to the main activity layout, whose root is a DrawerLayout that holds a
 * content container, a drawer menu, a progress view and a toolbar. inflate and inflateAttached
 * inflate the layout and hand its root to bind. bind finds the five child views by id in order and
 * throws a NullPointerException naming the first id it cannot find. The drawerLayout field is not
 * looked up: it is the root itself, so drawerLayout and getRoot return the same object.
 */
package app.dashboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jumpforward.feature.dashboard.R;
import jumpforward.feature.dashboard.drawer.view.DrawerMenuView;

public final class ActivityMainBinding implements RootViewProvider {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * The same instance as rootView, exposed as a public field as well as through getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DrawerMenuView drawerMenu;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind once every lookup has returned a view.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout container,
      @NonNull DrawerLayout drawerLayout, @NonNull DrawerMenuView drawerMenu,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout progress,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.drawerMenu = drawerMenu;
    this.mainLayout = mainLayout;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that root is the layout's own DrawerLayout, not parent;
    // bind depends on that for its casts.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order below; the thrown message names the first id that was not found.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.Ids.container;
      FrameLayout container = ViewFinder.findViewByIdRecursive(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No lookup or null check here, because the root is the drawer. A root of another type fails
      // with ClassCastException at this cast, before drawer_menu is searched.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.Ids.drawer_menu;
      DrawerMenuView drawerMenu = ViewFinder.findViewByIdRecursive(rootView, id);
      if (drawerMenu == null) {
        break missingId;
      }

      id = R.Ids.main_layout;
      LinearLayout mainLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.Ids.progress;
      LinearLayout progress = ViewFinder.findViewByIdRecursive(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.Ids.toolbar;
      Toolbar toolbar = ViewFinder.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; this gives the same object as drawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, container, drawerLayout, drawerMenu, mainLayout,
          progress, toolbar);
    }
    // Turns the failing id into its "package:type/entry" resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
