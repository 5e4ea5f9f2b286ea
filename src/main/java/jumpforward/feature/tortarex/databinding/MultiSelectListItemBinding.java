/*
 * Gives typed access to the multi_select_list_item layout: an ActiveIconView icon and a TextView
 * title under a LinearLayout root. inflate builds the tree and passes it to bind. bind finds the
 * icon, then the title, and returns them with the root. A missing child ends in a
 * NullPointerException naming the first id not found.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class MultiSelectListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActiveIconView selectItemIcon;

  @NonNull
  public final TextView selectItemTitle;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private MultiSelectListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ActiveIconView selectItemIcon, @NonNull TextView selectItemTitle) {
    this.rootView = rootView;
    this.selectItemIcon = selectItemIcon;
    this.selectItemTitle = selectItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout parameters to the root during inflation but does not receive the
    // view unless attachToParent is true.
    View root = inflater.inflate(R.layout.multi_select_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.select_item_icon;
      // The result is cast to ActiveIconView on assignment, so a view that has this id but a
      // different type throws ClassCastException rather than taking the missing-view path.
      ActiveIconView selectItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectItemIcon == null) {
        break missingId;
      }

      id = R.id.select_item_title;
      TextView selectItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectItemTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found.
      return new MultiSelectListItemBinding((LinearLayout) rootView, selectItemIcon, selectItemTitle);
    }
    // Reports the full resource name of the id being sought when the block was left, such as the
    // title id if only the icon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
