/*
 * Gives typed access to a selectable list row: a LinearLayout root with an ActiveIconView icon and
 * a TextView title. bind() looks up the icon and then the title by ID, stopping at the first
 * missing one and throwing with its resource name. inflate() creates the list_item_select layout
 * and passes it to bind().
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ListItemSelectBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ActiveIconView selectIcon;

  @NonNull
  public final TextView selectTitle;

  private ListItemSelectBinding(@NonNull LinearLayout root,
      @NonNull ActiveIconView selectIcon,
      @NonNull TextView selectTitle) {
    this.root = root;
    this.selectIcon = selectIcon;
    this.selectTitle = selectTitle;
  }

  @NonNull
  public static ListItemSelectBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The icon is checked first, so when both views are absent the message names
      // select_item_icon.
      id = R.id.select_item_icon;
      ActiveIconView selectIcon = ViewFinder.findViewByIdRecursive(view, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.select_item_title;
      TextView selectTitle = ViewFinder.findViewByIdRecursive(view, id);
      if (selectTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a missing child is reported before any
      // ClassCastException from a root of the wrong type.
      return new ListItemSelectBinding((LinearLayout) view, selectIcon, selectTitle);
    }
    // getResourceName converts the failed id into its package:type/name form for the exception
    // text.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; addView below attaches, and
    // throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.list_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
