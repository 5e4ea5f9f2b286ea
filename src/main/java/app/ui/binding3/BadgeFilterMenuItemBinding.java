/*
 * Wraps the badge_filter_menu_item layout, a FrameLayout holding a badge TextView and an
 * ActiveIconView, in a holder with non-null public fields. All entry points converge on bind,
 * which resolves both children by ID below the given root and throws if either is absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class BadgeFilterMenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ActiveIconView filterIcon;

  private BadgeFilterMenuItemBinding(@NonNull FrameLayout root,
      @NonNull TextView badgeText, @NonNull ActiveIconView filterIcon) {
    this.root = root;
    this.badgeText = badgeText;
    this.filterIcon = filterIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BadgeFilterMenuItemBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found when falling through to the throw
    int id = R.id.filter_badge;
    // Lookup order is filter_badge, then filter_icon; the first ID not found is the one reported
    // in the exception message.
    TextView badgeText = ViewBindings.findChildViewById(rootView, id);
    if (badgeText != null) {
      id = R.id.filter_icon;
      ActiveIconView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon != null) {
        return new BadgeFilterMenuItemBinding((FrameLayout) rootView, badgeText, filterIcon);
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static BadgeFilterMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static BadgeFilterMenuItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached; when attachToParent is true it is added as parent's last
    // child, and the returned holder wraps the inflated view, not parent.
    View view = inflater.inflate(R.layout.badge_filter_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
