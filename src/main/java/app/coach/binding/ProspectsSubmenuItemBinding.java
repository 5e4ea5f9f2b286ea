/*
 * Wraps one prospects submenu entry: a LinearLayout root with an icon view and a text view.
 * inflate creates the layout detached, optionally adds it to the parent, and passes the root to
 * bind. bind looks up the icon first and then the text; the first one missing is reported by
 * resource name in a NullPointerException, and the instance is built only when both are found.
 */
package app.coach.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.coach.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ProspectsSubmenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ActiveIconView menuItemIcon;

  @NonNull
  public final TextView menuItemText;

  private ProspectsSubmenuItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull ActiveIconView menuItemIcon, @NonNull TextView menuItemText) {
    this.rootLayout = rootLayout;
    this.menuItemIcon = menuItemIcon;
    this.menuItemText = menuItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProspectsSubmenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProspectsSubmenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the entry's root, not the parent; attaching
    // happens explicitly below.
    View root = inflater.inflate(R.layout.prospects_submenu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProspectsSubmenuItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to the view that was not found. The return inside the
    // block means the throw after it runs only when a lookup fails.
    missingId: {
      id = R.id.menu_item_icon;
      ActiveIconView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon == null) {
        break missingId;
      }

      id = R.id.menu_item_text;
      TextView menuItemText = ViewBindings.findChildViewById(rootView, id);
      if (menuItemText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ProspectsSubmenuItemBinding((LinearLayout) rootView, menuItemIcon, menuItemText);
    }
    // If the icon is missing, its id is reported and the text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
