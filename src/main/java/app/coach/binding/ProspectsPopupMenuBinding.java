/*
 * Wraps the prospects popup menu layout: a LinearLayout root holding one required child container,
 * presumably where menu entries go. inflate builds the layout without attaching it, adds it to the
 * parent if requested, and passes the root to bind. bind finds the container by id and throws a
 * NullPointerException naming the id if it is absent.
 */
package app.coach.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.coach.R;

public final class ProspectsPopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout itemContainer;

  private ProspectsPopupMenuBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout itemContainer) {
    this.rootLayout = rootLayout;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProspectsPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProspectsPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than the parent, which bind
    // expects.
    View root = inflater.inflate(R.layout.prospects_popup_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProspectsPopupMenuBinding bind(@NonNull View rootView) {
    int id = R.id.item_container;
    LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
    if (itemContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout root is a LinearLayout; any other root type throws
    // ClassCastException.
    return new ProspectsPopupMenuBinding((LinearLayout) rootView, itemContainer);
  }
}
