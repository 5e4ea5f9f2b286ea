/*
 * Binds a list row layout rooted in a LinearLayout that shows an avatar icon and text plus a
 * selection icon and title. The inflate overloads pass the new tree to bind, which resolves the
 * four children in order. Bind builds the holder only when all four exist; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class MultiSelectAssigneeItemBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ActiveIconView avatarIcon;

  @NonNull
  public final TextView avatarText;

  @NonNull
  public final ActiveIconView selectItemIcon;

  @NonNull
  public final TextView selectItemTitle;

  /**
   * Private, so every instance comes from bind with all four children already checked.
   */
  private MultiSelectAssigneeItemBinding(@NonNull LinearLayout root,
      @NonNull ActiveIconView avatarIcon, @NonNull TextView avatarText,
      @NonNull ActiveIconView selectItemIcon, @NonNull TextView selectItemTitle) {
    this.root = root;
    this.avatarIcon = avatarIcon;
    this.avatarText = avatarText;
    this.selectItemIcon = selectItemIcon;
    this.selectItemTitle = selectItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MultiSelectAssigneeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSelectAssigneeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row unattached; the parent, when given, only supplies layout parameters, and
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.multi_select_assignee_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectAssigneeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.avatar_icon;
      // A found view of a class other than ActiveIconView throws ClassCastException here instead
      // of the missing-view error.
      ActiveIconView avatarIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.ViewIds.avatar_text;
      TextView avatarText = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      // If avatar_icon and avatar_text exist but select_item_icon does not, id holds
      // select_item_icon when the break runs, and select_item_title is never searched.
      id = R.ViewIds.select_item_icon;
      ActiveIconView selectItemIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (selectItemIcon == null) {
        break missingId;
      }

      id = R.ViewIds.select_item_title;
      TextView selectItemTitle = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (selectItemTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new MultiSelectAssigneeItemBinding((LinearLayout) rootView, avatarIcon, avatarText,
          selectItemIcon, selectItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
