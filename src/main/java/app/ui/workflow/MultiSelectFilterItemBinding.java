/*
 * Binds a filter row layout rooted in a LinearLayout with a selection icon and a title. Both
 * inflate overloads end in bind, which finds the two children in order. Bind returns a holder, or
 * throws a NullPointerException naming the first id it could not find.
 */
package app.ui.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;


import jumpforward.feature.workflow.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class MultiSelectFilterItemBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ActiveIconView selectItemIcon;

  @NonNull
  public final TextView selectItemTitle;

  private MultiSelectFilterItemBinding(@NonNull LinearLayout root,
      @NonNull ActiveIconView selectItemIcon, @NonNull TextView selectItemTitle) {
    this.root = root;
    this.selectItemIcon = selectItemIcon;
    this.selectItemTitle = selectItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MultiSelectFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSelectFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; the parent only sets layout parameters, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.multi_select_filter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectFilterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.select_item_icon;
      // Casts assume the found view's type; a mismatch throws ClassCastException, not the
      // missing-view error.
      ActiveIconView selectItemIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (selectItemIcon == null) {
        break missingId;
      }

      // Reached only when select_item_icon was found, so a failure here leaves id at
      // select_item_title.
      id = R.ViewIds.select_item_title;
      TextView selectItemTitle = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (selectItemTitle == null) {
        break missingId;
      }

      // The root cast fails if the row's root is not a LinearLayout.
      return new MultiSelectFilterItemBinding((LinearLayout) rootView, selectItemIcon,
          selectItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
